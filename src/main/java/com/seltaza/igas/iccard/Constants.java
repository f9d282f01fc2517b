/*
 * Holds shared values for the card module: message and request codes, reader device names, the
 * current reader type and the list of selectable readers. initCardReadType fills the last two from
 * a '#'-separated string resource and sets the application's choose-reader flag. getMaxWrongTime
 * gives the number of wrong attempts allowed for each card type.
 */
package com.seltaza.igas.iccard;

import com.seltaza.igas.R;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.iccard.Enums.CardReaderType;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.utils.StringUtils;

import java.util.Arrays;

/**
 * 常量
 */
public class Constants {

    public static final int MSG_BLE_SERCHER_READER = 60967321;
    public static final int MSG_BLE_DISCONNECT_READER = 60983421;

    //读卡器蓝牙名称
    public static final String watchReaderName = "seltaza";
    public static final String radioFrequencyReader = "JDY";
    public static final String goldCard = "GOLDCARD";
    public static final String wqDeviceName2 = "WD";
    public static final String cardConpany_goldcard = "GoldCard";
    public static final int REQUEST_CODE_SELECT_BLEREADER = 1213;
    /**
     * Stays null unless the resource lists several entries; then it holds only the recognized
     * reader types, in resource order.
     */
    public static CardReaderType[] cardReaderTypeArr = null;

    public static CardReaderType cardReaderType = CardReaderType.WATCH;   //当前选中的蓝牙读卡器

    /**
     * Returns 4 for C1608 cards and 2 for every other type.
     */
    public static int getMaxWrongTime(ICCardTypeEnum type) {
        int maxTime = 2;
        switch (type) {
            case C1608:
                maxTime = 4;
                break;
            default:
                maxTime = 2;
                break;
        }
        return maxTime;
    }

    public static String SP_READER_TYPE = "reader_type";

    public static void initCardReadType() {
        // Resets the selection, the choose flag and the list first, so a rerun never keeps earlier
        // results, and an empty resource leaves these defaults.
        cardReaderType = CardReaderType.WATCH;
        MyApplication.setChooseCardReader(false);
        cardReaderTypeArr = null;
        String strArr = MyApplication.getInstance().getResources().getString(R.string.cardread_type);
        if (StringUtils.isEmpty(strArr)) {
            return;
        }
        // A single entry without '#' sets the current type only when it is recognized, and leaves
        // the list null.
        if (strArr.indexOf("#") < 0) {
            CardReaderType temp = CardReaderType.getCardReaderType(strArr);
            if (temp != null) {
                cardReaderType = temp;
            }
            return;
        }
        String[] strArrays = strArr.split("#");
        if(strArrays == null){
            return;
        }
        CardReaderType[] tempArr = new CardReaderType[strArrays.length];
        int n = 0;
        // Unrecognized entries are skipped and recognized ones are packed to the front. For
        // example, three entries with an unknown middle one give n = 2, the first entry selected,
        // the choose flag set and a two-element list.
        for (int i = 0; i < strArrays.length; i++) {
            CardReaderType temp = CardReaderType.getCardReaderType(strArrays[i]);
            if (temp != null) {
                tempArr[n++] = temp;
            }
        }
        if (n > 0) {
            cardReaderType = tempArr[0];
        }
        if (n > 1) {
            MyApplication.setChooseCardReader(true);
        }
        if (n < strArrays.length) {
            cardReaderTypeArr = new CardReaderType[n];
            cardReaderTypeArr = Arrays.copyOfRange(tempArr, 0, n);
        } else {
            cardReaderTypeArr = tempArr;
        }
    }
}
