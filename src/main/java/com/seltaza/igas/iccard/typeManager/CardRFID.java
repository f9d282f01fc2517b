/*
 * Runs the RFID card read and write sequences synchronously on the caller's thread, disconnecting
 * the reader in a finally block. doSteps executes each StepRFID in turn, reports the result to the
 * callback, records it on the server during writes, and stops at the first failure. Data moves
 * through fields: the read step stores cardData, the server step turns it into writeCardInfoRfid,
 * and the write step uses that.
 */
package com.seltaza.igas.iccard.typeManager;

import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.StepRFID;
import com.seltaza.igas.iccard.Logger;
import com.seltaza.igas.iccard.Network.CardNetUtils.CardNetworkUtils;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;

/**
 * rfid卡
 */
public class CardRFID extends CardHelper {

    public CardRFID(CardReaderImpl cardReader) {
        super(cardReader);
        setIcCardTypeEnum(ICCardTypeEnum.CRFID);
    }

    /**
     * 读卡逻辑
     *
     * @param cardStepCallBack 每一步处理回调
     */
    @Override
    public void readCard(CardStepCallBack cardStepCallBack, ReadCardParam readCardParams2) {
        Logger.e("aaaa","==========================");
        this.cardStepCallBack = cardStepCallBack;
        this.readCardParams = readCardParams2;
        doSteps(new StepRFID[]{StepRFID.INIT, StepRFID.PwdCardReadStepRead});
    }

    private void doSteps(StepRFID[] steps) {
        StepInfo stepInfo;
        try {
            for (StepRFID curStep : steps) {
                 Logger.e("aaaa","********doSteps:" + curStep);
                stepInfo = null;
                switch (curStep) {
                    case INIT:
                        stepInfo = init();
                        break;
                    case PwdCardReadStepRead:
                        // Reads 24 units from zone 6 starting at 0. Because 24 is below the
                        // 32-unit read chunk, readCardAll makes one reader call.
                        stepInfo = readCardAll(6, 0, 24);
                        cardData = stepInfo.getCardData();
                        // In a read-only run this step ends the sequence: it beeps on a good read,
                        // then runs the server lookup whether or not the read succeeded. The
                        // lookup's result is what gets reported as the end step.
                        if (!isWriteProcess) {
                            if (stepInfo.isSuccess()) {
                                cardReader.warningTone();
                            }
                            stepInfo = CardNetworkUtils.getCardData(cardData, cardReader.getDevice().getName(), readCardParams);
                            stepInfo.setEndStep(true);
                        }
                        break;
                    case PwdCardReadStepGetWriteData:
                        stepInfo = CardNetworkUtils.getWriteDataFromServer(cardData, cardReader.getDevice().getName(), writeCardParams);
                        writeCardInfoRfid = (WriteCardInfo) stepInfo.getInfo();
                        break;

                    case PwdCardReadStepWrite:

                        // continue skips reporting, the write record and the failure check for
                        // this step, so an already written card goes straight to SYN.
                        if (writeCardInfoRfid.isWrited()) {
                            continue;
                        }
                        stepInfo = write(writeCardInfoRfid);
                        if(stepInfo.isSuccess()){
                            cardReader.warningTone();
                        }
                        break;

                    case SYN:
                        stepInfo = CardNetworkUtils.syncWriteResult(icCardTypeEnum, writeCardParams.getTransactionBatchNum());
                        stepInfo.setEndStep(true);
                        break;
                }

                Logger.e("aaaa", "===== stepComplete ======");
                // The callback sees each step before its write record is sent and before a failure
                // stops the loop.
                stepInfo.setStep(curStep.toString());
                cardStepCallBack.stepComplete(stepInfo);
                if (isWriteProcess) {
                    // True is passed only for the write step, and the step name comes from
                    // get5577StepStr.
                    CardNetworkUtils.icWriteCardRecord(StepRFID.PwdCardReadStepWrite == curStep, icCardTypeEnum.getName(), get5577StepStr(curStep), stepInfo.isSuccess(), stepInfo.getMessage(), writeCardParams.getTransactionBatchNum());
                }
                if (!stepInfo.isSuccess()) {
                    return;
                }
            }
        } finally {
            cardReader.disconnect();
        }
    }

    private StepInfo init() {
        return cardReader.init(icCardTypeEnum, needReversal);
    }

    private CardStepCallBack cardStepCallBack;

    private WriteCardInfo writeCardInfoRfid;

    private WriteCardParam writeCardParams;
    private boolean isWriteProcess;
    private String cardData;
    private ReadCardParam readCardParams;

    /**
     * 写卡逻辑
     *
     * @param cardStepCallBack 每一步处理回调
     */
    @Override
    public void writeCard(CardStepCallBack cardStepCallBack, WriteCardParam writeCardParams, ReadCardParam readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.writeCardParams = writeCardParams;
        this.readCardParams = readCardParams;
        this.isWriteProcess = true;
        doSteps(new StepRFID[]{StepRFID.INIT, StepRFID.PwdCardReadStepRead, StepRFID.PwdCardReadStepGetWriteData, StepRFID.PwdCardReadStepWrite, StepRFID.SYN});
    }

    private StepInfo write(WriteCardInfo writeCardInfoRfid) {
        // Always writes 24 units starting at zone 1 and the server-given offset. With CRFID's
        // 4-unit chunks, writeCardAll makes six writes across zones 1 to 6, so the card data needs
        // at least 48 characters.
        return writeCardAll(writeCardInfoRfid.getCardData(), 1, writeCardInfoRfid.getOffset(), 24);
    }
}
