/*
 * Runs 102-card read and write sessions as an asynchronous chain for a reader that reports its
 * results through a callback. readCard and writeCard set the step list and reset curStepIndex, and
 * doNextStep runs the current step on a new thread. Steps that only call the reader do not report
 * a result themselves; they rely on stepCallBack, which the constructor registers with the reader.
 * Server-only steps call onResult directly. onResult advances curStepIndex and hands the step's
 * StepInfo to the next step, so CheckPassword, GetReadCardInfo and GetWriteCard take their card
 * data from the previous step's result. The caller's callback hears only the final or first
 * failing result, after which the reader is disconnected.
 */
package com.seltaza.igas.iccard.typeManager;

import android.text.TextUtils;

import com.seltaza.igas.iccard.Entity.CardAccessConfig;
import com.seltaza.igas.iccard.Entity.GetIcConfig;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.Step102;
import com.seltaza.igas.iccard.Logger;
import com.seltaza.igas.iccard.Network.CardNetUtils.CardNetworkUtils;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;

/**
 * 金卡读卡器适用
 */
public class Card102ByGoldCard extends CardHelper {

    private static final String TAG = "Card102ByGoldCard";
    /**
     * 卡片密码
     */
    private String password;

    /**
     * 开表卡，购电卡数据
     */
    private String cardData;

    /**
     * 卡片运行的配置
     */
    private GetIcConfig getIcConfig;

    /**
     * 读卡回调
     */
    private CardStepCallBack cardStepCallBack;

    /**
     * 写卡信息
     */
    private WriteCardInfo writeCardMess102;

    /**
     * 读卡请求参数
     */
    private ReadCardParam readCardParams;

    /**
     * 写卡请参数求参数
     */
    private WriteCardParam writeCardParams;

    /**
     * 当前的步骤是不是写卡
     */
    private boolean isWriteProcess;

    /**
     * Points into steps at the step being run; it is reset to 0 at the start of each session and
     * is advanced only by onResult after a success.
     */
    private int curStepIndex = 0;

    private Step102[] steps;

    private StepCallBack stepCallBack = new StepCallBack() {
        @Override
        public void onResult(StepInfo stepInfo) {

            // The current step is found through curStepIndex, so this must be called exactly once
            // per step; a second call would skip a step.
            Step102 curStep = steps[curStepIndex]; //当前流程
            Logger.e(TAG, "=========step:" + curStep.name());
            stepInfo.setStep(curStep.toString());

            if (isWriteProcess) { //写流程会有日志记录

                CardNetworkUtils.icWriteCardRecord(Step102.WriteCard == curStep, icCardTypeEnum.getName(),
                        get102StepStr(curStep), stepInfo.isSuccess(), stepInfo.getMessage(), writeCardParams
                                .getTransactionBatchNum());
            }
            // Advances only on success while steps remain; otherwise, at the last step or the
            // first failure, the caller gets this single result and the reader disconnects. For
            // example, a failed CheckPassword in the five-step read reports at index 2, and
            // GetReadCardInfo never runs.
            if (curStepIndex < steps.length - 1 && stepInfo.isSuccess()) { //还有流程会执行

                curStepIndex++;
                // The finished step's StepInfo becomes mStepInfo of the next step.
                doNextStep(stepInfo);


            } else { //所有流程完毕
                cardStepCallBack.stepComplete(stepInfo);
                cardReader.disconnect();
            }
        }
    };

    public Card102ByGoldCard(CardReaderImpl cardReader) {
        super(cardReader);
        // Registering here routes this reader's results into this instance's step chain.
        cardReader.setStepCallBack(stepCallBack);
        setIcCardTypeEnum(ICCardTypeEnum.C102);
    }

    @Override
    public void readCard(CardStepCallBack cardStepCallBack, ReadCardParam readCardParam) {

        this.cardStepCallBack = cardStepCallBack;
        this.readCardParams = readCardParam;
        // Reading the password zone is its own step here, so the reader can report the data before
        // it is checked.
        this.steps = new Step102[]{

                Step102.INIT,
                Step102.ReadPassword,
                Step102.CheckPassword,
                Step102.ReadCard,
                Step102.GetReadCardInfo

        };
        this.curStepIndex = 0;
        // The first step has no previous result, so null is passed; INIT does not read it.
        doNextStep(null);

    }

    @Override
    public void writeCard(CardStepCallBack cardStepCallBack, WriteCardParam writeCardParams, ReadCardParam
            readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.writeCardParams = writeCardParams;
        this.readCardParams = readCardParams;
        isWriteProcess = true;

        this.steps = new Step102[]{

                Step102.INIT,
                Step102.ReadPassword,
                Step102.CheckPassword,
                Step102.ReadCard,
                Step102.GetWriteCard,
                Step102.WriteCard,
                Step102.SYN

        };
        this.curStepIndex = 0;
        doNextStep(null);
    }

    public void doNextStep(StepInfo mStepInfo) {


        // Each step runs on its own thread, so readCard and writeCard return before any step
        // completes.
        new Thread() {
            @Override
            public void run() {
                super.run();
                StepInfo stepInfo = mStepInfo;
                Step102 step = steps[curStepIndex];
                switch (step) {
                    case INIT:
                        cardReader.init(icCardTypeEnum, needReversal);
                        break;
                    case ReadPassword:
                        getPwd();
                        break;
                    case CheckPassword: // 校验密码
                        // Uses the password-zone data reported by ReadPassword to ask the server
                        // for the password, then starts the reader check.
                        stepInfo = CardNetworkUtils.getPasswordFromServer(stepInfo.getCardData(), readCardParams);
                        password = stepInfo.getPassword();
                        chkPwd(password);
                        break;
                    case ReadCard: //读取卡数据
                        CardAccessConfig cardAccessConfig = getZoneInfos(getIcConfig.getCardReadZone());
                        cardReader.readCard(icCardTypeEnum, needReversal, cardAccessConfig.getZone()
                                , cardAccessConfig.getOffset(), cardAccessConfig.getLength());
                        break;

                    case GetReadCardInfo:
                        // mStepInfo here is the ReadCard result, so its card data is the raw card
                        // content sent to the server.
                        cardData = stepInfo.getCardData();
                        stepInfo = CardNetworkUtils.getCardData(cardData, cardReader.getDevice().getName(),
                                readCardParams);
                        if (!isWriteProcess) {
                            stepInfo.setEndStep(true);
                        }
                        stepCallBack.onResult(stepInfo);
                        break;
                    case GetWriteCard:
                        cardData = stepInfo.getCardData();
                        stepInfo = CardNetworkUtils.getWriteDataFromServer(cardData, cardReader.getDevice().getName(),
                                writeCardParams);
                        writeCardMess102 = (WriteCardInfo) stepInfo.getInfo();
                        stepCallBack.onResult(stepInfo);
                        break;
                    case WriteCard:
                        if (writeCardMess102.isWrited()) { //如果已经写过卡 直接向服务器发起同步
                            // Passes the GetWriteCard result on unchanged so the chain moves on to
                            // SYN.
                            stepCallBack.onResult(stepInfo);
                            break;
                        }
                        writeCard(writeCardMess102);

                        break;
                    case SYN:
                        stepInfo = CardNetworkUtils.syncWriteResult(icCardTypeEnum, writeCardParams
                                .getTransactionBatchNum());
                        stepInfo.setEndStep(true);
                        stepCallBack.onResult(stepInfo);
                        break;
                    default:
                        break;
                }
            }
        }.start();
    }

    private void getPwd() {

        // Fetches the configuration, sets the reversal flag from its IC code and starts the
        // password-zone read; if the configuration request fails, that result is reported directly
        // and the chain stops.
        StepInfo stepInfo = CardNetworkUtils.getIcConfigFromServer(readCardParams);
        if (stepInfo.isSuccess()) {
            getIcConfig = (GetIcConfig) stepInfo.getInfo();

            CardAccessConfig cardAccessConfig = getZoneInfos(getIcConfig.getPwdGetZone());

            needReversal = "FuYangQC102".equals(getIcConfig.getIcCode())
                    || "GXBDSCCard".equals(getIcConfig.getIcCode())
                    || "LanTianQinChuanCard".equals(getIcConfig.getIcCode())
                    || "QianFengKuErLeCard".equals(getIcConfig.getIcCode());

            readPwdData(cardAccessConfig);
        } else {
            stepCallBack.onResult(stepInfo);
        }
    }


    /**
     * 修改卡密码
     */
    private boolean modifyPassword(WriteCardInfo writeCardInfo) {

        String password = writeCardInfo.getCardPass();

        if (password != null) {

            String[] cardPass = password.split("\\|");
            if (cardPass.length == 2) {
                if (!cardPass[0].equals(cardPass[1])) { //旧密码不等于新密码 才会修改密码

                    if (cardReader.checkPower().isSuccess()) {
                        cardReader.modifyPassword(icCardTypeEnum, needReversal, 0,
                                false, cardPass[1]);
                    }
                }
            }

        }

        return false;
    }

    /**
     * 写卡
     *
     * @param writeCardInfo 写卡信息
     */
    private void writeCard(WriteCardInfo writeCardInfo) {

        StepInfo stepInfo = new StepInfo();

        String cardDataStr = writeCardInfo.getCardData();
        if (cardDataStr == null || cardDataStr.length() == 0) {

            stepInfo.setSuccess(false);
            stepInfo.setMessage("写卡数据错误");
            stepCallBack.onResult(stepInfo);
            return;
        }
        if (cardDataStr.indexOf("|") > -1) {

            String[] cardData = cardDataStr.split("\\|");

            String[] zoneDatas = cardData[1].split(",");
            String[] offsets = cardData[2].split(",");
            String[] lengths = cardData[3].split(",");

            // This reader path never writes multi-zone data: it always reports failure, saying
            // that cross-zone writing is unsupported when the counts match and reporting a data
            // error otherwise.
            stepInfo.setSuccess(false);

            int len = safeValueOfInt(cardData[0]);

            if (len > 0 && zoneDatas != null
                    && zoneDatas.length == len && offsets != null && offsets.length == len && lengths != null
                    && lengths.length == len) {

                stepInfo.setMessage("读卡器不支持跨区写卡");

            } else {
                stepInfo.setMessage("写卡数据错误");
            }

            stepCallBack.onResult(stepInfo);


        } else {

            int cardZoneInt = safeValueOfInt(writeCardInfo.getCardZone());
            // Single-zone write; its result comes back through the reader callback, not from this
            // method.
            cardReader.writeCard(icCardTypeEnum, needReversal, cardZoneInt, writeCardInfo.getOffset(),
                    writeCardInfo.getCardDataLen(), writeCardInfo.getCardData());
        }
    }

    /**
     * 校验密码
     */
    private void chkPwd(String pwd) {

        StepInfo stepInfo = new StepInfo();
        // An empty password fails the step without touching the reader, and a value containing '|'
        // is passed to the reader as one password.
        if (TextUtils.isEmpty(pwd)) {
            stepInfo.setSuccess(false);
            stepInfo.setMessage("卡密码为空");
            stepCallBack.onResult(stepInfo);
            return;
        }

        cardReader.checkPassword(icCardTypeEnum, needReversal, 0,
                false, pwd);
    }

    /**
     * 读密码数据
     */
    private void readPwdData(CardAccessConfig cardAccessConfig) {
        // Reads the password zone named by the configuration; the data arrives through the reader
        // callback and becomes the input to CheckPassword.
        cardReader.readCard(icCardTypeEnum, needReversal, cardAccessConfig.getZone()
                , cardAccessConfig.getOffset(), cardAccessConfig.getLength());
    }
}
