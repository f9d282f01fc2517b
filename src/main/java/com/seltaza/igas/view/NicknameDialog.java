/*
 * Shows a nickname dialog built from the change username layout and sets its title, tip and hint
 * to nickname strings. The trimmed input goes to a ConfirmCallback. Confirm closes the keyboard
 * and the dialog before calling back, while cancel only dismisses.
 */
package com.seltaza.igas.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.utils.KeyBoardUtils;
import com.seltaza.igas.utils.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Description : 更改用户名弹框
 */

public class NicknameDialog {

    @BindView(R.id.cancel_btn)
    TextView cancleTv;
    @BindView(R.id.sure_btn)
    TextView sureTv;
    @BindView(R.id.d_username_et)
    EditText userNameEt;
    @BindView(R.id.username_title_tv)
    TextView titleTv;
    @BindView(R.id.d_tip_tv)
    TextView tipTv;

    /**
     * This may be null, and then confirming only closes the dialog.
     */
    ConfirmCallback callback;

    private QMUITipDialog changeNameDialog;
    private Context context;

    public NicknameDialog(Context context, ConfirmCallback callback) {
        this.context = context;
        this.callback = callback;
        changeNameDialog = new QMUITipDialog.CustomBuilder(context).setContent(R.layout.dialog_change_username).create();
        ButterKnife.bind(this, changeNameDialog);
        tipTv.setText(R.string.input_nickname_tip);
        titleTv.setText(R.string.input_nickname);
        userNameEt.setHint(R.string.input_nickname);
    }

    @OnClick(R.id.cancel_btn)
    void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.sure_btn)
    void sureClick() {
        KeyBoardUtils.closeKeyboard(userNameEt, context);
        changeNameDialog.dismiss();
        if (callback != null) {
            // Because of trimming, input of only spaces arrives as an empty string.
            callback.confirm(userNameEt.getText().toString().trim());
        }
    }

    public void dismiss() {
        changeNameDialog.dismiss();
    }


    public void show() {
        changeNameDialog.show();
    }

    /**
     * Puts at most the first ten characters in the field and places the cursor after them. For
     * example, a 14-character nick is cut to 10 with the cursor at 10, and a null or empty nick
     * leaves the cursor at 0.
     */
    public void setNick(String nick) {
        int position = 0;
        if (!StringUtils.isEmpty(nick)) {
            if (nick.length() > 10) {
                nick = nick.substring(0, 10);
                position = 10;
            } else {
                position = nick.length();
            }
        }
        userNameEt.setText(nick);
        userNameEt.setSelection(position);
    }

    public interface ConfirmCallback {
        void confirm(String nick);
    }
}
