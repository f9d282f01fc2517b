/*
 * Success screen with two working actions: return to MainActivity, or open the order detail for
 * the batch number and business type carried in the launch Intent. initView reads the business
 * type, which viewOrderDetail later needs. Back is blocked, because onBackPressed does nothing and
 * the top bar's left views are removed.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.UIUtils;

/**
 * 充值成功页面
 */
public class ResultWriteSuccessActivity extends MyBasePage {

    @BindView(R.id.pay_success_info_black_tv)
    TextView textBlackTv;
    @BindView(R.id.pay_success_info_gray_tv)
    TextView textGrayTv;
    /**
     * Read from the "business_type" extra in initView and used by viewOrderDetail.
     */
    private BizTypeEnum bizTypeEnum;

    @OnClick(R.id.pay_success_blue_btn)
    void blueBtnClick() {
        toActivity(new Intent(this, MainActivity.class));
        UIUtils.finishPage(this);
    }

    @OnClick(R.id.pay_success_btn_2)
    void viewOrderDetail() {
        // bizTypeEnum must be non-null here; a launch without the "business_type" extra makes this
        // click throw on code().
        OrderDetailActivity.toOrderDetail(this, getIntent().getStringExtra("transactionBatchNum"), bizTypeEnum.code(),true);
    }

    @OnClick(R.id.pay_success_btn_3)
    void viewBuyAmount() {
    }

    @Override
    protected void getTagName() {
        TAG = ResultWriteSuccessActivity.class.getSimpleName();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_pay_success;
    }

    /**
     * An empty body keeps the back press from closing the page, so the blue button is the exit.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initView() {
        super.initView();
        getmTopBar().removeAllLeftViews();
        // Removing the left views hides the top bar's back control, matching the ignored back
        // press.
        bizTypeEnum = (BizTypeEnum) getIntent().getSerializableExtra("business_type");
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
        return getString(R.string.buy_gas_result);
    }
}
