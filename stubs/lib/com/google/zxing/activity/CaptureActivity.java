// Stand-in for com.google.zxing.activity.CaptureActivity (the camera QR scanner of a zxing-based
// module that no registry serves): no camera is used. It answers at once with RESULT_OK and the
// text under the "qr_scan_result" extra when its own intent carries that extra, else with
// RESULT_CANCELED.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static final String SCAN_RESULT = "qr_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(SCAN_RESULT);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
