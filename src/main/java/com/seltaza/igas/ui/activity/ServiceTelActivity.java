/*
 * Shows the customer service phone list in pages of 15 from queryCustomerTelConfigList. Pulling
 * down resets to page 1 and replaces the adapter data; pulling up appends the next page until
 * pageNo passes the page count the server reported. getTelList lets only one request run at a time
 * and clears that guard in onDone, which also closes the dialog and the refresh indicator.
 */
package com.seltaza.igas.ui.activity;

import android.os.Handler;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.ServiceTelBean;
import com.seltaza.igas.entity.ServiceTelResp;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.ServiceTelAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@Route(path = "/common/service-tel")
public class ServiceTelActivity extends MyBasePage {

  @BindView(R.id.tel_plv)
  PullToRefreshListView pullToRefreshListView;
  private ServiceTelAdapter adapter;
  private List<ServiceTelBean> list;
  /**
   * Set when a request starts and cleared in onDone, so overlapping pulls send no second request.
   */
  private boolean isLoading = false;
  /**
   * The next page to request, 1-based; it is reset to 1 on pull-down.
   */
  private int pageNo = 1;
  private int pageNum = 15;
  /**
   * Updated from the response's page count on each success.
   */
  private int totalPage = 1;

  @Override
  protected void getTagName() {
    TAG = ServiceTelActivity.class.getSimpleName();
  }

  @Override
  protected void leftBtnClicked() {
    UIUtils.finishPage(this);
  }

  @Override
  protected Integer layoutRes() {
    return R.layout.activity_service_tel;
  }

  @Override
  protected String navTitle() {
    return getResources().getString(R.string.lable_service_tel);
  }

  @Override
  public void initView() {
    super.initView();
    adapter = new ServiceTelAdapter(ServiceTelActivity.this, list);
    // BOTH enables pull-down to reload and pull-up to load the next page.
    pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    pullToRefreshListView.setAdapter(adapter);
    pullToRefreshListView.setEmptyView(getEmptyView(getResources().getString(R.string.empty_service_tel_tip)));
    pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNo = 1;
        getTelList();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With 3 pages, after pages 1 to 3 load, pageNo is 4; since 4 > 3, the toast is shown
        // instead of a request.
        if (pageNo <= totalPage) {
          getTelList();
        } else {
          ToastUtil.showShort(getActivity(), getResources().getString(R.string.loading_nolist_tip));
          // No request runs on this path, so the pull-up indicator is closed here, after one
          // second.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              pullToRefreshListView.onRefreshComplete();
            }
          }, 1000);
        }
      }
    });
  }

  @Override
  public void initData() {
    super.initData();
    getTelList();
  }

  private void getTelList() {
    // Returns at once while a request is in flight.
    if (this.isLoading) return;
    this.isLoading = true;
    APIHelper.getInstance().queryCustomerTelConfigList(new ReqHandler<Result<ServiceTelResp, Object>>() {
      @Override
      public void onStart() {
        showLoadingDialog(getResources().getString(R.string.loading_tip));
      }

      @Override
      public void onSuccess(Result<ServiceTelResp, Object> result) {
        ServiceTelResp servieTelResp = result.getResult();
        totalPage = servieTelResp.getPages();
        List<ServiceTelBean> tempList = servieTelResp.getList();

        // Page 1 replaces the list, which covers pull-down and first load; later pages append.
        if (pageNo == 1) {
          adapter.setData(tempList);
        } else {
          adapter.addData(tempList);
        }

        // pageNo advances only when the page had items, so an empty or null page is requested
        // again on the next pull.
        if (tempList != null && tempList.size() > 0) {
          pageNo += 1;
        }
      }

      @Override
      public void onFail(Result<ServiceTelResp, Object> result) {
        ToastUtil.showShort(ServiceTelActivity.this, result.getMessage());
      }

      @Override
      public void onDone() {
        // Cleared after both success and failure, so the next pull can request again.
        isLoading = false;
        closeLoadingDialog();
        pullToRefreshListView.onRefreshComplete();
      }
    }, pageNo, pageNum);
  }
}
