/*
 * Wraps an Android Dialog that walks the user through a card read or write. The constructor sets
 * up a non-cancelable dialog and connects the cancel button, the retry button and the on-show
 * event to the caller's ActionCallback. The caller then drives the dialog with showReadingState,
 * showErrState and dismiss. Each of these goes through runOnUiThread, so it is safe to call from a
 * reader thread.
 */
package com.seltaza.igas.iccard.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltaza.igas.R;
import com.seltaza.igas.utils.PxUtils;

/**
 * 读卡/写卡弹出框
 * <p>
 * Shows the reading state while the reader searches and works, and the error with a retry
 * button when a step fails. Readers report from their own threads, so every change is posted to
 * the UI thread. The first search starts once the dialog is shown, through retryClick.
 */
public class ReadcardDialog {
    Dialog dialog;
    private Context context;
    private boolean isRead;
    private ActionCallback actionCallback;
    private TextView messageTv;
    private ProgressBar progressBar;
    private Button retryBtn;
    /**
     * Bound to the main looper, so every runnable it posts runs on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public ReadcardDialog(Context context, boolean isRead, ActionCallback actionCallback) {
        this.context = context;
        this.isRead = isRead;
        this.actionCallback = actionCallback;
        dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_readcard);
        // The back key and outside taps cannot close the dialog. The cancel button is the only way
        // out, and it also notifies the callback.
        dialog.setCancelable(false);
        initView();
    }

    private void initView() {
        TextView titleTv = dialog.findViewById(R.id.readcard_title);
        // isRead picks both this title and the in-progress message in showReadingState.
        titleTv.setText(isRead ? R.string.readcard_title_read : R.string.readcard_title_write);
        messageTv = dialog.findViewById(R.id.readcard_msg);
        progressBar = dialog.findViewById(R.id.readcard_progress);
        retryBtn = dialog.findViewById(R.id.readcard_retry);
        Button cancelBtn = dialog.findViewById(R.id.readcard_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes first, then the caller is told of the cancel.
                actionCallback.cancelClick();
            }
        });
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCallback.retryClick();
            }
        });
        // The show message is handled after the caller has set up the reader, so the search can
        // start from here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                actionCallback.retryClick();
            }
        });
    }

    private void runOnUiThread(Runnable runnable) {
        // On the main thread the change runs at once, before the call returns. From any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public void show() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 宽度为屏幕的90%
                dialog.show();
                WindowManager.LayoutParams paramDialog = dialog.getWindow().getAttributes();
                // The cast truncates: a 1080-pixel-wide screen gives 1080 * 0.9 = 972.
                paramDialog.width = (int) (PxUtils.getScreenWidth(context) * 0.9);
                paramDialog.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(paramDialog);
            }
        });
    }

    public void dismiss() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 读卡中
     */
    public void showReadingState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In the reading state the spinner shows, the retry button is hidden and the text
                // says reading or writing according to isRead.
                progressBar.setVisibility(View.VISIBLE);
                retryBtn.setVisibility(View.GONE);
                messageTv.setText(isRead ? R.string.readcard_reading : R.string.readcard_writing);
            }
        });
    }

    /**
     * 出错，可重试
     */
    public void showErrState(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error state is the reverse of the reading state: the spinner is hidden and
                // the retry button is shown with the caller's message.
                progressBar.setVisibility(View.GONE);
                retryBtn.setVisibility(View.VISIBLE);
                messageTv.setText(msg);
            }
        });
    }

    /**
     * cancelClick runs after the dialog is dismissed. retryClick runs on each retry tap and once
     * every time the dialog is shown.
     */
    public interface ActionCallback {
        void cancelClick();

        void retryClick();
    }
}
