/*
 * Shows a paged, filterable list of the user's meters with pull-down reload and pull-up paging,
 * and handles the row actions reported by the adapter. Rows come from ToolUtils page queries
 * driven by offset and the filter fields, while count holds the total number of matches and
 * decides when pull-up is switched off. refreshData sets new filters and reloads from the start.
 * The row callbacks store the tapped position in index, which the later dialog and request
 * callbacks read back. Unbinding deletes the local record and removes the row, and renaming
 * updates the local record.
 */
package com.seltaza.igas.ui.frament;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.greendao.daoutils.MeterInfoEntityDaoUtils;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.MeterManageItemAdapter;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.view.NicknameDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MeterManageFragment extends ESBaseFragment implements MeterManageItemAdapter.MeterItemClickCallback{
    public interface UnbindCallback{
        void unBindClick(int index);
    }
    /**
     * Receives the total number of meters matching the current filters each time count is
     * recomputed.
     */
    public interface RefreshCallback{
        void selectCount(long count);
    }
    private UnbindCallback unbindCallback;
    private RefreshCallback refreshCallback;
    public void setUnbindCallback(UnbindCallback unbindCallback) {
        this.unbindCallback = unbindCallback;
    }
    @BindView(R.id.meter_detail_list)
    PullToRefreshListView pullToRefreshListView;
    private View emptyView;
    private List<MeterInfoEntity> meterInfos = new ArrayList<>();
    private static final int PAGE_SIZE = 20;
    /**
     * Row offset of the next page to fetch: it grows by PAGE_SIZE per non-empty page, returns to 0
     * on reload and drops by one per unbound meter.
     */
    private int offset;
    private MeterManageItemAdapter adapter;
    /**
     * Row position of the last unbind or rename tap; the dialog and request callbacks read
     * meterInfos at this position later, so it must still point at the same row when they run.
     */
    private int index;
    /**
     * Total number of matches for the current filters, set by setSelectCount and compared with
     * offset to tell whether another page exists.
     */
    private long count;
    private String userNo;
    private String userName;
    private String userAddress;
    private MeterTypeEnum meterTypeEnum;
    public static MeterManageFragment newInstance(List<MeterInfoEntity> meterInfoEntities,boolean isBind){
        MeterManageFragment meterManageFragment = new MeterManageFragment();
        Bundle bundle = new Bundle();
        // The cast needs an ArrayList; any other List implementation throws ClassCastException
        // here.
        bundle.putParcelableArrayList("UserInfoEntity_list", (ArrayList<? extends Parcelable>) meterInfoEntities);
        bundle.putBoolean("isbind",isBind);
        meterManageFragment.setArguments(bundle);
        return meterManageFragment;
    }
    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragement_meter_manage_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // count must be known before queryMeters, which compares the new offset against it to
        // decide whether pull-up paging stays enabled.
        setSelectCount();
        queryMeters();
        adapter = new MeterManageItemAdapter(getContext(),meterInfos,this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from the first page and re-enables both directions, because
                // reaching the last page earlier may have left only pull-from-start.
                offset = 0;
                meterInfos.clear();
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                queryMeters();
                completeRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                queryMeters();
                completeRefresh();
            }
        });
        adapter.notifyDataSetChanged();
        setEmptyView();
    }

    private void completeRefresh(){
        setSelectCount();
        // The completion step runs 100 ms later instead of inline, after the refresh listener has
        // returned, and turns pull-up off once offset has passed the last row. Example: count 45
        // gives offsets 20, 40 and 60, and only 60 > 44 switches to PULL_FROM_START.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshListView.onRefreshComplete();
                if (offset > count - 1){
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                adapter.setList(meterInfos);
            }
        },100);
    }

    private void setSelectCount() {
        // The filter fields are null until refreshData sets them for the first time.
        count = ToolUtils.querySelectMetersCount(meterTypeEnum,userNo,userName,userAddress);
        if (refreshCallback != null){
            refreshCallback.selectCount(count);
        }
    }


    public void setRefreshCallback(RefreshCallback refreshCallback){
        this.refreshCallback = refreshCallback;
    }
    /**
     * 查询并刷新数据
     * @param userNo
     * @param userName
     * @param userAddress
     */
    public void refreshData(MeterTypeEnum meterTypeEnum,String userNo,String userName,String userAddress){
        this.meterTypeEnum = meterTypeEnum;
        this.userNo = userNo;
        this.userName = userName;
        this.userAddress = userAddress;
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        offset = 0;
        meterInfos.clear();
        // The first page replaces the list object itself, so the adapter is handed the new list on
        // the next line.
        meterInfos = ToolUtils.querySelectPageMeters(meterTypeEnum,userNo,userName,userAddress,offset,PAGE_SIZE);
        adapter.setList(meterInfos);
        // completeRefresh recomputes count for the new filters before the offset check below, and
        // its delayed step sees the advanced offset. Example: count 0 leaves offset at 0 and 0 >
        // -1 turns pull-up off, while count 30 moves offset to 20 and keeps both directions.
        completeRefresh();
        if (offset < count){
            offset+=PAGE_SIZE;
        }
        setSelectCount();
        setEmptyView();
    }
    /**
     * 查询表列表信息
     */
    private void queryMeters() {
        List<MeterInfoEntity> meters = ToolUtils.querySelectPageMeters(meterTypeEnum,userNo,userName,userAddress,offset,PAGE_SIZE);
        // A null or empty page leaves offset unchanged, so the next pull-up asks for the same
        // position again.
        if (null != meters && meters.size() != 0){
            meterInfos.addAll(meters);
            offset += PAGE_SIZE;
        }
        // With count 0 this holds at once (0 > -1), so pull-up is off from the start.
        if (offset > count - 1){
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    private void setEmptyView(){
        // The empty view is built the first time it is needed and reused after that; nothing
        // happens while rows exist.
        if (adapter.getCount() <= 0){
            if (emptyView == null) {
                emptyView = getEmptyView(getString(R.string.no_bind_meter));
            }
            pullToRefreshListView.setEmptyView(emptyView);
        }
    }



    private void setNickName() {
        NicknameDialog nicknameDialog = new NicknameDialog(getContext(), new NicknameDialog.ConfirmCallback() {
            @Override
            public void confirm(String nickname) {
                modifyNickname(nickname);
            }
        });
        // Prefills the dialog with the current nickname of the row chosen in modifyNick.
        nicknameDialog.setNick(meterInfos.get(index).getNickName());
        nicknameDialog.show();
    }


    private void modifyNickname(final String nickname) {
        final String userId = getUserId();
        APIHelper.getInstance().updateNickname(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.binding_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> response) {
                modifySuccess(nickname);
            }

            @Override
            public void onFail(Result<String, Object> response) {
                ToastUtil.showShort(getContext(),response.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        },meterInfos.get(index).getAppMeterId(), userId,nickname);
    }

    private String getUserId() {

        return ToolUtils.getUserId();
    }

    private void modifySuccess(String nickname) {
        // The in-memory row is changed before it is saved locally, so the list shows the new
        // nickname without a full reload.
        MeterInfoEntity meterInfoEntity = meterInfos.get(index);
        meterInfoEntity.setNickName(nickname);
        MeterInfoEntityDaoUtils meterInfoEntityDaoUtils = new MeterInfoEntityDaoUtils(getContext());
        meterInfoEntityDaoUtils.updateMeterInfoEntity(meterInfoEntity);
        queryMeters();
        adapter.setList(meterInfos);
        showShortToast(R.string.modify_nickname_success);
    }
    private void unbind() {
        final MeterInfoEntity meterInfoEntity = meterInfos.get(index);
        APIHelper.getInstance().unBindMeter(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.unbind_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> response) {
                MeterInfoEntityDaoUtils meterInfoEntityDaoUtils = new MeterInfoEntityDaoUtils(getContext());
                meterInfoEntityDaoUtils.deleteMeterInfoEntity(meterInfos.get(index));
                // offset drops by one to match the removed row, so the next page query starts one
                // position earlier.
                offset--;
                ToastUtil.showShort(getContext(),getString(R.string.unbind_success));
                adapter.removeItem(index);
                setEmptyView();
                setSelectCount();
            }

            @Override
            public void onFail(Result<String, Object> response) {
                ToastUtil.showShort(getContext(),response.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        },meterInfoEntity.getAppMeterId(), getUserId(), AppConfigs.MERCHANT_CODE);
    }

    @Override
    public void unbind(int index) {
        this.index = index;
        // The request is sent only after the user confirms in the option dialog.
        ToolUtils.showOptionDialog(getContext(), getString(R.string.confirm_umbind), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbind();
            }
        });
    }

    @Override
    public void modifyNick(int index) {
        this.index = index;
        setNickName();
    }

    @Override
    public void buyClick(int position) {
        MeterInfoEntity meterInfoEntity = meterInfos.get(position);
        // Opens the purchase screen that matches the meter type and passes the appMeterId to it.
        // Each route serves a pair of types except the code-meter route, and any other type does
        // nothing.
        MeterTypeEnum typeEnum = MeterTypeEnum.ofCode(meterInfoEntity.getGasmeterType());
        switch (typeEnum){
            case ICMETER:
            case SELTAZA_ICMETER:
                ARouter.getInstance().build("/trans/eic-buy")
                        .withString("appMeterId",meterInfoEntity.getAppMeterId())
                        .navigation();
                break;
            case MECMETER:
            case SELTAZA_MECMETER:
                ARouter.getInstance().build("/trans/bill-charge")
                        .withString("appMeterId",meterInfoEntity.getAppMeterId())
                        .navigation();
                break;
            case IOTMETER:
            case SELTAZA_IOTMETER:
                ARouter.getInstance().build("/trans/iot-charge")
                        .withString("appMeterId",meterInfoEntity.getAppMeterId())
                        .navigation();
                break;
            case CODEMETER:
                ARouter.getInstance().build("/trans/code-buy")
                        .withString("appMeterId",meterInfoEntity.getAppMeterId())
                        .navigation();
                break;
            default:
                break;
        }
    }
}
