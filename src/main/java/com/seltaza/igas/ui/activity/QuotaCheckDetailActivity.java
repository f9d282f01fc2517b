/*
 * Shows one quota check record, fetched by the id passed in the launching Intent, and lets the
 * user pull down to fetch it again. initData reads the id and calls getDetail, and the
 * pull-to-refresh listener calls the same method. The isLoading flag lets only one request run at
 * a time. A successful response fills the text fields, colours the status and rebuilds the shared
 * imageUrls list that both the picture grid and the image preview read. onDone hides the loading
 * dialog, clears the flag and ends the pull gesture.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.QuotaCheckBean;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.PicShowAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.GridViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Arrays;

import zuo.biao.library.util.StringUtil;

/**
 * @description：限额审核详情页
 */
public class QuotaCheckDetailActivity extends MyBasePage {

    @BindView(R.id.detail_prv)
    PullToRefreshScrollView refreshScrollView;

    @BindView(R.id.username_value_tv)
    TextView userNameTv;
    @BindView(R.id.usermobile_value_tv)
    TextView mobileTv;
    @BindView(R.id.user_addr_value_tv)
    TextView addrTv;
    @BindView(R.id.userno_value_tv)
    TextView userNoTv;

    @BindView(R.id.cm_time_value_tv)
    TextView cmTimeTv;
    @BindView(R.id.order_status_value_tv)
    TextView statusTv;
    @BindView(R.id.rtitle_value_tv)
    TextView rTitleTv;
    @BindView(R.id.rdesc_value_tv)
    TextView eDescTv;

    @BindView(R.id.reply_time_tv)
    TextView replyTimeTv;
    @BindView(R.id.reply_content_tv)
    TextView replyContentTv;
    @BindView(R.id.rpic_rl)
    RelativeLayout pivRl;
    @BindView(R.id.rpic_gv)
    GridViewForScrollView picGv;
    @BindView(R.id.reply_rl)
    RelativeLayout replyRl;

    /**
     * Last non-null detail received. It is overwritten on every success, and a null result returns
     * before any view is touched.
     */
    private QuotaCheckBean quotaCheckBean;
    private PicShowAdapter adapter;
    /**
     * This one instance is handed to the adapter and to the preview screen, and is only ever
     * changed in place with clear and addAll.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();


    /**
     * Sent to the server unchanged; it is whatever the caller put under the "id" extra, or null if
     * nothing was put there.
     */
    private String quotaCheckId;

    /**
     * Set before a request starts and reset only in onDone, so refreshes made while a request runs
     * are ignored.
     */
    private boolean isLoading = false;

    @Override
    protected void getTagName() {
        TAG = QuotaCheckDetailActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_quotacheck_detail;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_quotacheck_detail);
    }

    @Override
    public void initView() {
        super.initView();

        adapter = new PicShowAdapter(this, imageUrls);
        picGv.setAdapter(adapter);

        // Opens the preview with the whole URL list and the tapped position, so the preview can
        // start at that picture and page through the rest.
        picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(QuotaCheckDetailActivity.this, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urlString", imageUrls);
                bundle.putInt("index", i);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Only a pull from the top refreshes; there is no load-more at the bottom, because the
        // screen holds a single record.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                getDetail();
            }
        });
    }

    @Override
    public void initData() {
        quotaCheckId = getIntent().getStringExtra("id");
        getDetail();
    }

    private void getDetail() {
        // Returning here stops overlapping calls from initData and repeated pulls from sending
        // duplicate requests.
        if (isLoading) return;
        isLoading = true;
        APIHelper.getInstance().queryGasVerifyDetail(new ReqHandler<Result<QuotaCheckBean, Object>>() {

            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<QuotaCheckBean, Object> quotaCheckBeanObjectResult) {
                quotaCheckBean = quotaCheckBeanObjectResult.getResult();
                // An empty result leaves the fields from the previous load on screen.
                if (null == quotaCheckBean) return;
                userNameTv.setText(StringUtils.trimNull(quotaCheckBean.getUserName(), "--"));
                mobileTv.setText(StringUtils.trimNull(quotaCheckBean.getMobile(), "--"));
                addrTv.setText(StringUtils.trimNull(quotaCheckBean.getUserAddress(), "--"));
                userNoTv.setText(StringUtils.trimNull(quotaCheckBean.getUserNo(), "--"));
                cmTimeTv.setText(StringUtils.trimNull(quotaCheckBean.getCreateTime(), "--"));
                // The three leading tabs indent the first line of the long text blocks: title,
                // content and reply.
                rTitleTv.setText("\t\t\t" + StringUtils.trimNull(quotaCheckBean.getTitle(), "--"));
                eDescTv.setText("\t\t\t" + StringUtils.trimNull(quotaCheckBean.getContent(), "--"));
                replyContentTv.setText("\t\t\t" + StringUtils.trimNull(quotaCheckBean.getReply(), "--"));
                replyTimeTv.setText(StringUtils.trimNull(quotaCheckBean.getReplyTime(), "--"));
                statusTv.setText(StringUtils.trimNull(quotaCheckBean.getcStatusStr(), "--"));
                // Each of the status codes "0", "1" and "2" selects its own colour. Any other
                // value leaves the colour as it was before.
                String status = quotaCheckBean.getcStatus();
                if ("0".equals(status)) {
                    statusTv.setTextColor(getResources().getColor(R.color.text_black_2));
                } else if ("1".equals(status)) {
                    statusTv.setTextColor(getResources().getColor(R.color.app_color_theme));
                } else if ("2".equals(status)) {
                    statusTv.setTextColor(getResources().getColor(R.color.lable_red));
                }
                // The pic field is a comma-separated URL list, so "a.jpg,b.jpg" gives two grid
                // items. String.split drops trailing empty parts, so "a.jpg," gives one. When pic
                // is empty, the old URLs stay in the list but the section is hidden.
                if (!TextUtils.isEmpty(quotaCheckBean.getPic())) {
                    imageUrls.clear();
                    imageUrls.addAll(Arrays.asList(quotaCheckBean.getPic().split(",")));
                    adapter.notifyDataSetChanged();
                    pivRl.setVisibility(View.VISIBLE);
                } else {
                    pivRl.setVisibility(View.GONE);
                }
                // The reply block, with its time and text, is shown only when a reply exists, even
                // though its text views were filled above with a placeholder.
                if (!StringUtil.isEmpty(quotaCheckBean.getReply())) {
                    replyRl.setVisibility(View.VISIBLE);
                } else {
                    replyRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Result<QuotaCheckBean, Object> quotaCheckBeanObjectResult) {
                ToastUtil.showShort(getActivity(), quotaCheckBeanObjectResult.getMessage());
            }

            // Clearing isLoading here lets the next pull or call to getDetail go through, and
            // onRefreshComplete stops the pull indicator.
            @Override
            public void onDone() {
                closeLoadingDialog();
                isLoading = false;
                refreshScrollView.onRefreshComplete();
            }
        }, quotaCheckId);
    }
}
