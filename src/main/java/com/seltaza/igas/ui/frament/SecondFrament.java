/*
 * Shows a two-level menu: a list of menu types and a grid of menu entries for the type that is
 * selected. initData asks the server for the type list. On success the list adapter is refilled
 * and the selected type is shown through updateMctMenuTypeView, which sets the type title and
 * requests that type's entries for the grid. Pulling the scroll view down repeats the type-list
 * request. Each request opens a loading dialog in onStart and closes it in onDone.
 */
package com.seltaza.igas.ui.frament;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.HomeMenuBean;
import com.seltaza.igas.entity.MctMenuTypeBean;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.HomeGridViewAdapter;
import com.seltaza.igas.ui.adapter.MctMenuTypeAdapter;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.PxUtils;
import com.seltaza.igas.utils.ToolUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class SecondFrament extends ESBaseFragment {

    @BindView(R.id.frame_title)
    RelativeLayout frameTitleRl;
    @BindView(R.id.f_title_name_tv)
    TextView frameTitleTv;

    @BindView(R.id.service_refresh_slv)
    PullToRefreshScrollView refreshScrollView;

    @BindView(R.id.service_lv)
    ListView lv;


    @BindView(R.id.mctmenutype_title_tv)
    TextView typeTitileTv;
    @BindView(R.id.mctmenu_child_gv)
    GridView menuGv;
    @BindView(R.id.content_view_fl)
    FrameLayout fl;
    @BindView(R.id.empty_tip_tv)
    TextView emptyTipTv;
    @BindView(R.id.empty_rl)
    RelativeLayout emptyRl;

    /**
     * Both adapters start with null data and are filled only by the request callbacks below.
     */
    private MctMenuTypeAdapter mctMenuTypeAdapter;
    private HomeGridViewAdapter gridViewAdapter;

    /**
     * The arguments go through setArguments, so the platform can restore them when it recreates
     * the fragment.
     */
    public static SecondFrament newInstance(Bundle args) {
        LogUtil.d("newsFragment=======newInstance");
        SecondFrament fragment = new SecondFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_home_two;
    }


    @Override
    public void initView() {
        isLoading=false;

        // ToolUtils receives two heights for the title bar: top_bar_height with an extra 25dp
        // added, and top_bar_height alone.
        ToolUtils.setViewHightByVersion(frameTitleRl,
                PxUtils.dip2px(getActivity(), 25) + (int) getResources().getDimension(R.dimen.top_bar_height),
                (int) getResources().getDimension(R.dimen.top_bar_height));

        frameTitleTv.setText(getResources().getString(R.string.rb_btn_two));

        // Only pulling down from the top starts a refresh. onDone calls onRefreshComplete to end
        // the pull indicator.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getMctMenuTypeList();
            }

        });

        LogUtil.d("aaaa","======sheight:"+refreshScrollView.getLayoutParams().height);

        mctMenuTypeAdapter = new MctMenuTypeAdapter(getActivity(), null);
        lv.setAdapter(mctMenuTypeAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected does nothing. Any other row is marked
                // as selected first, so a later reload of the type list keeps that position.
                if (mctMenuTypeAdapter.getSelectedPosition() != position) {
                    mctMenuTypeAdapter.setSelectedPosition(position);

                    MctMenuTypeBean type = mctMenuTypeAdapter.getItem(position);
                    updateMctMenuTypeView(type);
                }
            }
        });

        // The cast requires the frame's parent to be a RelativeLayout. The frame gets a fixed
        // pixel height from getContentViewHeight.
        RelativeLayout.LayoutParams flLp=(RelativeLayout.LayoutParams)fl.getLayoutParams();
        flLp.height=getContentViewHeight();
        fl.setLayoutParams(flLp);

        gridViewAdapter = new HomeGridViewAdapter(getActivity(), null);
        menuGv.setAdapter(gridViewAdapter);


        emptyTipTv.setText(getResources().getString(R.string.empty_sevice_tip));


    }


    @Override
    public void initData() {
        getMctMenuTypeList();
    }


    /**
     * Checked at the start of getMctMenuTypeList and reset to false in onDone.
     */
    private boolean isLoading=false;

    private void getMctMenuTypeList() {

        if(isLoading) return;

        APIHelper.getInstance().queryMctMenuTypeList(new ReqHandler<Result<ArrayList<MctMenuTypeBean>, Object>>() {

            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<ArrayList<MctMenuTypeBean>, Object> res) {
                LogUtil.d("====queryMctMenuTypeList:" + String.valueOf(res.getResult()));
                List<MctMenuTypeBean> menuTypeList = res.getResult();

                // The adapter receives the result even when it is null or empty, which clears the
                // list. The grid keeps whatever it showed before.
                mctMenuTypeAdapter.setData(menuTypeList);
                lv.setAdapter(mctMenuTypeAdapter);

                if (menuTypeList != null && menuTypeList.size()>0 ) {

                    // The last selection is kept across reloads. For example, if position 4 was
                    // selected and the new list has 3 items, then 4 > 2 and the first type is
                    // shown instead.
                    int pos=mctMenuTypeAdapter.getSelectedPosition();

                    // fall back to the first type when the previous selection no longer exists
                    pos=pos>(menuTypeList.size()-1)?0:pos;

                    MctMenuTypeBean type = menuTypeList.get(pos);
                    updateMctMenuTypeView(type);
                }


            }

            // A failed request leaves the list and the grid as they were.
            @Override
            public void onFail(Result<ArrayList<MctMenuTypeBean>, Object> res) {
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
                refreshScrollView.onRefreshComplete();
                isLoading=false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * type must not be null. The title text is set at once, while the grid changes only when the
     * second request answers.
     */
    private void updateMctMenuTypeView(MctMenuTypeBean type) {
        typeTitileTv.setText(type.getTypeDesc());
        getMctMenuConfigByType(type.getTypeCode());
    }


    /**
     * Each call starts a separate request. The type code is the argument that follows the handler.
     */
    private void getMctMenuConfigByType(String typeCode) {
        APIHelper.getInstance().queryMctMenuConfigByType(new ReqHandler<Result<ArrayList<HomeMenuBean>, Object>>() {

            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<ArrayList<HomeMenuBean>, Object> res) {
                LogUtil.d("====queryMctMenuTypeList:" + String.valueOf(res.getResult()));
                List<HomeMenuBean> menuConfigList = res.getResult();

                gridViewAdapter.setData(menuConfigList);

                // A null or empty result hides the grid and shows the empty-tip panel in its
                // place.
                if(menuConfigList!=null && menuConfigList.size()>0){
                    menuGv.setVisibility(View.VISIBLE);
                    emptyRl.setVisibility(View.GONE);
                }else{
                    menuGv.setVisibility(View.GONE);
                    emptyRl.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(Result<ArrayList<HomeMenuBean>, Object> res) {
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, typeCode);
    }

    /**
     * Returns the display height in pixels minus 123dp. For example, if dip2px turns 123dp into
     * 369 px on a 1920 px display, the result is 1551.
     */
    private int getContentViewHeight(){
        int topHeight=PxUtils.dip2px(getActivity(),123);
        int height=getActivity().getWindowManager().getDefaultDisplay().getHeight()-topHeight;
        return height;
    }

}
