/*
 * Base activity that builds its screen from the subclass's layout, a QMUITopBar and a translucent
 * status bar, then hands off to initView and initData. onCreate fixes the order of steps. First
 * the subclass names itself through getTagName, then the layout is inflated and bound. Next the
 * top bar is set up from addLeftBackImage, navTitle and addRightBtn, and the view is set as
 * content. Each activity is registered with MyApplication under its TAG and removed in onDestroy.
 * It also offers a single loading dialog and two QMUITipDialog prompts whose buttons report to
 * callbacks.
 */
package com.seltaza.igas.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltaza.igas.R;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.PxUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.view.MRLoadingDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Method;

import zuo.biao.library.base.BaseActivity;

public abstract class MyBasePage extends BaseActivity {
    protected boolean leftFlag = true;
    protected View root;
    /**
     * Cached reflective handle to SystemProperties.get, shared by all instances once it is first
     * looked up.
     */
    private static Method systemPropertiesGet;
    private Unbinder bind;

    @BindView(R.id.topbar)
    public QMUITopBar mTopBar;

    protected Dialog loadingDialog;
    private QMUITipDialog toastDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is read right after this call, both for the fits-system-windows choice and as the
        // registry key, so it is expected to be set here.
        getTagName();
        // layoutRes returns an Integer that is unboxed here, so a null return throws
        // NullPointerException.
        root = inflater.inflate(layoutRes(), null);
        root.setBackgroundColor(getResources().getColor(R.color.app_color_theme));
        // Only an activity whose TAG is MainActivity draws under the status bar; all others get
        // padding for it.
        if(!"MainActivity".equals(TAG)){
            root.setFitsSystemWindows(true);
        }else {
            root.setFitsSystemWindows(false);
        }
        // Binding must come before initTopBar, which reads mTopBar.
        bind = ButterKnife.bind(this, root);
        //状态栏自定义
        QMUIStatusBarHelper.translucent(this);
        //添加左边图片按钮
        leftFlag = addLeftBackImage();
        //初始化标题栏
        initTopBar();
        //添加右边自定义按钮
        addRightBtn();
        setContentView(root);
        //设置app状态栏文字颜色为黑色
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        initView();
        initData();
        //将当前activity依次添加到集合中
        MyApplication.getInstance().addActivity(TAG,this);
    }

    protected  String navTitle(){
        return null;
    };

    protected abstract Integer layoutRes();

    protected abstract void getTagName();

    /**是否添加返回按钮
     */
    protected boolean addLeftBackImage() {
        return true;
    }

    /**
     * 添加右边自定义按钮
     */
    protected void addRightBtn() {
    }



    /**
     * Reads a system property by reflection. Any failure, from the class lookup to the invoke, is
     * printed and yields null.
     */
    private static String getAndroidOsSystemProperties(String key) {
        String ret;
        try {
            if (systemPropertiesGet == null) {
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                systemPropertiesGet = SystemProperties.getMethod("get",
                        new Class<?>[]{String.class});
            }
            ret = (String) systemPropertiesGet.invoke(null, key);
        } catch (Exception exception) {
            exception.printStackTrace();
            ret = null;
        }
        return ret;
    }

    private void initTopBar() {
        if(mTopBar!=null){
            mTopBar.setBackgroundColor(getResources().getColor(R.color.app_color_theme));
            if (leftFlag) {
                View leftView = mTopBar.addLeftBackImageButton();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftView.getLayoutParams();
                // The back button is resized to 35 by 48 dp, converted to pixels for this screen.
                layoutParams.width = PxUtils.dip2px(this,35f);
                layoutParams.height = PxUtils.dip2px(this,48f);
                leftView.setLayoutParams(layoutParams);
                leftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leftBtnClicked();
                    }
                });
            }
            mTopBar.setTitle(navTitle());
        }
    }

    protected QMUITopBar getmTopBar(){
        return mTopBar;
    }




    protected abstract void leftBtnClicked();


    /**
     * Returning this lets the dialog helpers call getActivity the same way the fragment base does.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    public void showLoadingDialog(String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // As in the fragment base, a dialog already held makes later calls no-ops.
                // closeLoadingDialog clears the field, so the next call builds a fresh dialog.
                if(loadingDialog==null){
                    loadingDialog = MRLoadingDialog.createLoadingDialog(getActivity(),msg);
                    loadingDialog.show();
                }
            }
        });
    }
    public void closeLoadingDialog(){
        LogUtil.d("aaaa","=====================closeLoadingDialog()====================");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                    loadingDialog=null;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same TAG used in onCreate, before releasing the view bindings.
        MyApplication.getInstance().removeAct(TAG);
        bind.unbind();
    }

    protected View getEmptyView(String text){
        return getEmptyView(text,null,null);
    }

    /**
     * Unlike the fragment version, this one sets the button's text and listener without changing
     * its visibility. The button therefore shows only if the layout makes it visible.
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
            button.setText(btnText);
            button.setOnClickListener(btnListener);
        }
        return emptyView;
    }

    /**
     * Each call builds a new dialog and overwrites toastDialog. The click handler reads that field
     * at click time, so after a later toast it passes the newer dialog. Nothing here dismisses the
     * dialog, so closing it is left to the callback.
     */
    public void showTipToast(String content,final ToastTipCallBack callBack){
        toastDialog = new QMUITipDialog.CustomBuilder(this)
                .setContent(R.layout.dialog_toast_tip)
                .create();
        TextView sureTextView = (TextView) toastDialog.findViewById(R.id.toast_sure_tv);
        TextView toastTextView = (TextView) toastDialog.findViewById(R.id.toast_tip_tv);
        toastTextView.setText(content);
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null){
                    callBack.onSureClick(toastDialog);
                }
            }
        });
        toastDialog.show();
    }

    /**
     * Same pattern with two buttons, each routed with the dialog to its own callback method. A
     * null callback makes both buttons do nothing.
     */
    public void showOperateToast(String content,String sureText,String cancelText,final ToastOperateCallBack callBack){
        toastDialog = new QMUITipDialog.CustomBuilder(this)
                .setContent(R.layout.dialog_operate_toast)
                .create();
        TextView sureTextView = (TextView) toastDialog.findViewById(R.id.toast_sure_tv);
        TextView cancelTextView = (TextView) toastDialog.findViewById(R.id.toast_cancel_tv);
        TextView toastTextView = (TextView) toastDialog.findViewById(R.id.toast_tip_tv);
        toastTextView.setText(content);
        sureTextView.setText(sureText);
        cancelTextView.setText(cancelText);
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null){
                    callBack.onSure(toastDialog);
                }
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null){
                    callBack.onCancel(toastDialog);
                }
            }
        });
        toastDialog.show();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }
}
