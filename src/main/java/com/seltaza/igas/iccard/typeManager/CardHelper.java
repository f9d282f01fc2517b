/*
 * Base class for the card-type helpers: it holds the reader, the card type and the reversal flag
 * passed on reader calls, and declares readCard and writeCard, whose outcomes go to a
 * CardStepCallBack. Shared utilities parse number and zone strings with a 0 fallback and split
 * long reads and writes into fixed-size reader calls. They also map each card type's step enums to
 * the names that subclasses send with write records.
 */
package com.seltaza.igas.iccard.typeManager;

import android.text.TextUtils;

import com.seltaza.igas.iccard.Entity.CardAccessConfig;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.Step;
import com.seltaza.igas.iccard.Enums.Step102;
import com.seltaza.igas.iccard.Enums.Step153;
import com.seltaza.igas.iccard.Enums.Step1608;
import com.seltaza.igas.iccard.Enums.Step4442;
import com.seltaza.igas.iccard.Enums.StepM1RFID;
import com.seltaza.igas.iccard.Enums.StepRFID;
import com.seltaza.igas.iccard.Logger;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;

public abstract class CardHelper {
    /**
     * Uses the runtime class name, so each subclass gets its own tag unless it declares its own
     * TAG field.
     */
    public final String TAG = this.getClass().getName();
    public CardReaderImpl cardReader;
    public ICCardTypeEnum icCardTypeEnum;
    public boolean needReversal = false;

    public void setIcCardTypeEnum(ICCardTypeEnum icCardTypeEnum) {
        this.icCardTypeEnum = icCardTypeEnum;
    }

    public CardHelper() {
    }

    public CardHelper(CardReaderImpl cardReader) {
        this.cardReader = cardReader;
    }

    /**
     * 4003|005|084 格式的参数处理成对象
     */
    public static CardAccessConfig getZoneInfos(String zoneInfos) {
        // Splits on a literal pipe, because split takes a regex. A null or empty input, or any
        // count other than three parts, returns the config with nothing set. Example:
        // "4003|005|084" gives zone 4003, offset 5 and length 84, since the decimal parse drops
        // leading zeros.
        CardAccessConfig zones = new CardAccessConfig();
        if (!TextUtils.isEmpty(zoneInfos)) {
            String[] infoss = zoneInfos.split("\\|");
            if (infoss != null && infoss.length == 3) {
                zones.setZone(safeValueOfInt(infoss[0]));
                zones.setOffset(safeValueOfInt(infoss[1]));
                zones.setLength(safeValueOfInt(infoss[2]));
            }
        }
        return zones;
    }

    public static int safeValueOfInt(String toConv) {
        return safeValueOfInt(toConv, 10);
    }

    /**
     * Returns 0 for any text that is not a number in the given radix, including null, which
     * Integer.valueOf rejects with NumberFormatException. A real 0 therefore cannot be told apart
     * from bad input.
     */
    public static int safeValueOfInt(String toConv, int radix) {
        int ret = 0;
        try {
            ret = Integer.valueOf(toConv, radix);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads readLen units from rstart of rzone in chunks of getReadStepLength and appends each
     * chunk's data. Example: readLen 100 on a non-1608 card reads 32, 32, 32 and 4 units at starts
     * 0, 32, 64 and 96, while readLen 24 is a single call of 24.
     */
    public StepInfo readCardAll(int rzone, int rstart, int readLen) {
        StepInfo stepInfo = new StepInfo();
        int startTmp = rstart;
        int stepLength = getReadStepLength();
        int lenTmp = readLen;
        String cardData = "";
        // A readLen of 0 or less skips the loop and returns a fresh StepInfo whose data is the
        // empty string.
        while (lenTmp > 0) {
            if (lenTmp < stepLength) {
                stepLength = lenTmp;
            }
            stepInfo = cardReader.readCard(icCardTypeEnum, needReversal, rzone, startTmp, stepLength);
            if (!stepInfo.isSuccess()) {
                // Stops at the first failed chunk; the failed StepInfo is returned, but its card
                // data is replaced by the chunks read before it.
                break;
            }
            lenTmp = lenTmp - stepLength;
            startTmp = startTmp + stepLength;
            cardData = cardData + stepInfo.getCardData();
        }
        stepInfo.setCardData(cardData);
        return stepInfo;
    }

    /**
     * Writes writeLen units in chunks of getWriteStepLength, taking two characters of wzoneData
     * per unit, so wzoneData needs at least writeLen * 2 characters or substring throws. Example:
     * writeLen 24 on CRFID makes six 4-unit writes of 8 characters each; on other types it makes
     * writes of 16 and 8 units.
     */
    public StepInfo writeCardAll(String wzoneData, int wzone, int wstart, int writeLen) {
        StepInfo stepInfo = new StepInfo();
        int startTmp = wstart;
        int stepLength = getWriteStepLength();
        int writeLenTmp = writeLen;
        String writeData = wzoneData;
        int zone = wzone;
        while (writeLenTmp > 0) {
            if (writeLenTmp < stepLength) {
                stepLength = writeLenTmp;
            }
            writeData = wzoneData.substring(0, stepLength * 2);
            stepInfo = cardReader.writeCard(icCardTypeEnum, needReversal, zone, startTmp, stepLength,
                    writeData);
            Logger.e(TAG, "writeDataInfo--zone "+zone+"  start  "+ startTmp+"  stepLength  "+stepLength+"   data  "+writeData);
            if (!stepInfo.isSuccess()) {
                // Returns the failing chunk's result at once, so later chunks are never written.
                return stepInfo;
            }
            // For CRFID each chunk goes to the next zone while the start offset still advances.
            // Starting at zone 1, a 24-unit write touches zones 1 to 6 at starts offset, offset+4
            // and so on up to offset+20.
            if(icCardTypeEnum == ICCardTypeEnum.CRFID){
                zone++;
            }
            wzoneData = wzoneData.substring(writeData.length());
            writeLenTmp = writeLenTmp - stepLength;
            startTmp = startTmp + stepLength;
        }
        return stepInfo;
    }

    /**
     * Null, empty and the string "-1" all count as bad data.
     */
    public static boolean isDataRight(String cardData) {
        return !TextUtils.isEmpty(cardData) && !"-1".equals(cardData);
    }

    public static boolean isDataRight(int cardData) {
        return cardData != -1;
    }

    private int getReadStepLength() {
        // Read chunk size is 64 for C1608 and 32 for every other type.
        return icCardTypeEnum == ICCardTypeEnum.C1608 ? 64 : 32;
    }

    private int getWriteStepLength() {
        // Write chunk size is 4 for CRFID and 16 for every other type.
        return icCardTypeEnum == ICCardTypeEnum.CRFID ? 4 : 16;
    }

    public abstract void readCard(CardStepCallBack cardStepCallBack, ReadCardParam readCardParams);

    public abstract void writeCard(CardStepCallBack cardStepCallBack, WriteCardParam writeCardParams, ReadCardParam readCardParams);

    public interface CardStepCallBack {
        void stepComplete(StepInfo stepInfo);
    }

    /**
     * Maps a 1608 step to its record name. It returns null for any step not listed, and also for
     * CardPowerOn and the three wrong-time checks when isWrite is true.
     */
    public String get1608StepStr(Step1608 curStep, boolean isWrite) {
        String stepStr = null;
        switch (curStep) {
            case CardPowerOn:
                stepStr = isWrite ? null : "INIT";
                break;
            case GetIcConfig:
                stepStr = "INIT";
                break;
            case Zone7ReadWrongTimeChk:
                if (isWrite) {
                    break;
                }
                // falls through when not writing
            case ChkZone7ReadPwd:
                stepStr = "1608CHECK7ZoneReadPwd";
                break;
            case ReadZone7Data:
                stepStr = "1608ReadZone7Data";
                break;
            case ParseZone2RWPwd:
                stepStr = "1608ReadZone2Pwd";
                break;
            case Zone2ReadWrongTimeChk:
                if (isWrite) {
                    break;
                }
                // falls through when not writing
            case ChkZone2ReadPwd:
                stepStr = "1608CHECK2ZoneReadPwd";
                break;
            case ReadZone2Data:
                stepStr = "1608ReadZone2Data";
                break;
            case ParseZone2WriteData:
                stepStr = "GetWriteData1608";
                break;
            case Zone2WriteWrongTimeChk:
                if (isWrite) {
                    break;
                }
                // falls through when not writing
            case CheckZone2WritePwd:
                stepStr = "1608CHECK2ZoneWritePwd";
                break;
            case WriteZone2Data:
                stepStr = "SWR1608";
                break;
            case SYN:
                stepStr = "SYN";
                break;
        }
        return stepStr;
    }

    public String get102StepStr(Step102 curStep) {
        String stepStr = null;
        switch (curStep) {
            case INIT:
                stepStr = Step.INIT.toString();
                break;
            case CheckPassword:
                stepStr = Step.CSC102.toString();
                break;
            case ReadCard:
                stepStr = Step.SRD102_10064.toString();
                break;
            case GetWriteCard:
                stepStr = Step.BUYGAS.toString();
                break;
            case WriteCard:
                stepStr = Step.SWR102_10064.toString();
                break;
            case SYN:
                stepStr = Step.SYN.toString();
                break;
        }
        return stepStr;
    }

    /**
     * Covers every step of Card4442ByGoldCard's write sequence. Steps not listed, such as
     * GetReadCardInfo, give null.
     */
    public String get4442StepStr(Step4442 curStep) {
        String stepStr = null;
        switch (curStep) {
            case INIT:
                stepStr = Step.INIT.toString();
                break;

            case ReadCard:
                stepStr = Step.SRD4442.toString();
                break;

            case GetWriteCard:
                stepStr = Step.CHECK4442_DATA.toString();
                break;

            case CheckPassword:
                stepStr = Step.CSC4442.toString();
                break;

            case WriteCard:

                stepStr = Step.SWR44442.toString();
                break;

            case SYN:
                stepStr = Step.SYN.toString();
                break;
        }
        return stepStr;
    }

    /**
     * The 153 steps reuse the 4442 names: both the read password check and the read itself map to
     * SRD4442.
     */
    public String get153StepStr(Step153 curStep) {
        String stepStr = null;
        switch (curStep) {
            case CardPowerOn:
                stepStr = Step.INIT.toString();
                break;
            case ChkRead0Pwd:
                stepStr = Step.SRD4442.toString();
                break;
            case ReadZone0and2Data:
                stepStr = Step.SRD4442.toString();
                break;
            case GetWriteData:
                stepStr = Step.CHECK4442_DATA.toString();
                break;
            case CheckWrite0Pwd:
                stepStr = Step.CSC4442.toString();
                break;
            case WriteZone0Data:
                stepStr = Step.SWR44442.toString();
                break;

            case SYN:
                stepStr = Step.SYN.toString();
                break;
        }
        return stepStr;
    }

    /**
     * Names the CardRFID steps for write records by reusing the 4442 names; the write step maps to
     * SWR44442.
     */
    public String get5577StepStr(StepRFID curStep) {
        String stepStr = null;
        switch (curStep) {
            case INIT:
                stepStr = Step.INIT.toString();
                break;
            case PwdCardReadStepRead:
                stepStr = Step.SRD4442.toString();
                break;
            case PwdCardReadStepGetWriteData:
                stepStr = Step.CHECK4442_DATA.toString();
                break;
            case PwdCardReadStepWrite:
                stepStr = Step.SWR44442.toString();
                break;
            case SYN:
                stepStr = Step.SYN.toString();
                break;
        }
        return stepStr;
    }

    public String getM1StepStr(StepM1RFID curStep) {
        String stepStr = null;
        switch (curStep) {
            case INIT:
                stepStr = Step.INIT.toString();
                break;

            case ReadCard:
                stepStr = Step.SRD4442.toString();
                break;

            case GetReadCardInfo:
                stepStr = Step.CHECK4442_DATA.toString();
                break;

            case WriteCard:

                stepStr = Step.SWR44442.toString();
                break;

            case SYN:
                stepStr = Step.SYN.toString();
                break;
        }
        return stepStr;
    }

    /**
     * Format template for the message about too many failed password checks, taking a zone number
     * for %d and a text for %s.
     */
    public static final String WRONG_TIME_STR = "校验%d区%s密码失败次数过多";
}
