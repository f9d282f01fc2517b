/*
 * Lets the user pick an IC card configuration. initView reads the current choice from the launch
 * Intent and sets up a pull-to-refresh list whose adapter highlights that choice. It then calls
 * queryIcconfig to load the configurations from the server, and pulling down repeats the query.
 * Tapping a row marks it selected and returns that CardConfigBean to the caller under "cardConfig"
 * with RESULT_OK, then finishes. The request callback and the click handler share cardConfigList,
 * which stays null until the first successful response.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Entity.CardConfigBean;
import com.seltaza.igas.ui.adapter.CardListAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 选择IC卡
 */
public class SelectIcCardActivity extends MyBasePage {
    private String TAG = SelectIcCardActivity.class.getSimpleName();

    /**
     * Replaced wholesale on each successful query; the adapter receives the same list through
     * setDate.
     */
    private List<CardConfigBean> cardConfigList;

    private CardListAdapter adapter;
    View emptyView;
    @BindView(R.id.select_card_lv)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.bind_detail_warning_tv)
    TextView warnTv;
    /**
     * The configuration passed in by the caller, used only to preselect a row.
     */
    private CardConfigBean curCardConfig;

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_select_card;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.select_card_title);
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(SelectIcCardActivity.this);
    }

    @Override
    protected void getTagName() {
        this.TAG = SelectIcCardActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        curCardConfig = getIntent().getParcelableExtra("cardConfig");
        initRefreshListView();
        queryIcconfig();
    }

    private void initRefreshListView() {
        // Project type "P0011" gets its own warning text; every other type gets the default one.
        if (AppConfigs.PROJECT_TYPE.equals("P0011")) {
            warnTv.setText(getResources().getString(R.string.remind_select_card_bhtz));
        } else {
            warnTv.setText(getResources().getString(R.string.remind_select_card));
        }
        // cardConfigList is still null at this point; the rows arrive later through setDate when
        // queryIcconfig succeeds.
        adapter = new CardListAdapter(this, cardConfigList);
        adapter.setSelectedItem(curCardConfig);
        pullToRefreshListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Only pulling down from the top is enabled, and that gesture triggers onRefresh below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                queryIcconfig();

            }
        });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list reports its header as position 0, so a tap on the first
                // card arrives as position 1 and maps to index 0.
                adapter.setSelectedItem(cardConfigList.get(position - 1));
                adapter.notifyDataSetChanged();

                //同时也要把卡的选择通知一下去刷新状态
                Intent data = new Intent();

                // Cast to Parcelable for putExtra, under the same "cardConfig" key that initView
                // reads, so a caller can pass the result straight back in.
                data.putExtra("cardConfig", (Parcelable) cardConfigList.get(position - 1));
                setResult(RESULT_OK, data);
                // Finishing right after setResult hands the choice to the activity that started
                // this one.
                finish();

            }
        });
    }

    /**
     * 获取ic卡配置信息
     */
    private void queryIcconfig() {
        // onStart shows a loading dialog. onDone ends the pull-to-refresh spinner, hides the
        // dialog and attaches the empty view.
        APIHelper.getInstance().getMctICConfig(new ReqHandler<Result<List<CardConfigBean>, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<List<CardConfigBean>, Object> result) {
                // A failed call keeps the previous list and adapter data; onFail only shows the
                // server's message.
                cardConfigList = result.getResult();
                adapter.setDate(cardConfigList);
            }

            @Override
            public void onFail(Result<List<CardConfigBean>, Object> result) {
                ToastUtil.showShort(SelectIcCardActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                pullToRefreshListView.onRefreshComplete();
                closeLoadingDialog();
                setEmptyView();
            }
        });
    }

    /**
     * Builds the empty view once and reuses it on later calls; the list shows it whenever the
     * adapter has no rows.
     */
    private void setEmptyView() {
        if (emptyView == null) {
            emptyView = this.getEmptyView(getString(R.string.no_cards));
        }
        pullToRefreshListView.setEmptyView(emptyView);
    }
}
