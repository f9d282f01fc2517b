package com.seltaza.igas.view;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.utils.PxUtils;

/**
 * Wraps a non-cancelable dialog built from the meter reading tip layout. ButterKnife binds its
 * button to retry, which only dismisses the dialog. After showing the dialog, show resizes its
 * window to nine tenths of the screen width with content height.
 */
public class MeterReadingTipDialog {

    Dialog dialog;


    public MeterReadingTipDialog(Context context) {
        dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_meter_reading_tip);
        dialog.setCancelable(false);
        initView();

    }

    private void initView() {
        ButterKnife.bind(this, dialog);
    }


    @OnClick(R.id.meter_reading_tip_btn)
    void retry() {
        dialog.dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
        double width = PxUtils.getScreenWidth(MyApplication.getInstance());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example, a 1080 px wide screen gives a 972 px wide dialog.
        params.width = (int) (width * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }
}
