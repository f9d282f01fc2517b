/*
 * Names the stages of a 1608 card session: the zone 7 read, the zone 2 password checks, read and
 * write, then SYN.
 */
package com.seltaza.igas.iccard.Enums;

public enum Step1608 {
    CardPowerOn,
    GetIcConfig,
    Zone7ReadWrongTimeChk,
    ChkZone7ReadPwd,
    ReadZone7Data,
    ParseZone2RWPwd,
    Zone2ReadWrongTimeChk,
    ChkZone2ReadPwd,
    ReadZone2Data,
    ParseReadCardData,
    ParseZone2WriteData,
    Zone2WriteWrongTimeChk,
    CheckZone2WritePwd,
    WriteZone2Data,
    SYN
}
