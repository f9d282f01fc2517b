/*
 * Edits the user's signature, pre-filled from the UserInfoEntity passed as the "userInfo" extra. A
 * counter shows the length against 40, and the top-bar confirm button is enabled only while the
 * text is non-empty. Confirming sends modifyUserNew with the entity's id, sex and name plus the
 * new signature and merchant code. On success the activity returns the trimmed signature as
 * "nSignature" with RESULT_OK and finishes. initView and onSignTextChange both use rightView,
 * which only addRightBtn assigns, so that must run before either.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.KeyBoardUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;

public class SignatureActivity extends MyBasePage {
    @BindView(R.id.u_signature_et)
    EditText signatureEt;
    @BindView(R.id.edit_length_tip_tv)
    TextView lengthTv;
    /**
     * Read in initView; updateUserInfo takes the user id, sex and name from it.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * The confirm button created in addRightBtn; its enabled state follows whether the text is
     * empty.
     */
    private View rightView;

    @Override
    protected void getTagName() {
        TAG = SignatureActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        KeyBoardUtils.closeKeyboard(signatureEt, this);
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_signature;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.lable_signature);
    }

    @Override
    public void initView() {
        super.initView();
        userInfoEntity = getIntent().getParcelableExtra("userInfo");
        int wordNum = 0;
        if (userInfoEntity != null && !StringUtils.isEmpty(userInfoEntity.getSignature())) {
            wordNum = userInfoEntity.getSignature().length();
            signatureEt.setText(userInfoEntity.getSignature());
            // The cursor goes to the end but at most to 40: a 10-character signature puts it at
            // 10, a 50-character one at 40.
            signatureEt.setSelection(wordNum <= 40 ? wordNum : 40);
        }
        // The counter reads, for example, "12/40", or "0/40" when there is no signature.
        lengthTv.setText(wordNum + "/40");

        // This is the same enable rule as onSignTextChange, applied once for the pre-filled text.
        if (wordNum == 0) {
            rightView.setEnabled(false);
            ((Button) rightView).setTextColor(getResources().getColor(R.color.text_lightwhite));
        } else {
            rightView.setEnabled(true);
            ((Button) rightView).setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void addRightBtn() {
        // The confirm button is created white here; initView may then grey it out and disable it.
        rightView = mTopBar.addRightTextButton(getResources().getString(R.string.sure_btn), R.id.qmui_topbar_item_right_share);
        ((Button) rightView).setTextColor(getResources().getColor(R.color.white));
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserInfo();
            }
        });
    }

    private void updateUserInfo() {
        KeyBoardUtils.closeKeyboard(signatureEt, this);
        final String signStr = signatureEt.getText().toString();
        // Empty input shows a toast and sends no request.
        if (StringUtils.isEmpty(signStr)) {
            ToastUtil.showShort(this, "请输入签名");
            signatureEt.setText("");
            return;
        }

        APIHelper.getInstance().modifyUserNew(new ReqHandler<Result<String, Object>>() {

            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                Intent intent = new Intent();
                // The signature is sent untrimmed but returned to the caller trimmed.
                intent.putExtra("nSignature", signStr.trim());
                setResult(RESULT_OK, intent);
                UIUtils.finishPage(SignatureActivity.this);
            }

            @Override
            public void onFail(Result<String, Object> result) {
                ToastUtil.showShort(SignatureActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, userInfoEntity.getUserId(), userInfoEntity.getSex(), userInfoEntity.getUserName(), signStr, AppConfigs.MERCHANT_CODE, null);
    }

    @OnTextChanged(value = R.id.u_signature_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSignTextChange(Editable editable) {
        int wordNum = editable.length();
        lengthTv.setText(wordNum + "/40");

        if (wordNum == 0) {
            rightView.setEnabled(false);
            ((Button) rightView).setTextColor(getResources().getColor(R.color.text_lightwhite));
        } else {
            rightView.setEnabled(true);
            ((Button) rightView).setTextColor(getResources().getColor(R.color.white));
        }
    }
}
