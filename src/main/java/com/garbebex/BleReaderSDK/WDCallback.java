package com.garbebex.BleReaderSDK;

/**
 * 读卡器连接状态回调，在SDK的Handler线程或GATT回调线程上调用
 */
public interface WDCallback {

    void onConnectSuccess();

    void onConnectTimeout();

    void onDisconnect();

    void onError(String msg);
}
