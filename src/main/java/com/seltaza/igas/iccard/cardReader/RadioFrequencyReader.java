/*
 * Drives a Bluetooth LE card reader: it searches through a BluetoothSeacher, binds
 * BluetoothGATTService to connect to the chosen device, and learns connection state and incoming
 * data from broadcasts caught by mGattUpdateReceiver. Each card operation (reset, read, write,
 * battery check) builds a hex command string and hands it to sendcmd, which sends it and then
 * polls every 100 ms until displayData has gathered a full response. The fields connectStatusBit,
 * isLoading, respData and sbValues are shared between the receiver and the waiting caller. A
 * command only goes out after the connected broadcast has set connectStatusBit, and release undoes
 * the receiver registration and the service binding.
 */
package com.seltaza.igas.iccard.cardReader;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.Enums.RadioReaderResultEnum;
import com.seltaza.igas.iccard.HexStrUtils;
import com.seltaza.igas.iccard.Logger;
import com.seltaza.igas.iccard.StringUtils;
import com.seltaza.igas.iccard.bluetooth.BluetoothSeacher;
import com.seltaza.igas.iccard.typeManager.StepCallBack;
import com.seltaza.igas.service.BluetoothGATTService;
import com.seltaza.igas.utils.ToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RadioFrequencyReader implements CardReaderImpl {
    private Context context;
    private BluetoothSeacher.BluetoothUtilCallBack bluetoothUtilCallBack;
    private BluetoothSeacher util;
    private BluetoothGATTService mBluetoothLeService;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice device;

    /**
     * Response hex with its first byte (two characters) removed, set by displayData and read by
     * sendcmd; sendcmd clears it before each command, so null afterwards means no response was
     * stored.
     */
    private String respData;
    /**
     * Counts startSearch calls for the log only; the pre-increment makes the first call log 1.
     */
    private int searchTimes = 0;
    private int errTimes = 0;
    /**
     * Used by retry to limit searches; the connected broadcast resets it to 0.
     */
    private int retryCount = 0;

    private Timer connectTimeoutTimer;

    /**
     * Set only by the receiver on connected or disconnected broadcasts; sendcmd refuses to send
     * while it is false.
     */
    private boolean connectStatusBit = false;
    private int MAX_RETRY_COUNT = 3;
    /**
     * Accumulates the hex of successive data broadcast chunks until displayData sees a complete
     * response; sendcmd empties it after handling a non-empty response.
     */
    private StringBuilder sbValues;
    /**
     * True while sendcmd waits; displayData ignores data while it is false and clears it once a
     * response is complete, which ends the wait.
     */
    private boolean isLoading = false;

    public RadioFrequencyReader(Context context, BluetoothSeacher.BluetoothUtilCallBack bluetoothUtilCallBack) {
        this.context = context;
        this.bluetoothUtilCallBack = bluetoothUtilCallBack;
        // Creates the searcher here so startSearch works without a separate setCallback call.
        setCallback(bluetoothUtilCallBack);
        // From API 33, a receiver registered at runtime must declare whether it is exported;
        // NOT_EXPORTED limits it to broadcasts from this app. Before that, the app's signature
        // permission does the same. The context must be an Activity or the cast fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ((Activity) context).registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            ((Activity) context).registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(),
                    context.getPackageName() + ".permission.READER_DATA", null);
        }
        // Created after registration, so a data broadcast arriving before this line would find a
        // null buffer; in practice isLoading is still false then and displayData returns early.
        sbValues = new StringBuilder();
    }

    @Override
    public void setCallback(BluetoothSeacher.BluetoothUtilCallBack bluetoothUtilCallBack) {
        // The receiver reports disconnects through this field, so replacing the callback also
        // redirects those reports.
        this.bluetoothUtilCallBack = bluetoothUtilCallBack;
        // Releases any previous searcher so only one is ever active.
        if (util != null) {
            util.release();
        }
        util = new BluetoothSeacher();
        util.init(context, bluetoothUtilCallBack);
    }

    @Override
    public void startSearch() {
        Logger.e("searchTime", ++searchTimes + "");
        Log.e(getClass().getName(), "开始搜索");
        // util is null after release, so a search requested then does nothing.
        if (util != null) {
            util.startSearch();
        }
    }

    @Override
    public void setSocket(BluetoothSocket socket) {

    }

    @Override
    public void setStepCallBack(StepCallBack stepCallBack) {

    }

    @Override
    public StepInfo init(ICCardTypeEnum type, boolean testCard) {
        Logger.e("aaaa", "=========radiocardreader  init  ================");
        StepInfo init = reset(type);
        return init;
    }


    @Override
    public synchronized StepInfo readCard(ICCardTypeEnum type, boolean isMath, int initPassword, int pwdEncryption, int blockNumber) {
        Logger.e("radioReader", "=========  readCard ==========");
        StepInfo info = sendcmd("12", getReadCmd(6, 0, 24), "读卡");
        // getReversalData returns the data unchanged, so isMath has no effect here.
        info.setCardData(getReversalData(info.getCardData(), isMath));
        return info;
    }

    @Override
    public StepInfo writeCard(ICCardTypeEnum type, boolean isMath, int initPassword, int pwdEncryption, int blockNumber, String writeBlock) {
        Logger.e("aaaa", "zone:" + initPassword + "===offset:" + pwdEncryption + "===len:" + blockNumber + "==databuff:" + writeBlock);
        String cmd = writeCardCmd(initPassword, "77777777", writeBlock);
        Log.e("watch", "writeOrder " + cmd);
        return sendcmd("12", cmd, "写卡");
    }

    @Override
    public StepInfo checkPassword(ICCardTypeEnum type, boolean isMath, int initPassword, boolean pwdEncryption, String password) {
        return null;
    }

    @Override
    public StepInfo modifyPassword(ICCardTypeEnum type, boolean isMath, int initPassword, boolean pwdEncryption, String password) {
        return null;
    }

    @Override
    public StepInfo selectFile(int pwdType) {
        return null;
    }

    @Override
    public StepInfo wrongTimeCounter(ICCardTypeEnum type, boolean isMath, int initPassword, int pwdEncryption) {
        return null;
    }

    @Override
    public boolean connect(BluetoothDevice device) {
        Logger.e("radioReader", "=========  connect ==========");
        this.device = device;
        Intent gattServiceIntent = new Intent(context, BluetoothGATTService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        return isConnected();
    }

    @Override
    public void disconnect() {
        deviceDisonnect();
    }

    /**
     * Wrapped in try because Android throws when unbinding a connection that is not bound, for
     * example on a second disconnect.
     */
    private void deviceDisonnect() {
        Logger.e("radioReader", "=========  deviceDisonnect() ==========");
        try {
            if (mServiceConnection != null) {
                context.unbindService(mServiceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nulling the service makes warningTone and the services-discovered branch skip it
        // afterwards.
        if (mBluetoothLeService != null) {
            mBluetoothLeService.disconnect();
            mBluetoothLeService = null;
        }
    }

    @Override
    public StepInfo checkPower() {
        StepInfo msg = sendcmd("20", "ea0a0100", "检查电量");
        if (msg.isSuccess()) {
            // The returned data is read as base 16; a value of 29 is rejected and 30 is accepted.
            int a = StringUtils.safeValueOf(msg.getCardData(), 16);
            Logger.e("power", "original  " + msg.getCardData());
            if (a < 30) {
                msg.setSuccess(false);
                msg.setMessage("电池电量过低，请连接Usb充电");
            }
        } else {
            // Replaces the more specific message sendcmd may have set.
            msg.setMessage("检查读卡器电量失败");
        }

        return msg;
    }

    @Override
    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public boolean isConnected() {
        return connectStatusBit;
    }

    @Override
    public void release() {
        if (util != null) {
            util.release();
            util = null;
        }
        deviceDisonnect();
        try {
            context.unregisterReceiver(mGattUpdateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void warningTone() {
        // Sent directly rather than through sendcmd, so nothing waits, and any reply arriving
        // while isLoading is false is discarded by displayData.
        if (mBluetoothLeService != null) {
            mBluetoothLeService.sendData("01000635", false);
        }
    }

    private String getReversalData(String cardData, boolean isMath) {
        return cardData;
    }

    private String getReadCmd(int zone, int initPassword, int pwdEncryption) {
        // The zone follows a literal 0, so a one-digit zone fills one byte (zone 6 gives "1806…");
        // initPassword and pwdEncryption are unused.
        String cmd = "180" + zone + "0200007777777700000000";
        // The checksum is computed over cmd alone; "0D00" is prefixed afterwards.
        return "0D00" + cmd + StringUtils.calValidSum(cmd, "33");
    }

    public static String writeCardCmd(int zone, String sectorKey, String data) {
        // Same layout as the read command: for zone 1 the body is "1C00010200" followed by the key
        // and then the data exactly as given.
        String cmd = "1C000" + zone + "0200" + sectorKey + data;
        return "0D00" + cmd + StringUtils.calValidSum(cmd, "33");
    }


    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Logger.e("radioReader", "=========  onServiceConnected ==========");
            // Runs only after bindService succeeds; a failed initialize is just logged and
            // connecting is still attempted.
            mBluetoothLeService = ((BluetoothGATTService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                Logger.e("radioReader", "Unable to initialize Bluetooth");
            }
            // device is null if connect was never called, in which case no GATT connection is
            // started.
            if (device != null) {
                mBluetoothLeService.connect(device.getAddress());
                Logger.e("radioReader", "=========  onServiceConnected:" + device.getAddress() + " ==========");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.e("radioReader", "=========  onServiceDisconnected==========");
        }
    };

    private StepInfo sendcmd(String cmdHead, String order, String opName) {
        synchronized (this) {
            Logger.e("aaaa", "=========== sendcmd ============");
            StepInfo msg;
            // Set before sending so that reply chunks arriving right after the send are not
            // dropped by displayData.
            isLoading = true;
            this.respData = null;
            msg = new StepInfo();
            if (connectStatusBit) {
                mBluetoothLeService.sendData(order, false);
                // Wait until displayData has collected a complete response
                while (isLoading) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Logger.e("aaaa", "********************返回结果**********************");
                if (this.respData != null) {
                    Logger.e("aaaa", "返回结果");
                    String cardData = this.respData;

                    if (cardData != null && cardData.length() > 0) {
                        // The result code is the first byte of the stored response.
                        String resultCode = cardData.substring(0, 2);
                        Logger.e("aaaa", "===cardData  命令执行成功===");
                        if (resultCode.equals(RadioReaderResultEnum.SUCCESS_NO_DATA.getCode())) {
                            msg.setMessage(opName + "成功");
                            msg.setSuccess(true);

                        } else if (resultCode.equals(RadioReaderResultEnum.SUCCESS_WITH_DATA.getCode())) {
                            msg.setMessage(opName + "成功");
                            msg.setSuccess(true);
                            // With cmdHead "12" this skips six characters, the code and the
                            // four-character length field, and drops the last two; if the length
                            // field gives 3, a 14-character response leaves 6 characters of data.
                            cardData = cardData.substring(cmdHead.length() + 4, cardData.length() - 2);
                            Logger.e("aaaa", "===cardData:" + cardData);
                            msg.setCardData(cardData);
                        } else {
                            // An unknown code yields an empty message and a failed result.
                            String resultMes = RadioReaderResultEnum.ofCode(resultCode) == null ? "" : RadioReaderResultEnum.ofCode(resultCode).getMsg();
                            Logger.e("aaaa", "===cardData  error:" + resultMes);
                            msg.setMessage(RadioReaderResultEnum.ofCode(resultCode) == null ? "" : RadioReaderResultEnum.ofCode(resultCode).getMsg());
                            msg.setSuccess(false);
                        }
                        // Clears the chunks so the next command's response starts fresh.
                        sbValues.delete(0, sbValues.length());
                    } else {
                        msg.setMessage("发送" + opName + "指令失败");
                    }
                } else {
                    msg.setMessage("发送" + opName + "指令失败");
                }
                return msg;
            } else {
                // Returns without sending; the message is the only hint because success is never
                // set.
                msg.setMessage("蓝牙读写器未连接");
                return msg;
            }
        }
    }

    private StepInfo reset(ICCardTypeEnum type) {
        Logger.e("aaaa", "=========radiocardreader  reset  ================");
        StepInfo msg = new StepInfo();
        if (!connectStatusBit) {
            msg.setMessage("蓝牙读写器未连接");
            return msg;
        }
        String cmd = "0d00190000000000000000000000002a";
        Logger.e("aaaa", "=========radiocardreader " + "reset " + cmd + " ================");
        return sendcmd("12", cmd, "复位");
    }


    /**
     * These action strings must match the ones BluetoothGATTService broadcasts, or no state or
     * data reaches this class.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE1");
        return intentFilter;
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                // A successful connection resets the retry budget.
                connectStatusBit = true;
                retryCount = 0;
                Logger.e("radioCardReader", "连接成功");
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                connectStatusBit = false;
                Logger.e("radioCardReader", "连接断开");
                // Every disconnect is reported to the callback, including ones caused by
                // disconnect or release.
                bluetoothUtilCallBack.connectFailed("连接断开");
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                Logger.e("radioCardReader", "可以通信");
                if (mBluetoothLeService != null)
                    displayGattServices(mBluetoothLeService.getSupportedGattServices());
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                // The raw bytes arrive in the EXTRA_DATA extra and are buffered by displayData.
                byte[] data = intent.getByteArrayExtra("com.example.bluetooth.le.EXTRA_DATA");
                displayData(data);
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE1".equals(action)) {
            }

        }
    };

    private void retry(String msg) {
        errTimes++;
        Logger.e("errTimes", errTimes + "");
        Logger.e("Watch", "连接错误" + msg);
        // With MAX_RETRY_COUNT 3, calls one to three each start a new search, and the fourth
        // reports failure and resets the count to 0.
        if (retryCount < MAX_RETRY_COUNT) {
            Logger.e("retryCount", retryCount + "");
            startSearch();
            retryCount++;
        } else {
            retryCount = 0;
            bluetoothUtilCallBack.connectFailed(msg);
        }
    }

    private void startConnectTimeoutTimer() {
        // Cancels any earlier timer so only one timeout is pending.
        endConnectTimeoutTimer();
        connectTimeoutTimer = new Timer();
        // Fires once after 1000 ms on the Timer's own thread, so connectFailed runs off the main
        // thread unless endConnectTimeoutTimer cancels it first.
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

    private void displayGattServices(List<BluetoothGattService> gattServices) {
        if (gattServices == null) return;
        // The service's status code for the discovered services selects the setup: 2 gets the full
        // enable sequence and password, 1 a single enable step, anything else only a warning
        // toast.
        if (gattServices.size() > 0 && mBluetoothLeService.get_connected_status(gattServices) == 2) {
            Logger.e("aaaa", "JDY-06、JDY-08系列蓝牙模块");
            if (connectStatusBit) {
                // The 100 ms delays separate successive writes to the module.
                mBluetoothLeService.Delay_ms(100);
                mBluetoothLeService.enable_JDY_ble(0);
                mBluetoothLeService.Delay_ms(100);
                mBluetoothLeService.enable_JDY_ble(1);
                mBluetoothLeService.Delay_ms(100);
                byte[] enable_data = {(byte) 0xe7, (byte) 0xf6,};
                mBluetoothLeService.function_data(enable_data);
                enable_pass();//开启APP访问密码;
                // Signals that the reader is ready; no device object is passed.
                bluetoothUtilCallBack.deviceConnected(null);
            } else
                ToastUtil.showShort(context, "设备没有连接！");
        } else if (gattServices.size() > 0 && mBluetoothLeService.get_connected_status(gattServices) == 1) {
            Logger.e("aaaa", "JDY-09、JDY-10系列蓝牙模块");
            if (connectStatusBit) {
                mBluetoothLeService.Delay_ms(100);
                mBluetoothLeService.enable_JDY_ble(0);
                bluetoothUtilCallBack.deviceConnected(null);
            } else
                ToastUtil.showShort(context, "设备没有连接！");
        } else {
            Logger.e("aaaa", "提示！此设备不为JDY系列BLE模块");
            ToastUtil.showShort(context, "提示！此设备不为JDY系列BLE模块");
        }
    }

    /**
     * Password sent to the module by enable_pass during the status-2 setup.
     */
    String password_value = "123456";//默认6位数


    /**
     * Needs mBluetoothLeService to be bound; it is only called from displayGattServices after that
     * check.
     */
    public void enable_pass() {//修改连接密码
        mBluetoothLeService.Delay_ms(100);

        mBluetoothLeService.set_APP_PASSWORD(password_value);
    }


    private void displayData(byte[] data) {
        // Chunks arriving while no command is waiting are dropped without being buffered.
        if (!isLoading) return;
        if (data != null && data.length > 0) {
            String a = HexStrUtils.bytesToHexString(data);
            Logger.e("aaaa", "本次返回：" + a);
            sbValues.append(a);
            // The buffer must hold more than the leading byte before a result code can be read.
            if (sbValues.length() <= 2) {
                return;
            }
            // Drops the leading byte; the rest starts with the result code.
            String respStr = sbValues.toString().substring(2);
            String resultCode = respStr.substring(0, 2);
            Logger.e("aaaa", "截取后返回====resultCode:" + resultCode + "__respStr:" + respStr);
            if (resultCode.equals(RadioReaderResultEnum.SUCCESS_WITH_DATA.getCode())) {
                String pureDatalength = respStr.substring(2, 6);
                int datalength = StringUtils.getRespLenght(pureDatalength);
                int mlength = respStr.length();
                // The expected total is code (2) plus length field (4) plus data plus a trailing
                // byte (2) in hex characters: a length of 3 gives 3*2+8 = 14.
                int dataLength = datalength * 2 + 8;
                Logger.e("aaaa", "截取后返回====datalength:" + datalength + "======respStr.length():" + mlength + "====dataLength:" + dataLength);
                // An incomplete frame leaves isLoading set, so later chunks are appended and the
                // check runs again.
                if (respStr.length() != dataLength) {
                    return;
                }
                respData = respStr;
                isLoading = false;
                return;
            } else {
                // Any other code is taken as a complete response at once, without a length check.
                respData = respStr;
                isLoading = false;
            }
        }
    }
}
