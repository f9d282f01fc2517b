/*
 * Names the read and write stages of an M1RFID card session.
 */
package com.seltaza.igas.iccard.Enums;

public enum StepM1RFID {

    INIT,
    /*读卡*/
    ReadCard,
    GetReadCardInfo,
    /*写卡*/
    GetWriteCard,
    WriteCard,
    SYN
}
