/*
 * Lists company notices page by page, filtered by a grid of notice types and a grid of time spans.
 * initData requests the type list and the first page separately. A filter change or a pull down
 * goes back to page 1 so that the result replaces the list, while a pull up appends the next page
 * until the server's page count is passed. getList reads the current selections from the two
 * adapters on every call, so the filters and the paging share state only through those adapters
 * and the page counters.
 */
package com.seltaza.igas.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.MctNoticeTypeBean;
import com.seltaza.igas.entity.QueryMctNoticeResp;
import com.seltaza.igas.entity.SysNoticeBean;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.MctNoticeListAdapter;
import com.seltaza.igas.ui.adapter.MctNoticeTypeAdapter;
import com.seltaza.igas.ui.adapter.TextOptionAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.DateUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.GridViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The company's notices, filtered by type and by how recent they are, page by page. A notice
 * opens as a shareable web page.
 */
@Route(path = "/common/noticeListPage")
public class MctNoticeActivity extends MyBasePage {
    /**
     * Days back of each time span in R.array.notice_time_spans; 0 is no limit.
     */
    private static final int[] SPAN_DAYS = {0, 7, 30, 90};

    @BindView(R.id.notice_type_gv)
    GridViewForScrollView typeGv;
    @BindView(R.id.notice_time_gv)
    GridViewForScrollView timeGv;
    @BindView(R.id.notice_list_prv)
    PullToRefreshListView refreshListView;

    private MctNoticeTypeAdapter typeAdapter;
    private TextOptionAdapter timeAdapter;
    private MctNoticeListAdapter listAdapter;
    /**
     * pageNo is the next page to ask for, pageNum is the page size sent, and totalPage is the page
     * count from the last successful response.
     */
    private int pageNo = 1, pageNum = 15, totalPage = 1;

    @Override
    protected void getTagName() {
        TAG = MctNoticeActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_mct_notice;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_mct_notice);
    }

    @Override
    public void initView() {
        super.initView();
        // No type selected means every type; tapping the selected type again clears it.
        typeAdapter = new MctNoticeTypeAdapter(this, new ArrayList<MctNoticeTypeBean>());
        typeGv.setAdapter(typeAdapter);
        typeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectedPosition(typeAdapter.getSelectedPosition() == position ? -1 : position);
                reload();
            }
        });
        timeAdapter = new TextOptionAdapter(this, getResources().getStringArray(R.array.notice_time_spans));
        // Position 0 is selected at the start, which SPAN_DAYS maps to no time limit.
        timeAdapter.setSelectedPosition(0);
        timeGv.setAdapter(timeAdapter);
        timeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setSelectedPosition(position);
                reload();
            }
        });

        // The list starts with no data, and the first getList fills it.
        listAdapter = new MctNoticeListAdapter(this, null);
        refreshListView.setAdapter(listAdapter);
        refreshListView.setEmptyView(getEmptyView(getString(R.string.empty_tip)));
        // BOTH lets a pull down reload and a pull up load more.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo has already moved one past the last page loaded, so it exceeds totalPage
                // only after the last page. For example, with totalPage 3, loading page 3 makes
                // pageNo 4, and the next pull up only shows the toast.
                if (pageNo <= totalPage) {
                    getList();
                } else {
                    ToastUtil.showShort(getActivity(), getResources().getString(R.string.loading_nolist_tip));
                    // No request is made on this branch, so no onDone will close the pull
                    // indicator; it is closed here after 1000 ms instead.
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
                // Position 0 is the list's header row.
                SysNoticeBean bean = listAdapter.getItem(position - 1);
                ToolUtils.goActivityByPath(MctNoticeActivity.this, bean.getTargetUrl(), "1", bean);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The type request and the first list request run separately, so the first page is fetched
        // with no type selected.
        APIHelper.getInstance().getNoticeTypeNameList(new ReqHandlerAdapter<Result<ArrayList<MctNoticeTypeBean>, Object>>() {
            @Override
            public void onSuccess(Result<ArrayList<MctNoticeTypeBean>, Object> result) {
                if (result.getResult() != null) {
                    typeAdapter.setData(result.getResult());
                }
            }

            @Override
            public void onFail(Result<ArrayList<MctNoticeTypeBean>, Object> result) {
                ToastUtil.showShort(getActivity(), result.getMessage());
            }
        });
        getList();
    }

    /**
     * Both filter grids call this. Resetting pageNo makes onSuccess replace the list rather than
     * append to it.
     */
    private void reload() {
        pageNo = 1;
        getList();
    }

    /**
     * The time span runs from SPAN_DAYS back to today (yyyy-MM-dd); no span sends both dates empty.
     */
    private void getList() {
        // The selected position is -1 when no type is chosen. When getItem gives null, the type
        // code sent is empty.
        MctNoticeTypeBean type = typeAdapter.getItem(typeAdapter.getSelectedPosition());
        // The selected span position indexes SPAN_DAYS directly, so the string array of spans and
        // SPAN_DAYS must match in order and length.
        int days = SPAN_DAYS[timeAdapter.getSelectedPosition()];
        String startTime = "";
        String endTime = "";
        if (days > 0) {
            Calendar calendar = Calendar.getInstance();
            // The end date is formatted before the calendar is moved back, so one Calendar gives
            // both dates. With days 30, the start falls 30 days before the end.
            endTime = DateUtils.dateToStr(calendar.getTime(), "yyyy-MM-dd");
            calendar.add(Calendar.DAY_OF_MONTH, -days);
            startTime = DateUtils.dateToStr(calendar.getTime(), "yyyy-MM-dd");
        }
        // The dates, type code, page number and page size are evaluated when this call is made, so
        // pageNo must already hold the page wanted.
        APIHelper.getInstance().getMctNoticeList(new ReqHandler<Result<QueryMctNoticeResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<QueryMctNoticeResp, Object> result) {
                QueryMctNoticeResp resp = result.getResult();
                List<SysNoticeBean> list = resp.getList();
                // totalPage is refreshed on each success, so the pull-up limit follows the latest
                // count.
                totalPage = resp.getPages();
                // Page 1 replaces the list, and every later page is appended to it.
                if (pageNo == 1) {
                    listAdapter.setData(list);
                } else {
                    listAdapter.addData(list);
                }
                // pageNo advances only when the page had rows. After an empty page it stays the
                // same, so the next pull up asks for that page again.
                if (list != null && list.size() > 0) {
                    pageNo++;
                }
            }

            @Override
            public void onFail(Result<QueryMctNoticeResp, Object> result) {
                ToastUtil.showShort(getActivity(), result.getMessage());
            }

            @Override
            public void onDone() {
                // Once the request is done, closes both the loading dialog and the pull indicator.
                closeLoadingDialog();
                refreshListView.onRefreshComplete();
            }
        }, startTime, endTime, type == null ? "" : type.getTypeCode(), pageNo, pageNum);
    }
}
