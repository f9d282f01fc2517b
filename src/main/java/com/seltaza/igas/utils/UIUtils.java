/*
 * Activity helpers for closing a page with a slide-out animation and for running delayed tasks.
 */
package com.seltaza.igas.utils;

import android.app.Activity;
import android.os.Handler;

import com.seltaza.igas.R;

public class UIUtils {

    public static void finishPage(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
    }

    public static void delay(Runnable runnable, long delayMills) {
        // The no-argument Handler binds to the calling thread's Looper, so the runnable runs on
        // that thread.
        Handler handler = new Handler();
        handler.postDelayed(runnable, delayMills);
    }

}
