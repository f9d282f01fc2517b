package com.seltaza.igas.iccard.Entity;

/**
 * 类名：StepInfo <br/>
 * 功能描述：读卡/写卡一个步骤的结果 <br/>
 */
public class StepInfo {

    private boolean success;//是否成功，设置前为false
    private String message;//提示信息
    /**
     * The step's payload, typed Object: GetIcConfig, ReadCardMessResult, WriteCardInfo or byte[],
     * depending on the step. Callers cast it to the type their step produced.
     */
    private Object info;
    private String cardData;//卡数据
    private String password;//卡密码
    private boolean endStep;//是否最后一步
    private String step;//步骤名

    /**
     * A StepInfo counts as failed unless something calls setSuccess(true), so an early return of a
     * new instance is a failure.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isEndStep() {
        return endStep;
    }

    public void setEndStep(boolean endStep) {
        this.endStep = endStep;
    }

    /**
     * Write-only: the step name is set before each callback but is never read back through this
     * class.
     */
    public void setStep(String step) {
        this.step = step;
    }
}
