/*
 * Loads service sites with queryServiceSite and shows them in a pull-to-refresh list; tapping a
 * row opens MapActivity with that site. initData loads the list once, and every pull from the top
 * reloads the whole list, because there is no paging. A successful result replaces both the list
 * field and the adapter data. onDone closes the loading dialog and ends the refresh after success
 * or failure alike.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.ServiceNetBean;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.ServiceNetListAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/serviceNetwork/serviceList")
public class ServiceNetListActivity extends MyBasePage {
    @BindView(R.id.list_prv)
    PullToRefreshListView refreshListView;
    private ServiceNetListAdapter adapter;
    /**
     * Holds the last successful result, and item clicks index into it, so it stays null until the
     * first load succeeds.
     */
    private List<ServiceNetBean> list;

    @Override
    protected void getTagName() {
        TAG = ServiceNetListActivity.class.getSimpleName();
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
        return getResources().getString(R.string.title_servienet);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter starts with no data; getList fills it later.
        adapter = new ServiceNetListAdapter(getActivity(), null);
        refreshListView.setAdapter(adapter);
        refreshListView.setEmptyView(getEmptyView(getResources().getString(R.string.servicenet_list_empty)));
        // Only pull-down refresh is enabled, because there are no further pages to load.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getList();
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d("aaaa", "=========ServiceNetListActivity:" + position);
                // The position is reduced by one to index the list, so position 1 reads
                // list.get(0). The cast makes putExtra take the Parcelable overload.
                toActivity(new Intent(ServiceNetListActivity.this, MapActivity.class)
                        .putExtra("service_net", (Parcelable) list.get(position - 1)));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getList();
    }

    private void getList() {
        APIHelper.getInstance().queryServiceSite(new ReqHandler<Result<ArrayList<ServiceNetBean>, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<ArrayList<ServiceNetBean>, Object> result) {
                // The list field is replaced by whatever the result holds, so later clicks read
                // the new data.
                list = result.getResult();
                adapter.setData(list);
            }

            @Override
            public void onFail(Result<ArrayList<ServiceNetBean>, Object> result) {
                ToastUtil.showShort(getActivity(), result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
                // Without this call the pull-down header would stay in its refreshing state.
                refreshListView.onRefreshComplete();
            }
        });
    }
}
