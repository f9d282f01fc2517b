/*
 * Finds a Bluetooth card reader by running classic discovery and watching system broadcasts, then
 * reports the first device whose name matches the configured reader type. init must run first: it
 * registers the receiver for found, discovery-finished and state-changed broadcasts, takes the
 * default adapter, and builds the BluetoothSearchHandler that connect later passes devices to.
 * startSearch either asks the adapter to turn on, and the STATE_ON broadcast then starts the scan,
 * or starts discovery at once with a 10-second timeout. The isSearching flag gates the receiver,
 * so broadcasts are ignored unless a search is active. release undoes init.
 */
package com.seltaza.igas.iccard.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltaza.igas.iccard.Constants;
import com.seltaza.igas.iccard.Logger;

/**
 * 蓝牙搜索管理类
 */

public class BluetoothSeacher {
    /**
     * Set by open and searchDevice, and cleared by stopSearchDevice, the timeout, discovery
     * finishing and the adapter turning off; while it is false the receiver ignores every
     * broadcast.
     */
    private boolean isSearching = false;
    private BluetoothUtilCallBack callback;
    public BluetoothAdapter mBluetoothAdapter;
    // 通过广播接收蓝牙消息
    private BroadcastReceiver broadcastReceiver;
    // 用线程处理蓝牙连接消息
    private BluetoothSearchHandler blueSearchHandler;
    private String mac;
    private Context context;
    /**
     * In milliseconds, so 10 * 1000 gives a 10-second limit before the timeout runnable cancels
     * discovery.
     */
    private long scanTimeout = 10 * 1000;
    /**
     * mHandler and stopRunnable are set only while a timeout is pending; stopTimeTask sets both
     * back to null.
     */
    private Handler mHandler;
    private Runnable stopRunnable;

    /**
     * Can be called when no timer is pending; removing the runnable keeps btSearchTimeOut from
     * firing after a device has been found or after release.
     */
    private void stopTimeTask(){
        if (mHandler!=null){
            if (stopRunnable!=null){
                mHandler.removeCallbacks(stopRunnable);
            }
        }
        mHandler = null;
        stopRunnable = null;
    }

    /**
     * Matching depends on the global reader type: WATCH accepts "seltaza" in any case or a name
     * starting with "WD", RADIOREWQUENCY accepts a "JDY" prefix, GOLDCARD accepts names containing
     * "GoldCard", and PRMT needs an exact name. A null name never matches.
     */
    private boolean isTargetDevice(String name) {
        boolean res = false;
        if (name != null) {
            switch (Constants.cardReaderType) {
                case WATCH:
                    if (name.toLowerCase().startsWith("seltaza") || name.toUpperCase().startsWith("WD")) {
                        res = true;
                    }
                    break;
                case RADIOREWQUENCY:
                    if (name.toUpperCase().startsWith("JDY")) {
                        res = true;
                    }
                    break;
                case GOLDCARD:
                    if (name != null && name.contains("GoldCard")) {
                        res = true;
                    }
                    break;
                case PRMT:
                    if ("RMT_RW_01".equals(name) || "Feasycom".equals(name)) {
                        res = true;
                    }
                    break;
            }
        }
        return res;
    }

    /**
     * @param c
     * @param callback 初始化搜索蓝牙设备
     */
    public void init(Context c, BluetoothUtilCallBack callback) {
        //注册广播消息
        broadcastReceiver = new BluetoothReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);    //结束扫描
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The same context is kept in the context field so that release can unregister this
        // receiver from it.
        c.registerReceiver(broadcastReceiver, filter);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Handler() with no Looper argument binds to the calling thread's Looper, so init must run
        // on a thread that has one, such as the main thread.
        blueSearchHandler = new BluetoothSearchHandler(BluetoothSeacher.this, callback);
        this.callback = callback;
        context = c;
    }

    public void release() {
        try {
            if (blueSearchHandler != null) {
                blueSearchHandler.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (broadcastReceiver != null) {
                context.unregisterReceiver(broadcastReceiver);
            }
            broadcastReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBluetoothAdapter = null;
        stopTimeTask();
    }

    public boolean isSurportBluetooth() {
        // A null adapter address also counts as no Bluetooth support, and btNotSupport is reported
        // before returning false.
        if (mBluetoothAdapter == null || mBluetoothAdapter.getAddress() == null) {
            if (callback != null) {
                callback.btNotSupport();
            }
            return false;
        } else {
            return true;
        }
    }

    //得到蓝牙状态
    public boolean isOpen() {
        if (null == mBluetoothAdapter) {
            return false;
        }
        return mBluetoothAdapter.isEnabled();
    }

    //打开蓝牙
    private void open() {
        if (mBluetoothAdapter != null) {
            // enable() only requests the change; isSearching is set now so the later STATE_ON
            // broadcast passes the receiver's gate and calls scan.
            if (mBluetoothAdapter.enable()) {
                isSearching = true;
            } else {
                if (callback != null) {
                    callback.btNotEnable();
                }
            }
        } else {
            if (callback != null) {
                callback.btNotEnable();
            }
        }
    }

    //扫描蓝牙
    public void startSearch() {
        // When the adapter is off, scanning starts from the receiver's STATE_ON branch, not from
        // here.
        if (!isOpen()) {//未打开
            Log.e(this.getClass().getName(), "设备未打开,开始打开设备");
            open();
        } else {//已打开
            Log.e(this.getClass().getName(), "设备已打开,开始扫描");
            scan();
        }
    }

    private void scan() {
        searchDevice();
    }

    //蓝牙搜索函数
    void searchDevice() {
        // Also called by BluetoothSearchHandler after every connection attempt has failed, so the
        // search starts again.
        if (isOpen()) {
            mBluetoothAdapter.startDiscovery();
            startTimer();
        } else {
            if (callback != null) {
                callback.btNotEnable();
            }
        }
        // Set even when the adapter is off, so the receiver still reacts to a later STATE_ON.
        isSearching = true;
    }

    private void startTimer(){
        // The timeout runs on the thread that started discovery.
        mHandler = new Handler();
        stopRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e("ContentValues", "搜索超时");
                // isSearching is cleared before cancelDiscovery, so the DISCOVERY_FINISHED
                // broadcast that the cancel causes is ignored and the timeout is reported only
                // once.
                isSearching = false;
                if (callback!=null){
                    callback.btSearchTimeOut();
                }
                if (mBluetoothAdapter!=null){
                    mBluetoothAdapter.cancelDiscovery();
                }
            }
        };
        mHandler.postDelayed(stopRunnable, scanTimeout);
    }

    //停止搜索
    public void stopSearchDevice() {
        // Leaves the timeout alone; the receiver calls stopTimeTask itself before addDevice.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }
        isSearching = false;
    }

    /**
     * Report the found device to the callback and stop searching
     *
     * @param device the bluetooth device
     */
    private void addDevice(BluetoothDevice device) {
        if (callback != null) {
            callback.deviceFound(device);
        }
        stopSearchDevice();
    }

    /**
     * 开启一个线程，根据蓝牙设备，连接到蓝牙
     * connect to service from device
     */
    public void connect(BluetoothDevice device) {
        // Posts DEV_FOUND with the device under the key "bluetoothDevice", which is the key
        // handleMessage reads; before init there is no handler and nothing happens.
        if (blueSearchHandler != null) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putParcelable("bluetoothDevice", device);
            message.setData(bundle);
            message.what = BluetoothSearchHandler.DEV_FOUND;
            blueSearchHandler.sendMessage(message);
        }
    }

    private class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // State changes are ignored too when no search is active.
            if (isSearching) {//必须正在搜索中才做判断
                //如果监视到设备,返回设备信息,结束搜索
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Logger.e("searchedDevice", "  " + device.getName());

                    // getName() can return null; isTargetDevice treats a null name as no match.
                    if (isTargetDevice(device.getName())) {
                        // The timer is cancelled before the report, so a timeout cannot follow a
                        // found device.
                        stopTimeTask();
                        // The first match ends the search through stopSearchDevice, so later
                        // ACTION_FOUND events fall through the gate.
                        addDevice(device);
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    if (callback != null) {
                        // When discovery ends on its own while still searching, this is reported
                        // in the same way as the timeout.
                        callback.btSearchTimeOut();
                        isSearching = false;
                    }
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    if (blueState == BluetoothAdapter.STATE_ON) {
                        // Continues the search that open began once the adapter is fully on.
                        scan();
                    } else if (blueState == BluetoothAdapter.STATE_TURNING_OFF || blueState == BluetoothAdapter.STATE_OFF) {
                        if (callback != null) {
                            callback.btClose();
                            isSearching = false;
                        }
                    }
                }
            }
        }
    }

    public interface BluetoothUtilCallBack {
        void btPermissionDenied();

        void deviceFound(BluetoothDevice device);

        void connectFailed(String msg);

        void deviceConnected(BluetoothSocket socket);

        void btClose();

        void bleNotSupport();

        void btNotSupport();

        void btNotEnable();

        void btSearchTimeOut();
    }
}
