/*
 * Fills the page from the WriteCardPageParams passed as the "write_page_info" intent extra:
 * account code, card number, transaction batch number, and either gas volume or money amount
 * depending on isGasMeter. When the button is tapped, a WriteCardUtil dialog gets a card reader
 * and the same params. Only a success callback is registered. On success the page logs, opens
 * ResultWriteSuccessActivity with the business type and batch number, and finishes itself.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.WriteCardPageParams;
import com.seltaza.igas.iccard.CardUtil;
import com.seltaza.igas.iccard.WriteCardUtil;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.UIUtils;

/**
 * 写卡页面：把已支付订单的气量写入IC卡，写卡成功后进入写卡结果页
 */
public class WriteCardActivity extends MyBasePage {
    @BindView(R.id.write_card_user_no_tv)
    TextView userNoTv;
    @BindView(R.id.write_card_card_no_tv)
    TextView cardNoTv;
    @BindView(R.id.write_card_trans_no_tv)
    TextView transNoTv;
    @BindView(R.id.write_card_amount_label_tv)
    TextView amountLabelTv;
    @BindView(R.id.write_card_amount_tv)
    TextView amountTv;

    /**
     * Read from the intent in initView and used again by writeCardClick and its callback, so the
     * extra must be present and initView must run first.
     */
    private WriteCardPageParams pageParams;

    @Override
    protected void getTagName() {
        TAG = WriteCardActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        pageParams = (WriteCardPageParams) getIntent().getSerializableExtra("write_page_info");
        userNoTv.setText(StringUtils.trimNull(pageParams.getArchivesCode()));
        cardNoTv.setText(StringUtils.trimNull(pageParams.getCardNo()));
        transNoTv.setText(pageParams.getTransactionBatchNum());
        // 气量卡写入气量，金额卡写入金额
        amountLabelTv.setText(pageParams.isGasMeter() ? R.string.buy_gas_amount : R.string.charge_money);
        // The unit string follows the same isGasMeter choice as the label, so the label and the
        // unit always agree.
        amountTv.setText(StringUtils.trimNull(pageParams.getBuyAmount())
                .concat(getString(pageParams.isGasMeter() ? R.string.unit_gas : R.string.unit_money)));
    }

    @OnClick(R.id.write_card_btn)
    void writeCardClick() {
        // Each tap builds a new WriteCardUtil with its own success callback.
        WriteCardUtil writeCardUtil = new WriteCardUtil();
        writeCardUtil.setResultCallback(new WriteCardUtil.WriteCallback() {
            @Override
            public void success(String mess) {
                LogUtil.d(TAG, pageParams.getTransactionBatchNum() + " 写卡成功 " + mess);
                Intent intent = new Intent(WriteCardActivity.this, ResultWriteSuccessActivity.class);
                intent.putExtra("business_type", pageParams.getBiztype());
                intent.putExtra("transactionBatchNum", pageParams.getTransactionBatchNum());
                toActivity(intent);
                // Finishing right after starting the result page removes this page from the back
                // stack.
                UIUtils.finishPage(WriteCardActivity.this);
            }
        });
        // A card reader is obtained on every tap and passed to the dialog with pageParams; only
        // the dialog's success call comes back to this page.
        writeCardUtil.showDialog(this, CardUtil.getCardReader(this, null), pageParams);
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_write_card;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.write_card_title);
    }
}
