/*
 * Shows one work order. The id comes from the launching intent. The detail is requested through
 * APIHelper together with the user id and merchant code, and the returned record fills text views,
 * a signature image and a picture grid. A pull-down on the scroll view repeats the same request,
 * and each response reruns showDetails, which also decides which of the signature, picture and
 * surrounding sections are visible. Tapping a picture opens ImagePreviewActivity with all picture
 * URLs and the tapped position.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.entity.UploadImageBean;
import com.seltaza.igas.entity.WorkOrderDetail;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.WorkOrderAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.GridViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkOrderDetailActivity extends MyBasePage {
    /**
     * Read from the intent in initView and sent to the server as a decimal string.
     */
    private int workOrderId;
    @BindView(R.id.work_od_user_name)
    TextView userNameTv;
    @BindView(R.id.work_od_user_no)
    TextView userNoTv;
    @BindView(R.id.work_od_user_address)
    TextView addressTv;
    @BindView(R.id.work_od_type)
    TextView typeTv;
    @BindView(R.id.work_od_content)
    TextView contentTv;
    @BindView(R.id.work_od_fee_total)
    TextView feeTotalTv;
    @BindView(R.id.work_od_actual_total)
    TextView actualTotalTv;
    @BindView(R.id.work_od_repair_staff)
    TextView repairStaffTv;
    @BindView(R.id.work_od_repair_phone)
    TextView repairPhoneTv;
    @BindView(R.id.work_od_handle_team)
    TextView handleTeamTv;
    @BindView(R.id.work_od_handle_staff)
    TextView handlePersonTv;
    @BindView(R.id.work_od_handle_content)
    TextView handleContentTv;
    @BindView(R.id.work_od_sign_img)
    ImageView signIv;
    @BindView(R.id.work_od_pics_gv)
    GridViewForScrollView picsGv;
    @BindView(R.id.additional_info_ll)
    LinearLayout additionalLl;
    @BindView(R.id.work_sign_ll)
    LinearLayout signLl;
    @BindView(R.id.pic_ll)
    LinearLayout picsLl;
    @BindView(R.id.work_od_prs)
    PullToRefreshScrollView ptrSv;

    @Override
    protected void getTagName() {
        TAG = WorkOrderDetailActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_work_order_detail;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.work_order_detail);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // getIntExtra yields 0 when no workOrderId extra was supplied, and that 0 is then
        // requested like any other id.
        workOrderId = intent.getIntExtra("workOrderId",0);
        Log.e("workdOrderID",workOrderId+"");
        // The first load starts before the refresh listener is set up; both the first load and
        // later refreshes go through getWorkOrderDetail and share its callbacks.
        getWorkOrderDetail();

        // PULL_FROM_START allows only the pull-down gesture, and that gesture triggers a full
        // reload of the same work order.
        ptrSv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrSv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getWorkOrderDetail();
            }
        });
    }

    /**
     * Sends the id together with the user id from ToolUtils and AppConfigs.MERCHANT_CODE. The
     * success path hands the result payload to showDetails, and the failure path shows the server
     * message as a short toast.
     */
    private void getWorkOrderDetail() {
        APIHelper.getInstance().workorderDetail(new ReqHandler<Result<WorkOrderDetail, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<WorkOrderDetail, Object> result) {
                showDetails(result.getResult());
            }

            @Override
            public void onFail(Result<WorkOrderDetail, Object> result) {
                showShortToast(result.getMessage());
            }

            // One callback both closes the loading dialog and ends the pull-to-refresh state, so
            // it serves the first load and later refreshes alike.
            @Override
            public void onDone() {
                closeLoadingDialog();
                ptrSv.onRefreshComplete();
            }
        }, workOrderId + "", ToolUtils.getUserId(), AppConfigs.MERCHANT_CODE);
    }

    /**
     * Every text view gets the same fallback string through StringUtils.trimNull; the user name
     * and address first pass through ToolUtils.desenUsername and desenUseraddress.
     */
    private void showDetails(final WorkOrderDetail result) {
        userNoTv.setText(StringUtils.trimNull(result.getUserNo(), "暂无"));
        userNameTv.setText(StringUtils.trimNull(ToolUtils.desenUsername(result.getYhm()), "暂无"));
        addressTv.setText(StringUtils.trimNull(ToolUtils.desenUseraddress(result.getYhdz()), "暂无"));
        typeTv.setText(StringUtils.trimNull(result.getType(), "暂无"));
        contentTv.setText(StringUtils.trimNull(result.getProblemdescription(), "暂无"));
        feeTotalTv.setText(StringUtils.trimNull(result.getTotalMoney(), "暂无"));
        actualTotalTv.setText(StringUtils.trimNull(result.getFactReceive(), "暂无"));
        repairStaffTv.setText(StringUtils.trimNull(result.getProcessPerson(), "暂无"));
        repairPhoneTv.setText(StringUtils.trimNull(result.getPhone(), "暂无"));
        handleContentTv.setText(StringUtils.trimNull(result.getProcesscontent(), "暂无"));
        handlePersonTv.setText(StringUtils.trimNull(result.getAcceptperson(), "暂无"));
        handleTeamTv.setText(StringUtils.trimNull(result.getAcceptancegroup(), "暂无"));
        // The signature is loaded with a default square image even when no signature is present;
        // the container is hidden just below in that case.
        ToolUtils.setViewImg(this, signIv, result.getSignature(), R.mipmap.default_img_square);

        boolean isSignHas = !StringUtils.isEmpty(result.getSignature());
        signLl.setVisibility(isSignHas ? View.VISIBLE : View.GONE);

        // Example: a signature that is set with an empty accessory gives signLl visible, picsLl
        // gone and additionalLl visible; if both are empty, additionalLl is hidden as well.
        boolean isPicsHas = !StringUtils.isEmpty(result.getAccessory());
        if (isPicsHas) {
            picsLl.setVisibility(View.VISIBLE);
            List<UploadImageBean> list = ToolUtils.getListByPics(result.getAccessory());
            // The adapter and click listener are replaced on every refresh, so the listener always
            // reads the accessory string of the result shown last.
            WorkOrderAdapter adapter = new WorkOrderAdapter(this, list, true, null);
            picsGv.setAdapter(adapter);
            picsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(WorkOrderDetailActivity.this, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The accessory string is split on commas, so "a.jpg,b.jpg" gives two URLs;
                    // String.split drops trailing empty pieces.
                    List<String> urlList = Arrays.asList(result.getAccessory().split(","));
                    //注意，这里转成list之后不能直接存进去，因为这个转成的list是String数组的内部类，是Arrays里的一个内部类ArrayList
                    ArrayList<String> urls = new ArrayList<>(urlList);
                    bundle.putStringArrayList("urlString", urls);
                    // The tapped grid position is passed so the preview can start at that picture.
                    bundle.putInt("index", i);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            picsLl.setVisibility(View.GONE);
        }

        // The outer section stays visible when at least one of the two inner sections has content.
        if (isSignHas || isPicsHas) {
            additionalLl.setVisibility(View.VISIBLE);
        } else {
            additionalLl.setVisibility(View.GONE);
        }
    }
}
