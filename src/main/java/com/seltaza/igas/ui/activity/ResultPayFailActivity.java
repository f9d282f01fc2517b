/*
 * Shows a payment failure page whose title and both texts come from the extras written by
 * toFailPage. initView reads all extras first, then runs base setup and fills the texts and the
 * top bar title. The order button opens order detail for the failed batch, and the home button
 * returns to the main screen and closes this page.
 */
package com.seltaza.igas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.UIUtils;

public class ResultPayFailActivity extends MyBasePage {


    @BindView(R.id.pay_success_info_black_tv)
    TextView textBlackTv;
    @BindView(R.id.pay_success_info_gray_tv)
    TextView textGrayTv;

    private String textBlack;
    private String textGray;
    /**
     * Holds the text_title extra so that navTitle() can return it; it stays null until initView
     * has read the extras.
     */
    private String title;
    private String transactionBatchNum;
    private BizTypeEnum bizTypeEnum;


    @OnClick(R.id.pay_success_blue_btn)
    void blueBtnClick() {
        toActivity(new Intent(this, MainActivity.class));
        UIUtils.finishPage(this);

    }

    @OnClick(R.id.pay_success_btn_2)
    void viewOrderClick() {
        // Takes the batch number straight from the intent rather than from the field, which holds
        // the same value. bizTypeEnum must be present, because code() is called on it.
        OrderDetailActivity.toOrderDetail(this, getIntent().getStringExtra("transactionBatchNum"), bizTypeEnum.code(), true);
    }

    @Override
    protected void getTagName() {
        TAG = ResultPayFailActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        // Extras are read before super.initView(), so from here on navTitle() returns the title
        // taken from the intent.
        textBlack = getIntent().getStringExtra("text_black");
        textGray = getIntent().getStringExtra("text_gray");
        title = getIntent().getStringExtra("text_title");
        transactionBatchNum = getIntent().getStringExtra("transactionBatchNum");
        bizTypeEnum = (BizTypeEnum) getIntent().getSerializableExtra("business_type");

        super.initView();
        getmTopBar().removeAllLeftViews();
        textBlackTv.setText(textBlack);
        textGrayTv.setText(textGray);
        // Puts the text_title extra on the top bar through navTitle().
        mTopBar.setTitle(navTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_pay_fail;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String navTitle() {
        return title;
    }

    /**
     * 转到此页面
     */
    public static void toFailPage(Context context ,String  title,String  textBlack, String textGray ,String  transactionBatchNum ,BizTypeEnum bizType) {
        Intent intent = new Intent(context, ResultPayFailActivity.class);
        intent.putExtra("text_title", title);
        intent.putExtra("text_black", textBlack);
        intent.putExtra("text_gray", textGray);
        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("business_type", bizType);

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
