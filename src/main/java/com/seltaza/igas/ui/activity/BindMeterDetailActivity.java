/*
 * Shows one meter record passed in the intent extra "UserInfoEntity" and lets the user bind it to
 * the current account. Tapping the button opens a nickname dialog pre-filled with the record's
 * name. Confirming sends a bind request with the meter's app id, the user id, the nickname and the
 * merchant code. On success the record is saved locally with that nickname, and the success page
 * opens with the appMeterId. meterInfo is assigned only in initView and every later step reads it,
 * so the screen depends on initView having run.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.greendao.daoutils.MeterInfoEntityDaoUtils;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Logger;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.NicknameDialog;


public class BindMeterDetailActivity extends MyBasePage {
    /**
     * The record read in initView; it receives the nickname after a successful bind and is the
     * object inserted into the local database.
     */
    private MeterInfoEntity meterInfo;
    @BindView(R.id.bind_detail_user_name_tv)
    TextView userName;
    @BindView(R.id.bind_detail_user_no_tv)
    TextView userNo;
    @BindView(R.id.bind_detail_gas_card_no_tv)
    TextView gasCardOrMeterNo;
    @BindView(R.id.bind_detail_pay_apartment_tv)
    TextView payApartment;
    @BindView(R.id.bind_detail_meter_type_tv)
    TextView meterTypeTv;
    @BindView(R.id.bind_detail_user_address_tv)
    TextView userAddress;
    @BindView(R.id.bind_detail_num_title_tv)
    TextView numTypeTv;

    /**
     * Derived from the record's gasmeterType code; it decides whether the card number or the meter
     * number is shown.
     */
    private MeterTypeEnum accountType;


    @OnClick(R.id.bind_detail_btn)
    void readCardClick() {
        setNickName();
    }

    /**
     * The dialog's confirm callback is the only path into bindMeter. The nickname starts as the
     * account holder's name, and the user may edit it before confirming.
     */
    private void setNickName() {
        NicknameDialog dialog = new NicknameDialog(this, new NicknameDialog.ConfirmCallback() {
            @Override
            public void confirm(String nickName) {
                bindMeter(nickName);
            }
        });
        dialog.setNick(meterInfo.getName());
        dialog.show();
    }


    /**
     * The loading dialog opens in onStart and closes in onDone whatever the outcome. On failure
     * only the server message is shown, and nothing is stored locally.
     */
    private void bindMeter(final String nickName) {

        String userId = ToolUtils.getUserId();
        APIHelper.getInstance().bindMeter(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.binding_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                handlerBindMeter(nickName);
            }

            @Override
            public void onFail(Result<String, Object> result) {

                ToastUtil.showShort(BindMeterDetailActivity.this, result.getMessage());

            }

            @Override
            public void onDone() {
                closeLoadingDialog();

            }
        }, meterInfo.getAppMeterId(), userId, nickName, AppConfigs.MERCHANT_CODE   );
    }

    @Override
    protected void getTagName() {
        TAG = BindMeterDetailActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();

        // The launching screen must put a parcelable MeterInfoEntity under the key
        // "UserInfoEntity", because every field below is read from it.
        meterInfo = getIntent().getExtras().getParcelable("UserInfoEntity");

        userName.setText(ToolUtils.desenUsername(meterInfo.getName()));
        userNo.setText(meterInfo.getArchivesCode());
        payApartment.setText(meterInfo.getCompanyName());
        userAddress.setText(ToolUtils.desenUseraddress(meterInfo.getAddress()));

        accountType = MeterTypeEnum.ofCode(meterInfo.getGasmeterType());
        // Both IC card meter types are identified by card number. Any other value that ofCode
        // returns falls to the else branch and is shown by meter number, with the label switched
        // to match.
        if (accountType == MeterTypeEnum.ICMETER || accountType == MeterTypeEnum.SELTAZA_ICMETER) {
            numTypeTv.setText(R.string.gas_card_no);
            gasCardOrMeterNo.setText(StringUtils.trimNull(meterInfo.getCardNo()));
        } else {
            numTypeTv.setText(R.string.gas_meter_no);
            gasCardOrMeterNo.setText(StringUtils.trimNull(meterInfo.getMeterNo()));
        }

        meterTypeTv.setText(meterInfo.getMeterTypeDes());
    }

    /**
     * Runs only after the server accepts the bind. The nickname is copied onto the entity before
     * the insert so the local copy matches what was sent. The insert result is only logged, and
     * the success page opens whether or not it succeeded.
     */
    private void handlerBindMeter(String nickName) {
        MeterInfoEntityDaoUtils meterInfoEntityDaoUtils = new MeterInfoEntityDaoUtils(context);
        meterInfo.setNickName(nickName);
        boolean isInsert = meterInfoEntityDaoUtils.insertMeterInfo(meterInfo);
        Logger.e("BindSuccess",isInsert+"  是否存入数据库成功");
        Intent intent = new Intent(this, ResultBindSuccessActivity.class);
        intent.putExtra("appMeterId", meterInfo.getAppMeterId());
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(BindMeterDetailActivity.this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_bind_meter_detail;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String navTitle() {
        return getString(R.string.meter_detail);
    }
}
