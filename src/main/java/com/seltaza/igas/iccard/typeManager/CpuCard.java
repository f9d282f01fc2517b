/*
 * Reads and writes a CPU card through binary files on the reader. doSteps runs the steps in order,
 * reports each result to the callback and, in a write, logs each step to the server. It stops at
 * the first failure and always disconnects. For a read, readDataBy3Files selects and reads three
 * files, and the joined text is stored in cardData for the server. The server's write info fills
 * writeCardInfo, and writeFiles splits it back into three file payloads. isGoldcard decides both
 * how the read data is trimmed and which files a write goes to.
 */
package com.seltaza.igas.iccard.typeManager;

import com.seltaza.igas.iccard.Constants;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.StepCpu;
import com.seltaza.igas.iccard.Logger;
import com.seltaza.igas.iccard.Network.CardNetUtils.CardNetworkUtils;
import com.seltaza.igas.iccard.StringUtils;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;

/**
 * CPU卡（蓝牙读卡器），流程同NFC的TNCpu
 * <p>
 * Reads binary files 3, 1 and 2 and sends them as "file1|file2|file3". A GoldCard card (file 3
 * bytes 8..15 read "GoldCard") keeps only the first 16 bytes of file 3 and 144 of file 1, and
 * takes its second write in file 3.
 */
public class CpuCard extends CardHelper {

    private static final String TAG = "CpuCard";
    /**
     * 读二进制文件的长度（Le=FF）
     */
    private static final int READ_LENGTH = 0xFF;

    private String cardData;
    private CardStepCallBack cardStepCallBack;
    private WriteCardInfo writeCardInfo;
    private ReadCardParam readCardParams;
    private WriteCardParam writeCardParams;
    /**
     * Set only by writeCard. It turns on the per-step server record in doSteps.
     */
    private boolean isWriteProcess;

    public CpuCard(CardReaderImpl cardReader) {
        super(cardReader);
        setIcCardTypeEnum(ICCardTypeEnum.Ccpu);
    }

    @Override
    public void readCard(CardStepCallBack cardStepCallBack, ReadCardParam readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.readCardParams = readCardParams;
        // The read chain is power-on, reading the three files and having the server parse them.
        doSteps(new StepCpu[]{StepCpu.CardStepCommonStart, StepCpu.CardStepRead, StepCpu.CardStepParseReadData});
    }

    @Override
    public void writeCard(CardStepCallBack cardStepCallBack, WriteCardParam writeCardParams, ReadCardParam
            readCardParams) {
        this.cardStepCallBack = cardStepCallBack;
        this.writeCardParams = writeCardParams;
        this.readCardParams = readCardParams;
        isWriteProcess = true;
        // The write chain also reads the card first, because the server builds the write data from
        // cardData.
        doSteps(new StepCpu[]{StepCpu.CardStepCommonStart, StepCpu.CardStepRead, StepCpu.CardStepGetWriteData,
                StepCpu.CardStepWrite, StepCpu.SYN});
    }

    private void doSteps(StepCpu[] steps) {
        try {
            for (StepCpu currentStep : steps) {
                StepInfo stepInfo = null;
                switch (currentStep) {
                    case CardStepCommonStart:
                        stepInfo = cardReader.checkPower();
                        if (stepInfo.isSuccess()) {
                            stepInfo = cardReader.init(icCardTypeEnum, needReversal);
                        }
                        break;
                    case CardStepRead:
                        stepInfo = readDataBy3Files();
                        cardData = stepInfo.getCardData();
                        break;
                    case CardStepParseReadData:
                        // When readCardParams asks for meter binding, the data goes to the
                        // bind-meter request instead of the normal card-data request. Either way
                        // this is the last step of the read.
                        if (readCardParams.isBindMeter()) {
                            stepInfo = CardNetworkUtils.getBindmeterInfo(cardData, readCardParams);
                        } else {
                            stepInfo = CardNetworkUtils.getCardData(cardData, cardReader.getDevice().getName(),
                                    readCardParams);
                        }
                        stepInfo.setEndStep(true);
                        break;
                    case CardStepGetWriteData:
                        stepInfo = CardNetworkUtils.getWriteDataFromServer(cardData, cardReader.getDevice().getName(),
                                writeCardParams);
                        writeCardInfo = (WriteCardInfo) stepInfo.getInfo();
                        break;
                    case CardStepWrite:
                        if (writeCardInfo.isWrited()) { //已经写过卡，直接同步
                            // continue skips the callback, the record and the failure check for
                            // the write step. Once the server reports the card as already written,
                            // the flow goes straight to SYN.
                            continue;
                        }
                        stepInfo = writeFiles(writeCardInfo.getCardData());
                        break;
                    case SYN:
                        stepInfo = CardNetworkUtils.syncWriteResult(icCardTypeEnum, writeCardParams
                                .getTransactionBatchNum());
                        stepInfo.setEndStep(true);
                        break;
                    default:
                        break;
                }

                // Every case must assign stepInfo, because this line uses it without a null check.
                stepInfo.setStep(currentStep.toString());
                cardStepCallBack.stepComplete(stepInfo);

                if (isWriteProcess) { //写流程会有日志记录
                    // The first argument is true only for the CardStepWrite step.
                    CardNetworkUtils.icWriteCardRecord(currentStep == StepCpu.CardStepWrite, icCardTypeEnum.getName(),
                            getCpuStepStr(currentStep), stepInfo.isSuccess(), stepInfo.getMessage(),
                            writeCardParams.getTransactionBatchNum());
                }

                if (!stepInfo.isSuccess()) {
                    return;
                }
            }
        } finally {
            cardReader.disconnect();
        }
    }

    /**
     * Selects the file, then reads 0xFF bytes from offset 0. If the select fails, its StepInfo is
     * returned unchanged. If the read fails, the message names the file, for example "读取文件1失败".
     */
    private StepInfo readFile(int fileId) {
        StepInfo stepInfo = cardReader.selectFile(fileId);
        if (stepInfo.isSuccess()) {
            stepInfo = cardReader.readCard(icCardTypeEnum, needReversal, fileId, 0, READ_LENGTH);
            if (!stepInfo.isSuccess()) {
                stepInfo.setMessage("读取文件" + fileId + "失败");
            }
        }
        return stepInfo;
    }

    private StepInfo readDataBy3Files() {
        // File 3 is read first because the GoldCard test on it decides how file 1 is trimmed.
        StepInfo stepInfo = readFile(3);
        if (!stepInfo.isSuccess()) return stepInfo;
        String file3 = stepInfo.getCardData();
        boolean isGoldcard = isGoldcard(file3);
        if (isGoldcard) { //金卡文件3只保留前16字节
            // The data holds two hex characters per byte, so 32 characters are 16 bytes.
            file3 = file3.substring(0, 32);
        }

        stepInfo = readFile(1);
        if (!stepInfo.isSuccess()) return stepInfo;
        String file1 = stepInfo.getCardData();
        if (isGoldcard) { //金卡文件1只取前144字节
            // 288 hex characters are 144 bytes.
            file1 = file1.substring(0, 288);
        }

        stepInfo = readFile(2);
        if (!stepInfo.isSuccess()) return stepInfo;
        String file2 = stepInfo.getCardData();
        if (isGoldcard) {
            file2 = file2 + file2.substring(0, 106);
        }
        Logger.e(TAG, "file1:" + file1 + " file2:" + file2 + " file3:" + file3);

        // The result of the file 2 read carries the joined data. The order is file1|file2|file3,
        // not the order the files were read in.
        stepInfo.setCardData(file1 + "|" + file2 + "|" + file3);
        return stepInfo;
    }

    private StepInfo writeFile(int fileId, String data) {
        StepInfo stepInfo = cardReader.selectFile(fileId);
        if (stepInfo.isSuccess()) {
            // The byte count is half the hex length; for example, 288 characters write 144 bytes
            // at offset 0.
            stepInfo = cardReader.writeCard(icCardTypeEnum, needReversal, fileId, 0, data.length() / 2, data);
            if (!stepInfo.isSuccess()) {
                stepInfo.setMessage("写文件" + fileId + "数据失败");
            }
        }
        return stepInfo;
    }

    /**
     * 写文件1，再写文件2（金卡写文件3），非金卡最后写文件3
     */
    private StepInfo writeFiles(String writeData) {
        // null data gives an empty array and fails the check below. split also drops trailing
        // empty pieces, so "a|b|" has only two parts and is rejected.
        String[] files = writeData == null ? new String[0] : writeData.split("\\|");
        if (files.length < 3) {
            StepInfo stepInfo = new StepInfo();
            stepInfo.setMessage("写卡数据错误");
            return stepInfo;
        }
        // The GoldCard test runs on the server's file 3 payload, not on what was read from the
        // card.
        boolean isGoldcard = isGoldcard(files[2]);
        StepInfo stepInfo = writeFile(1, files[0]);
        if (!stepInfo.isSuccess()) return stepInfo;
        // A GoldCard card gets file 3 as its second write and file 2 is never written. Any other
        // card writes files 1, 2 and 3 in order.
        stepInfo = isGoldcard ? writeFile(3, files[2]) : writeFile(2, files[1]);
        if (!stepInfo.isSuccess()) return stepInfo;
        if (!isGoldcard) {
            stepInfo = writeFile(3, files[2]);
            if (!stepInfo.isSuccess()) return stepInfo;
        }
        // Only the result of the last write reaches the caller, and its message is replaced with
        // the success text.
        stepInfo.setMessage("写卡成功");
        return stepInfo;
    }

    private boolean isGoldcard(String file3) {
        // Needs at least 32 hex characters. It decodes characters 16 to 31 (bytes 8 to 15) to text
        // and compares them with Constants.cardConpany_goldcard.
        return file3 != null && file3.length() >= 32
                && Constants.cardConpany_goldcard.equals(StringUtils.hexStringToString(file3.substring(16, 32)));
    }

    /**
     * Gives the step label sent with each server record. CardStepParseReadData falls through to
     * the default and gets null; that step appears only in the read chain.
     */
    private String getCpuStepStr(StepCpu step) {
        switch (step) {
            case CardStepCommonStart:
                return "INIT";
            case CardStepRead:
                return "CPUReadCard";
            case CardStepGetWriteData:
                return "CPUGetCpuWriteCard";
            case CardStepWrite:
                return "CPUWriteGas";
            case SYN:
                return "SYN";
            default:
                return null;
        }
    }
}
