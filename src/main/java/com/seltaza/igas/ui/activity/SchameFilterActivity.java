/*
 * Entry point for a deep link. It takes the Uri from the launching Intent and asks ARouter to
 * route it to a registered destination, then finishes at once. The callback only logs which
 * outcome happened: found, lost, arrival or interrupt. A Uri with no matching route therefore just
 * ends with a log line and opens no screen.
 */
package com.seltaza.igas.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.utils.LogUtil;

public class  SchameFilterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri uri = getIntent().getData();
        LogUtil.e("aaaa", "===========SchameFilterActivity====================");
        // The callback methods only log, so nothing here reacts to a failed or interrupted route.
        ARouter.getInstance().build(uri).navigation(this, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
                LogUtil.e("aaaa", "===********=onFound===");
            }

            @Override
            public void onLost(Postcard postcard) {
                LogUtil.e("aaaa", "===********=onLost===");
            }

            @Override
            public void onArrival(Postcard postcard) {
                LogUtil.e("aaaa", "===********=onArrival===");
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                LogUtil.e("aaaa", "===********=onInterrupt===");
            }
        });
        // finish is called without waiting for any callback, so this activity never shows content
        // of its own.
        finish();
    }
}
