/*
 * Wraps a bottom-anchored confirm/cancel dialog whose buttons do nothing until the caller attaches
 * listeners with setConfirmClickListener and setCancelClickListener. Neither button dismisses the
 * dialog on its own, so the supplied listeners must call dismiss() or cancel() to close it. show()
 * stretches it to the full screen width at the bottom.
 */
package com.seltaza.igas.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.seltaza.igas.R;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.utils.PxUtils;

/**
 * 提醒弹出框
 */

public class RemindDialog {
    Dialog basicDialog;
    private Button yesBtn;
    private Button cancelBtn;

    public RemindDialog(Context context){
        basicDialog = new Dialog(context, R.style.dialog_style);
        basicDialog.setContentView(R.layout.dialog_remind);
        initView();
    }

    private void initView() {
        yesBtn = basicDialog.findViewById(R.id.confirmBtn);
        cancelBtn = basicDialog.findViewById(R.id.cancelBtn);
    }

    public void setConfirmClickListener(View.OnClickListener clickListener){
        // A null listener is ignored, leaving any earlier listener in place.
        if (clickListener != null){
            yesBtn.setOnClickListener(clickListener);
        }
    }
    public void setCancelClickListener(View.OnClickListener clickListener){
        if (clickListener != null){
            cancelBtn.setOnClickListener(clickListener);
        }
    }

    public void show(){
        int screenWidth = PxUtils.getScreenWidth(MyApplication.getInstance());

        basicDialog.show();
        WindowManager.LayoutParams paramDialog = basicDialog.getWindow().getAttributes();
        // Full screen width, height wrapped to the content, pinned to the bottom edge.
        float dialogWidth = screenWidth;
        paramDialog.width = (int)(dialogWidth);
        paramDialog.height = WindowManager.LayoutParams.WRAP_CONTENT;
        paramDialog.gravity = Gravity.BOTTOM;
        basicDialog.getWindow().setAttributes(paramDialog);
    }

    public void dismiss(){
        basicDialog.dismiss();
    }

    public void cancel(){
        basicDialog.cancel();
    }
}
