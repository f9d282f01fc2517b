/*
 * Runs the meter management page at route /gas/gas-meter-manager. The page has a filter panel
 * (SelectView), a MeterManageFragment list under it, and a label with the bound count. initView
 * makes this activity the panel's callback and loads product config from the server into the
 * panel. onCreate creates or restores the list fragment and sends both of its count callbacks to
 * setBindCount. Choosing a condition hides the panel and calls fragment.refreshData with the
 * filters. The header text's arrow and color follow whether the panel is open, and the top bar's
 * right button opens BindMeterActivity.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.MctProductConfigResp;
import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.ui.frament.MeterManageFragment;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.SelectView;

/**
 * 表管理
 */
@Route(path = "/gas/gas-meter-manager")
public class MeterManageActivity extends MyBasePage implements SelectView.SelectCallback {
    @BindView(R.id.meter_manage_select_view)
    SelectView selectView;
    @BindView(R.id.screening_tv)
    TextView  mctSelectTv;
    @BindView(R.id.bind_count)
    TextView  bindCountTv;
    private String          TAG = MeterManageActivity.class.getSimpleName();
    /**
     * Set in onCreate to either a new instance or the one the fragment manager restored.
     * selectCondition and the callbacks dereference it, so after recreation
     * R.id.bind_detail_list_fl must hold a MeterManageFragment.
     */
    private MeterManageFragment fragment;

    @Override
    protected void getTagName() {
        TAG = MeterManageActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // Asks ARouter to fill this page's injectable fields from the launching intent.
        ARouter.getInstance().inject(this);
        selectView.setCallback(this);
        // Starts the config request; the panel has no data until onSuccess delivers it.
        getAccountTypes();
    }

    /**
     * Loads the merchant product configuration and passes the result object to the filter panel. A
     * loading dialog opens in onStart and onDone closes it. On failure the server's message is
     * shown as a long toast and setData is not called.
     */
    private void getAccountTypes() {
        APIHelper.getInstance().queryMctProductConfig(new ReqHandler<Result<MctProductConfigResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<MctProductConfigResp, Object> entityResult) {
                selectView.setData(entityResult.getResult());
            }

            @Override
            public void onFail(Result<MctProductConfigResp, Object> entityResult) {
                ToastUtil.showLong(MeterManageActivity.this, entityResult.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Substitutes the count into the bind_account_num format string. For example, a count of 3
     * fills that template's placeholder with 3. Both fragment callbacks feed this method, and the
     * unbind callback's int is widened to long.
     */
    private void setBindCount(long count){
        bindCountTv.setText(String.format(getString(R.string.bind_account_num),count));
    }

    @OnClick(R.id.meter_manage_choose_rl)
    void selectMeterClick(View v) {
        setSelectViewVisibility();
    }

    /**
     * 设置账户选择显示状态
     */
    private void setSelectViewVisibility() {
        // Toggles the panel. A visible panel is hidden and the header gets the open arrow and the
        // default text color; a hidden one is shown with the close arrow and the theme color. For
        // example, the first tap on a hidden panel gives VISIBLE, arrow_close and app_color_theme.
        int arrowRes, colorRes;
        if (selectView.getVisibility() == View.VISIBLE) {
            selectView.setVisibility(View.GONE);
            arrowRes = R.mipmap.arrow_open;
            colorRes = R.color.text_black_2;
        } else {
            selectView.setVisibility(View.VISIBLE);
            arrowRes = R.mipmap.arrow_close;
            colorRes = R.color.app_color_theme;
        }
        // The arrow goes in the right-hand compound drawable slot, and the left, top and bottom
        // slots are set to null.
        Drawable drawable = getResources().getDrawable(arrowRes);
        mctSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mctSelectTv.setTextColor(getResources().getColor(colorRes));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is created on a fresh start. After recreation the system restores it, so
        // the restored one is looked up; either way the callbacks are attached here.
        if (savedInstanceState == null) {
            fragment = MeterManageFragment.newInstance(null,true);
            getSupportFragmentManager().beginTransaction().replace(R.id.bind_detail_list_fl,fragment).commit();
        } else {
            fragment = (MeterManageFragment) getSupportFragmentManager().findFragmentById(R.id.bind_detail_list_fl);
        }
        // The unbind callback reports an int and the refresh callback reports a long; both go to
        // the same label.
        fragment.setUnbindCallback(new MeterManageFragment.UnbindCallback() {
            @Override
            public void unBindClick(int count) {
                setBindCount(count);
            }
        });
        fragment.setRefreshCallback(new MeterManageFragment.RefreshCallback() {
            @Override
            public void selectCount(long count) {
                setBindCount(count);
            }
        });
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_meter_manage;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.meter_manage);
    }

    @Override
    public void selectCondition(MeterTypeEnum meterType, String mctNo, String productCode,String keyword) {
        // Hides the panel and reloads the list with the four filter values. It then sets the same
        // arrow and text color as the hiding branch of setSelectViewVisibility.
        selectView.setVisibility(View.GONE);
        fragment.refreshData(meterType,mctNo,productCode,keyword);
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_open);
        mctSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mctSelectTv.setTextColor(getResources().getColor(R.color.text_black_2));
    }

    @Override
    public void selectCancel() {
        // Only resets the header's arrow and color; the panel's visibility is not changed here.
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_open);
        mctSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mctSelectTv.setTextColor(getResources().getColor(R.color.text_black_2));
    }

    @Override
    protected void addRightBtn() {
        // Adds an "add" text button on the right of the top bar, reusing the
        // qmui_topbar_item_right_share id.
        Button rightBtn = mTopBar.addRightTextButton(getResources().getString(R.string.add), R.id.qmui_topbar_item_right_share);
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 绑定户号
                toActivity(new Intent(MeterManageActivity.this, BindMeterActivity.class));
            }
        });
    }
}
