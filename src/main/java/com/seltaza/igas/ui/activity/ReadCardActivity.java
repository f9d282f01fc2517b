/*
 * Shows the bound meter whose appMeterId arrives in the intent and, on a button tap, reads its IC
 * card through ReadCardUtil's dialog with the reader given by CardUtil. A successful read opens
 * BuyGasICActivity with the meter id and the read result. The @Route annotation also lets the page
 * be opened by its ARouter path.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.iccard.CardUtil;
import com.seltaza.igas.iccard.Entity.ReadCardMessResult;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.ReadCardUtil;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

/**
 * 读卡页面：用当前选择的读卡器读取该表的IC卡，读卡成功后进入IC卡购气
 */
@Route(path = "/trans/eic-buy")
public class ReadCardActivity extends MyBasePage {
    @BindView(R.id.read_card_user_no_tv)
    TextView userNoTv;
    @BindView(R.id.read_card_user_name_tv)
    TextView userNameTv;
    @BindView(R.id.read_card_card_no_tv)
    TextView cardNoTv;
    @BindView(R.id.read_card_company_tv)
    TextView companyTv;

    private MeterInfoEntity meterInfo;

    @Override
    protected void getTagName() {
        TAG = ReadCardActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // An unknown or missing id leaves meterInfo null: the labels keep their layout text and
        // the read button does nothing.
        meterInfo = ToolUtils.getMeterInfo(getIntent().getStringExtra("appMeterId"));
        if (meterInfo != null) {
            userNoTv.setText(meterInfo.getArchivesCode());
            userNameTv.setText(ToolUtils.desenUsername(meterInfo.getName()));
            cardNoTv.setText(StringUtils.trimNull(meterInfo.getCardNo()));
            companyTv.setText(meterInfo.getCompanyName());
        }
    }

    @OnClick(R.id.read_card_btn)
    void readCardClick() {
        if (meterInfo == null) {
            return;
        }
        // A new ReadCardUtil on each tap, so each read has its own callback tied to the current
        // meter.
        ReadCardUtil readCardUtil = new ReadCardUtil();
        readCardUtil.setResultCallback(new ReadCardUtil.CardResultCallback() {
            @Override
            public void success(ReadCardMessResult info) {
                Intent intent = new Intent(ReadCardActivity.this, BuyGasICActivity.class);
                intent.putExtra("appMeterId", meterInfo.getAppMeterId());
                // putExtra accepts the ReadCardMessResult, so it travels as a Parcelable or
                // Serializable extra for BuyGasICActivity to read back.
                intent.putExtra("read_card_result", info);
                toActivity(intent);
            }
        });
        // The card type comes from the meter's IC type code. The read parameters carry the meter's
        // archives code, company code, id and factory code plus the app's merchant code.
        readCardUtil.showDialog(this, CardUtil.getCardReader(this, null),
                ICCardTypeEnum.ofBizCardTypeCode(meterInfo.getIcType()),
                new ReadCardParam(meterInfo.getArchivesCode(), meterInfo.getCompanyCode(), meterInfo.getAppMeterId(),
                        meterInfo.getFactoryCode(), AppConfigs.MERCHANT_CODE));
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_read_card;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.ic_card_purchase);
    }
}
