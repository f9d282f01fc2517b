/*
 * Lists the user's quota checks one page at a time, with pull down to reload and pull up to load
 * more. pageNo is the next page to request: pull down and a successful add both reset it to 1.
 * After a non-empty page arrives, getList moves pageNo on by one. Page 1 replaces the adapter's
 * data and later pages are appended. Tapping a row opens the detail screen with that row's id. The
 * top-bar button opens the add screen with a request code, and onActivityResult reloads from page
 * 1 when that screen returns RESULT_OK.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.QuotaCheckBean;
import com.seltaza.igas.entity.QuotaCheckListResp;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.QuotaCheckListAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * The route path lets ARouter open this screen by path instead of by class.
 */
@Route(path = "/common/quotaCheck")
public class QuotaCheckListActivity extends MyBasePage {

    @BindView(R.id.list_prv)
    PullToRefreshListView refreshListView;

    private List<QuotaCheckBean> list;
    private QuotaCheckListAdapter adapter;
    /**
     * pageNo is the next page to fetch, pageNum is the page size sent to the server, and totalPage
     * comes from the server. For example, with 3 pages, loading page 3 moves pageNo to 4, and the
     * next pull up shows a toast instead of fetching.
     */
    private int pageNo = 1, pageNum = 15, totalPage = 1;

    @Override
    protected void getTagName() {
        TAG = QuotaCheckListActivity.class.getSimpleName();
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
        return getResources().getString(R.string.title_quotacheck_list);
    }

    @Override
    public void initView() {
        super.initView();
        // pageNo starts at 1 each time the view is set up, so the first load fetches the first
        // page.
        adapter = new QuotaCheckListAdapter(getActivity(), list);
        pageNo = 1;
        refreshListView.setAdapter(adapter);
        refreshListView.setEmptyView(getEmptyView(getString(R.string.empty_tip)));
        // BOTH turns on pull down for reload and pull up for the next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pageNo = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (pageNo <= totalPage) {
                    getList();
                } else {
                    ToastUtil.showShort(getActivity(), getResources().getString(R.string.loading_nolist_tip));
                    // The bottom indicator is ended after 1000 ms by a Handler on the UI thread,
                    // so the toast shows while the gesture winds down.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is one higher than the adapter index because of the header row that
                // the pull-to-refresh list adds, so the first data row arrives as 1.
                toActivity(new Intent(QuotaCheckListActivity.this, QuotaCheckDetailActivity.class)
                        .putExtra("id", adapter.getItem(i - 1).getId()));
            }
        });
    }

    @Override
    protected void addRightBtn() {
        Button rightBtn = mTopBar.addRightTextButton(getResources().getString(R.string.btn_quotacheck), R.id.qmui_topbar_item_right_share);
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // REQ_ADD_QUOTACHECK ties this screen to the reload in onActivityResult.
                toActivity(new Intent(QuotaCheckListActivity.this, QuotaCheckActivity.class), Constants.REQ_ADD_QUOTACHECK);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the first page, using the pageNo set to 1 in initView.
        getList();
    }

    private void getList() {
        APIHelper.getInstance().queryUserVerifyGasNumberList(new ReqHandler<Result<QuotaCheckListResp, Object>>() {

            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<QuotaCheckListResp, Object> quotaCheckListRespObjectResult) {
                QuotaCheckListResp listResp = quotaCheckListRespObjectResult.getResult();
                // list is replaced by just the latest page, while the adapter accumulates pages;
                // the item click above reads from the adapter.
                list = listResp.getList();
                // totalPage is refreshed from every response, so the pull-up limit follows changes
                // on the server.
                totalPage = listResp.getPages();
                // An empty first page still calls setData, which clears the rows. An empty later
                // page changes nothing and leaves pageNo as it was.
                if (list != null && (list.size() > 0 || pageNo <= 1)) {
                    if (pageNo == 1) {
                        adapter.setData(list);
                    } else {
                        adapter.addData(list);
                    }
                    if (list != null && list.size() > 0) {
                        pageNo++;
                    }
                }
            }

            @Override
            public void onFail(Result<QuotaCheckListResp, Object> quotaCheckListRespObjectResult) {
                ToastUtil.showShort(getActivity(), quotaCheckListRespObjectResult.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
                refreshListView.onRefreshComplete();
            }
        }, pageNo, pageNum, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen triggers a reload; a cancel keeps the
        // current pages.
        if (requestCode == Constants.REQ_ADD_QUOTACHECK && resultCode == RESULT_OK) {
            pageNo = 1;
            getList();
        }
    }
}
