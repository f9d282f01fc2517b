/*
 * Starts the shared UpdateTimerHelper timer each time the service receives a start command and
 * stops it when the service is destroyed.
 */
package com.seltaza.igas.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.seltaza.igas.utils.UpdateTimerHelper;

public class UpLoadService extends Service {
    public static final String TAG = "MyService";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call, so repeated starts call startTimer again.
        Log.e(TAG,"omStartCommand");
        //开启定时器
        UpdateTimerHelper.getInstance().startTimer();
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
        Log.e(TAG,"onDestroy");
        //停止定时器
        UpdateTimerHelper.getInstance().stopTimer();
        super.onDestroy();
    }

}
