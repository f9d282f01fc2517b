/*
 * Shows several meter records at once, passed in the "UserInfoEntity_list" extra, by placing them
 * in a MeterDetailsFragment. It also sets a reminder text that depends on the "bind_account_type"
 * extra. The list is read in onCreate, the fragment is added only on first creation, and the
 * reminder is set on every creation.
 */
package com.seltaza.igas.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.enums.AccountType;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.ui.frament.MeterDetailsFragment;
import com.seltaza.igas.utils.UIUtils;

import java.util.ArrayList;

public class BindMeterDetailListActivity extends MyBasePage {
    private ArrayList<MeterInfoEntity> meterInfos;
    private String TAG = BindMeterDetailListActivity.class.getSimpleName();

    @BindView(R.id.meter_detail_list_warning_tv)
    TextView warningTv;

    @Override
    protected void getTagName() {
        TAG = BindMeterDetailListActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the fragment transaction below, which passes this list to the fragment.
        meterInfos = getIntent().getParcelableArrayListExtra("UserInfoEntity_list");

        // After a recreation the fragment manager restores the existing fragment itself, so adding
        // it again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bind_detail_list_fl, MeterDetailsFragment.newInstance(meterInfos, true))
                    .commit();
        }

        AccountType accountType = (AccountType) getIntent().getSerializableExtra("bind_account_type");
        // Only IC_METER gets the card-number reminder. Any other type, including a missing extra
        // (null from getSerializableExtra), gets the meter reminder.
        if (accountType == AccountType.IC_METER) {
            warningTv.setText(R.string.remind_bind_detail_list_card_no);
        } else {
            warningTv.setText(R.string.remind_bind_detail_list_meter);
        }
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(BindMeterDetailListActivity.this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_bind_meter_detail_list;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.meter_detail);
    }
}
