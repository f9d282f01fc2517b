/*
 * Lists the current user's orders whose card has not been written yet, reloading them on every
 * resume and on pull-down refresh. Each load shows the loading dialog and then either fills the
 * adapter or toasts the failure message. It then ends the refresh animation, adds the empty view
 * if needed and updates the count tip. Tapping a row turns that order into write-card page
 * parameters and opens the write-card page with them in the write_page_info extra.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.UnWriteInfo;
import com.seltaza.igas.entity.WriteCardPageParams;
import com.seltaza.igas.entity.WriteCardParamsServer;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.ui.adapter.UnWriteCardAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 未写卡订单页面
 */
public class UnWriteOrdersActivity extends MyBasePage {
  private String TAG = UnWriteOrdersActivity.class.getSimpleName();
  @BindView(R.id.select_meter_list)
  PullToRefreshListView pullToRefreshListView;
  @BindView(R.id.select_meter_warning_tv)
  TextView tipTv;
  private UnWriteCardAdapter adapter;
  private View emptyview;

  @Override
  protected void getTagName() {
    TAG = UnWriteOrdersActivity.class.getSimpleName();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads on every resume, so coming back from the write-card page shows the list as the
    // server now reports it.
    getUnWriteICTrans();
  }

  @Override
  public void initView() {
    super.initView();
    ARouter.getInstance().inject(this);
    // The adapter starts with no data until the first response arrives.
    adapter = new UnWriteCardAdapter(null, this);
    pullToRefreshListView.setAdapter(adapter);
    // Only pulling down from the top triggers a refresh; there is no pull-up paging.
    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    adapter.notifyDataSetChanged();
    pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is shifted down by one before the lookup, so tapping the first order
        // row reads adapter item 0.
        UnWriteInfo info = adapter.getItem(position - 1);
        Intent intent = new Intent(UnWriteOrdersActivity.this, WriteCardActivity.class);
        intent.putExtra("write_page_info", toPageParams(info));
        startActivity(intent);
      }
    });

    pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        getUnWriteICTrans();
      }
    });
  }

  /**
   * The write page's parameters for an unwritten order; the order detail page writes through it too.
   */
  static WriteCardPageParams toPageParams(UnWriteInfo info) {
    // Combines fields from the order itself with those from its nested write parameters. The
    // business type and card type codes are converted through their enum lookups, and the gas flag
    // is derived from cardLx.
    WriteCardParamsServer params = info.getWriteParams();
    WriteCardPageParams pageParams = new WriteCardPageParams();
    pageParams.setAppMeterId(params.getAppMeterId());
    pageParams.setBiztype(BizTypeEnum.ofBizCode(info.getBusinessCode()));
    pageParams.setCardNo(info.getCardNo());
    pageParams.setCompanyCode(info.getMerchantCode());
    pageParams.setIcCardType(ICCardTypeEnum.ofBizCardTypeCode(params.getIcType()));
    pageParams.setFactoryCode(params.getFactoryCode());
    pageParams.setTransactionBatchNum(info.getTransactionBatchNum());
    pageParams.setArchivesCode(info.getUserNo());
    pageParams.setGasMeter(isGasMeter(params.getCardLx()));
    pageParams.setBuyAmount(params.getPurchaseGas());
    return pageParams;
  }

  private static boolean isGasMeter(String cardLx) {
    // Only the exact string "12" yields true; null or any other value yields false, because equals
    // is called on the literal.
    if ("12".equals(cardLx))
      return true;
    return false;
  }

  @Override
  protected void leftBtnClicked() {
    UIUtils.finishPage(this);
  }

  @Override
  protected Integer layoutRes() {
    return R.layout.activity_unwrite_orders;
  }

  @Override
  protected String navTitle() {
    return getString(R.string.unwrite_orders);
  }

  // 获取未写卡的交易
  private void getUnWriteICTrans() {
    APIHelper.getInstance().getUnWriteICTrans(new ReqHandler<Result<List<UnWriteInfo>, Object>>() {
      @Override
      public void onStart() {
        showLoadingDialog(getString(R.string.loading_tip));
      }

      @Override
      public void onSuccess(Result<List<UnWriteInfo>, Object> response) {
        List<UnWriteInfo> list = response.result;
        // Replaces the adapter's whole data set with the returned list.
        adapter.setData(list);
      }

      @Override
      public void onFail(Result<List<UnWriteInfo>, Object> fail) {
        showShortToast(fail.getMessage());
      }

      @Override
      public void onDone() {
        // Runs after either success or failure, so the spinner and the pull-to-refresh state are
        // always reset.
        closeLoadingDialog();
        pullToRefreshListView.onRefreshComplete();
        setEmptyView();
        // Fills the tip with the adapter's row count, e.g. 3 loaded orders puts 3 into the
        // tip_unwrite_order format.
        tipTv.setText(String.format(getString(R.string.tip_unwrite_order), adapter.getCount()));
      }
    }, ToolUtils.getUserId());
  }

  private void setEmptyView() {
    // The empty view is built and attached once, on the first load that finds no orders, and the
    // cached reference stops it from being added again.
    if (adapter.getCount() == 0 && emptyview == null) {
      emptyview = getEmptyView(getString(R.string.no_un_write_orders));
      pullToRefreshListView.setEmptyView(emptyview);
    }
  }
}
