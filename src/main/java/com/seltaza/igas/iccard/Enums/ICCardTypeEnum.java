/*
 * Lists the supported IC card kinds, each with its own code string, and maps two-digit business
 * codes to them.
 */
package com.seltaza.igas.iccard.Enums;

public enum ICCardTypeEnum {
    C102("102"),    //102
    C4442("4442"),
    Ccpu("cpu"),    //CPU
    C153("C153"),   //153
    C1608("1608"),
    C24c02("24c02"),
    C24c16("24c16"),
    CRFID("5577"), //无源RFID卡
    CM1RFID("m1");  //有源RFID卡

    /**
     * Differs from the built-in name(): C4442.name() is "C4442" but getName() returns "4442".
     */
    private String name;

    ICCardTypeEnum(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取相应的 ICCardTypeEnum
     */
    public static ICCardTypeEnum ofBizCardTypeCode(String bizCode) {
        if (bizCode == null)
            return null;
        // Only "00" to "06" are mapped, so C24c02 and C24c16 are never returned here; a null or
        // unknown code such as "07" gives null.
        switch (bizCode) {
            case "00":
                return C102;
            case "01":
                return C4442;
            case "02":
                return Ccpu;
            case "03":
                return C1608;
            case "04":
                return C153;
            case "05":
                return CRFID;
            case "06":
                return CM1RFID;
            default:
                return null;
        }
    }


}
