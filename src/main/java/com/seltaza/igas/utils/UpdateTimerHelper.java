/*
 * Periodically uploads locally stored card-step records for the current user and deletes each one
 * locally once the server accepts it. A single shared instance owns a java.util.Timer. startTimer
 * runs checkAndUpdate at once and then every minute on the timer's background thread, and
 * stopTimer cancels it. Records whose upload fails stay stored and are sent again on a later tick.
 */
package com.seltaza.igas.utils;

import android.util.Log;

import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.greendao.daoutils.IcReccordDaoUtils;
import com.seltaza.igas.greendao.entity.IcReccordModel;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateTimerHelper {

    private Timer timer;

    private TimerTask timerTask;

    private static final long UPDATE_INTERVAL = 60 * 1000;

    private static final String TAG = "UpdateTimerHelper";

    /**
     * INSTANCE is created once, when getInstance first loads this holder, and JVM class
     * initialization guards concurrent first calls.
     */
    private static class SingleInstanceHolder {

        private static final UpdateTimerHelper INSTANCE = new UpdateTimerHelper();

    }

    public static UpdateTimerHelper getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }

    public void startTimer() {
        // Cancels any existing timer first, so repeated calls replace the timer instead of adding
        // a second one.
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG, "tick");
                checkAndUpdate();
            }
        }, 0, UPDATE_INTERVAL);

    }

    public void checkAndUpdate() {
        String userId = ToolUtils.getUserId();
        IcReccordDaoUtils icReccordUtils = new IcReccordDaoUtils(MyApplication.getInstance());
        List<IcReccordModel> need_upLoad = icReccordUtils.queryAll(userId);
        // A null or empty result means there is nothing to upload this tick.
        if(need_upLoad == null || need_upLoad.size() <= 0){
            return;
        } else {
            Log.e(TAG,"need_upLoad,size->  " + need_upLoad.size());
            // Each record gets its own request; a record still waiting for a response when the
            // next tick runs is read and sent again.
            for (IcReccordModel model : need_upLoad) {
                icWriteCardRecord(model);
            }
        }

    }

    private void icWriteCardRecord(IcReccordModel model) {
        APIHelper.getInstance().recordIcStep(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onSuccess(Result<String, Object> result) {
                IcReccordDaoUtils icReccordUtils = new IcReccordDaoUtils(MyApplication.getInstance());

                // Deletion happens only here; onFail is empty, so failed records remain for the
                // next tick.
                icReccordUtils.deleteIcReccord(model);
            }

            @Override
            public void onFail(Result<String, Object> t) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public void onStart() {

            }

        }, model.getTransactionBatchNum(), model.getCardType(), model.getStep(), model.getStatus(), formatMessage(model.getMessage()));

    }

    private String formatMessage(String message) {
        return String.format("后台上报：[%s]", message);
    }

    /**
     * Can be called when no timer exists; the field then simply stays null.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

}
