/*
 * Receives the confirm click of showTipToast together with the dialog to dismiss.
 */
package com.seltaza.igas.ui.base;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public interface ToastTipCallBack {
    void onSureClick(QMUITipDialog dialog);
}
