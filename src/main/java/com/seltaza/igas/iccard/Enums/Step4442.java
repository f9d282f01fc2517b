/*
 * Names the read and write stages of a 4442 card session.
 */
package com.seltaza.igas.iccard.Enums;

public enum Step4442 {
    /*读卡*/
    INIT,
    ReadCard,
    GetReadCardInfo,
    /*写卡*/
    GetWriteCard,
    CheckPassword,
    WriteCard,
    SYN
}
