/*
 * Runs the read and write sequences for a 153 card as fixed lists of Step153 values, carried out
 * in order by doSteps on the calling thread. Each step's StepInfo goes to the CardStepCallBack.
 * The first failing step stops the run, and the reader is disconnected however the run ends. Later
 * steps rely on fields filled by earlier ones: getIcConfig for the read password, cardData for the
 * server calls, and writeCardInfo for the write steps. In a write run every reported step is also
 * logged to the server.
 */
package com.seltaza.igas.iccard.typeManager;

import android.text.TextUtils;

import com.seltaza.igas.iccard.Entity.GetIcConfig;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.Step153;
import com.seltaza.igas.iccard.Network.CardNetUtils.CardNetworkUtils;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;

/**
 * 153卡
 * <p>
 * Zone 0 is guarded by a read password (from the IC config) and the write password that comes
 * with the write data; zones 0 and 2 (64 bytes each) are read for the server.
 */
public class Card153 extends CardHelper {

    private static final String TAG = "Card153";
    /**
     * 153卡每区字节数
     */
    private static final int ZONE_LENGTH = 64;

    private GetIcConfig getIcConfig;
    private String cardData;
    private CardStepCallBack cardStepCallBack;
    private WriteCardInfo writeCardInfo;
    private ReadCardParam readCardParams;
    private WriteCardParam writeCardParams;
    /**
     * Set by writeCard and not cleared here; when true, doSteps logs each step to the server.
     */
    private boolean isWriteProcess;

    public Card153(CardReaderImpl cardReader) {
        super(cardReader);
        setIcCardTypeEnum(ICCardTypeEnum.C153);
    }

    @Override
    public void readCard(CardStepCallBack cardStepCallBack, ReadCardParam readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.readCardParams = readCardParams;
        // A read run ends with ParseReadCardData, which marks the end step.
        doSteps(new Step153[]{Step153.CardPowerOn, Step153.GetIcConfig, Step153.Read0WrongTimeChk,
                Step153.ChkRead0Pwd, Step153.ReadZone0and2Data, Step153.ParseReadCardData});
    }

    @Override
    public void writeCard(CardStepCallBack cardStepCallBack, WriteCardParam writeCardParams, ReadCardParam
            readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.writeCardParams = writeCardParams;
        this.readCardParams = readCardParams;
        isWriteProcess = true;
        // The card is read first because GetWriteData sends the zone 0 and 2 data to the server.
        doSteps(new Step153[]{Step153.CardPowerOn, Step153.GetIcConfig, Step153.Read0WrongTimeChk,
                Step153.ChkRead0Pwd, Step153.ReadZone0and2Data, Step153.GetWriteData, Step153.Write0WrongTimeChk,
                Step153.CheckWrite0Pwd, Step153.WriteZone0Data, Step153.SYN});
    }

    private void doSteps(Step153[] steps) {
        try {
            for (Step153 currentStep : steps) {
                StepInfo stepInfo = null;
                switch (currentStep) {
                    case CardPowerOn:
                        // The card is powered on only if the battery check passed, and the step
                        // reports whichever of the two failed.
                        stepInfo = cardReader.checkPower();
                        if (stepInfo.isSuccess()) {
                            stepInfo = cardReader.init(icCardTypeEnum, needReversal);
                        }
                        break;
                    case GetIcConfig:
                        stepInfo = CardNetworkUtils.getIcConfigFromServer(readCardParams);
                        // Kept for ChkRead0Pwd, which takes the zone 0 read password from it.
                        getIcConfig = (GetIcConfig) stepInfo.getInfo();
                        break;
                    case Read0WrongTimeChk:
                        stepInfo = chkWrongTime(true);
                        break;
                    case ChkRead0Pwd:
                        stepInfo = chkPwd(getIcConfig.getZeroZoneReadPwd(), true);
                        break;
                    case ReadZone0and2Data:
                        stepInfo = readZone0and2();
                        break;
                    case ParseReadCardData:
                        // Sends the data gathered by readZone0and2 together with the reader
                        // device's name.
                        stepInfo = CardNetworkUtils.getCardData(cardData, cardReader.getDevice().getName(),
                                readCardParams);
                        stepInfo.setEndStep(true);
                        break;
                    case GetWriteData:
                        stepInfo = CardNetworkUtils.getWriteDataFromServer(cardData, cardReader.getDevice().getName(),
                                writeCardParams);
                        // The write steps and the written-already check below all read from this.
                        writeCardInfo = (WriteCardInfo) stepInfo.getInfo();
                        break;
                    case Write0WrongTimeChk:
                    case CheckWrite0Pwd:
                    case WriteZone0Data:
                        // 已经写过卡，直接同步
                        if (writeCardInfo.isWrited()) {
                            // continue also skips the callback and the server log, so a card
                            // already written goes straight to SYN.
                            continue;
                        }
                        if (currentStep == Step153.Write0WrongTimeChk) {
                            stepInfo = chkWrongTime(false);
                        } else if (currentStep == Step153.CheckWrite0Pwd) {
                            stepInfo = chkPwd(writeCardInfo.getCardPass(), false);
                        } else {
                            stepInfo = writeCardAll(writeCardInfo.getCardData(),
                                    safeValueOfInt(writeCardInfo.getCardZone()), writeCardInfo.getOffset(),
                                    writeCardInfo.getCardDataLen());
                        }
                        break;
                    case SYN:
                        stepInfo = CardNetworkUtils.syncWriteResult(icCardTypeEnum, writeCardParams
                                .getTransactionBatchNum());
                        stepInfo.setEndStep(true);
                        break;
                    default:
                        break;
                }

                // Labels the result with the step's enum name before it is handed to the callback.
                stepInfo.setStep(currentStep.toString());
                cardStepCallBack.stepComplete(stepInfo);

                if (isWriteProcess) { //写流程会有日志记录
                    // The first argument is true only for the step that writes zone 0.
                    CardNetworkUtils.icWriteCardRecord(currentStep == Step153.WriteZone0Data,
                            icCardTypeEnum.getName(), get153StepStr(currentStep), stepInfo.isSuccess(),
                            stepInfo.getMessage(), writeCardParams.getTransactionBatchNum());
                }

                // A failed step stops the run, so no later step is tried.
                if (!stepInfo.isSuccess()) {
                    return;
                }
            }
        } finally {
            // Runs after success, failure or an exception, so the reader never stays connected
            // after a run.
            cardReader.disconnect();
        }
    }

    /**
     * 0区读/写密码错误次数检查
     */
    private StepInfo chkWrongTime(boolean isRead) {
        // Both counters are in zone 0; the read counter uses index 1 and the write counter index
        // 0.
        StepInfo stepInfo = cardReader.wrongTimeCounter(icCardTypeEnum, needReversal, 0, isRead ? 1 : 0);
        if (!stepInfo.isSuccess()) {
            // Replaces the reader's message with WRONG_TIME_STR filled with zone 0 and 读 or 写.
            stepInfo.setMessage(String.format(WRONG_TIME_STR, 0, isRead ? "读" : "写"));
        }
        return stepInfo;
    }

    private StepInfo chkPwd(String pwd, boolean isRead) {
        // An empty or null password fails without any reader call, because a new StepInfo's
        // success is false.
        if (TextUtils.isEmpty(pwd)) {
            StepInfo stepInfo = new StepInfo();
            stepInfo.setMessage("卡密码为空");
            return stepInfo;
        }
        return cardReader.checkPassword(icCardTypeEnum, needReversal, 0, isRead, pwd);
    }

    private StepInfo readZone0and2() {
        // Zone 0 is read first, then zone 2, each ZONE_LENGTH (64) bytes from offset 0.
        StepInfo stepInfo = readCardAll(0, 0, ZONE_LENGTH);
        if (stepInfo.isSuccess()) {
            String zone0 = stepInfo.getCardData();
            stepInfo = readCardAll(2, 0, ZONE_LENGTH);
            if (stepInfo.isSuccess()) {
                // Zone 0's data comes first, then zone 2's; this combined string is what
                // GetWriteData and ParseReadCardData send.
                cardData = zone0 + stepInfo.getCardData();
                stepInfo.setCardData(cardData);
            }
        }
        // Data that reads without error but fails isDataRight still counts as a failed read.
        if (stepInfo.isSuccess() && !isDataRight(cardData)) {
            stepInfo.setSuccess(false);
        }
        if (!stepInfo.isSuccess()) {
            // Every failure, from the reader or from isDataRight, ends with the same message.
            stepInfo.setMessage("读卡失败");
        }
        return stepInfo;
    }
}
