/*
 * Shows a success page built entirely from intent extras. The two static starters write the
 * extras. initView reads the business type, batch number and code-meter flag, and showInfos fills
 * the texts, the top bar title and the optional purchase code. The order button later sends the
 * same batch number and business type on to order detail. The top bar's left views are removed,
 * and the back key-down is consumed.
 */
package com.seltaza.igas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.UIUtils;

public class ResultChargeSuccessActivity extends MyBasePage {
    @BindView(R.id.chargeSuccessLl)
    FrameLayout rootView;
    @BindView(R.id.pay_success_info_black_tv)
    TextView textBlackTv;
    @BindView(R.id.pay_success_code_tv)
    TextView codeTv;
    @BindView(R.id.pay_success_info_gray_tv)
    TextView textGrayTv;

    @BindView(R.id.pay_success_btn_2)
    Button buyBtn;

    private String textBlack;
    private String textGray;
    private String buttonStr;
    private String textTitle;
    /**
     * Read from the extras in initView and passed to order detail as transId.
     */
    private String transactionBatchNum;

    private BizTypeEnum bizTypeEnum;//业务类型
    /**
     * True only when the page is started through toSuccessCode; toSuccess never writes this extra,
     * so the getBooleanExtra default of false applies.
     */
    private boolean isCodeMeter = false;


    @OnClick(R.id.pay_success_blue_btn)
    void blueBtnClick() {
        // Opens the main screen and finishes this page, so the result is not left on the back
        // stack.
        toActivity(new Intent(this, MainActivity.class));
        UIUtils.finishPage(this);
    }

    @OnClick(R.id.pay_success_btn_2)
    void viewOrder() {
        // Passes isFromSuccess as true. The starter must have supplied business_type, since code()
        // is called on bizTypeEnum.
        ARouter.getInstance().build("/trans/order-detail").withString("transId", transactionBatchNum)
                .withString("busiCode", bizTypeEnum.code()).withBoolean("isFromSuccess", true).navigation();
    }

    @Override
    protected void getTagName() {
        TAG = ResultChargeSuccessActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        getmTopBar().removeAllLeftViews();

        // The business type travels as a Serializable extra, so it is cast back to BizTypeEnum
        // here.
        bizTypeEnum = (BizTypeEnum) getIntent().getSerializableExtra("business_type");
        transactionBatchNum = getIntent().getStringExtra("transactionBatchNum");
        isCodeMeter = getIntent().getBooleanExtra("isCodeMeter", false);

        // showInfos runs after these fields are set, because it reads isCodeMeter.
        showInfos();
    }

    private void showInfos() {

        textBlack = getIntent().getStringExtra("text_black");
        textTitle = getIntent().getStringExtra("text_title");
        textGray = getIntent().getStringExtra("text_gray");

        // Present only when the page is started through toSuccessCode; otherwise this is null.
        String codeForMeter = getIntent().getStringExtra("codeForMeter");

        textBlackTv.setText(textBlack);
        textGrayTv.setText(textGray);

        // The top bar title comes from the text_title extra and is applied after base setup in
        // initView.
        getmTopBar().setTitle(textTitle);


        // The code line is filled even when hidden. After toSuccess, the missing code concatenates
        // as the text null, but the view is GONE, so nothing shows.
        codeTv.setVisibility(isCodeMeter ? View.VISIBLE : View.GONE);
        codeTv.setText("购买码：" + codeForMeter);


        if (isCodeMeter) {
            ViewTreeObserver vto = codeTv.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                }
            });
        }
    }


    @Override
    protected Integer layoutRes() {
        return R.layout.activity_charge_success;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String navTitle() {
        return getString(R.string.charge_result);
    }


    /***
     * 转到此页面
     */
    public static void toSuccess(Context context, String transactionBatchNum, String textTitle, String textBlack, String textGray, BizTypeEnum bizType) {
        // Starts the page without a purchase code: isCodeMeter stays false, and codeTv is hidden.
        Intent intent = new Intent(context, ResultChargeSuccessActivity.class);
        intent.putExtra("business_type", bizType);
        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("text_title", textTitle);
        intent.putExtra("text_black", textBlack);
        intent.putExtra("text_gray", textGray);
        context.startActivity(intent);
    }

    /***
     * 转到此页面
     */
    public static void toSuccessCode(Context context, String transactionBatchNum, String textTitle, String textBlack, String textGray, BizTypeEnum bizType, String codeForMeter) {
        Intent intent = new Intent(context, ResultChargeSuccessActivity.class);
        intent.putExtra("business_type", bizType);
        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("text_title", textTitle);
        intent.putExtra("text_black", textBlack);
        intent.putExtra("text_gray", textGray);
        intent.putExtra("text_gray", textGray);
        // Marks the page as a code-meter result, so codeTv is shown with 购买码： followed by
        // codeForMeter; a code of 1234 displays as 购买码：1234.
        intent.putExtra("isCodeMeter", true);
        intent.putExtra("codeForMeter", codeForMeter);
        context.startActivity(intent);

    }

    @Override
    protected void leftBtnClicked() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key-down; other keys return false without reaching the
        // default Activity handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }
}
