package com.seltaza.igas.iccard.Enums;

/**
 * Step labels sent to the server with each write record. The names follow the reader commands
 * (csc102, srd102, swr102, srd4442...) and are sent as they are, spelling included.
 */
public enum Step {
    INIT,
    CSC102,          //校验102密码
    SRD102_10064,    //读102卡
    BUYGAS,          //购气，获取写卡数据
    SWR102_10064,    //写102卡
    SRD4442,         //读4442卡
    CHECK4442_DATA,  //获取写卡数据
    CSC4442,         //校验4442密码
    /**
     * Renaming this constant changes the label the server stores, since the names go out verbatim.
     */
    SWR44442,        //写4442卡
    SYN              //同步写卡结果
}
