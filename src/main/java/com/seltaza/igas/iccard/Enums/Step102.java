package com.seltaza.igas.iccard.Enums;

/**
 * Steps of the 102 card flow in order: read the password, check it, read and parse, then price and
 * write, then SYN.
 */
public enum Step102 {

    INIT,
    /*读卡*/
    ReadPassword,      //读取密码
    CheckPassword,     //验证密码
    ReadCard,           //读取卡数据
    GetReadCardInfo,   //读卡的数据解析
    /*写卡*/
    GetWriteCard, //和后台定价交互
    WriteCard,      //写卡的步骤
    SYN
}
