/*
 * Loads work orders through APIHelper.workOrderList, one page of 15 at a time, into a
 * pull-to-refresh list. initData makes the first request. Pull-down, or a RESULT_OK reply from the
 * apply page, resets pageNo to 1 and reloads. Pull-up asks for the next page only while pageNo
 * does not exceed totalPage. The refresh listener and the response callback share pageNo and
 * totalPage, and the callback moves pageNo forward only when a page returns rows. A row click
 * reads the clicked item's id from the adapter and opens the detail page.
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
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.entity.WorkOrderPojo;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.WorkOrderItemAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Paged list of the user's repair work orders. A row opens its detail; the top-bar button opens a
 * new order, and a created order reloads the list from page 1.
 */
@Route(path = "/workorder/work-order-new")
public class WorkOrderListActivity extends MyBasePage {
    /**
     * Request code for the apply page; onActivityResult checks it to tell that page's reply from
     * others.
     */
    private static final int REQ_APPLY = 0x106;

    @BindView(R.id.list_prv)
    PullToRefreshListView refreshListView;

    /**
     * Created with no rows in initView; only getList's success callback feeds it data.
     */
    private WorkOrderItemAdapter adapter;
    /**
     * pageNo is the next page to request; totalPage comes from each response.
     */
    private int pageNo = 1, pageNum = 15, totalPage = 1;

    @Override
    protected void getTagName() {
        TAG = WorkOrderListActivity.class.getSimpleName();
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
        return getResources().getString(R.string.title_work_order_list);
    }

    @Override
    protected void addRightBtn() {
        Button rightBtn = mTopBar.addRightTextButton(getResources().getString(R.string.btn_work_order_apply), R.id.qmui_topbar_item_right_share);
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result with REQ_APPLY; a RESULT_OK reply is what makes
                // onActivityResult reload.
                toActivity(new Intent(WorkOrderListActivity.this, WorkOrderApplyActivity.class), REQ_APPLY);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new WorkOrderItemAdapter(getActivity(), null);
        refreshListView.setAdapter(adapter);
        refreshListView.setEmptyView(getEmptyView(getString(R.string.empty_tip)));
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before getList makes the request ask for page 1 and makes setData get
                // true for pageNo == 1, so the response replaces the rows.
                pageNo = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is already the next page to fetch. With totalPage 3 and pages 1 and 2
                // loaded, pageNo is 3 and one more request goes out. After page 3, pageNo is 4 and
                // the no-more toast shows instead.
                if (pageNo <= totalPage) {
                    getList();
                } else {
                    ToastUtil.showShort(getActivity(), getResources().getString(R.string.loading_nolist_tip));
                    // No request runs on this branch, so no onDone will end the pull-up indicator;
                    // this delayed call ends it after 1000 ms.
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
                // Position 0 is the list's header row. The server's id is a number in a string,
                // and the detail page reads it as an int.
                WorkOrderPojo.WorkOrderPojoBean bean = adapter.getItem(position - 1);
                toActivity(new Intent(WorkOrderListActivity.this, WorkOrderDetailActivity.class)
                        .putExtra("workOrderId", StringUtils.parseInt(bean.getId())));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first load uses pageNo's starting value of 1.
        getList();
    }

    /**
     * Page 1 replaces the rows and later pages are appended; an empty later page changes nothing.
     */
    private void getList() {
        // pageNo is read when the request is built, so callers must set it before calling; it and
        // pageNum are sent as strings.
        APIHelper.getInstance().workOrderList(new ReqHandler<Result<WorkOrderPojo, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<WorkOrderPojo, Object> result) {
                WorkOrderPojo pojo = result.getResult();
                List<WorkOrderPojo.WorkOrderPojoBean> list = pojo.getList();
                // totalPage is refreshed from every response, including empty ones, so the next
                // pull-up check uses the latest count.
                totalPage = pojo.getPages();
                // On page 1 an empty list still reaches setData, so the old rows are replaced and
                // the empty view can show. On a later page an empty list skips setData and pageNo
                // is left alone. A null list changes nothing.
                if (list != null && (list.size() > 0 || pageNo <= 1)) {
                    adapter.setData(list, pageNo == 1);
                    if (list.size() > 0) {
                        // Only a page with rows moves pageNo forward, so after an empty later page
                        // the next pull-up asks for the same page again.
                        pageNo++;
                    }
                }
            }

            @Override
            public void onFail(Result<WorkOrderPojo, Object> result) {
                ToastUtil.showShort(getActivity(), result.getMessage());
            }

            @Override
            public void onDone() {
                // Closes the dialog opened in onStart and ends the pull indicator once the request
                // finishes.
                closeLoadingDialog();
                refreshListView.onRefreshComplete();
            }
        }, "", pageNo + "", pageNum + "", ToolUtils.getUserId(), AppConfigs.MERCHANT_CODE, AppConfigs.PROJECT_TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves pageNo and the rows as they are.
        if (requestCode == REQ_APPLY && resultCode == RESULT_OK) {
            pageNo = 1;
            getList();
        }
    }
}
