/*
 * Static factory pair used to set up card access. getCardReader builds the reader class for the
 * current Constants.cardReaderType. getCardHelper wraps a reader in the handler class for a given
 * card type. For the 4442 and 102 types the handler choice also reads Constants.cardReaderType, so
 * both methods depend on whatever value that static field holds at call time. A value with no
 * matching case leaves the result null.
 */
package com.seltaza.igas.iccard;

import android.content.Context;

import com.seltaza.igas.iccard.Enums.CardReaderType;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.bluetooth.BluetoothSeacher;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;
import com.seltaza.igas.iccard.cardReader.GoldCardReader;
import com.seltaza.igas.iccard.cardReader.PRMTCardReader;
import com.seltaza.igas.iccard.cardReader.RadioFrequencyReader;
import com.seltaza.igas.iccard.cardReader.WatchCardReader;
import com.seltaza.igas.iccard.typeManager.Card102;
import com.seltaza.igas.iccard.typeManager.Card102ByGoldCard;
import com.seltaza.igas.iccard.typeManager.Card153;
import com.seltaza.igas.iccard.typeManager.Card1608;
import com.seltaza.igas.iccard.typeManager.Card4442;
import com.seltaza.igas.iccard.typeManager.Card4442ByGoldCard;
import com.seltaza.igas.iccard.typeManager.CardHelper;
import com.seltaza.igas.iccard.typeManager.CardM1RFID;
import com.seltaza.igas.iccard.typeManager.CardRFID;
import com.seltaza.igas.iccard.typeManager.CpuCard;

//静态工厂：设置读卡器和卡类型
public class CardUtil {
    /**
     * Switching on a null card type throws NullPointerException; each listed type gets a new
     * handler built around the given reader.
     */
    public static CardHelper getCardHelper(ICCardTypeEnum mCardTypeEnum, CardReaderImpl cardReaderimpl) {
        CardHelper baseCardBase = null;
        switch (mCardTypeEnum) {
            case C1608:
                baseCardBase = new Card1608(cardReaderimpl);
                break;
            case C4442:
                // The GoldCard variant is chosen from the global reader selection, not from the
                // class of the reader argument.
                if(Constants.cardReaderType == CardReaderType.GOLDCARD){
                    baseCardBase = new Card4442ByGoldCard(cardReaderimpl);
                }else {
                    baseCardBase = new Card4442(cardReaderimpl);
                }
                break;
            case C102:
                // Same selection rule as for 4442 cards.
                if(Constants.cardReaderType == CardReaderType.GOLDCARD){
                    baseCardBase = new Card102ByGoldCard(cardReaderimpl);
                }else {
                    baseCardBase = new Card102(cardReaderimpl);
                }
                break;
            case C153:
                baseCardBase = new Card153(cardReaderimpl);
                break;
            case CM1RFID:
                baseCardBase = new CardM1RFID(cardReaderimpl);
                break;
            case CRFID:
                baseCardBase = new CardRFID(cardReaderimpl);
                break;
            case Ccpu:
                baseCardBase = new CpuCard(cardReaderimpl);
                break;
        }
        return baseCardBase;
    }

    //读卡器厂家
    public static CardReaderImpl getCardReader(Context context, BluetoothSeacher.BluetoothUtilCallBack bluetoothUtilCallBack) {
        // The reader is chosen from the static selection alone, and each one receives the same
        // context and Bluetooth callback; a selection with no case here returns null.
        CardReaderImpl cardReaderimpl = null;
        switch (Constants.cardReaderType) {
            case WATCH:
                cardReaderimpl = new WatchCardReader(context,bluetoothUtilCallBack);
                break;
            case RADIOREWQUENCY:
                cardReaderimpl = new RadioFrequencyReader(context,bluetoothUtilCallBack);
                break;
            case GOLDCARD:
                cardReaderimpl = new GoldCardReader(context,bluetoothUtilCallBack);
                break;
            case PRMT:
                cardReaderimpl = new PRMTCardReader(context,bluetoothUtilCallBack);
                break;
        }
        return cardReaderimpl;
    }
}
