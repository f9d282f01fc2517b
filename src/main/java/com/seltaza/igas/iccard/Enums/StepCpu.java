/*
 * Names the read and write stages of a CPU card session.
 */
package com.seltaza.igas.iccard.Enums;

public enum StepCpu {
    /*读卡*/
    CardStepCommonStart,     //以下步骤是cpu卡的步骤流程
    CardStepRead,
    CardStepParseReadData,
    /*写卡*/
    CardStepGetWriteData,
    CardStepWrite,
    SYN
}
