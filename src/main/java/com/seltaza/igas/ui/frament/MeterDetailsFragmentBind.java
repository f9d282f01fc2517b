/*
 * Lists the user's bound meters page by page from the local store and lets each one be unbound.
 * onCreate reads the total meter count, initView loads the first page and attaches the list, and
 * each pull-up loads the next page of PAGE_SIZE rows; pull-up is turned off once offset passes the
 * total. Pull-down only forwards to the host through RefreshCallback, and the host then calls
 * onRefreshComplete, showEmptyList or showMeterList. Unbinding asks for confirmation, calls the
 * server, then deletes the local row, moves offset back by one and removes the row from the
 * adapter.
 */
package com.seltaza.igas.ui.frament;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.greendao.daoutils.MeterInfoEntityDaoUtils;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.MeterDetailAdapter;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MeterDetailsFragmentBind extends ESBaseFragment implements MeterDetailAdapter.BindClickCallback {

  private MeterDetailAdapter adapter;
  private int index;
  /**
   * All rows loaded so far, in page order; pages are only ever appended.
   */
  private List<MeterInfoEntity> meterInfos = new ArrayList<>();
  @BindView(R.id.meter_detail_list)
  PullToRefreshListView bindListView;
  private View headerView;
  /**
   * Row offset of the next page to read, advanced by PAGE_SIZE per non-empty page and lowered by
   * one per unbind.
   */
  private int offset;
  /**
   * Total meters in the local store, read once in onCreate and used to decide when paging stops.
   */
  private long count;
  private static final int PAGE_SIZE = 20;

  private RefreshCallback refreshCallback;

  public static MeterDetailsFragmentBind newInstance(boolean isBind) {
    MeterDetailsFragmentBind meterDetailFragment = new MeterDetailsFragmentBind();
    Bundle args = new Bundle();
    args.putBoolean("isbind", isBind);
    meterDetailFragment.setArguments(args);
    return meterDetailFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The count is read before initView, so the end-of-list check has a value to compare against.
    count = ToolUtils.queryMetersCount();
  }

  @Override
  public void initView() {
    // The first page is loaded into meterInfos before the adapter exists; the adapter starts with
    // a null list and shows these rows only after showMeterList or a pull-up.
    queryMeters();
    // For example, with count 15 the first page sets offset to 20, and 20 > 14 leaves only
    // pull-down enabled.
    if (offset > count - 1) {
      bindListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    try {
      // The header takes effect only if addHeader was called before initView.
      if (headerView != null) {
        bindListView.getRefreshableView().addHeaderView(headerView);
      }
      adapter = new MeterDetailAdapter(getContext(), null, this, 1);
      bindListView.setAdapter(adapter);
      adapter.notifyDataSetChanged();
      bindListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
          if (refreshCallback != null) {
              refreshCallback.onRefresh();
          }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
          queryMeters();
          // After a 100 ms delay the refresh indicator is closed, paging stops if offset passed
          // the end, and the accumulated list is pushed to the adapter.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              bindListView.onRefreshComplete();
              if (offset > count - 1) {
                bindListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
              }
                adapter.setList(meterInfos);
            }
          }, 100);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void queryMeters() {
    List<MeterInfoEntity> entities = ToolUtils.queryPageMeters(offset, PAGE_SIZE);
    // An empty or null page leaves offset unchanged, so a further pull-up asks for the same rows
    // again.
    if(entities == null || entities.size() == 0) {
      return;
    }
    meterInfos.addAll(entities);
    // Offset grows by the full page size even for a short page: 7 rows at offset 20 still move it
    // to 40.
    offset += PAGE_SIZE;
  }

  private String getUserId() {
    return ToolUtils.getUserId();
  }

  /**
   * 解除绑定按钮
   */
  @Override
  public void click(int index) {
    this.index = index;
    ToolUtils.showOptionDialog(getContext(), getString(R.string.confirm_umbind), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        unbind();
      }
    });
  }

  private void unbind() {
    // The entity is captured for the request, while onSuccess looks it up again by index.
    MeterInfoEntity meterInfoEntity = meterInfos.get(index);
    ReqHandler<Result<String, Object>> handler = new ReqHandler<Result<String, Object>>() {
      @Override
      public void onStart() {
        showLoadingDialog(getString(R.string.unbind_tip));
      }

      @Override
      public void onSuccess(Result<String, Object> data) {
        // 本地库删除
        MeterInfoEntityDaoUtils meterInfoEntityDaoUtils = new MeterInfoEntityDaoUtils(getContext());
        meterInfoEntityDaoUtils.deleteMeterInfoEntity(meterInfos.get(index));
        // Deleting one stored row shifts the rows after it back by one, so offset drops by one to
        // avoid skipping a meter on the next page.
        offset--;
        adapter.removeItem(index);
        ToastUtil.showShort(getContext(), getString(R.string.unbind_success));
      }

      @Override
      public void onFail(Result<String, Object> data) {
        ToastUtil.showShort(getContext(), data.getMessage());
      }

      @Override
      public void onDone() {
        closeLoadingDialog();
      }
    };
    APIHelper.getInstance().unBindMeter(handler, meterInfoEntity.getAppMeterId(), getUserId(),
            AppConfigs.MERCHANT_CODE);
  }

  @Override
  public void initData() {

  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.fragement_meter_detail_list_bind;
  }

  /**
   * Must be called before initView, because the header is only added there.
   */
  public void addHeader(View headerView) {
    this.headerView = headerView;
  }

  /**
   * The host supplies the pull-down action, and the list's refresh indicator stays open until it
   * calls onRefreshComplete.
   */
  public void setRefreshCallback(RefreshCallback callback) {
    this.refreshCallback = callback;
  }

  public void onRefreshComplete() {
    bindListView.onRefreshComplete();
  }

  /**
   * These methods use adapter and bindListView, so they may be called only after initView has run.
   */
  public void showEmptyList() {
    adapter.setList(null);
  }

  public void showMeterList() {
    // The loaded list is set only when the adapter is empty, so a list already shown is not reset.
    if (adapter.getCount() <= 0) {
      adapter.setList(meterInfos);
    }
  }

  /**
   * Implemented by the host to reload meters when the user pulls down.
   */
  public interface RefreshCallback {
    void onRefresh();
  }
}
