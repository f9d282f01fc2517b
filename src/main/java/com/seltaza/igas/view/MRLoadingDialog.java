/*
 * Builds a styled loading dialog from a fixed layout and returns it unshown, so the caller owns
 * show and dismiss. The message view is hidden for a null or empty message and shows the text
 * otherwise.
 */
package com.seltaza.igas.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seltaza.igas.R;

/**
 * 加载中对话框(转圈+提示文字)
 */
public class MRLoadingDialog {

    /**
     * 创建加载对话框，由调用方show()/dismiss()
     *
     * @param msg 提示文字，为空时不显示文字
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog loadingDialog = new Dialog(context, R.style.mr_loading_dialog_style);
        loadingDialog.setContentView(R.layout.dialog_mr_loading);
        TextView tipTv = loadingDialog.findViewById(R.id.dialog_loading_tv);
        // The null test comes first so length() is never called on null.
        if (msg == null || msg.length() == 0) {
            tipTv.setVisibility(View.GONE);
        } else {
            tipTv.setText(msg);
        }
        // 返回键可取消，点击外部不取消
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }
}
