/*
 * Runs read and write sessions for a 102-type card on a reader that answers synchronously.
 * readCard and writeCard store their callback and parameters in fields, then hand a fixed list of
 * Step102 values to doSteps, which runs the steps one after another on the calling thread. init
 * fetches the card configuration and password from the server and stores them in getIcConfig and
 * password, which the later CheckPassword and ReadCard steps depend on, so INIT must run first.
 * ReadCard keeps the raw card data in cardData for the server lookups in GetReadCardInfo or
 * GetWriteCard, and the write info fetched there drives WriteCard. The reader is disconnected when
 * doSteps ends, whether it finishes, stops on a failure or throws.
 */
package com.seltaza.igas.iccard.typeManager;

import com.seltaza.igas.iccard.Entity.CardAccessConfig;
import com.seltaza.igas.iccard.Entity.GetIcConfig;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.Step102;
import com.seltaza.igas.iccard.Network.CardNetUtils.CardNetworkUtils;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;

/**
 * 铭华读卡器102卡
 *
 */

public class Card102 extends CardHelper {

    private static final String TAG = "MingHua102Card";
    /**
     * 卡片密码
     */
    private String password;

    /**
     * 开表卡，购电卡数据
     */
    private String cardData;

    /**
     * 卡片运行的配置
     */
    private GetIcConfig getIcConfig;

    /**
     * 读卡回调
     */
    private CardStepCallBack cardStepCallBack;

    /**
     * 写卡信息
     */
    private WriteCardInfo writeCardMess4442;

    /**
     * 读卡请求参数
     */
    private ReadCardParam readCardParams;

    /**
     * 写卡请参数求参数
     */
    private WriteCardParam writeCardParams;

    /**
     * 当前的步骤是不是写卡
     */
    private boolean isWriteProcess;

    public Card102(CardReaderImpl cardReader) {
        super(cardReader);
        // Fixes the card type to C102, which every reader and server call in this class passes on
        // as icCardTypeEnum.
        setIcCardTypeEnum(ICCardTypeEnum.C102);
    }

    /**
     * 写卡
     *
     * @param writeCardInfo 写卡信息
     */
    private StepInfo writeCard(WriteCardInfo writeCardInfo) {

        StepInfo stepInfo = new StepInfo();

        String cardDataStr = writeCardInfo.getCardData();
        if (cardDataStr == null || cardDataStr.length() == 0) {

            stepInfo.setSuccess(false);
            stepInfo.setMessage("写卡数据错误");
            return stepInfo;
        }
        // A value containing '|' is a multi-zone write of the form
        // count|zones|offsets|lengths|data, where the three middle parts are comma lists of the
        // same count and each item is parsed with radix 16; without '|' the whole value is written
        // to the single zone, offset and length carried in writeCardInfo.
        if (cardDataStr.indexOf("|") > -1) {

            String[] cardData = cardDataStr.split("\\|");

            String[] zoneDatas = cardData[1].split(",");
            String[] offsets = cardData[2].split(",");
            String[] lengths = cardData[3].split(",");

            // Nothing is written unless the count is positive and every list has exactly that many
            // items, so a count of 2 with zones "1,2" but offsets "0" is rejected here.
            int len = safeValueOfInt(cardData[0]);
            if (len <= 0 || zoneDatas == null || zoneDatas.length != len || offsets == null || offsets.length != len
                    || lengths == null
                    || lengths.length != len) {
                stepInfo.setSuccess(false);
                stepInfo.setMessage("写卡数据错误");
                return stepInfo;
            }
            for (int i = 0; i < len; i++) {
                int zoneDataInt = safeValueOfInt(zoneDatas[i], 16);
                int offsetInt = safeValueOfInt(offsets[i], 16);
                int lengthsInt = safeValueOfInt(lengths[i], 16);
                // Each pass takes the first lengthsInt*2 characters of the data part and drops
                // them from cardData[4], so the data is used up in order at two characters per
                // length unit; with lengths "2,1" and data "AABBCC", the first zone gets "AABB"
                // and the second gets "CC".
                String str = cardData[4];

                String data = str.substring(0, lengthsInt * 2);
                cardData[4] = cardData[4].substring(lengthsInt * 2);

                System.out.println("zone: " + zoneDataInt + "  offset: " +
                        offsetInt + "  legth:  " + lengthsInt + "  data  " + data);
                stepInfo = writeCardAll(data, zoneDataInt, offsetInt, lengthsInt);
                // Stops at the first failed zone and replaces the reader's message; zones written
                // before it are not undone.
                if (!stepInfo.isSuccess()) {
                    stepInfo.setMessage("写卡失败");
                    return stepInfo;
                }
            }

        } else {

            int cardZoneInt = safeValueOfInt(writeCardInfo.getCardZone());
            stepInfo = writeCardAll(writeCardInfo.getCardData(),
                    cardZoneInt, writeCardInfo.getOffset(), writeCardInfo.getCardDataLen());
        }
        return stepInfo;
    }

    /**
     * 读数据
     */
    private StepInfo read(CardAccessConfig cardAccessConfig) {
        return readCardAll(cardAccessConfig.getZone(), cardAccessConfig.getOffset(),
                cardAccessConfig.getLength());
    }

    /**
     * 校验密码
     */
    private StepInfo chkPwd(String pwd) {

        StepInfo stepInfo = new StepInfo();
        //如果有两个密码，需要先校验一个密码，失败再检验另外一个密码
        if (pwd.indexOf("|") > -1) {

            // A value of the form a|b tries b first and falls back to a only if b fails, so
            // "1111|2222" checks 2222 and then 1111; the StepInfo returned is the last attempt's.
            String[] cardPasswordArr = pwd.split("\\|");
            // A value with any other number of parts, such as "a|b|c", returns without calling the
            // reader.
            if (cardPasswordArr == null || cardPasswordArr.length != 2) {
                stepInfo.setMessage("密码数据有误");
                return stepInfo;
            }
            //先校验第二段密码
            stepInfo = cardReader.checkPassword(icCardTypeEnum, needReversal, 0,
                    false, cardPasswordArr[1]);

            //失败再校验第一段密码
            if (!stepInfo.isSuccess()) {
                stepInfo = cardReader.checkPassword(icCardTypeEnum, needReversal, 0,
                        false, cardPasswordArr[0]);
            }

        } else {
            stepInfo = cardReader.checkPassword(icCardTypeEnum, needReversal, 0,
                    false, pwd);
        }
        return stepInfo;
    }

    private StepInfo chkPwdTime() {
        // Queries the reader's wrong-password counter; doSteps runs this before any password check
        // and skips the check when it reports failure.
        return cardReader.wrongTimeCounter(icCardTypeEnum, needReversal, 0, 0);
    }

    /**
     * 读密码数据
     */
    private StepInfo readPwdData(CardAccessConfig cardAccessConfig) {
        // Reads the password zone straight from the reader using the current needReversal; init
        // calls this only after that flag has been set from the configuration.
        StepInfo stepInfo = cardReader.readCard(icCardTypeEnum, needReversal,
                cardAccessConfig.getZone()
                , cardAccessConfig.getOffset(), cardAccessConfig.getLength());
        return stepInfo;
    }

    @Override
    public void readCard(CardStepCallBack cardStepCallBack, ReadCardParam readCardParam) {

        this.cardStepCallBack = cardStepCallBack;
        this.readCardParams = readCardParam;
        // In a read session GetReadCardInfo is the last step, and it marks its result as the end
        // step.
        Step102[] steps = new Step102[]{

                Step102.INIT,
                Step102.CheckPassword,
                Step102.ReadCard,
                Step102.GetReadCardInfo

        };
        doSteps(steps);
    }

    @Override
    public void writeCard(CardStepCallBack cardStepCallBack, WriteCardParam writeCardParams, ReadCardParam
            readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.writeCardParams = writeCardParams;
        this.readCardParams = readCardParams;
        // Set before doSteps so that GetReadCardInfo does not end the session and every step is
        // also recorded to the server.
        isWriteProcess = true;
        // The write session reads the card, asks the server what to write, writes it, and reports
        // the outcome in SYN.
        Step102[] steps = new Step102[]{

                Step102.INIT,
                Step102.CheckPassword,
                Step102.ReadCard,
                Step102.GetWriteCard,
                Step102.WriteCard,
                Step102.SYN

        };
        doSteps(steps);

    }

    /**
     * 执行请求步骤
     */
    public void doSteps(Step102[] steps) {

        try {

            // Each step's StepInfo is tagged with the step name, passed to the callback, recorded
            // for writes and then checked; the first failure returns and skips the rest.
            for (Step102 currentStep : steps) {

                StepInfo stepInfo = null;

                switch (currentStep) {

                    case INIT:
                        stepInfo = init();
                        break;
                    case CheckPassword: //验证密码
                        // Checks the wrong-attempt counter, then reader power, then the password
                        // obtained in init; the first failing call's result becomes the step
                        // result.
                        stepInfo = chkPwdTime();
                        if (stepInfo.isSuccess()) {
                            stepInfo = cardReader.checkPower();
                            if (stepInfo.isSuccess()) {
                                stepInfo = chkPwd(password);
                            }
                        }
                        break;
                    case ReadCard: //读取卡数据
                        // Reads the zone named by the configuration's card read zone and keeps the
                        // data for the server calls that follow.
                        stepInfo = read(getZoneInfos(getIcConfig.getCardReadZone()));
                        cardData = stepInfo.getCardData();
                        break;
                    case GetReadCardInfo:
                        stepInfo = CardNetworkUtils.getCardData(cardData, cardReader.getDevice().getName(),
                                readCardParams);
                        if (!isWriteProcess) {
                            stepInfo.setEndStep(true);
                        }

                        break;
                    case GetWriteCard:
                        stepInfo = CardNetworkUtils.getWriteDataFromServer(cardData, cardReader.getDevice().getName(),
                                writeCardParams);
                        // Kept in a field because the WriteCard step reads it in the next loop
                        // pass.
                        writeCardMess4442 = (WriteCardInfo) stepInfo.getInfo();
                        break;
                    case WriteCard:
                        if (writeCardMess4442.isWrited()) { //如果已经写过卡 直接向服务器发起同步

                            // continue skips the callback, the write record and the failure check
                            // for this step, so a card already marked as written goes straight to
                            // SYN.
                            continue;
                        }

                        stepInfo = cardReader.checkPower();
                        if (stepInfo.isSuccess()) {
                            stepInfo = writeCard(writeCardMess4442);
                            if (stepInfo.isSuccess()) {
                                // The password change runs only after a successful write, and its
                                // outcome does not change the step result.
                                modifyPassword(writeCardMess4442);
                            }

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
                /**
                 * 记录日志并执行回调
                 */
                stepInfo.setStep(currentStep.toString());
                cardStepCallBack.stepComplete(stepInfo);

                if (isWriteProcess) { //写流程会有日志记录

                    // The first argument marks whether this record belongs to the WriteCard step
                    // itself.
                    CardNetworkUtils.icWriteCardRecord(currentStep == Step102.WriteCard, icCardTypeEnum.getName(),
                            get102StepStr(currentStep), stepInfo.isSuccess(), stepInfo.getMessage(),
                            writeCardParams.getTransactionBatchNum());
                }

                /**
                 * 某个流程失败，则终止操作
                 */
                if (stepInfo.isSuccess() == false) {
                    return;
                }

            }

        } finally {
            // Runs on every exit path, including the early return after a failed step and any
            // exception.
            cardReader.disconnect();
        }

    }


    /**
     * 修改卡密码
     */
    private boolean modifyPassword(WriteCardInfo writeCardInfo) {

        String password = writeCardInfo.getCardPass();

        if (password != null) {

            // getCardPass holds old|new, and the new half is written only when both halves exist
            // and differ: "1111|2222" sets 2222, while "1111|1111" or a value without '|' changes
            // nothing.
            String[] cardPass = password.split("\\|");
            if (cardPass.length == 2) {
                if (!cardPass[0].equals(cardPass[1])) { //旧密码不等于新密码 才会修改密码

                    if (cardReader.checkPower().isSuccess()) {
                        cardReader.modifyPassword(icCardTypeEnum, needReversal, 0,
                                false, cardPass[1]);
                    }
                }
            }

        }

        return false;
    }

    private StepInfo init() {

        // Each stage runs only if the one before it succeeded: reader power, reader init,
        // configuration from the server, password-zone read, then password from the server; the
        // last attempted stage's StepInfo is returned.
        StepInfo stepInfo = cardReader.checkPower();
        if (stepInfo.isSuccess()) {
            stepInfo = cardReader.init(icCardTypeEnum, needReversal);

            if (stepInfo.isSuccess()) {
                stepInfo = CardNetworkUtils.getIcConfigFromServer(readCardParams);
                if (stepInfo.isSuccess()) {

                    getIcConfig = (GetIcConfig) stepInfo.getInfo();

                    CardAccessConfig cardAccessConfig = getZoneInfos(getIcConfig.getPwdGetZone());

                    // The reversal flag is true only for four fixed IC codes from the
                    // configuration; it is set after the reader init, so it affects the password
                    // read and every later reader call.
                    needReversal = "FuYangQC102".equals(getIcConfig.getIcCode())
                            || "GXBDSCCard".equals(getIcConfig.getIcCode())
                            || "LanTianQinChuanCard".equals(getIcConfig.getIcCode())
                            || "QianFengKuErLeCard".equals(getIcConfig.getIcCode());

                    stepInfo = readPwdData(cardAccessConfig);
                    if (stepInfo.isSuccess()) {
                        stepInfo = CardNetworkUtils.getPasswordFromServer(stepInfo.getCardData(), readCardParams);
                        // Stored for the CheckPassword step; it is taken from the server result
                        // whether or not that call succeeded.
                        password = stepInfo.getPassword();
                    }
                }
            }
        }
        return stepInfo;
    }


}
