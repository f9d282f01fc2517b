/*
 * Shows a paged list of orders for one month, filtered by user, type and status, with summary text
 * above it. onResume, a filter result from OrderOptionActivity and a month picked in the dialog
 * all reset pageNo to 1 and call getOrderlist. Pulling up loads the next page while pages remain.
 * Each successful response replaces the summary text, updates totalPage and either replaces or
 * extends the accumulated list, then advances pageNo. isLoading keeps more than one order request
 * from running at a time.
 */
package com.seltaza.igas.ui.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.OrderBean;
import com.seltaza.igas.entity.QueryTranstionResp;
import com.seltaza.igas.entity.TranstionResp;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.activity.OrderOptionActivity;
import com.seltaza.igas.ui.adapter.OrderListAdapter;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.utils.DateUtils;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.PxUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ThirdFrament extends ESBaseFragment {

    @BindView(R.id.frame_title)
    RelativeLayout frameTitleRl;
    @BindView(R.id.f_title_name_tv)
    TextView frameTitleTv;


    @BindView(R.id.screening_tv)
    TextView screeningTv;
    @BindView(R.id.statistics_month_tv)
    TextView monthTv;
    @BindView(R.id.finished_count_tv)
    TextView transTotalDescTv;

    @BindView(R.id.order_prv)
    PullToRefreshListView refreshListView;

    private OrderListAdapter adapter;

    /**
     * Turns a date picked in the dialog into the same year-month form that DateUtils.getCurMonth
     * is combined with.
     */
    private SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM");

    public static ThirdFrament newInstance(Bundle args) {
        LogUtil.d("newsFragment=======newInstance");
        ThirdFrament fragment = new ThirdFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_home_three;
    }


    @Override
    public void initView() {

        ToolUtils.setViewHightByVersion(frameTitleRl,
                PxUtils.dip2px(getActivity(), 25) + (int) getResources().getDimension(R.dimen.top_bar_height),
                (int) getResources().getDimension(R.dimen.top_bar_height));

        frameTitleTv.setText(getResources().getString(R.string.rb_btn_three));

        initCurMonthView();

        pageNo = 1;

        adapter = new OrderListAdapter(getActivity(), null);
        refreshListView.setAdapter(adapter);
        // The empty view appears whenever the adapter has no rows, including after setData(null).
        refreshListView.setEmptyView(getEmptyView(getResources().getString(R.string.orderlist_empty_tip)));

        // Pulling down reloads from page 1. Pulling up requests the page stored in pageNo.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getOrderlist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // pageNo always holds the next page to fetch. With totalPage 3, once pages 1 to 3
                // have loaded pageNo is 4, so a pull-up shows the no-more toast and the indicator
                // is closed 1000 ms later.
                if (pageNo <= totalPage) {

                    getOrderlist();
                } else {
                    ToastUtil.showShort(getActivity(), getResources().getString(R.string.loading_nolist_tip));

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
            // The clicked row's batch number and business code are passed to the order-detail
            // route as transId and busiCode.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // the list view's header occupies position 0
                ARouter.getInstance().build("/trans/order-detail").
                        withString("transId", adapter.getItem(position - 1).getTransactionBatchNum()).
                        withString("busiCode", adapter.getItem(position - 1).getBusinessCode())
                        .navigation();

            }
        });
    }

    /**
     * The range runs from day 01 of the current month to the end date that ToolUtils derives from
     * the month string. The label shows a fixed resource string, not the month itself.
     */
    private void initCurMonthView() {
        monthTv.setText(getResources().getString(R.string.current_month));

        String curMonth = DateUtils.getCurMonth();

        startDate = curMonth + "-01";

        endDate = ToolUtils.getEndDate(curMonth);
    }


    /**
     * The filters stay null until the option screen returns them. The month picker sets them to
     * empty strings.
     */
    private String typeCode;
    private String statusStr;

    private String userNo;
    private String userName;
    private String startDate;
    private String endDate;
    /**
     * pageNo is the next page to request, pageNum is the page size (15) and totalPage comes from
     * the latest response.
     */
    private int pageNo = 1;
    private int pageNum = 15;
    private int totalPage = 1;

    /**
     * Holds every page loaded so far. It is created on the first success and emptied whenever page
     * 1 is loaded.
     */
    private List<OrderBean> list;

    private boolean isLoading = false;


    /**
     * Nothing is loaded here. The first fetch happens in onResume.
     */
    @Override
    public void initData() {


    }

    private void getOrderlist() {

        // A call made while a request is still running is dropped, not queued. The flag is set
        // before the request starts and cleared in onDone.
        if (isLoading) return;


        isLoading = true;
        LogUtil.d("aaaa", "==========typeCode:" + typeCode + "==startDate:" + startDate + "==endDate:" + endDate + "==statusStr:" + statusStr + "==userNo:" + userNo + "==userName:" + userName + "==pageNo:" + pageNo + "==pageNum:" + pageNum);

        // The arguments after the handler are type, start date, end date, status, user number,
        // user name, page and page size. A type or status equal to the fixed label compared below
        // is sent as an empty string.
        APIHelper.getInstance().queryUserTranstion(new ReqHandler<Result<QueryTranstionResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<QueryTranstionResp, Object> res) {
                QueryTranstionResp alldata = res.getResult();
                TranstionResp data = alldata.getTradeList();

                updateStatisticView(alldata.getTotalInfoStr());

                // totalPage is updated before the null checks below, so even an empty page changes
                // the limit used by pull-up.
                totalPage = data.getPages();

                List<OrderBean> llist = data.getList();

                // A null page 1 clears the adapter. A null later page leaves the list alone. In
                // both cases pageNo stays the same, so the same page is requested again next time.
                if (llist == null && pageNo == 1) {
                    adapter.setData(llist);

                    return;
                } else if (llist == null && pageNo != 1) {

                    return;
                }

                if (list == null) {
                    list = new ArrayList<>();
                }

                // Page 1 replaces the list, and later pages are appended. For example, with pageNo
                // 2 and 15 new rows, the list grows from 15 to 30 rows and pageNo becomes 3.
                if (pageNo == 1) list.clear();

                list.addAll(llist);

                adapter.setData(list);

                pageNo++;
            }

            @Override
            public void onFail(Result<QueryTranstionResp, Object> res) {

                // The failure message comes from the server's result.
                ToastUtil.showShort(getActivity(), res.getMessage());
            }

            @Override
            public void onDone() {

                // Clearing the flag here lets the next pull or filter change start a new request.
                isLoading = false;
                closeLoadingDialog();
                refreshListView.onRefreshComplete();
            }
        }, ("全部".equals(typeCode) ? "" : typeCode),
                startDate,
                endDate,
                ("全部".equals(statusStr) ? "" : statusStr),
                userNo,
                userName,
                pageNo,
                pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("=================    three onResume()   ================");

        // Every return to this screen reloads the list from page 1 with the current filters and
        // month.
        pageNo = 1;

        getOrderlist();
    }


    /**
     * REQ_ORDER_OPTION links this launch to the result handled in onActivityResult.
     */
    @OnClick(R.id.screening_tv)
    public void onOptionSelectClick(View view) {
        // The current filters are sent as extras under the same keys that onActivityResult reads
        // back.
        toActivity(new Intent(getActivity(), OrderOptionActivity.class)
                .putExtra("userName", userName)
                .putExtra("userNo", userNo)
                .putExtra("typeCode", typeCode)
                .putExtra("statusStr", statusStr), Constants.REQ_ORDER_OPTION);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a confirmed result for this request code replaces the filters. The returned Intent
        // must not be null.
        if (requestCode == Constants.REQ_ORDER_OPTION && resultCode == Activity.RESULT_OK) {
            userName = data.getStringExtra("userName");
            userNo = data.getStringExtra("userNo");
            typeCode = data.getStringExtra("typeCode");
            statusStr = data.getStringExtra("statusStr");

            pageNo = 1;
            getOrderlist();
        }
    }


    @OnClick(R.id.statistics_month_tv)
    void onDatePickerClick(View view) {


        // Choosing a month clears every filter to an empty string and reloads from page 1 for that
        // month's range.
        showDatePickDialog(getActivity(), null, new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                String month = sd.format(date);
                monthTv.setText(month);

                startDate = month + "-01";

                endDate = ToolUtils.getEndDate(month);

                userName = "";
                userNo = "";
                typeCode = "";
                statusStr = "";
                pageNo = 1;
                getOrderlist();
            }
        });
    }

    /**
     * The picker is limited to year and month, with a year limit of 5, and opens at the month in
     * startDate. The only caller passes null for changeLisener.
     */
    private void showDatePickDialog(Context context, OnChangeLisener changeLisener, OnSureLisener sureLisener) {
        DatePickDialog dialog = new DatePickDialog(context);

        dialog.setYearLimt(5);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YM);
        dialog.setMessageFormat("yyyy-MM");
        dialog.setOnChangeLisener(changeLisener);
        dialog.setOnSureLisener(sureLisener);
        dialog.setStartDate(DateUtils.strToDate(startDate, "yyyy-MM-dd"));

        dialog.show();
    }


    private void updateStatisticView(String statisticStr) {

        // Each '|' in the summary becomes a line break. For example, "a|b" is shown on two lines.
        // When StringUtils.isEmpty reports the text empty, the view is cleared.
        if (!StringUtils.isEmpty(statisticStr)) {

            statisticStr = statisticStr.replaceAll("\\|", "\n");

            transTotalDescTv.setText(statisticStr);
        } else {
            transTotalDescTv.setText("");
        }

    }


}
