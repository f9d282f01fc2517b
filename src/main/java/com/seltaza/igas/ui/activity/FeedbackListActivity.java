/*
 * Lists the user's feedback entries page by page, fifteen per request, in a pull-to-refresh list
 * that supports pulling both down and up. Pulling down resets pageNo to 1 and replaces the adapter
 * data. Pulling up fetches pageNo only while it does not exceed the totalPage from the last
 * response. Tapping a row opens FeedbackDetailActivity with that row's id. The top-bar button
 * opens FeedbackActivity, and a RESULT_OK return from it reloads the first page.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.FeedbackBean;
import com.seltaza.igas.entity.FeedbackResp;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.FeedbackListAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class FeedbackListActivity extends MyBasePage {
    @BindView(R.id.list_prv)
    PullToRefreshListView refreshListView;
    private FeedbackListAdapter adapter;
    private List<FeedbackBean> list;
    /**
     * The next page to request, counting from 1; it advances only after a page with at least one
     * item arrives.
     */
    private int pageNo = 1;
    private int pageNum = 15;
    /**
     * Page count reported by the last response. It starts at 1 so a pull-up is allowed before any
     * reply has arrived.
     */
    private int totalPage = 1;

    @Override
    protected void getTagName() {
        TAG = FeedbackListActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_refreshlistview;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.lable_mine_feedback_list);
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new FeedbackListAdapter(getActivity(), list);
        pageNo = 1;
        refreshListView.setAdapter(adapter);
        refreshListView.setEmptyView(getEmptyView(getString(R.string.empty_feedback_tip)));
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalPage 2, the first load takes page 1 and sets pageNo to 2. A
                // pull-up then loads page 2 and sets pageNo to 3, and the next pull-up finds 3 > 2
                // and only shows the no-more tip.
                if (pageNo <= totalPage) {
                    getList();
                } else {
                    ToastUtil.showShort(getActivity(), getResources().getString(R.string.loading_nolist_tip));
                    // No request runs on this path, so no onDone will complete the pull; the
                    // indicator is released here after one second instead.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshListView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d("aaaa", "=========FeedbackListActivity:"+position);
                // The click position is reduced by one before indexing the adapter, so the first
                // row maps to item 0. That item's id becomes the detail screen's opinionId extra.
                toActivity(new Intent(FeedbackListActivity.this, FeedbackDetailActivity.class).putExtra("opinionId",adapter.getItem(position-1).getId()));
            }
        });

    }

    @Override
    protected void addRightBtn() {
        View button = mTopBar.addRightTextButton(getResources().getString(R.string.title_feedback_btn), R.id.qmui_topbar_item_right_share);
        ((Button) button).setTextColor(getResources().getColor(R.color.white));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REQ_USER_FEEDBACK is matched in onActivityResult to reload the list after a
                // successful submit.
                toActivity(new Intent(FeedbackListActivity.this, FeedbackActivity.class), Constants.REQ_USER_FEEDBACK);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getList();
    }

    private void getList() {
        APIHelper.getInstance().queryUserOpinion(new ReqHandler<Result<FeedbackResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<FeedbackResp, Object> result) {
                FeedbackResp feedbackResp = result.getResult();
                list = feedbackResp.getList();
                totalPage = feedbackResp.getPages();
                // A null list changes nothing, and an empty later page is also ignored. An empty
                // first page still reaches setData and empties the list.
                if (list == null || (list.size() <= 0 && pageNo > 1)) {
                    return;
                }

                // Page 1 replaces the rows shown; any later page is appended to them.
                if (pageNo == 1) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                if (list != null && list.size() > 0) {
                    pageNo++;
                }

            }

            @Override
            public void onFail(Result<FeedbackResp, Object> result) {
                ToastUtil.showShort(getActivity(), result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
                refreshListView.onRefreshComplete();
            }
        }, pageNo, pageNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the feedback form restarts paging at page 1.
        if (requestCode == Constants.REQ_USER_FEEDBACK && resultCode == RESULT_OK) {
            pageNo = 1;
            getList();
        }
    }
}
