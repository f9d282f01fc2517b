/*
 * Base fragment that inflates the subclass's layout and binds its annotated views. It then calls
 * initView, initData and initEvent in that order, so each step can rely on the views and the steps
 * before it. It also holds at most one loading dialog per fragment and builds an empty-state view.
 * The binding made in onCreateView is released in onDestroy.
 */
package com.seltaza.igas.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltaza.igas.R;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.view.MRLoadingDialog;

import zuo.biao.library.base.BaseFragment;

public abstract class ESBaseFragment extends BaseFragment{

    private Unbinder bind;
    protected Dialog loadingDialog;
    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view from super.onCreateView is discarded; this inflation, with attachToRoot false,
        // is what the fragment returns.
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        bind = ButterKnife.bind(this, mContentView);
        initView();
        initData();
        initEvent();
        return mContentView;
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    protected abstract int setLayoutResourceID();

    @Override
    public void initEvent() {
    }

    /**
     * Posted to the UI thread so that callers on a worker thread can use it. While a dialog is
     * already held, later calls neither show another nor change its message.
     */
    public void showLoadingDialog(String msg){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog==null){
                    loadingDialog = MRLoadingDialog.createLoadingDialog(getActivity(),msg);
                    loadingDialog.show();
                }
            }
        });
    }
    public void closeLoadingDialog(){
        LogUtil.d("aaaa","=====================closeLoadingDialog()====================");
        Activity activity = getActivity();
        // A detached fragment has no activity to post to, so the close request is dropped.
        if(activity==null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                    // Clearing the field lets the next showLoadingDialog create a new dialog.
                    loadingDialog=null;
                }
            }
        });

    }

    protected View getEmptyView(String text){
        return getEmptyView(text,null,null);
    }

    /**
     * The tip text keeps the layout's default unless text is non-empty. The button is made visible
     * and wired only when btnText is non-empty.
     */
    protected View getEmptyView(String text,String btnText, View.OnClickListener btnListener){
        LayoutInflater inflate = LayoutInflater.from(context);
        View emptyView = inflate.inflate(getResources().getLayout(R.layout.empty_layout),null);
        TextView textview = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        if(!StringUtils.isEmpty(text)){
            textview.setText(text);
        }
        if(!StringUtils.isEmpty(btnText)){
            Button button = emptyView.findViewById(R.id.empty_btn);
            button.setVisibility(View.VISIBLE);
            button.setText(btnText);
            button.setOnClickListener(btnListener);
        }
        return emptyView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
