/*
 * Runs a fixed chain of reader and server steps to read or write a 1608 card. readCard and
 * writeCard store the callback and parameters in fields, then hand a step list to doSteps. doSteps
 * runs the steps in order and reports each result to the callback. In a write it also sends a
 * record of each step to the server. It stops at the first failed step and disconnects the reader
 * in its finally block. The steps pass data to each other only through fields: the IC config,
 * cardData and the two zone 2 passwords. This is why the lists must keep their order.
 */
package com.seltaza.igas.iccard.typeManager;

import android.text.TextUtils;

import com.seltaza.igas.iccard.Entity.CardAccessConfig;
import com.seltaza.igas.iccard.Entity.GetIcConfig;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.Step1608;
import com.seltaza.igas.iccard.Network.CardNetUtils.CardNetworkUtils;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;

/**
 * 1608卡
 * <p>
 * Zone 7 opens with the seven-zone password from the IC config and holds the data the server
 * turns into the zone 2 passwords ("read|write"); zone 2 holds the gas data.
 */
public class Card1608 extends CardHelper {

    private static final String TAG = "Card1608";

    /**
     * Filled by the GetIcConfig step. Later steps read from it the seven-zone password, the zone 7
     * layout (getPwdGetZone) and the zone 2 layout (getCardReadZone), so those steps must come
     * after it.
     */
    private GetIcConfig getIcConfig;
    /**
     * Holds the data of the latest read. After ReadZone7Data it holds the zone 7 data sent for the
     * passwords. ReadZone2Data then replaces it with the zone 2 data used by the parse and
     * write-data steps.
     */
    private String cardData;
    /**
     * Both zone 2 passwords are set by parseZone2Pwd in the ParseZone2RWPwd step.
     */
    private String zone2ReadPwd;
    private String zone2WritePwd;
    private CardStepCallBack cardStepCallBack;
    private WriteCardInfo writeCardInfo;
    private ReadCardParam readCardParams;
    private WriteCardParam writeCardParams;
    /**
     * Set only by writeCard. It turns on the per-step server record in doSteps.
     */
    private boolean isWriteProcess;

    public Card1608(CardReaderImpl cardReader) {
        super(cardReader);
        // Every reader and server call in this class passes icCardTypeEnum, so the card type must
        // be fixed here.
        setIcCardTypeEnum(ICCardTypeEnum.C1608);
    }

    @Override
    public void readCard(CardStepCallBack cardStepCallBack, ReadCardParam readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.readCardParams = readCardParams;
        // The read chain goes from power-on through both zones to ParseReadCardData. That step
        // marks the end of the flow.
        doSteps(new Step1608[]{Step1608.CardPowerOn, Step1608.GetIcConfig, Step1608.Zone7ReadWrongTimeChk,
                Step1608.ChkZone7ReadPwd, Step1608.ReadZone7Data, Step1608.ParseZone2RWPwd,
                Step1608.Zone2ReadWrongTimeChk, Step1608.ChkZone2ReadPwd, Step1608.ReadZone2Data,
                Step1608.ParseReadCardData});
    }

    @Override
    public void writeCard(CardStepCallBack cardStepCallBack, WriteCardParam writeCardParams, ReadCardParam
            readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.writeCardParams = writeCardParams;
        this.readCardParams = readCardParams;
        isWriteProcess = true;
        // The write chain shares the first nine steps with the read chain. It then gets the write
        // data from the server, runs the write-side counter and password checks, writes zone 2 and
        // finishes with SYN.
        doSteps(new Step1608[]{Step1608.CardPowerOn, Step1608.GetIcConfig, Step1608.Zone7ReadWrongTimeChk,
                Step1608.ChkZone7ReadPwd, Step1608.ReadZone7Data, Step1608.ParseZone2RWPwd,
                Step1608.Zone2ReadWrongTimeChk, Step1608.ChkZone2ReadPwd, Step1608.ReadZone2Data,
                Step1608.ParseZone2WriteData, Step1608.Zone2WriteWrongTimeChk, Step1608.CheckZone2WritePwd,
                Step1608.WriteZone2Data, Step1608.SYN});
    }

    private void doSteps(Step1608[] steps) {
        try {
            for (Step1608 currentStep : steps) {
                // Every case must assign stepInfo, because the code after the switch uses it
                // without a null check.
                StepInfo stepInfo = null;
                switch (currentStep) {
                    case CardPowerOn:
                        // The reader is initialised only when the power check passes. Otherwise
                        // the failed power-check result is the one reported.
                        stepInfo = cardReader.checkPower();
                        if (stepInfo.isSuccess()) {
                            stepInfo = cardReader.init(icCardTypeEnum, needReversal);
                        }
                        break;
                    case GetIcConfig:
                        stepInfo = CardNetworkUtils.getIcConfigFromServer(readCardParams);
                        getIcConfig = (GetIcConfig) stepInfo.getInfo();
                        break;
                    case Zone7ReadWrongTimeChk:
                        stepInfo = chkWrongTime(7, true);
                        break;
                    case ChkZone7ReadPwd:
                        stepInfo = chkPwd(7, true, getIcConfig.getSevenZonePwd());
                        break;
                    case ReadZone7Data:
                        stepInfo = read(getZoneInfos(getIcConfig.getPwdGetZone()));
                        break;
                    case ParseZone2RWPwd:
                        // cardData still holds the zone 7 data here, because zone 2 has not been
                        // read yet.
                        stepInfo = CardNetworkUtils.getPasswordFromServer(cardData, readCardParams);
                        parseZone2Pwd(stepInfo.getPassword());
                        break;
                    case Zone2ReadWrongTimeChk:
                        stepInfo = chkWrongTime(2, true);
                        break;
                    case ChkZone2ReadPwd:
                        stepInfo = chkPwd(2, true, zone2ReadPwd);
                        break;
                    case ReadZone2Data:
                        // This overwrites the zone 7 data in cardData with the zone 2 data.
                        stepInfo = read(getZoneInfos(getIcConfig.getCardReadZone()));
                        break;
                    case ParseReadCardData:
                        stepInfo = CardNetworkUtils.getCardData(cardData, cardReader.getDevice().getName(),
                                readCardParams);
                        // The end-step flag on the last result of the read chain lets the callback
                        // tell that the flow is over.
                        stepInfo.setEndStep(true);
                        break;
                    case ParseZone2WriteData:
                        stepInfo = CardNetworkUtils.getWriteDataFromServer(cardData, cardReader.getDevice().getName(),
                                writeCardParams);
                        writeCardInfo = (WriteCardInfo) stepInfo.getInfo();
                        break;
                    case Zone2WriteWrongTimeChk:
                    case CheckZone2WritePwd:
                    case WriteZone2Data:
                        // 已经写过卡，直接同步
                        if (writeCardInfo.isWrited()) {
                            // continue skips the callback, the record and the failure check for
                            // this step. Once the server reports the card as already written, all
                            // three write steps are skipped and the loop goes straight to SYN.
                            continue;
                        }
                        if (currentStep == Step1608.Zone2WriteWrongTimeChk) {
                            // The counter check runs with the write flag (isRead false), so 0 is
                            // passed to wrongTimeCounter.
                            stepInfo = chkWrongTime(2, false);
                        } else if (currentStep == Step1608.CheckZone2WritePwd) {
                            stepInfo = chkPwd(2, false, zone2WritePwd);
                        } else {
                            // The zone number in the server's write info goes through CardHelper's
                            // safeValueOfInt before it reaches writeCardAll.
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

                // The step's enum name is attached so the callback can tell which step this result
                // belongs to.
                stepInfo.setStep(currentStep.toString());
                cardStepCallBack.stepComplete(stepInfo);

                if (isWriteProcess) { //写流程会有日志记录
                    // The first argument is true only for the WriteZone2Data step. The label comes
                    // from get1608StepStr with its second argument set to true.
                    CardNetworkUtils.icWriteCardRecord(currentStep == Step1608.WriteZone2Data,
                            icCardTypeEnum.getName(), get1608StepStr(currentStep, true), stepInfo.isSuccess(),
                            stepInfo.getMessage(), writeCardParams.getTransactionBatchNum());
                }

                // The first failure ends the flow. Later steps do not run, and the finally block
                // still disconnects.
                if (!stepInfo.isSuccess()) {
                    return;
                }
            }
        } finally {
            // The reader is disconnected after success, after an early return on failure, and
            // after an exception.
            cardReader.disconnect();
        }
    }

    /**
     * 服务器解析出的zone 2密码，"读密码|写密码"，只有一个时读写相同
     */
    private void parseZone2Pwd(String password) {
        // Examples: "A|B" gives read A and write B. "A" gives A for both. null gives null for
        // both, and chkPwd then reports an empty password. For "A|", split drops the trailing
        // empty piece, so the write password becomes null.
        if (password != null && password.contains("|")) {
            String[] pwds = password.split("\\|");
            zone2ReadPwd = pwds[0];
            zone2WritePwd = pwds.length > 1 ? pwds[1] : null;
        } else {
            zone2ReadPwd = password;
            zone2WritePwd = password;
        }
    }

    /**
     * wrongTimeCounter takes 1 for a read and 0 for a write. On failure the message is rebuilt
     * from WRONG_TIME_STR; for example, zone 2 in a write fills it with 2 and "写".
     */
    private StepInfo chkWrongTime(int zone, boolean isRead) {
        StepInfo stepInfo = cardReader.wrongTimeCounter(icCardTypeEnum, needReversal, zone, isRead ? 1 : 0);
        if (!stepInfo.isSuccess()) {
            stepInfo.setMessage(String.format(WRONG_TIME_STR, zone, isRead ? "读" : "写"));
        }
        return stepInfo;
    }

    private StepInfo chkPwd(int zone, boolean isRead, String pwd) {
        // When the password is null or empty, the reader is not called. A fresh StepInfo is
        // returned with only the message set.
        if (TextUtils.isEmpty(pwd)) {
            StepInfo stepInfo = new StepInfo();
            stepInfo.setMessage("卡密码为空");
            return stepInfo;
        }
        return cardReader.checkPassword(icCardTypeEnum, needReversal, zone, isRead, pwd);
    }

    /**
     * cardData is replaced by whatever the read returns, even when the read fails. In that case
     * doSteps stops on the failure.
     */
    private StepInfo read(CardAccessConfig cardAccessConfig) {
        StepInfo stepInfo = readCardAll(cardAccessConfig.getZone(), cardAccessConfig.getOffset(),
                cardAccessConfig.getLength());
        cardData = stepInfo.getCardData();
        return stepInfo;
    }
}
