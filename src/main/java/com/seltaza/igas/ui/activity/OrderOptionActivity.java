/*
 * Edits the order list filter: user name and user number text fields, plus single-choice grids of
 * business types and transaction statuses that are loaded by two requests when the page opens.
 * Values from the intent prefill the fields and are handed to the adapters as presets, and tapping
 * a grid item discards that preset. The sure button turns the grid positions back into codes and
 * returns them, while reset only clears the form.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.MctProductConfigResp;
import com.seltaza.igas.entity.TranStatusBean;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.OrderStatusAdapter;
import com.seltaza.igas.ui.adapter.ServiceTypeOptionAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.GridViewForScrollView;

import java.util.ArrayList;

/**
 * 订单筛选：户名、户号、业务类型、交易状态。带入ThirdFrament当前的条件，
 * 确定后以RESULT_OK返回同样的4个参数(未选的为"")
 */
public class OrderOptionActivity extends MyBasePage {
    @BindView(R.id.order_option_user_name_et)
    EditText userNameEt;
    @BindView(R.id.order_option_user_no_et)
    EditText userNoEt;
    @BindView(R.id.order_option_type_gv)
    GridViewForScrollView typeGv;
    @BindView(R.id.order_option_status_gv)
    GridViewForScrollView statusGv;

    /**
     * Selection lives in each adapter as a position, with -1 meaning nothing chosen.
     */
    private ServiceTypeOptionAdapter typeAdapter;
    private OrderStatusAdapter statusAdapter;

    @Override
    protected void getTagName() {
        TAG = OrderOptionActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        userNameEt.setText(StringUtils.trimNull(getIntent().getStringExtra("userName")));
        userNoEt.setText(StringUtils.trimNull(getIntent().getStringExtra("userNo")));
        typeAdapter = new ServiceTypeOptionAdapter(this, null);
        // The preset code is given before any items exist; the grid data arrives later through
        // getServiceTypes.
        typeAdapter.setTypeCode(getIntent().getStringExtra("typeCode"));
        typeGv.setAdapter(typeAdapter);
        statusAdapter = new OrderStatusAdapter(this, null);
        statusAdapter.setStatusStr(getIntent().getStringExtra("statusStr"));
        statusGv.setAdapter(statusAdapter);
        // Both requests run independently, and each failure only shows its message as a toast.
        getServiceTypes();
        getTranStatusList();
    }

    private void getServiceTypes() {
        APIHelper.getInstance().queryMctProductConfig(new ReqHandlerAdapter<Result<MctProductConfigResp, Object>>() {
            @Override
            public void onSuccess(Result<MctProductConfigResp, Object> result) {
                typeAdapter.setData(result.getResult().getData());
            }

            @Override
            public void onFail(Result<MctProductConfigResp, Object> result) {
                ToastUtil.showShort(OrderOptionActivity.this, result.getMessage());
            }
        });
    }

    private void getTranStatusList() {
        APIHelper.getInstance().queryTranStatusList(new ReqHandlerAdapter<Result<ArrayList<TranStatusBean>, Object>>() {
            @Override
            public void onSuccess(Result<ArrayList<TranStatusBean>, Object> result) {
                statusAdapter.setData(result.getResult());
            }

            @Override
            public void onFail(Result<ArrayList<TranStatusBean>, Object> result) {
                ToastUtil.showShort(OrderOptionActivity.this, result.getMessage());
            }
        });
    }

    /**
     * 再点已选中的一项取消选择(即全部)；带入的默认值不再生效
     */
    @OnItemClick(R.id.order_option_type_gv)
    void onTypeClick(int position) {
        typeAdapter.setTypeCode(null);
        // Example: with 2 selected, tapping 2 gives -1 and tapping 4 gives 4.
        typeAdapter.setSelectedPosition(typeAdapter.getSelectedPosition() == position ? -1 : position);
    }

    @OnItemClick(R.id.order_option_status_gv)
    void onStatusClick(int position) {
        // Same toggle as onTypeClick, applied to the status grid.
        statusAdapter.setStatusStr(null);
        statusAdapter.setSelectedPosition(statusAdapter.getSelectedPosition() == position ? -1 : position);
    }

    @OnClick(R.id.order_option_reset_btn)
    void resetClick() {
        // Clears the form only; nothing is returned to the caller until sure is pressed.
        userNameEt.setText("");
        userNoEt.setText("");
        typeAdapter.setTypeCode(null);
        typeAdapter.setSelectedPosition(-1);
        statusAdapter.setStatusStr(null);
        statusAdapter.setSelectedPosition(-1);
    }

    @OnClick(R.id.order_option_sure_btn)
    void sureClick() {
        int typePosition = typeAdapter.getSelectedPosition();
        int statusPosition = statusAdapter.getSelectedPosition();
        Intent data = new Intent();
        data.putExtra("userName", userNameEt.getText().toString().trim());
        data.putExtra("userNo", userNoEt.getText().toString().trim());
        // Position -1 becomes an empty string; otherwise the item's business code or tran status
        // is sent. Example: status position 1 sends the tran status of the second loaded item.
        data.putExtra("typeCode", typePosition < 0 ? "" : typeAdapter.getItem(typePosition).getBusinessCode());
        data.putExtra("statusStr", statusPosition < 0 ? "" : statusAdapter.getItem(statusPosition).getTranStatus());
        // RESULT_OK is set before finishing so the caller receives all four extras.
        setResult(RESULT_OK, data);
        UIUtils.finishPage(this);
    }

    @Override
    protected void leftBtnClicked() {
        // Leaves without calling setResult, so no filter values are returned.
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_order_option;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.title_order_option);
    }
}
