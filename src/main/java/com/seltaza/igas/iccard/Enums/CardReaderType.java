/*
 * Maps a reader tag to one of four reader kinds by exact, case-sensitive comparison with the
 * constant names, so "watch" or " WATCH" does not match.
 */
package com.seltaza.igas.iccard.Enums;

import com.seltaza.igas.utils.StringUtils;

public enum CardReaderType {
    WATCH,  //手表
    GOLDCARD,   //金卡，普联白端口等
    PRMT,   //航天科技设备
    RADIOREWQUENCY; //无源卡

    /**
     * 根据名称获取读卡器类型，无匹配时返回 null
     */
    public static CardReaderType getCardReaderType(String tag) {
        // Inputs that StringUtils.isEmpty reports as empty skip every comparison.
        if (StringUtils.isEmpty(tag)) return null;
        if (tag.equals(WATCH.name())) {
            return WATCH;
        }
        if (tag.equals(GOLDCARD.name())) {
            return GOLDCARD;
        }
        if (tag.equals(RADIOREWQUENCY.name())) {
            return RADIOREWQUENCY;
        }
        if (tag.equals(PRMT.name())) {
            return PRMT;
        }
        return null;
    }
}
