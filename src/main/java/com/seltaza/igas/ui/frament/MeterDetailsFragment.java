/*
 * Lists meters and lets the user bind one to the current user under a nickname. newInstance packs
 * the meter list into the arguments, onCreate reads it back and initView hands it to
 * MeterDetailAdapter, which calls click with a row position. That position is stored in index and
 * then drives the whole chain: nickname dialog, bind request, local database insert, success tip
 * and removal of the row. When the last row is removed, the screen opens MainActivity and finishes
 * its own page.
 */
package com.seltaza.igas.ui.frament;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.greendao.daoutils.MeterInfoEntityDaoUtils;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.adapter.MeterDetailAdapter;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.ui.base.ToastTipCallBack;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.NicknameDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 表详情
 */
public class MeterDetailsFragment extends ESBaseFragment implements MeterDetailAdapter.BindClickCallback {

    /**
     * Position of the row being bound, set in click and read by every later step of the flow.
     */
    private MeterDetailAdapter adapter;
    private int index;
    private ArrayList<MeterInfoEntity> meterInfos;
    @BindView(R.id.meter_detail_list)
    ListView listView;

    /**
     * 返回此类新实例
     * @param meterInfos    表信息集合
     * @param isBind  是否绑定
     */
    public static MeterDetailsFragment newInstance(List<MeterInfoEntity> meterInfos,boolean isBind) {
        MeterDetailsFragment meterDetailFragment = new MeterDetailsFragment();
        Bundle args = new Bundle();
        // The cast needs an ArrayList of Parcelable entities; passing any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("UserInfoEntity_list", (ArrayList<? extends Parcelable>) meterInfos);
        args.putBoolean("isbind",isBind);
        meterDetailFragment.setArguments(args);
        return meterDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back under the same key used in newInstance; arguments must be present.
        meterInfos = getArguments().getParcelableArrayList("UserInfoEntity_list");
    }

    @Override
    public void initView() {
        // The adapter gets this fragment as its callback, so a tap on a row's button reaches click
        // with that row's position.
        adapter= new MeterDetailAdapter(getContext(),meterInfos,this,2);
        listView.setAdapter(adapter);
    }

    /**
     * 设置表的别名
     */
    private void setNickName() {
        // Confirming the dialog passes the typed text straight to bindMeter, so the request starts
        // only after the user confirms.
        NicknameDialog nicknameDialog = new NicknameDialog(getContext(), new NicknameDialog.ConfirmCallback() {
            @Override
            public void confirm(String text) {
                bindMeter(text);
            }
        });
        // The dialog is prefilled with the meter's current name.
        nicknameDialog.setNick(meterInfos.get(index).getName());
        nicknameDialog.show();
    }

    /**
     * 绑定表到用户
     */
    private void bindMeter(String nickName) {
        // ToolUtils.getUserId supplies the user the meter is bound to, and the merchant code comes
        // from AppConfigs.
        final String userId = getUserId();
        ReqHandler<Result<String, Object>> handler = new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.binding_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> data) {
                //绑定成功，插入本地数据库
                updateMeterDB(meterInfos.get(index), nickName);
                // The success tip shows only after the local row is written, and the list row is
                // removed later, when the user taps OK.
                bindSuccess();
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
        // The meter id is read from meterInfos at the current index when the request is sent, and
        // onSuccess looks it up again by index.
        APIHelper.getInstance().bindMeter(handler, meterInfos.get(index).getAppMeterId(), userId, nickName, AppConfigs.MERCHANT_CODE);
    }

    /**
     * 插入到本地数据库
     */
    private boolean updateMeterDB(MeterInfoEntity meterInfoEntity, String nickName) {
        // Uses the context field inherited from the base fragment, not getContext().
        MeterInfoEntityDaoUtils daoUtils = new MeterInfoEntityDaoUtils(context);
        // The nickname is set on the entity in the shared list before it is inserted, so the
        // in-memory copy changes as well.
        meterInfoEntity.setNickName(nickName);
        return daoUtils.insertMeterInfo(meterInfoEntity);
    }

    private String getUserId() {
        return ToolUtils.getUserId();
    }

    private void bindSuccess() {
        ((MyBasePage) getActivity()).showTipToast(getResources().getString(R.string.bind_success), new ToastTipCallBack() {
            @Override
            public void onSureClick(QMUITipDialog tipDialog) {
                // The bound meter leaves the list only after the tip is confirmed; if it was the
                // last one, the user goes to the home screen.
                adapter.removeItem(index);
                if (adapter.getCount()==0){
                   toHome();
                }
                tipDialog.dismiss();
            }
        });
    }

    private void toHome() {
        // Opens MainActivity and then finishes the hosting page.
        toActivity(new Intent(getContext(), MainActivity.class));
        UIUtils.finishPage(getActivity());
    }

    @Override
    public void click(int index) {
        // The position must be stored before the dialog opens, because the later steps read this
        // field rather than a parameter.
        this.index=index;
        setNickName();
    }

    @Override
    public void initData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragement_meter_detail_list;
    }
}
