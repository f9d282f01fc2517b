/*
 * Names the stages of a 153 card session, from power-on through the zone 0 write to SYN.
 */
package com.seltaza.igas.iccard.Enums;

public enum Step153 {
    CardPowerOn,
    GetIcConfig,
    Read0WrongTimeChk,
    ChkRead0Pwd,
    ReadZone0and2Data,  //读0区,2区数据
    ParseReadCardData,
    GetWriteData,
    Write0WrongTimeChk,
    CheckWrite0Pwd,
    WriteZone0Data,
    SYN
}
