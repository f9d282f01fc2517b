/*
 * Names the stages of a password-card read, the write-data fetch and the write.
 */
package com.seltaza.igas.iccard.Enums;

public enum StepRFID {
    /*写卡读*/
    INIT,
    PwdCardReadStepRead,
    PwdCardReadStepGetWriteData,
    PwdCardReadStepWrite,
    SYN
}
