/*
 * Drives a CPU gas card over an IsoDep NFC link through a fixed list of steps, run on a new
 * background thread. read and write store their parameters and callback in fields, then doSteps
 * walks the list. init selects the application and passes external authentication with an
 * encrypted card challenge. readDataBy3Files reads files 3, 1 and 2 into one pipe-separated
 * string. CardNetworkUtils calls parse that string or fetch data to write, and writeCpu2Files
 * writes that data back. Each APDU goes through transceive, which turns the card's status word
 * into a StepInfo; a card whose file 3 reads as GoldCard gets a trimmed and rearranged file
 * layout.
 */
package com.seltaza.igas.iccard.nfc;

import android.nfc.tech.IsoDep;
import android.util.Log;

import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.StepCpu;
import com.seltaza.igas.iccard.Logger;
import com.seltaza.igas.iccard.Network.CardNetUtils.CardNetworkUtils;
import com.seltaza.igas.iccard.StringUtils;

import java.io.IOException;

public class TNCpu {

    private static final String TAG = TNCpu.class.getSimpleName();

    private final IsoDep tag;
    /**
     * SELECT by name (00 A4 04 00, Lc 0x10) followed by sixteen name bytes; it is the first
     * command init sends.
     */
    private final byte[] CMD_START = {0x00, (byte) 0xA4, 0x04, 0x00, 0x10, (byte) 0xC7, (byte)
            0xE0, (byte) 0xB5, (byte) 0xBA, (byte) 0xCC, (byte) 0xA9, (byte) 0xC4, (byte) 0xDC,
            (byte) 0xBD, (byte) 0xA8, (byte) 0xD0, (byte) 0xD0, (byte) 0xC8, (byte) 0xBC, (byte)
            0xC6, (byte) 0xF8};
    /**
     * 24-byte DESede key that init uses to encrypt the card's challenge.
     */
    private byte[] CMD_KEY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * GET CHALLENGE asking for four random bytes; init uses response[0..3].
     */
    private final byte[] CMD_GET_RANDOM = {0x00, (byte) 0x84, 0x00, 0x00, 0x04};
    /**
     * SELECT by file id 00 0x; the last byte is overwritten with 1, 2 or 3 before each use, so
     * this shared array holds whichever file was chosen last.
     */
    private final byte[] CMD_SELECT_FILE = {0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x00, 0x03};
    /**
     * READ BINARY from offset 0 with Le 0xFF, asking for up to 255 bytes of the currently selected
     * file.
     */
    private final byte[] CMD_READ_FILE =    {0x00, (byte) 0xB0, 0x00, 0x00, (byte) 0xFF};
    private final byte[] CMD_WRITE_FILE = {0x00, (byte) 0xD6, 0x00, 0x00};

    /**
     * Decides whether doSteps reports each step to icWriteCardRecord.
     */
    private boolean isWriteProcess;
    private ReadCardParam readCardParams;
    private WriteCardParam writeCardParams;
    private NFCReadCallBack callBack;
    /**
     * Hex card content from CardStepRead, used afterwards by the parse step or the get-write-data
     * step.
     */
    private String cardData;
    /**
     * Server reply from CardStepGetWriteData; CardStepWrite reads it, so that step must run first.
     */
    private WriteCardInfo writeCardMess4442;

    /**
     * Connects at once with a 5000 ms timeout; an IOException from connect propagates and no
     * object is created.
     */
    public TNCpu(IsoDep tag) throws IOException {
        this.tag = tag;
        tag.setTimeout(5000);
        tag.connect();
    }

    /**
     * The fields are set before the thread starts, so the worker sees them; both callback methods
     * run on that worker thread, not on the caller's thread.
     */
    public void read(ReadCardParam params, NFCReadCallBack callBack) {
        this.readCardParams = params;
        this.callBack = callBack;
        isWriteProcess = false;
        StepCpu[] stepCpus = new StepCpu[]{StepCpu.CardStepCommonStart, StepCpu.CardStepRead, StepCpu.CardStepParseReadData};
        new Thread() {
            @Override
            public void run() {
                super.run();
                doSteps(stepCpus);
            }
        }.start();

    }

    /**
     * Threads the same way as read, but the step list adds fetching write data, writing and a
     * sync, and it turns on per-step logging to the server.
     */
    public void write(ReadCardParam params, WriteCardParam wParams, NFCReadCallBack callBack) {
        this.writeCardParams = wParams;
        this.readCardParams = params;
        this.callBack = callBack;
        isWriteProcess = true;
        StepCpu[] stepCpus = new StepCpu[]{StepCpu.CardStepCommonStart, StepCpu.CardStepRead,
                StepCpu.CardStepGetWriteData, StepCpu.CardStepWrite, StepCpu.SYN};
        new Thread() {
            @Override
            public void run() {
                super.run();
                doSteps(stepCpus);
            }
        }.start();

    }

    private void doSteps(StepCpu[] stepCpus) {
        StepInfo stepInfo = null;
        // Steps run in array order; later steps depend on fields that earlier steps fill, namely
        // cardData and writeCardMess4442.
        for (StepCpu step_code : stepCpus) {
            switch (step_code) {
                case CardStepCommonStart:
                    stepInfo = init();
                    break;

                case CardStepRead:
                    stepInfo = readDataBy3Files();
                    // Stored even when reading failed; in that case the failure check below ends
                    // the loop right after this step.
                    this.cardData = stepInfo.getCardData();
                    break;
                case CardStepParseReadData:
                    if (readCardParams.isBindMeter()) {
                        stepInfo = CardNetworkUtils.getBindmeterInfo(cardData, readCardParams);
                    } else {
                        stepInfo = CardNetworkUtils.getCardData(cardData, "NFC",
                                readCardParams);
                    }
                    break;
                case CardStepGetWriteData:
                    stepInfo = CardNetworkUtils.getWriteDataFromServer(cardData, "NFC",
                            writeCardParams);
                    writeCardMess4442 = (WriteCardInfo) stepInfo.getInfo();
                    break;
                case CardStepWrite:
                    // When the server reports the card as already written, continue skips the
                    // write together with its callback, log record and failure check, leaving
                    // stepInfo as the get-write-data result.
                    if (writeCardMess4442.isWrited()) continue;
                    stepInfo = writeCpu2Files(writeCardMess4442);
                    break;
                case SYN:
                    stepInfo = CardNetworkUtils.syncWriteResult(ICCardTypeEnum.Ccpu,
                            writeCardParams.getTransactionBatchNum());
                    break;
                default:
                    stepInfo = new StepInfo();
                    break;
            }
            // The step's enum name is attached so that onStepComplete can tell the steps apart.
            stepInfo.setStep(step_code.name());
            callBack.onStepComplete(stepInfo);
            if (isWriteProcess) { //写流程,记录日志
                CardNetworkUtils.icWriteCardRecord(step_code == StepCpu.CardStepWrite,
                        ICCardTypeEnum.Ccpu.getName(), getCpuSteps(step_code), stepInfo.isSuccess(),
                        stepInfo.getMessage(), writeCardParams.getTransactionBatchNum());
            }
            // The first failing step ends the sequence, and no later step runs.
            if (!stepInfo.isSuccess()) break;
        }
        // onSuccess fires only if the last executed step succeeded, and it passes that step's
        // info: the parse result in read and the sync result in write. The null check covers an
        // empty step list.
        if (stepInfo != null && stepInfo.isSuccess())
            callBack.onSuccess(stepInfo.getInfo());
    }

    /**
     * Select the application, fetch a four-byte challenge, pad it with four zero bytes into one
     * 8-byte block, encrypt it under CMD_KEY, and send the first 8 cipher bytes as EXTERNAL
     * AUTHENTICATE (00 82 00 01 08).
     */
    private StepInfo init() {
        StepInfo stepInfo = this.transceive(CMD_START, "进入主目录");
        if (!stepInfo.isSuccess()) return stepInfo;
        stepInfo = this.transceive(CMD_GET_RANDOM, "获取随机码");
        if (!stepInfo.isSuccess()) return stepInfo;
        // The response still ends with the 90 00 status word, so indexes 0 to 3 hold the challenge
        // bytes.
        byte[] response = (byte[]) stepInfo.getInfo();
        //3DES加密
        byte[] key = new byte[]{response[0], response[1], response[2], response[3],
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};

        byte[] data;
        try{
            // The padded challenge is the data and CMD_KEY is the key; a failure returns null
            // rather than throwing.
            data = NFCUtils.threeDesEncrypt(key, CMD_KEY);
        } catch (Exception e){
            stepInfo.setSuccess(false);
            stepInfo.setMessage("随机码加密失败");
            return stepInfo;
        }

        // The command is sent only when the ciphertext is longer than 8 bytes, and it carries just
        // the first 8; otherwise no command is sent and stepInfo still holds the challenge step's
        // result.
        if (null != data && data.length > 8) {
            byte[] sendCmdBytes = {(byte) 0x00, (byte) 0x82, (byte) 0x00, (byte) 0x01, (byte) 0x08,
                    data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7]};
            Logger.d(TAG, "4 生产加密后的随机码命令");
            stepInfo = this.transceive(sendCmdBytes, "外部认证");
        }

        if (!stepInfo.isSuccess()) {
            stepInfo.setSuccess(false);
            stepInfo.setMessage("外部认证失败");

            return stepInfo;
        }

        stepInfo.setSuccess(true);
        stepInfo.setMessage("初始化成功");
        return stepInfo;
    }

    /**
     * File 3 is read first because its bytes 8 to 15 decide the gold-card layout applied to files
     * 1 and 2.
     */
    private StepInfo readDataBy3Files() {
        StepInfo stepInfo;
        //读文件3
        byte[] cmd_select_file = CMD_SELECT_FILE;
        byte[] cmd_read_file = CMD_READ_FILE;

        cmd_select_file[cmd_select_file.length - 1] = 0x03;
        stepInfo = this.transceive(cmd_select_file, "选择文件3");
        if (!stepInfo.isSuccess()) return stepInfo;

        stepInfo = this.transceive(cmd_read_file, "读取文件3");
        if (!stepInfo.isSuccess()) return stepInfo;

        // The status word is dropped before conversion, so each hex length is twice the byte count
        // of the file data.
        String file3 =  NFCUtils.bytes2hexStr((byte[])stepInfo.getInfo(), true);
        Logger.e(TAG, "file3:" + file3);

        //判断是否是金卡
        boolean isGoldcard = this.isGoldcard(file3);
        if(isGoldcard){ //如果是金卡, 文件3只保留32位
            // 32 hex characters are 16 bytes; the gold-card checks need file 3 to be at least that
            // long.
            file3 = file3.substring(0, 32);
        }

        //读文件1
        cmd_select_file[cmd_select_file.length - 1] = 0x01;
        stepInfo = this.transceive(cmd_select_file, "选择文件1");
        if (!stepInfo.isSuccess()) return stepInfo;

        stepInfo = this.transceive(cmd_read_file, "读取文件1");
        if (!stepInfo.isSuccess()) return stepInfo;

        String file1 =  NFCUtils.bytes2hexStr((byte[])stepInfo.getInfo(), true);
        Logger.e(TAG, "file1:" + file1);
        //判断是否是金卡, 如果是, 只取前144位
        if(isGoldcard){
            // 288 hex characters are 144 bytes; a shorter file 1 makes substring throw.
            file1 = file1.substring(0, 288);
        }

        //读文件2
        cmd_select_file[cmd_select_file.length - 1] = 0x02;
        stepInfo = this.transceive(cmd_select_file, "选择文件2");
        if (!stepInfo.isSuccess()) return stepInfo;

        stepInfo = this.transceive(cmd_read_file, "读取文件2");
        if (!stepInfo.isSuccess()) return stepInfo;

        String file2 =  NFCUtils.bytes2hexStr((byte[])stepInfo.getInfo(), true);
        Logger.e(TAG, "file2:" + file2);
        if(isGoldcard){
            // Appends the first 106 hex characters (53 bytes) of file 2 to itself, so a
            // 200-character file 2 becomes 306 characters.
            file2 = file2 + file2.substring(0, 106);
        }

        //将读取的三个文件的内容拼接，发给服务器解析。
        stepInfo.setCardData(file1+ "|" +file2+ "|" + file3);
        return stepInfo;
    }

    /**
     * Expects the server data as at least three pipe-separated hex parts in file1|file2|file3
     * order; fewer parts raise ArrayIndexOutOfBoundsException.
     */
    private StepInfo writeCpu2Files(WriteCardInfo writeCardInfo) {
        StepInfo stepInfo;
        String cardData = writeCardInfo.getCardData();
        String[] cardDatas = cardData.split("\\|");
        String file1Data = cardDatas[0];
        String file2Data = cardDatas[1];
        String file3Data = cardDatas[2];
        Logger.e(TAG, "file1 " + file1Data);
        Logger.e(TAG, "file2 " + file2Data);
        Logger.e(TAG, "file3 " + file3Data);
        // Non-gold cards get files 1, 2 and 3 written in turn; gold cards get file 1 and then file
        // 3, and the second part is not written.
        boolean isGoldCard = this.isGoldcard(file3Data);

        //写文件1
        byte[] cmd_select_file = CMD_SELECT_FILE;
        cmd_select_file[cmd_select_file.length - 1] = 0x01;
        stepInfo = this.transceive(cmd_select_file, "选择文件1");
        if (!stepInfo.isSuccess()) return stepInfo;

        // The length passed is the data's byte count; 288 hex characters give 144, which is sent
        // as 0x90.
        byte[] cmd_write_file = getWriteCmd(file1Data, file1Data.length() / 2);
        stepInfo = this.transceive(cmd_write_file, "写文件1数据");
        if (!stepInfo.isSuccess()) return stepInfo;

        //写文件2
        if(isGoldCard){
            cmd_select_file[cmd_select_file.length - 1] = 0x03;
        } else {
            cmd_select_file[cmd_select_file.length - 1] = 0x02;
        }
        //如果是金卡, 写入文件3
        if(isGoldCard){
            file2Data = file3Data;
        }
        stepInfo = this.transceive(cmd_select_file, "选择文件" + (isGoldCard ? "3" : "2"));
        if (!stepInfo.isSuccess()) return stepInfo;

        cmd_write_file = getWriteCmd(file2Data, file2Data.length() / 2);
        stepInfo = this.transceive(cmd_write_file, "写文件" + (isGoldCard ? "3" : "2") + "数据");
        if (!stepInfo.isSuccess()) return stepInfo;

        //写文件3
        if(!isGoldCard){
            cmd_select_file[cmd_select_file.length - 1] = 0x03;
            stepInfo = this.transceive(cmd_select_file, "选择文件3");
            if (!stepInfo.isSuccess()) return stepInfo;

            cmd_write_file = getWriteCmd(file3Data, file3Data.length() / 2);
            stepInfo = this.transceive(cmd_write_file, "写文件3数据");
            if (!stepInfo.isSuccess()) return stepInfo;
        }

        stepInfo.setSuccess(true);
        stepInfo.setMessage("写卡成功");
        return stepInfo;
    }

    /**
     * The status word is the last two response bytes: ... 90 00 gives 0x9000, the ISO 7816 success
     * code, and any other value fails. A response shorter than two bytes makes the indexing throw.
     */
    private boolean checkRs(byte[] response) {
        String rs = printByte(response);
        Logger.e(TAG, "response " + rs);
        int i = (response[response.length - 2] & 0xFF) << 8 | (response[response.length - 1]
                & 0xFF);
        return i == 0x9000;
    }

    private boolean isGoldcard(String data){
        // Takes hex characters 16 to 31 (bytes 8 to 15), decodes them as text and compares the
        // result with "GoldCard"; the input needs at least 32 characters.
        String version = data.substring(16, 32); //16-31
        version = StringUtils.hexStringToString(version);
        return "GoldCard".equals(version);
    }

    /*****************************常用设置*********************************/
    private String printByte(byte[] cmd) {
        if (cmd == null) {
            Log.e("TAG", "======  printByte() null  =====");
            return null;
        }
        String print = NFCUtils.bytes2hexStr(cmd, false);
        Log.e("TAG", print);
        return print;
    }

    /**
     * 发送指令
     */
    private StepInfo transceive(byte[] cmd, String tag) {
        // The tag parameter is only a label for messages, while this.tag is the IsoDep link; on
        // success the full raw response, status word included, becomes the info.
        StepInfo stepInfo = new StepInfo();
        if (null == this.tag) {
            stepInfo.setSuccess(false);
            stepInfo.setMessage(tag + "失败");
            return stepInfo;
        }
        try {
            byte[] response = this.tag.transceive(cmd);
            if (!this.checkRs(response)) {
                stepInfo.setSuccess(false);
                stepInfo.setMessage(tag + "失败");
            } else {
                stepInfo.setSuccess(true);
                stepInfo.setMessage(tag + "成功");
                stepInfo.setInfo(response);
            }
        } catch (IOException e) {
            e.printStackTrace();
            stepInfo.setSuccess(false);
            stepInfo.setMessage(tag + "失败");
        } catch (Throwable e) {
        }
        return stepInfo;
    }

    /**
     * Maps the write-flow steps to the names sent to icWriteCardRecord; CardStepParseReadData
     * gives null, but it only runs in the read flow, which does no logging.
     */
    private String getCpuSteps(StepCpu stepCrt) {
        String step = null;
        switch (stepCrt) {
            case CardStepCommonStart:
                step = "INIT";
                break;
            case CardStepRead:
                step = "CPUReadCard";
                break;
            case CardStepGetWriteData:
                step = "CPUGetCpuWriteCard";
                break;
            case CardStepWrite:
                step = "CPUWriteGas";
                break;
            case SYN:
                step = "SYN";
                break;
        }
        return step;
    }

    /**
     * Builds UPDATE BINARY at offset 0 as hex text; the length must be 255 or less to stay two hex
     * digits, so length 16 gives "00D6000010" followed by the content.
     */
    private byte[] getWriteCmd(String wfcontent, int length) {
        String lengthStr =  String.format("%02x", length);
        String writeCmd = "00D6" + "0000" + lengthStr + wfcontent;
        return NFCUtils.hexToBytes(writeCmd);
    }
}
