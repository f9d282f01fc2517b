/*
 * Lists the user's questions page by page in a pull-to-refresh list. initData loads page 1,
 * pulling down reloads from page 1, and pulling up loads the next page until pageNo passes
 * totalPage. getList shares pageNo and totalPage with the refresh handlers. Page 1 replaces the
 * adapter's data, later pages are appended, and pageNo advances only after a non-empty page.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ListView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.QuestionBean;
import com.seltaza.igas.entity.QuestionResp;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.QuestionListAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class QuestionsListActivity extends MyBasePage {
    @BindView(R.id.list_prv)
    PullToRefreshListView refreshListView;

    /**
     * Holds only the most recent page from the server, not the whole list. It is still null when
     * the adapter is created.
     */
    private List<QuestionBean> list;
    /**
     * The next page to request. It is reset to 1 on pull-down and on the reload in
     * onActivityResult.
     */
    private int pageNo = 1;
    private int pageNum = 15;//默认一页显示15条
    /**
     * Taken from resp.getPages on each successful load.
     */
    private int totalPage = 1;
    private QuestionListAdapter adapter;

    @Override
    protected void getTagName() {
        TAG = QuestionsListActivity.class.getSimpleName();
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
        return getResources().getString(R.string.lable_mine_question);
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new QuestionListAdapter(getActivity(), list);
        pageNo = 1;
        refreshListView.setAdapter(adapter);
        refreshListView.setEmptyView(getEmptyView(null));
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 支持由上而下和由下而上
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // For example, with totalPage 3 and pages 1 to 3 loaded, pageNo is 4, so the tip
                // is shown instead of a request.
                if (pageNo <= totalPage) {
                    getList();
                } else {
                    ToastUtil.showShort(getActivity(), getResources().getString(R.string.loading_nolist_tip));
                    //延迟1秒执行
                    Handler handler = new Handler();
                    // No request runs on this branch, so onRefreshComplete is posted one second
                    // later to end the pull indicator.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshListView.onRefreshComplete();
                        }
                    }, 1000);

                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getList();
    }

    private void getList() {
        APIHelper.getInstance().queryQuestions(new ReqHandler<Result<QuestionResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<QuestionResp, Object> result) {
                QuestionResp resp = result.getResult();
                if (resp == null) {
                    return;
                }
                list = resp.getList();
                totalPage = resp.getPages();
                // Nothing changes for a missing list or for an empty page after the first. An
                // empty first page still passes and clears the adapter through setData.
                if (list == null || (list != null && list.size() <= 0 && pageNo > 1)) {
                    return;
                }

                if (pageNo == 1) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                // Advancing only on a non-empty page means an empty first page keeps pageNo at 1.
                if (list != null && list.size() > 0) {
                    pageNo++;
                }
            }

            @Override
            public void onFail(Result<QuestionResp, Object> result) {
                ToastUtil.showShort(getActivity(), result.getMessage());
            }

            @Override
            public void onDone() {
                // onDone ends both the loading dialog and the pull indicator started by the
                // refresh gesture.
                closeLoadingDialog();
                refreshListView.onRefreshComplete();
            }
        }, pageNo, pageNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 259 with RESULT_OK resets to page 1 and reloads the list.
        if (requestCode == 259 && resultCode == RESULT_OK) {
            pageNo = 1;
            getList();
        }
    }
}
