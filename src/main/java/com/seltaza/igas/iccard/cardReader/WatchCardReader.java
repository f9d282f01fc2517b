/*
 * Turns BTCardReader's asynchronous handler messages into blocking calls for 102 and 4442 cards.
 * Each card method calls begin to arm a wait for one reply code, sends one command, then blocks in
 * await on a shared lock. onReply runs on the reply HandlerThread and records a matching reply, a
 * timeout or a disconnect. The lock-guarded fields waitingWhat, replied, replyWhat and replyObj
 * hold one expected reply at a time, so card calls must not overlap across threads. setSocket must
 * come before any card call, and the first card call after each connection also runs the reader's
 * version check.
 */
package com.seltaza.igas.iccard.cardReader;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.cymevio.lib.BTCardReader;
import com.cymevio.util.StringUtil;
import com.seltaza.igas.iccard.Constants;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.HexStrUtils;
import com.seltaza.igas.iccard.bluetooth.BluetoothSeacher;
import com.seltaza.igas.iccard.typeManager.StepCallBack;
import com.seltaza.igas.utils.LogUtil;

/**
 * 手表读卡器（经典蓝牙SPP，102卡和4442卡）
 * <p>
 * The searcher connects the RFCOMM socket and hands it over through setSocket. Every card method
 * sends one BTCardReader command and blocks until its reply comes back, so it must run on a
 * worker thread. The replies are handled on the reader's own thread.
 */
public class WatchCardReader implements CardReaderImpl {
    /**
     * Also names the reply HandlerThread and tags the log lines.
     */
    private static final String TAG = "WatchCardReader";
    /**
     * BTCardReader reports its own timeout 12 s after a command is written, 1 s after sending.
     */
    private static final long REPLY_TIMEOUT = 20 * 1000;
    /**
     * 电量低于此百分比时不读写卡
     */
    private static final int LOW_POWER = 20;
    private static final String NOT_CONNECTED = "读卡器未连接";

    private Context context;
    private BluetoothSeacher util;
    public BluetoothSeacher.BluetoothUtilCallBack bluetoothUtilCallBack;
    private BluetoothDevice device;
    /**
     * Volatile because setSocket and disconnect write it on the caller's thread while begin reads
     * it on a worker thread.
     */
    private volatile BluetoothSocket socket;
    /**
     * Assigned inside a Runnable on the reply thread but read by the card methods on worker
     * threads, hence volatile.
     */
    private volatile BTCardReader btCardReader;
    /**
     * The current connection's handler; disconnect detaches it and drops the reference.
     */
    private ReplyHandler replyHandler;
    /**
     * One looper thread for the whole life of this object. Every connection's ReplyHandler and
     * BTCardReader run on it, and only release quits it.
     */
    private HandlerThread replyThread;
    /**
     * The reader answers card commands only after the version check has set its hardware type.
     */
    private volatile boolean versionChecked;

    /**
     * Guards the single expected-reply slot below; await waits on it and onReply notifies it.
     */
    private final Object lock = new Object();
    /**
     * The reply code armed by expect; onReply ignores every other code except timeout and
     * disconnect.
     */
    private int waitingWhat;
    private boolean replied;
    /**
     * The code that actually arrived. It can be a timeout or disconnect code instead of
     * waitingWhat, and await treats that case as no reply.
     */
    private int replyWhat;
    private Object replyObj;

    public WatchCardReader(Context context, BluetoothSeacher.BluetoothUtilCallBack callback) {
        this.context = context;
        // Started here, so getLooper in setSocket returns a live looper.
        replyThread = new HandlerThread(TAG);
        replyThread.start();
        // Also builds the first BluetoothSeacher, so startSearch and connect work straight after
        // construction.
        setCallback(callback);
    }

    /**
     * One handler per connection, so replies of a closed connection are dropped.
     */
    private class ReplyHandler extends Handler {
        /**
         * Once false, messages still queued for this handler are ignored, so they cannot end a
         * wait armed for a later connection.
         */
        private boolean attached = true;

        ReplyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (attached) {
                onReply(msg.what, msg.obj);
            }
        }
    }

    @Override
    public void setCallback(BluetoothSeacher.BluetoothUtilCallBack callback) {
        this.bluetoothUtilCallBack = callback;
        // The old searcher is released before a new one is made, so repeated calls leave only one
        // searcher.
        if (util != null) {
            util.release();
        }
        util = new BluetoothSeacher();
        util.init(context, callback);
    }

    @Override
    public void startSearch() {
        if (util != null) {
            util.startSearch();
        }
    }

    @Override
    public boolean connect(BluetoothDevice device) {
        // The searcher opens the socket on its own thread and answers through deviceConnected.
        this.device = device;
        util.connect(device);
        // False only means the link is not up yet; the outcome arrives through the
        // BluetoothUtilCallBack.
        return false;
    }

    @Override
    public void setSocket(final BluetoothSocket socket) {
        // Detaches the previous handler and reader and clears versionChecked, so the first card
        // call on the new socket checks the version again.
        disconnect();
        this.socket = socket;
        final ReplyHandler handler = new ReplyHandler(replyThread.getLooper());
        replyHandler = handler;
        // Armed before the reader is built so the connected message finds the wait already set;
        // the first await in begin then collects it.
        expect(BTCardReader.CARDREADER_BT_CONNECTED);
        // Built on the reply thread, so the reader's own handler decodes there too.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Passing this connection's handler routes every BTCardReader message through
                    // ReplyHandler to onReply.
                    btCardReader = new BTCardReader(socket, handler);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A disconnect message ends the pending wait at once instead of after
                    // REPLY_TIMEOUT; await returns null because the code differs from the armed
                    // one.
                    handler.sendEmptyMessage(BTCardReader.CARDREADER_BT_DISCONN);
                }
            }
        });
    }

    @Override
    public void setStepCallBack(StepCallBack callback) {
    }

    @Override
    public boolean isConnected() {
        // True as soon as the BTCardReader object exists, which can be before its connected
        // message has arrived.
        return btCardReader != null;
    }

    @Override
    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public void disconnect() {
        if (replyHandler != null) {
            // Detached before the reader is released, so anything the released reader still posts
            // is dropped.
            replyHandler.attached = false;
            replyHandler = null;
        }
        if (btCardReader != null) {
            btCardReader.release();
            btCardReader = null;
        }
        socket = null;
        versionChecked = false;
    }

    @Override
    public void release() {
        if (util != null) {
            util.release();
            util = null;
        }
        disconnect();
        // Ends the reply thread, so release must be the last call on this instance.
        replyThread.quit();
    }

    @Override
    public void warningTone() {
    }

    @Override
    public StepInfo init(ICCardTypeEnum cardType, boolean needReversal) {
        StepInfo info = new StepInfo();
        int ret;
        switch (cardType) {
            case C102:
                if (!begin(BTCardReader.CARDREADER_CHK_102)) {
                    return fail(info, NOT_CONNECTED);
                }
                btCardReader.chk102();
                break;
            case C4442:
                if (!begin(BTCardReader.CARDREADER_CHK_4442)) {
                    return fail(info, NOT_CONNECTED);
                }
                btCardReader.chk4442();
                break;
            default:
                return fail(info, "此类ic卡暂不支持");
        }
        // The reply is text. Only "0" passes; an error string or a timeout (null) parses to -1 and
        // fails.
        ret = intOf(await());
        if (ret != 0) {
            return fail(info, "ic卡错误");
        }
        info.setSuccess(true);
        info.setMessage("初始化成功");
        return info;
    }

    @Override
    public StepInfo checkPower() {
        StepInfo info = new StepInfo();
        if (!begin(BTCardReader.CARDREADER_BATTERY)) {
            return fail(info, NOT_CONNECTED);
        }
        btCardReader.battery();
        // The reply is a percentage. For example, "15" parses but is below LOW_POWER 20 and fails
        // as low battery, while "Error" or no reply gives -1 and fails as a failed check.
        int power = intOf(await());
        if (power < 0) {
            return fail(info, "检查读卡器电量失败");
        }
        if (power < LOW_POWER) {
            return fail(info, "电池电量过低");
        }
        info.setSuccess(true);
        return info;
    }

    @Override
    public StepInfo readCard(ICCardTypeEnum cardType, boolean needReversal, int zone, int startIndex, int length) {
        StepInfo info = new StepInfo();
        switch (cardType) {
            case C102:
                if (!begin(BTCardReader.CARDREADER_SRD_102)) {
                    return fail(info, NOT_CONNECTED);
                }
                // srd102 takes start, zone and length, but srd4442 takes start and end. For
                // example, startIndex 5 with length 84 becomes srd4442(5, 89), and zone is not
                // used for 4442.
                btCardReader.srd102(startIndex, zone, length);
                break;
            case C4442:
                if (!begin(BTCardReader.CARDREADER_SRD_4442)) {
                    return fail(info, NOT_CONNECTED);
                }
                btCardReader.srd4442(startIndex, startIndex + length);
                break;
            default:
                return fail(info, "此类ic卡暂不支持");
        }
        Object reply = await();
        // Error text or a null from a timeout is not a byte array, so both fail as a read failure.
        if (!(reply instanceof byte[])) {
            return fail(info, "读卡失败");
        }
        String cardData = HexStrUtils.byte2hex((byte[]) reply);
        LogUtil.e(TAG, "=====readCard:" + cardData);
        info.setSuccess(true);
        info.setCardData(cardData);
        return info;
    }

    @Override
    public StepInfo writeCard(ICCardTypeEnum cardType, boolean needReversal, int zone, int startIndex, int length,
                              String hexData) {
        StepInfo info = new StepInfo();
        // Converted once before the switch; the same bytes go to whichever card command is chosen.
        byte[] data = StringUtil.hexStringToHexBytes(hexData);
        switch (cardType) {
            case C102:
                if (!begin(BTCardReader.CARDREADER_SWR_102)) {
                    return fail(info, NOT_CONNECTED);
                }
                btCardReader.swr102(startIndex, zone, length, data);
                break;
            case C4442:
                if (!begin(BTCardReader.CARDREADER_SWR_4442)) {
                    return fail(info, NOT_CONNECTED);
                }
                // Same end-index form as the 4442 read: start plus length.
                btCardReader.swr4442(startIndex, startIndex + length, data);
                break;
            default:
                return fail(info, "此类ic卡暂不支持");
        }
        if (intOf(await()) != 0) {
            return fail(info, "写卡失败");
        }
        info.setSuccess(true);
        return info;
    }

    @Override
    public StepInfo checkPassword(ICCardTypeEnum cardType, boolean needReversal, int zone, boolean isReadPwd,
                                  String password) {
        StepInfo info = new StepInfo();
        // zone and isReadPwd are not passed to the reader. Both card types get index 0 and these
        // key bytes.
        byte[] key = StringUtil.hexStringToHexBytes(password);
        switch (cardType) {
            case C102:
                if (!begin(BTCardReader.CARDREADER_CSC_102)) {
                    return fail(info, NOT_CONNECTED);
                }
                btCardReader.csc102(0, key);
                break;
            case C4442:
                if (!begin(BTCardReader.CARDREADER_CSC_4442)) {
                    return fail(info, NOT_CONNECTED);
                }
                btCardReader.csc4442(0, key);
                break;
            default:
                // Unsupported card types fail with the password message here, not the "not
                // supported" message.
                return fail(info, "验证密码失败");
        }
        if (intOf(await()) != 0) {
            return fail(info, "验证密码失败");
        }
        info.setSuccess(true);
        return info;
    }

    @Override
    public StepInfo modifyPassword(ICCardTypeEnum cardType, boolean needReversal, int zone, boolean isReadPwd,
                                   String newPassword) {
        StepInfo info = new StepInfo();
        // As in checkPassword, both card types use index 0, and zone and isReadPwd are not passed
        // on.
        byte[] key = StringUtil.hexStringToHexBytes(newPassword);
        switch (cardType) {
            case C102:
                if (!begin(BTCardReader.CARDREADER_WSC_102)) {
                    return fail(info, NOT_CONNECTED);
                }
                btCardReader.wsc102(0, key);
                break;
            case C4442:
                if (!begin(BTCardReader.CARDREADER_WSC_4442)) {
                    return fail(info, NOT_CONNECTED);
                }
                btCardReader.wsc4442(0, key);
                break;
            default:
                return fail(info, "修改密码失败");
        }
        if (intOf(await()) != 0) {
            return fail(info, "修改密码失败");
        }
        info.setSuccess(true);
        return info;
    }

    @Override
    public StepInfo wrongTimeCounter(ICCardTypeEnum cardType, boolean needReversal, int zone, int startIndex) {
        StepInfo info = new StepInfo();
        switch (cardType) {
            case C102:
                if (!begin(BTCardReader.CARDREADER_RSCT_102)) {
                    return fail(info, NOT_CONNECTED);
                }
                btCardReader.rsct102();
                break;
            case C4442:
                if (!begin(BTCardReader.CARDREADER_RSCT_4442)) {
                    return fail(info, NOT_CONNECTED);
                }
                btCardReader.rsct4442();
                break;
            default:
                return fail(info, "此类ic卡暂不支持");
        }
        // The reply is the count of wrong tries. If getMaxWrongTime gave 3 for this type, replies
        // 0 to 2 pass and 3 or more fail; a failed parse gives -1 and a read failure.
        int wrongTimes = intOf(await());
        if (wrongTimes < 0) {
            return fail(info, "读取密码错误次数失败");
        }
        if (wrongTimes >= Constants.getMaxWrongTime(cardType)) {
            return fail(info, "校验卡密错误次数过多");
        }
        info.setSuccess(true);
        return info;
    }

    @Override
    public StepInfo selectFile(int fileId) {
        // No CPU-card command is sent; the call always fails.
        return fail(new StepInfo(), "读卡器不支持CPU卡");
    }

    /**
     * Forces success false even if the caller had set it.
     */
    private static StepInfo fail(StepInfo info, String message) {
        info.setSuccess(false);
        info.setMessage(message);
        return info;
    }

    /**
     * Readies the reader (version check on first use) and arms the wait for the reply code
     * `what`; false when no reader is connected.
     */
    private boolean begin(int what) {
        // Runs once per connection; disconnect resets the flag.
        if (!versionChecked) {
            // setSocket armed the wait for the reader's connected message.
            if (socket == null || await() == null || btCardReader == null) {
                return false;
            }
            expect(BTCardReader.CARDREADER_CHECKVERSION);
            // No firmware is shipped for an update, so an empty image goes with the check.
            btCardReader.checkversion(1, 5, 3, 4, new byte[0]);
            Object version = await();
            // Only the text "1" or "2" passes. Anything else, including null from a timeout,
            // leaves the flag false and the card call fails as not connected.
            versionChecked = "1".equals(version) || "2".equals(version);
            if (!versionChecked) {
                return false;
            }
        }
        // Checked again because a disconnect on another thread can clear it after the version
        // check.
        if (btCardReader == null) {
            return false;
        }
        // Armed only after the version check, so the check's reply cannot satisfy the card
        // command's wait.
        expect(what);
        return true;
    }

    private void expect(int what) {
        // Clearing replied and replyObj keeps a reply from an earlier command from being returned
        // to this one.
        synchronized (lock) {
            waitingWhat = what;
            replied = false;
            replyObj = null;
        }
    }

    /**
     * The reply to the awaited code, or null on timeout or a lost link.
     */
    private Object await() {
        synchronized (lock) {
            // The deadline is fixed once and the remaining time is recomputed after each wake. For
            // example, a wake after 5 s leaves a 15 s wait.
            long end = System.currentTimeMillis() + REPLY_TIMEOUT;
            while (!replied) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early; with replied still false, the result is
                    // null.
                    break;
                }
            }
            // Timeout and disconnect set replied, but their code differs from waitingWhat, so they
            // also yield null.
            if (!replied || replyWhat != waitingWhat) {
                LogUtil.e(TAG, "no reply to " + waitingWhat);
                return null;
            }
            // The connected message carries no object.
            return replyObj == null ? "" : replyObj;
        }
    }

    private void onReply(int what, Object obj) {
        synchronized (lock) {
            // Timeout and disconnect are accepted for any armed code, so a blocked caller wakes at
            // once instead of waiting out REPLY_TIMEOUT.
            if (what == waitingWhat || what == BTCardReader.CARDREADER_BT_TIMEOUT
                    || what == BTCardReader.CARDREADER_BT_DISCONN) {
                replied = true;
                replyWhat = what;
                replyObj = obj;
                lock.notifyAll();
            }
        }
    }

    /**
     * The reader posts int results as text; "Error" and a missing reply give -1.
     */
    private static int intOf(Object reply) {
        try {
            // A null reply becomes the text "null" and so gives -1, like "Error"; "0" gives 0.
            return Integer.parseInt(String.valueOf(reply));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
