/*
 * A bottom confirmation popup. The confirm row dismisses it and then calls onSureClick, while the
 * cancel row only dismisses. show anchors it at the bottom center of the parent's window.
 */
package com.seltaza.igas.view.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.seltaza.igas.R;

/**
 * 退出登录确认框(底部弹出)
 */
public class LogoutPicker extends PopupWindow {
    private LogoutCallback callback;

    public LogoutPicker(Activity activity, LogoutCallback callback) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_logout_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Stored before the listeners are attached; the confirm listener reads it through the
        // outer instance on each tap.
        this.callback = callback;
        getContentView().findViewById(R.id.pop_logout_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                LogoutPicker.this.callback.onSureClick();
            }
        });
        getContentView().findViewById(R.id.pop_logout_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public interface LogoutCallback {
        void onSureClick();
    }
}
