/*
 * Shows one feedback entry and its replies. The opinion id from the launching intent selects the
 * record; initView wires the picture grid, reply list and pull-to-refresh, and initData makes the
 * first getDetail call. getDetail asks APIHelper for the record and, on success, fills the title,
 * content, picture grid and reply list, hiding the picture or reply section when it has no items.
 * The isLoading flag is set before the request and cleared in onDone, so a pull-to-refresh cannot
 * start a second request while one is running. Tapping a picture opens ImagePreviewActivity with
 * the comma-split picture URLs and the tapped index.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.FeedbackBean;
import com.seltaza.igas.entity.FeedbackReplyBean;
import com.seltaza.igas.entity.UploadImageBean;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.FeedbackPicAdapter;
import com.seltaza.igas.ui.adapter.FeedbackReplyAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.GridViewForScrollView;
import com.seltaza.igas.view.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedbackDetailActivity extends MyBasePage {
    @BindView(R.id.fb_detail_psv)
    PullToRefreshScrollView refreshScrollView;
    @BindView(R.id.replay_tip_tv)
    TextView replyTipTv;
    @BindView(R.id.fb_title_tv)
    TextView titltTv;
    @BindView(R.id.fb_desc_tv)
    TextView contentTv;
    @BindView(R.id.fb_pics_count_tv)
    TextView picsCountTv;
    @BindView(R.id.fb_pics_gv)
    GridViewForScrollView picsGv;
    @BindView(R.id.reply_lv)
    ListViewForScrollView replyLv;
    @BindView(R.id.fb_reply_lable_tv)
    TextView replyLableTv;
    @BindView(R.id.fb_pics_lable_tv)
    TextView picsLableTv;
    /**
     * Read from the "opinionId" intent extra in initView and sent as the only request parameter of
     * every getDetail call.
     */
    private String opinionId;
    private FeedbackPicAdapter picAdapter;
    /**
     * Picture entries built from the record's pics string; replaced by a new list on each
     * successful load and then handed to picAdapter.
     */
    private List<UploadImageBean> urlList = new ArrayList<>();
    /**
     * URL strings for the preview screen. The same instance is kept and is cleared and refilled on
     * each load, because the grid click listener passes this list.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    private FeedbackReplyAdapter replyAdapter;
    private List<FeedbackReplyBean> replyList;

    /**
     * True from the start of a detail request until its onDone, so refresh pulls made during a
     * request are ignored.
     */
    private boolean isLoading = false;

    private FeedbackBean feedbackBean;

    @Override
    protected void getTagName() {
        TAG = FeedbackDetailActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(FeedbackDetailActivity.this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.lable_mine_feedback);
    }

    @Override
    public void initView() {
        super.initView();
        // Must be read before initData runs, because getDetail sends this id.
        opinionId = getIntent().getStringExtra("opinionId");

        picAdapter = new FeedbackPicAdapter(FeedbackDetailActivity.this, null, urlList, true);
        picsGv.setAdapter(picAdapter);
        // The grid position is sent as "index" together with imageUrls, so positions must match
        // the order of the comma-split URLs. For example, tapping the second cell for pics "a,b"
        // previews b.
        picsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FeedbackDetailActivity.this, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urlString", imageUrls);
                bundle.putInt("index", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        replyAdapter = new FeedbackReplyAdapter(FeedbackDetailActivity.this, replyList);
        replyLv.setAdapter(replyAdapter);

        // Only pulling down from the top is enabled, and each pull reloads the whole record
        // through getDetail; there is no paging here.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDetail();
            }
        });

        // The nested grid and list are made non-focusable so they cannot draw focus, and with it
        // the scroll position, to themselves. The scroll view is then put back at the top.
        picsGv.setFocusable(false);
        replyLv.setFocusable(false);
        refreshScrollView.scrollTo(0, 0);
    }

    @Override
    public void initData() {
        super.initData();
        getDetail();
    }

    private void getDetail() {
        // A pull made while loading returns here without completing the pull itself; the running
        // request's onDone releases the indicator.
        if (isLoading) {
            return;
        }
        isLoading = true;
        APIHelper.getInstance().queryUserOpinionDetail(new ReqHandler<Result<FeedbackBean, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<FeedbackBean, Object> result) {
                feedbackBean = result.getResult();
                // A success with no record leaves the fields as they were.
                if(feedbackBean == null){
                    return;
                }
                // Title and content are trimmed and then prefixed with two spaces as a leading
                // indent.
                titltTv.setText("  " + feedbackBean.getTitle().trim());
                contentTv.setText("  " + feedbackBean.getContent().trim());

                String pics = feedbackBean.getPics();
                urlList = ToolUtils.getListByPics(pics);
                picAdapter.setData(urlList);
                // Shows the picture count against a fixed limit of four, so three pictures give
                // "3/4". A null list counts as 0.
                picsCountTv.setText((urlList == null ? 0 : urlList.size()) + "/4");

                // Rebuild the preview list on each load so refreshes do not duplicate entries
                imageUrls.clear();
                if (urlList != null && urlList.size() > 0) {
                    picsGv.setVisibility(View.VISIBLE);
                    picsLableTv.setVisibility(View.VISIBLE);
                    picsCountTv.setVisibility(View.VISIBLE);
                    // The preview URLs come from splitting the raw pics string on commas, not from
                    // urlList. For example, "u1,u2" gives two entries.
                    List<String> split = Arrays.asList(pics.split(","));
                    imageUrls.addAll(split);
                } else {
                    picsGv.setVisibility(View.GONE);
                    picsLableTv.setVisibility(View.GONE);
                    picsCountTv.setVisibility(View.GONE);
                }

                replyList = feedbackBean.getUserReply();
                replyAdapter.setData(replyList);
                if (replyList != null && replyList.size() > 0) {
                    replyLableTv.setVisibility(View.VISIBLE);
                    replyLv.setVisibility(View.VISIBLE);
                    replyTipTv.setVisibility(View.VISIBLE);
                    // The tip shows the reply time of the first element in the reply list,
                    // followed by a fixed replied suffix. It is set only when at least one reply
                    // exists.
                    replyTipTv.setText(replyList.get(0).getReplyTimeDesc() + "  已回复");
                } else {
                    replyLableTv.setVisibility(View.GONE);
                    replyLv.setVisibility(View.GONE);
                    replyTipTv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(Result<FeedbackBean, Object> result) {
                ToastUtil.showShort(getActivity(), result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
                // Resetting the flag here, alongside the dialog and the pull indicator, lets the
                // next getDetail call through; without it every later refresh would stop at the
                // guard.
                isLoading = false;
                refreshScrollView.onRefreshComplete();
            }
        }, opinionId);
    }

}
