/*
 * Shows the outcome of an upload. The static toSuccess packs a business type, batch number, title
 * and two message strings into Intent extras and starts this screen. initView and showInfos read
 * those extras back, fill the two text views and set the top bar title. The only way out is the
 * blue button, which opens MainActivity and then closes this page. onKeyDown swallows the hardware
 * back key, and the top bar's left views are removed. The keys written in toSuccess must match the
 * keys read back.
 */
package com.seltaza.igas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.UIUtils;

public class ResultUploadSuccessActivity extends MyBasePage {

    @BindView(R.id.pay_success_btn_2)
    Button buyBtn;
    @BindView(R.id.pay_success_info_black_tv)
    TextView textBlackTv;
    @BindView(R.id.pay_success_info_gray_tv)
    TextView textGrayTv;
    /**
     * Filled from the launch Intent by showInfos.
     */
    private String textTitle, textBlack, textGray, buttonStr;
    private BizTypeEnum bizTypeEnum;
    private String transactionBatchNum;

    /**
     * Opens the main screen, then closes this page through UIUtils.finishPage.
     */
    @OnClick(R.id.pay_success_blue_btn)
    void blueBtnClick() {
        toActivity(new Intent(this, MainActivity.class));
        UIUtils.finishPage(this);
    }

    @Override
    protected void getTagName() {
        TAG = ResultUploadSuccessActivity.class.getSimpleName();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_success_upload;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void initView() {
        super.initView();
        // Removing the left views takes away the top bar's back control, in line with the disabled
        // back key.
        getmTopBar().removeAllLeftViews();
        // getSerializableExtra and getStringExtra return null when the caller left the extra out,
        // so both fields may stay null.
        bizTypeEnum = (BizTypeEnum) getIntent().getSerializableExtra("business_type");
        transactionBatchNum = getIntent().getStringExtra("transactionBatchNum");

        showInfos();
    }

    private void showInfos() {
        // A missing extra gives null here, and setText then shows an empty text view.
        textBlack = getIntent().getStringExtra("text_black");
        textTitle = getIntent().getStringExtra("text_title");
        textGray = getIntent().getStringExtra("text_gray");

        textBlackTv.setText(textBlack);
        textGrayTv.setText(textGray);
        // Replaces the bar title with the one passed in the Intent; this runs after
        // super.initView.
        getmTopBar().setTitle(textTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void leftBtnClicked() {

    }

    @Override
    protected String navTitle() {
        return getString(R.string.charge_result);
    }


    /**
     * Static entry point; the extra keys here must match those read in initView and showInfos, and
     * bizTypeEnum travels as a Serializable.
     */
    public static void toSuccess(Context context, String transactionBatchNum, String textTitle, String textBlack, String textGray, BizTypeEnum bizTypeEnum) {
        Intent intent = new Intent(context, ResultUploadSuccessActivity.class);
        intent.putExtra("business_type", bizTypeEnum);
        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("text_title", textTitle);
        intent.putExtra("text_black", textBlack);
        intent.putExtra("text_gray", textGray);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, so the press is consumed and the page stays open; every
        // other key returns false without calling super.onKeyDown.
        return keyCode == KeyEvent.KEYCODE_BACK; // 禁用手机返回键
    }
}
