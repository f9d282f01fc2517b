/*
 * Adapts a Bluetooth card reader driven through BluetoothUtils to the CardReaderImpl interface,
 * and hands device search to a BluetoothSeacher. Connecting runs on a background thread. The
 * outcome comes back as handler messages, which NoLeakHandler turns into a deviceConnected call on
 * the shared callback. Card operations are blocking BluetoothUtils calls whose return codes are
 * wrapped in StepInfo results. For memory cards, init selects and powers the card before any read,
 * password check or write. release nulls both helpers, so this instance can do nothing more after
 * it.
 */
package com.seltaza.igas.iccard.cardReader;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import blesps.BluetoothUtils;
import blesps.ReadCard;

import com.seltaza.igas.iccard.Constants;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.HexStrUtils;
import com.seltaza.igas.iccard.Logger;
import com.seltaza.igas.iccard.bluetooth.BluetoothSeacher;
import com.seltaza.igas.iccard.typeManager.StepCallBack;
import com.seltaza.igas.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class PRMTCardReader implements CardReaderImpl {
    private static final String TAG = "PRMTCardReader";
    /**
     * Created in the constructor and used by every card operation; release sets it to null.
     */
    private BluetoothUtils mBluetoothUtils;
    private Context context;
    private int searchTimes = 0;// 搜索次数
    private int errTimes = 0;// 搜索失败次数
    /**
     * Replaced on each setCallback call, after the previous searcher has been released.
     */
    private BluetoothSeacher util;

    /**
     * Set by connect, cleared by disconnect and returned by getDevice.
     */
    private BluetoothDevice device;
    private int retryCount = 0;
    private Timer connectTimeoutTimer;

    /**
     * Gets deviceConnected from NoLeakHandler, and is passed to each new BluetoothSeacher for
     * search events.
     */
    public BluetoothSeacher.BluetoothUtilCallBack bluetoothUtilCallBack;

    @Override
    public void warningTone() {
    }

    public PRMTCardReader(Context context, BluetoothSeacher.BluetoothUtilCallBack callback) {
        this.context = context;
        this.mBluetoothUtils = new BluetoothUtils();
        // Status messages from the reader arrive through this handler, which holds the reader only
        // weakly.
        mBluetoothUtils.initialize(context, new NoLeakHandler(this));
        setCallback(callback);
    }

    @Override
    public void startSearch() {
        // util always exists after construction, because the constructor calls setCallback;
        // release sets it to null.
        util.startSearch();
    }

    /**
     * Static, with a WeakReference to the reader, so queued messages don't keep the reader
     * reachable.
     */
    private static class NoLeakHandler extends Handler {

        private WeakReference<PRMTCardReader> cardReaderWeakReference;

        public NoLeakHandler(PRMTCardReader cardReader) {
            cardReaderWeakReference = new WeakReference<PRMTCardReader>(cardReader);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("msg.what", msg.what + "");
            // Message 4 falls through into 7, so both codes end in deviceConnected. Every other
            // code is only logged.
            switch (msg.what) {
                case 4:
                    Logger.e("bluetooth", "蓝牙连接成功");
                    // fall through: connected also means ready to transfer
                case 7:
                    Logger.e("bluetooth", "可以传送数据了");
                    // The callback gets null rather than the device that was stored in connect.
                    cardReaderWeakReference.get().bluetoothUtilCallBack.deviceConnected(null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 电量是否小于阈值 小于返回true 否则false
     *
     * @param mBluetoothUtils
     * @return
     */
    private boolean isPowerLow(BluetoothUtils mBluetoothUtils) {
        // Only a return of 0 counts as low power; any other value passes.
        return mBluetoothUtils.CheckPowerRW() == 0;
    }

    @Override
    public StepInfo init(ICCardTypeEnum cardType, boolean isCpu) {
        int card;
        int com;
        StepInfo resultInfo = new StepInfo();
        resultInfo.setSuccess(false);
        // Each supported type maps to the card id the reader must report and the code used to
        // select it, for example C4442 gives 11 and 0x13. Any other type gets -1 and fails at
        // once.
        switch (cardType) {
            case C4442:
                card = 11;
                com = 0x13;
                break;
            case C102:
                card = 12;
                com = 0;
                break;
            default:
                card = -1;
                com = -1;
        }

        if (card == -1) {
            resultInfo.setMessage("此类ic卡暂不支持");
            return resultInfo;
        }

        // The card in the reader must be the type the caller asked for.
        if (mBluetoothUtils.IsCardTyRW() != card) {
            resultInfo.setMessage("ic卡错误");
            return resultInfo;
        }

        if (mBluetoothUtils.CardTyRW(com) != 0) {
            resultInfo.setMessage("选卡失败");
            return resultInfo;
        }

        // 电量检测
        if (isPowerLow(mBluetoothUtils)) {
            resultInfo.setMessage("读卡器电量过低，请充电后再试");
            return resultInfo;
        }

        if (mBluetoothUtils.power_onRW() != 0) {
            resultInfo.setMessage("上电失败");
            return resultInfo;
        }

        resultInfo.setSuccess(true);
        resultInfo.setMessage("初始化成功");
        return resultInfo;
    }

    @Override
    public StepInfo readCard(ICCardTypeEnum cardTypeEnum, boolean isCpu, int myZone, int startIndex, int len) {
        // Only a null hex string counts as a read failure. Any bytes that come back, whatever
        // their content, make the result a success.
        String cardData = HexStrUtils.byte2hex(mBluetoothUtils.rd_datRW(myZone, startIndex, len));

        LogUtil.e(TAG, "=====readCard:" + cardData);

        StepInfo resultInfo = new StepInfo();
        if (cardData != null) {
            resultInfo.setSuccess(true);
            resultInfo.setCardData(cardData);
        } else {
            resultInfo.setMessage("读卡失败");
        }

        return resultInfo;
    }

    private String readCpu(int myZone, int startIndex, int len,ReadCard readCard) {
        String cardData = null;
        // Builds the command from the offset as 4 hex digits and the length as 2. For example
        // startIndex 16 and len 32 give "00B0001020".
        String offset = String.format("%04X", startIndex);
        String l = String.format("%02X", len);
        Logger.e("readCpu", "offset " + startIndex + "   len  " + len);
        String order = "00B0" + offset + l;


        int respose = mBluetoothUtils.jcpucmd(order, readCard);
        if (respose == 0) {
            cardData = HexStrUtils.byte2hex(readCard.byCardRecv);
            // Drops the first byte (2 hex chars) and the last two bytes (4 hex chars), the same
            // trailing pair that isResponseSuccess checks.
            cardData = cardData.substring(2, cardData.length() - 4);
            Logger.e("cardData", cardData);
        }
        return cardData;
    }

    @Override
    public StepInfo checkPassword(ICCardTypeEnum cardType, boolean isCpu, int myZone, boolean isCard, String mCardPassword) {
        int result = -1;
        // Each memory card type compares against slot 0 with its own method. Any other type keeps
        // -1 and reports failure.
        switch (cardType) {
            case C102:
                result = mBluetoothUtils.cmp_scRW(0, mCardPassword);
                break;
            case C4442:
                result = mBluetoothUtils.cmp_sc4442RW(0, mCardPassword);
                break;
        }
        StepInfo resultInfo = new StepInfo();
        if (result != 0) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("验证密码失败");
        } else {
            resultInfo.setSuccess(true);
        }
        return resultInfo;
    }

    @Override
    public StepInfo writeCard(ICCardTypeEnum cardType, boolean isCpu, int myZone, int startIndex, int length,
                              String data) {
        boolean isResult;
        isResult = doWrite(cardType, myZone, startIndex, length, data);
        StepInfo resultInfo = new StepInfo();
        resultInfo.setSuccess(isResult);
        if (!isResult) {
            resultInfo.setMessage("写卡失败");
        }
        return resultInfo;
    }

    /**
     * data is hex, two chars per byte, and must hold at least 2 × length chars. Each block is
     * framed with "00" on both sides before conversion. For example length 150 from index 0 writes
     * 64 bytes at 0, 64 at 64, then 22 at 128.
     */
    private boolean doWrite(ICCardTypeEnum cardType, int myZone, int startIndex, int length,
                            String data) {

        // write in blocks of at most 64 bytes (128 hex chars)
        while (length > 64) {
            String blockData = "00" + data.substring(0, 2 * 64) + "00";
            Log.e("writeData", "zone " + myZone + " index  " + startIndex + " length 64  data "
                    + blockData);
            byte[] writeData = mBluetoothUtils.stringToBytes(blockData);
            int writeResult = writeOrder(cardType, myZone, startIndex, 64, writeData);
            // Only a negative result stops the loop. Blocks already written stay on the card.
            if (writeResult < 0)
                return false;
            else {
                startIndex += 64;
                length -= 64;
                data = data.substring(2 * 64);
            }
        }

        // Writes the remainder of 64 bytes or fewer; a length of 0 writes nothing.
        if (length > 0) {
            data = "00" + data + "00";
            Log.e("writeData",
                    "zone " + myZone + " index  " + startIndex + " length " + length
                            + "  data " + data);
            byte[] writeData = mBluetoothUtils.stringToBytes(data);
            int writeResult = writeOrder(cardType, myZone, startIndex, length, writeData);
            if (writeResult < 0)
                return false;
        }
        return true;
    }

    private int writeOrder(ICCardTypeEnum cardType, int myZone, int startIndex, int length,
                           byte[] data) {
        switch (cardType) {
            case C102:
                return mBluetoothUtils.wr_datRW(myZone, startIndex, length, data);
            case C4442:
                // C4442 always writes to zone 2, whatever zone the caller passed.
                myZone = 2;
                return mBluetoothUtils.wr_dat4442RW(myZone, startIndex, length, data);
        }
        // Types other than C102 and C4442 get 1 here.
        return 1;
    }

    private boolean writeCpu(int myZone, int startIndex, int len, String databuff) {
        String offset = String.format("%04X", startIndex);
        String l = String.format("%02X", len);
        Logger.e("writecpu", "offset " + startIndex + "   len  " + len
                + "  databuff  " + databuff);
        Logger.e("writecpu", "order: " + "00D6" + offset + l + databuff);
        // Success depends only on jcpucmd returning 0; the card's response bytes are not examined.
        String order = "00D6" + offset + l + databuff;

        ReadCard readCard = new ReadCard();
        int respose = mBluetoothUtils.jcpucmd(order, readCard);
        if (respose == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public StepInfo modifyPassword(ICCardTypeEnum cardType, boolean isCpu, int myZone, boolean isCard,
                                   String mNewCardPassword) {
        int respose = -1;
        StepInfo resultInfo = new StepInfo();
        // Only C102 is handled; every other type keeps -1 and fails.
        switch (cardType) {
            case C102:
                // Uses the same "00" framing as doWrite and writes to zone 0 at index 10. The
                // length is half the hex length, so "FFFF" writes 2 bytes.
                String writeData = "00" + mNewCardPassword + "00";
                respose = mBluetoothUtils.wr_datRW(0, 10, mNewCardPassword.length() / 2,
                        mBluetoothUtils.stringToBytes(writeData));
                // 修改密码
                break;
        }

        if (respose == 0) {
            resultInfo.setSuccess(true);
        } else {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("修改密码失败");
        }
        return resultInfo;
    }

    @Override
    public void disconnect() {
        device = null;
        if (mBluetoothUtils != null) {
            mBluetoothUtils.disconect();
        }
    }


    @Override
    public void setSocket(BluetoothSocket socket) {

    }

    @Override
    public void setStepCallBack(StepCallBack callback) {

    }

    @Override
    public boolean connect(BluetoothDevice device) {
        this.device = device;
        // The connection is made on a new thread, so this method always returns false. Callers
        // learn of success through deviceConnected.
        new Thread() {
            @Override
            public void run() {
                super.run();
                mBluetoothUtils.Connect(device);
            }
        }.start();

        return false;
    }

    @Override
    public boolean isConnected() {
        // Reads a static field of BluetoothUtils, so the value is shared by every instance.
        return BluetoothUtils.num == 10;
    }

    public BluetoothUtils getBluetoothUtils() {
        return mBluetoothUtils;
    }

    @Override
    public StepInfo wrongTimeCounter(ICCardTypeEnum cardType, boolean isCpu, int myZone, int startIndex) {
        int result;
        String errBuff;

        int currentErrorCount = 0;
        // Reads the single byte at zone 0, index 13. Each recorded attempt clears one more high
        // bit: FF is 0, 7F is 1, 3F is 2, down to 0F as 4. Any other value is treated as the
        // type's maximum.
        errBuff = HexStrUtils.byte2hex(mBluetoothUtils.rd_datRW(0, 13, 1));
        switch (errBuff) {
            case "FF":
                currentErrorCount = 0;
                break;
            case "7F":
                currentErrorCount = 1;
                break;
            case "3F":
                currentErrorCount = 2;
                break;
            case "1F":
                currentErrorCount = 3;
                break;
            case "0F":
                currentErrorCount = 4;
                break;
            default:
                currentErrorCount = Constants.getMaxWrongTime(cardType);
                break;
        }

        result = currentErrorCount;
        StepInfo resultInfo = new StepInfo();
        // Succeeds only while the count is below the maximum for this card type.
        if (result >= Constants.getMaxWrongTime(cardType)) {
            resultInfo.setSuccess(false);
            resultInfo.setMessage("校验卡密错误次数过多");
        } else {
            resultInfo.setSuccess(true);
        }

        return resultInfo;
    }

    @Override
    public StepInfo checkPower() {
        // Low power gives success false together with a message; otherwise success is true.
        boolean isPower = mBluetoothUtils.CheckPowerRW() == 0;
        StepInfo resultInfo = new StepInfo();
        resultInfo.setSuccess(!isPower);
        if (isPower) {
            resultInfo.setMessage("电池电量过低");
        }
        return resultInfo;
    }

    @Override
    public StepInfo selectFile(int fileId) {
        // Adds the file id, converted by int2Hex2String, to the fixed command prefix. Success
        // means only that jcpucmd returned 0.
        String order = "00A400000200" + HexStrUtils.int2Hex2String(fileId);
        ReadCard readCard = new ReadCard();
        int result = mBluetoothUtils.jcpucmd(order, readCard);
        StepInfo info = new StepInfo();
        info.setSuccess(result == 0);
        if (!info.isSuccess()) {
            info.setMessage("选择数据文件" + fileId + "失败");
        }
        return info;
    }

    @Override
    public void setCallback(BluetoothSeacher.BluetoothUtilCallBack callback) {
        this.bluetoothUtilCallBack = callback;
        // The old searcher is released first, so only one searcher is active at a time.
        if (util != null) {
            util.release();
        }
        util = new BluetoothSeacher();
        util.init(context, bluetoothUtilCallBack);
    }

    @Override
    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public void release() {
        // After this, util and mBluetoothUtils are both null, so no search or card method can run
        // on this instance.
        if (util != null) {
            util.release();
            util = null;
        }
        if (mBluetoothUtils != null) {
            mBluetoothUtils.disconect();
            mBluetoothUtils = null;
        }
    }

    private void startConnectTimeoutTimer() {
        // Any earlier timer is cancelled, so at most one timeout is pending. connectFailed fires
        // after 1000 ms unless endConnectTimeoutTimer runs first.
        endConnectTimeoutTimer();
        connectTimeoutTimer = new Timer();
        connectTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                bluetoothUtilCallBack.connectFailed("连接超时");
            }
        }, 1000);
    }

    private void endConnectTimeoutTimer() {
        if (connectTimeoutTimer != null) {
            connectTimeoutTimer.cancel();
            connectTimeoutTimer = null;
        }
    }

    private String getRandom() {
        ReadCard readCard = new ReadCard();
        // The response is kept only when its status passes isResponseSuccess; otherwise the result
        // is null.
        mBluetoothUtils.jcpucmd("0084000004", readCard);
        byte[] bytes = getValidBytes(readCard);
        return processRandom(bytes);
    }

    @Nullable
    private byte[] getValidBytes(ReadCard readCard) {
        byte[] bytes = readCard.byCardRecv;
        if (isResponseSuccess(bytes)) {
            return bytes;
        } else {
            return null;
        }
    }

    private String processRandom(byte[] bytes) {
        String s = HexStrUtils.byte2hex(bytes);
        // Needs at least 10 hex chars. It skips the first byte and returns the next four as 8 hex
        // chars, and returns null for a failed or short response.
        if (s != null && s.length() >= 10) {
            return s.substring(2, 10);
        } else {
            return null;
        }
    }

    /**
     * 根据卡返回的响应判断命令是否正确执行
     *
     * @param bytes
     * @return true：成功
     */
    private boolean isResponseSuccess(byte[] bytes) {
        // Success means the last two bytes are 0x90 then 0x00. The & 0xff lets the signed byte
        // compare equal to 0x90.
        return bytes[bytes.length - 1] == 0x00 && (bytes[bytes.length - 2] & 0xff) == 0x90;
    }
}
