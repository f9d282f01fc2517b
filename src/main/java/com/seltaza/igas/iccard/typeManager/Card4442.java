/*
 * Reads and writes a 4442 card through the same kind of step loop as the other card types.
 * readCard or writeCard stores the callback and parameters, then doSteps runs each step in order.
 * doSteps reports every result to the callback and, in a write, logs each step to the server. It
 * stops at the first failure and disconnects the reader in its finally block. The read step stores
 * the card data in cardData, and the server's write info fills writeCardMess4442. The password
 * check and the write step use that write info, so GetWriteCard must run first.
 */
package com.seltaza.igas.iccard.typeManager;

import android.text.TextUtils;

import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.Step4442;
import com.seltaza.igas.iccard.Network.CardNetUtils.CardNetworkUtils;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;

/**
 * 4442卡
 * <p>
 * Reads the whole main memory (zone 2, 256 bytes) for the server. The password comes with the
 * write data, so it is checked only before writing.
 */
public class Card4442 extends CardHelper {

    private static final String TAG = "Card4442";

    /**
     * 卡数据
     */
    private String cardData;

    /**
     * It receives every step result from doSteps, and it is replaced on each readCard or writeCard
     * call.
     */
    private CardStepCallBack cardStepCallBack;

    /**
     * 写卡信息
     */
    private WriteCardInfo writeCardMess4442;

    private ReadCardParam readCardParams;

    private WriteCardParam writeCardParams;

    /**
     * Set only by writeCard. It turns on the per-step server record in doSteps.
     */
    private boolean isWriteProcess;

    public Card4442(CardReaderImpl cardReader) {
        super(cardReader);
        setIcCardTypeEnum(ICCardTypeEnum.C4442);
    }

    @Override
    public void readCard(CardStepCallBack cardStepCallBack, ReadCardParam readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.readCardParams = readCardParams;
        // The read chain is power-on, reading the main memory and sending it to the server for
        // parsing. The last step marks the end of the flow.
        doSteps(new Step4442[]{Step4442.INIT, Step4442.ReadCard, Step4442.GetReadCardInfo});
    }

    @Override
    public void writeCard(CardStepCallBack cardStepCallBack, WriteCardParam writeCardParams, ReadCardParam
            readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.writeCardParams = writeCardParams;
        this.readCardParams = readCardParams;
        isWriteProcess = true;
        // The write data and password come from GetWriteCard, so it runs before CheckPassword.
        doSteps(new Step4442[]{Step4442.INIT, Step4442.ReadCard, Step4442.GetWriteCard,
                Step4442.CheckPassword, Step4442.WriteCard, Step4442.SYN});
    }

    /**
     * 执行请求步骤
     */
    private void doSteps(Step4442[] steps) {
        try {
            for (Step4442 currentStep : steps) {
                // Every case must assign stepInfo, because the code after the switch uses it
                // without a null check.
                StepInfo stepInfo = null;
                switch (currentStep) {
                    case INIT:
                        stepInfo = cardReader.checkPower();
                        if (stepInfo.isSuccess()) {
                            // The reader is initialised only when the power check passes.
                            // Otherwise the failed power-check result is the one reported.
                            stepInfo = cardReader.init(icCardTypeEnum, needReversal);
                        }
                        break;
                    case ReadCard:
                        stepInfo = readCardAll(2, 0, 256);
                        // cardData is replaced even when the read fails. In that case the loop
                        // stops before any server step uses it.
                        cardData = stepInfo.getCardData();
                        break;
                    case GetReadCardInfo:
                        stepInfo = CardNetworkUtils.getCardData(cardData, cardReader.getDevice().getName(),
                                readCardParams);
                        stepInfo.setEndStep(true);
                        break;
                    case GetWriteCard:
                        stepInfo = CardNetworkUtils.getWriteDataFromServer(cardData, cardReader.getDevice().getName(),
                                writeCardParams);
                        // Both the password and the write data used by the following steps come
                        // from this server result.
                        writeCardMess4442 = (WriteCardInfo) stepInfo.getInfo();
                        break;
                    case CheckPassword:
                    case WriteCard:
                        // 已经写过卡，跳过校验密码和写卡，直接同步
                        if (writeCardMess4442.isWrited()) {
                            // continue skips the callback, the record and the failure check for
                            // the step. Once the server reports the card as already written,
                            // neither the password check nor the write is reported, and the flow
                            // goes on to SYN.
                            continue;
                        }
                        stepInfo = currentStep == Step4442.CheckPassword ? chkPwd(writeCardMess4442.getCardPass())
                                : write(writeCardMess4442);
                        break;
                    case SYN:
                        stepInfo = CardNetworkUtils.syncWriteResult(icCardTypeEnum, writeCardParams
                                .getTransactionBatchNum());
                        // SYN is the last step of the write chain, so its result carries the
                        // end-step flag.
                        stepInfo.setEndStep(true);
                        break;
                    default:
                        break;
                }

                stepInfo.setStep(currentStep.toString());
                cardStepCallBack.stepComplete(stepInfo);

                if (isWriteProcess) { //写流程会有日志记录
                    // The first argument is true only for the WriteCard step. The label comes from
                    // get4442StepStr.
                    CardNetworkUtils.icWriteCardRecord(currentStep == Step4442.WriteCard, icCardTypeEnum.getName(),
                            get4442StepStr(currentStep), stepInfo.isSuccess(), stepInfo.getMessage(),
                            writeCardParams.getTransactionBatchNum());
                }

                // The first failure ends the flow. Later steps do not run, and the finally block
                // still disconnects.
                if (!stepInfo.isSuccess()) {
                    return;
                }
            }
        } finally {
            cardReader.disconnect();
        }
    }

    /**
     * 校验密码
     */
    private StepInfo chkPwd(String pwd) {
        // When the password is null or empty, the reader is not called. A fresh StepInfo is
        // returned with only the message set.
        if (TextUtils.isEmpty(pwd)) {
            StepInfo stepInfo = new StepInfo();
            stepInfo.setMessage("卡密码为空");
            return stepInfo;
        }
        // The 4442 check passes zone 0 with the write flag (false) and uses the password the
        // server supplied with the write data.
        return cardReader.checkPassword(icCardTypeEnum, needReversal, 0, false, pwd);
    }

    /**
     * 写卡
     */
    private StepInfo write(WriteCardInfo writeCardInfo) {
        // Power is checked again just before writing. If that check fails, its StepInfo is
        // returned and nothing is written.
        StepInfo stepInfo = cardReader.checkPower();
        if (stepInfo.isSuccess()) {
            // Empty write data is rejected before the reader is touched. The zone, offset and
            // length come from the server's write info, and the zone goes through safeValueOfInt.
            if (TextUtils.isEmpty(writeCardInfo.getCardData())) {
                stepInfo = new StepInfo();
                stepInfo.setMessage("写卡数据错误");
                return stepInfo;
            }
            stepInfo = writeCardAll(writeCardInfo.getCardData(), safeValueOfInt(writeCardInfo.getCardZone()),
                    writeCardInfo.getOffset(), writeCardInfo.getCardDataLen());
        }
        return stepInfo;
    }
}
