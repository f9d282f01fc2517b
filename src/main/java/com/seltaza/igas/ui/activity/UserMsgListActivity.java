/*
 * Lists the user's messages page by page in a pull-to-refresh list. initData loads page 1, pulling
 * down reloads from page 1, and pulling up appends the next page until totalPage is passed. pageNo
 * names the next page to fetch and moves forward only after a non-empty page arrives. Tapping a
 * message marks it read on the server, updates its row once that succeeds, and opens its targetUrl
 * either as a web address or as a route.
 */
package com.seltaza.igas.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.QueryUserMsgInfoResp;
import com.seltaza.igas.entity.UserMsgInfoBean;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.UserMsgListAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@Route(path = "/common/messageListPage")
public class UserMsgListActivity extends MyBasePage {
    @BindView(R.id.list_prv)
    PullToRefreshListView refreshListView;

    private UserMsgListAdapter adapter;
    private List<UserMsgInfoBean> list;
    /**
     * The next page to request, counted from 1.
     */
    private int pageNo = 1;
    /**
     * The page size sent with every request.
     */
    private int pageNum = 15;
    /**
     * The page count from the last response. Pull-up stops requesting once pageNo exceeds it.
     */
    private int totalPage = 1;

    @Override
    protected boolean addLeftBackImage() {
        return true;
    }

    @Override
    protected void getTagName() {
        TAG = UserMsgListActivity.class.getSimpleName();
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
        return getResources().getString(R.string.title_user_message);
    }

    @Override
    public void initView() {
        super.initView();
        ARouter.getInstance().inject(this);

        // list is still null at this point. Rows arrive later through setData or addData.
        adapter = new UserMsgListAdapter(getActivity(), list);
        pageNo = 1;
        refreshListView.setAdapter(adapter);
        refreshListView.setEmptyView(getEmptyView(null));
        // BOTH turns on pull-down and pull-up together.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pageNo = 1;
                getMsgList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // With totalPage 3, pageNo becomes 4 after page 3 loads, so the next pull-up shows
                // the no-more tip instead of sending a request.
                if (pageNo <= totalPage) {
                    getMsgList();
                } else {
                    ToastUtil.showShort(getActivity(), getResources().getString(R.string.loading_nolist_tip));
                    // No request runs in this branch, so the refresh is ended here after one
                    // second to close the pull-up indicator.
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
                // Listener positions run one ahead of adapter positions, so i - 1 selects the
                // tapped row. A null item does nothing.
                UserMsgInfoBean bean = adapter.getItem(i - 1);
                if (bean == null) {
                    return;
                }
                // The read call is sent before navigating and is not waited on.
                readMsg(bean.getId(), i - 1);

                if (StringUtils.isEmpty(bean.getTargetUrl())) {
                    ToastUtil.showShort(UserMsgListActivity.this, "targetUrl为空，无法跳转");
                } else {
                    // The prefix check also matches https. Any other value is treated as a route
                    // path for ToolUtils.getPostCard.
                    if (bean.getTargetUrl().startsWith("http")) {
                        ToolUtils.goActivityByPath(UserMsgListActivity.this, bean.getTargetUrl(), "0", null);
                    } else {
                        ToolUtils.getPostCard(bean.getTargetUrl()).navigation();
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();

        getMsgList();
    }

    private void getMsgList() {
        APIHelper.getInstance().queryUserMsgInfo(new ReqHandler<Result<QueryUserMsgInfoResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<QueryUserMsgInfoResp, Object> result) {
                QueryUserMsgInfoResp info = result.getResult();
                // list keeps only the latest page, not everything shown.
                list = info.getList();
                totalPage = info.getPages();
                // An empty later page adds nothing and leaves pageNo as it is. An empty first page
                // still reaches setData, which replaces the earlier rows.
                if (list == null || (list.size() <= 0 && pageNo > 1)) {
                    return;
                }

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
            public void onFail(Result<QueryUserMsgInfoResp, Object> result) {
                ToastUtil.showShort(getActivity(), result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
                // Ends the pull indicator however the request finished.
                refreshListView.onRefreshComplete();
            }
        }, pageNo, pageNum);
    }

    private void readMsg(String msgId, int pos) {
        APIHelper.getInstance().readMsg(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                // The row is updated by id and position only after the server confirms. Failures
                // change nothing and show nothing.
                if (adapter != null) {
                    adapter.updateMsgStatus(msgId, pos);
                }
            }

            @Override
            public void onFail(Result<String, Object> result) {

            }

            @Override
            public void onDone() {

            }
        }, msgId);
    }
}
