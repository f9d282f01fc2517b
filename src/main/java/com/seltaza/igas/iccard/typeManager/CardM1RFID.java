/*
 * Runs the M1 RF card read and write sequences synchronously on the caller's thread. readCard and
 * writeCard store the callback and parameters, then hand a step list to doSteps. doSteps reports
 * each step that yields a result and disconnects the reader in a finally block, even when a step
 * throws. In doSteps only INIT produces a result, through init, which checks the module's power
 * state before initialising.
 */
package com.seltaza.igas.iccard.typeManager;

import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.StepM1RFID;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;

/**
 * M1射频卡
 */
public class CardM1RFID extends CardHelper {

    public CardM1RFID(CardReaderImpl cardReader) {
        super(cardReader);
        setIcCardTypeEnum(ICCardTypeEnum.CM1RFID);
    }

    /**
     * 读卡逻辑
     *
     * @param cardStepCallBack 每一步处理回调
     */
    @Override
    public void readCard(CardStepCallBack cardStepCallBack, ReadCardParam readCardParams2) {
        this.cardStepCallBack = cardStepCallBack;
        this.readCardParams = readCardParams2;
        doSteps(new StepM1RFID[]{StepM1RFID.INIT, StepM1RFID.ReadCard, StepM1RFID.GetReadCardInfo});
    }

    private void doSteps(StepM1RFID[] steps) {
        StepInfo stepInfo;
        try {
            for (StepM1RFID curStep : steps) {
                stepInfo = null;
                switch (curStep) {
                    case INIT:
                        stepInfo = init();
                        break;
                    default:
                        break;
                }

                // Steps that produce no StepInfo are skipped without being reported.
                if (stepInfo == null) {
                    continue;
                }

                // Every reported step is marked as the final step; a failed one stops the loop.
                stepInfo.setEndStep(true);
                stepInfo.setStep(curStep.toString());
                cardStepCallBack.stepComplete(stepInfo);

                if (!stepInfo.isSuccess()) {
                    // Returning early still runs the finally block, so the reader is disconnected
                    // on every exit.
                    return;
                }
            }
        } finally {
            cardReader.disconnect();
        }
    }

    private StepInfo init() {
        StepInfo stepInfo = cardReader.checkPower();//查询模块上电状态
        // Initialises only when the power check succeeds; otherwise the failed power-check result
        // is returned.
        return stepInfo.isSuccess() ? cardReader.init(icCardTypeEnum, needReversal) : stepInfo;
    }

    private CardStepCallBack cardStepCallBack;

    private WriteCardInfo writeCardInfo;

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
        doSteps(new StepM1RFID[]{StepM1RFID.INIT, StepM1RFID.ReadCard, StepM1RFID.GetWriteCard, StepM1RFID.WriteCard, StepM1RFID.SYN});
    }

    private StepInfo write(WriteCardInfo writeCardInfo) {
        // The zone string is parsed with safeValueOfInt, so a non-numeric zone becomes 0. Chunking
        // follows writeCardAll, with 16-unit chunks for this card type.
        return writeCardAll(writeCardInfo.getCardData(), safeValueOfInt(writeCardInfo.getCardZone()), writeCardInfo.getOffset(), writeCardInfo.getCardDataLen());
    }
}
