/*
 * Shows the result of binding a meter. initView loads the meter record named by the appMeterId
 * extra, derives its meter type and labels the buy button for that type; toBuy later switches on
 * the same type to pick the purchase route. The other two buttons lead to the main screen or to
 * meter management. The top bar's left views are removed, and the back key-down is consumed.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

public class ResultBindSuccessActivity extends MyBasePage {

    @BindView(R.id.pay_success_btn_2)
    Button buyBtn;
    @BindView(R.id.pay_success_info_black_tv)
    TextView textBlackTv;
    @BindView(R.id.pay_success_info_gray_tv)
    TextView textGrayTv;
    private String textBlack;
    private String textGray;
    /**
     * Null when no meter matched the extra. toBuy switches only on meterType, which then stays
     * null, so meterInfo is never read while null.
     */
    MeterInfoEntity meterInfo;
    private MeterTypeEnum meterType;//表类型


    @OnClick(R.id.pay_success_blue_btn)
    void blueBtnClick() {
        // Opens the main screen and finishes this page, so the result page is not left on the back
        // stack behind it.
        toActivity(new Intent(this, MainActivity.class));
        UIUtils.finishPage(this);
    }

    @OnClick(R.id.pay_success_btn_3)
    void myAccountClick() {
        // Unlike the home button, this keeps the result page open underneath meter management.
        toActivity(new Intent(this, MeterManageActivity.class));
    }

    @OnClick(R.id.pay_success_btn_2)
    void toBuy() {

        // With no meter found meterType is null and the tap does nothing;
        // meter types not listed here do nothing.
        if (null == meterType) {
            return;
        }
        switch (meterType) {
            case ICMETER:
            case SELTAZA_ICMETER:
                // Each pair of types shares one route. For example, SELTAZA_IOTMETER goes to
                // "/trans/iot-charge" with the bound meter's appMeterId as its only extra.
                ARouter.getInstance().build("/trans/eic-buy").withString("appMeterId", meterInfo.getAppMeterId()).navigation();
                break;
            case IOTMETER:
            case SELTAZA_IOTMETER:
                ARouter.getInstance().build("/trans/iot-charge").withString("appMeterId", meterInfo.getAppMeterId()).navigation();
                break;
            case MECMETER:
            case SELTAZA_MECMETER:
                ARouter.getInstance().build("/trans/bill-charge").withString("appMeterId", meterInfo.getAppMeterId()).navigation();
                break;
            case CODEMETER:
                ARouter.getInstance().build("/trans/code-buy").withString("appMeterId", meterInfo.getAppMeterId()).navigation();
                break;

        }
    }

    @Override
    protected void getTagName() {
        TAG = ResultBindSuccessActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // Clears the left side of the top bar; leftBtnClicked below is empty as well.
        getmTopBar().removeAllLeftViews();
        String appMeterId = getIntent().getStringExtra("appMeterId");
        // A null result ends setup early: meterType stays null, and the buy button keeps its
        // layout text.
        meterInfo = ToolUtils.getMeterInfo(appMeterId);

        if (null == meterInfo) {
            return;
        }
        meterType = MeterTypeEnum.ofCode(meterInfo.getGasmeterType());

        showInfos();
    }

    private void showInfos() {
        // The label comes from the same meterType that toBuy switches on, so the button text and
        // its destination stay in step.
        String buyButton = StringUtils.getBuyString(meterType,this);
        buyBtn.setText(buyButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_bind_success;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String navTitle() {
        return getString(R.string.bind_result);
    }

    @Override
    protected void leftBtnClicked() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key-down instead of passing it to the default Activity
        // handling; every other key returns false without calling super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }
}
