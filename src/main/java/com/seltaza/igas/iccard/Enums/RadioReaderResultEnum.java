/*
 * Pairs each reader result code with its message and looks constants up by either field through a
 * linear scan of values(), returning null when nothing matches.
 */
package com.seltaza.igas.iccard.Enums;

public enum RadioReaderResultEnum {
    SUCCESS_NO_DATA("00", "执行成功"),
    SUCCESS_WITH_DATA("02", "执行成功"),
    ERROR_NOCARD_ONE("03", "IC卡无反应（未读到卡）"),
    ERROR_NOCARD_TWO("04", "读卡器中无卡"),
    ERROR_NOCARD_THREE("05", "射频区域无卡，检测不到卡片信号"),
    ERROR_UNMATCHED("06", "发送命令与当前卡类型不符合"),
    ERROR_NO_RESP("08", "客户端无应答"),
    ERROR_RECEIVE("12", "客户端接收错误"),
    ERROR_TIMEOUT("13", "设备等待超时"),
    ERROR_DATA("14", "客户端返回错误数据");

    private String code;
    private String msg;

    RadioReaderResultEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Codes are not contiguous, so "07" or "09" return null, as does a null argument, since
     * equals(null) is false.
     */
    public static RadioReaderResultEnum ofCode(String code) {
        for (RadioReaderResultEnum enumObj : RadioReaderResultEnum.values()) {
            if (enumObj.getCode().equals(code))
                return enumObj;
        }
        return null;
    }

    /**
     * Both success constants share one message, so that text always yields SUCCESS_NO_DATA, the
     * first one declared.
     */
    public static RadioReaderResultEnum ofMsg(String msg) {
        for (RadioReaderResultEnum enumObj : RadioReaderResultEnum.values()) {
            if (enumObj.getMsg().equals(msg))
                return enumObj;
        }
        return null;
    }
}
