// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.dialog.QMUITipDialog (the served QMUI 2.x needs
// AndroidX): a title-less dialog on a transparent window whose content is a layout of the app.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        // The dialog uses the default dialog theme here, while QMUI builds it with its own tip
        // dialog style.
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Builds a tip dialog from a layout; its views can be looked up right after create(). */
    public static class CustomBuilder {
        private final Context context;
        private int contentLayoutId;

        public CustomBuilder(Context context) {
            this.context = context;
        }

        public CustomBuilder setContent(int layoutId) {
            contentLayoutId = layoutId;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.setContentView(contentLayoutId);
            return dialog;
        }
    }
}
