/*
 * Connects to a found device on a worker thread and reports the result on the handler's own
 * thread. A DEV_FOUND message stops discovery, tears down any earlier connect thread, then starts
 * a thread that makes up to three attempts to open an RFCOMM socket with BluetoothConnection.UUID.
 * On success it posts OPEN_SUCCESS and the handler gives the socket to deviceConnected; after the
 * last failure it posts OPEN_FAILED, which restarts the search. The volatile isRunning flag is
 * shared by the handler and the worker, so a newer request or stop() can cancel an attempt in
 * flight without its result being reported.
 */
package com.seltaza.igas.iccard.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cymevio.lib.bluetooth.BluetoothConnection;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 蓝牙搜索对象所绑定的handler
 * 如果搜索到设备，启动线程自动连接设备
 */
public class BluetoothSearchHandler extends Handler {
    public final static int DEV_FOUND = 99;//发现蓝牙设备,开始连接
    public final static int OPEN_SUCCESS = 97;//打开
    public final static int OPEN_FAILED = 98;
    public final static int COUNTDOWN = 1;
    private BluetoothSeacher bluetoothSeacher;
    /**
     * Held weakly; once the callback is gone, messages are dropped and OPEN_SUCCESS closes the
     * socket instead.
     */
    private WeakReference<BluetoothSeacher.BluetoothUtilCallBack> callbackRef;
    /**
     * device and socket are shared with the worker thread: the worker writes socket, and the
     * handler reads it on OPEN_SUCCESS.
     */
    private BluetoothDevice device;
    private BluetoothSocket socket;
    private Thread t;
    private volatile boolean isRunning = false;


    public BluetoothSearchHandler(BluetoothSeacher bluetoothSeacher, BluetoothSeacher.BluetoothUtilCallBack bluetoothUtilCallBack) {
        this.bluetoothSeacher = bluetoothSeacher;
        callbackRef = new WeakReference<>(bluetoothUtilCallBack);
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // COUNTDOWN only checks that the callback is still there and does nothing else.
            case COUNTDOWN:
                BluetoothSeacher.BluetoothUtilCallBack callback = callbackRef.get();
                if (callback == null)
                    return;
                break;
            case DEV_FOUND:
                Bundle data = msg.getData();
                if (data != null) {
                    device = data.getParcelable("bluetoothDevice");
                }
                if (device == null)
                    return;
                callback = callbackRef.get();
                if (callback == null)
                    return;

                //搜索到设备时停止其他事件
                bluetoothSeacher.stopSearchDevice();
                //避免上一次还在连接,没有连接完
                while (t != null && t.isAlive()) {
                    // Clearing isRunning and closing the socket makes a blocked connect() in the
                    // old thread throw, and its catch block then returns without reporting.
                    isRunning = false;
                    t.interrupt();
                    closeQuietly(socket);
                }

                t = null;
                // Set before the new thread starts, so its first check passes.
                isRunning = true;
                t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        int i = 3;
                        // With i starting at 3 the loop runs three times: the failures leave i at
                        // 2, then 1, then 0, and only the third failure sees i <= 0 and sends
                        // OPEN_FAILED.
                        while (i-- > 0) {
                            try {
                                if (!isRunning) {
                                    return;
                                }
                                if (socket != null) {
                                    // Closes the socket from the previous failed attempt before a
                                    // new one is created.
                                    socket.close();
                                }
                                socket = device.createRfcommSocketToServiceRecord(BluetoothConnection.UUID);
                                socket.connect();
                                //判断连接是否已被取消
                                if (!isRunning){
                                    closeQuietly(socket);
                                    return;
                                }
                                String address = device.getAddress();
                                // obtainMessage and sendMessage queue OPEN_SUCCESS on the
                                // handler's thread, so deviceConnected runs there rather than on
                                // this worker.
                                Message msg = obtainMessage();
                                msg.what = OPEN_SUCCESS;
                                msg.obj = address;
                                sendMessage(msg);
                                isRunning = false;
                                return;
                            } catch (Exception e) {
                                //连接已被取消, 其socket已关闭: 不上报失败, 也不清空新请求的device
                                if (!isRunning) {
                                    return;
                                }
                                if (i<=0){
                                    isRunning = false;
                                    socket = null;
                                    device = null;
                                    sendEmptyMessage(OPEN_FAILED);
                                }
                                System.err.println("connect socket failed");
                                e.printStackTrace();
                            }
                        }

                    }
                });
                t.start();
                break;
            case OPEN_SUCCESS:
                callback = callbackRef.get();
                if (callback == null) {
                    // With no receiver left, the connected socket is closed here.
                    closeQuietly(socket);
                    return;
                }
                callback.deviceConnected(socket);
                break;

            case OPEN_FAILED:
                // A failed connection sends the flow back to discovery, so finding and connecting
                // repeat until a connection succeeds or stop is called.
                bluetoothSeacher.searchDevice();
                break;
        }
    }

    private void closeQuietly(BluetoothSocket s) {
        if (s == null)
            return;
        try {
            s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not interrupt the thread or close the socket; an attempt still blocked in connect()
     * keeps running, and when it returns, the cleared isRunning makes it close the socket or
     * return without reporting.
     */
    public void stop() {
        if (callbackRef != null){
            callbackRef.clear();
        }
        this.isRunning = false;
        if (t != null){
            t = null;
        }
    }

}
