/*
 * A "mine" tab fragment that shows the signed-in user's profile, the app version, a help entry and
 * links to other screens, and handles sign-out. initData loads company configuration and share
 * configuration from the server; pulling the scroll view down repeats both requests, and the first
 * entry of the configuration list is kept in comanyInfoBean for the click handlers. Each onResume
 * re-reads the stored user info and the version info: it uses MainActivity's cached copy if
 * present and otherwise asks the server, and shows a badge and enables the version row when an
 * update is flagged. Sign-out goes through LogoutPicker: its confirm callback onSureClick calls
 * logout, which calls the server and then clears local session data and opens the login screen.
 */
package com.seltaza.igas.ui.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.entity.ComanyInfoBean;
import com.seltaza.igas.entity.VersionResp;
import com.seltaza.igas.enums.GenderEnum;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.activity.AboutUsActivity;
import com.seltaza.igas.ui.activity.FeedbackListActivity;
import com.seltaza.igas.ui.activity.LoginActivity;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.activity.MyMessagesActivity;
import com.seltaza.igas.ui.activity.QuestionsListActivity;
import com.seltaza.igas.ui.activity.UpdateManagerActivity;
import com.seltaza.igas.ui.activity.UserInfoActivity;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.PxUtils;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.view.ReadersSelectDialog;
import com.seltaza.igas.view.pop.LogoutPicker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class FourthFrament extends ESBaseFragment implements LogoutPicker.LogoutCallback {

    @BindView(R.id.mine_root_view)
    RelativeLayout mineRootView;
    @BindView(R.id.headicon_img)
    ImageView headviewImg;
    @BindView(R.id.username_tv)
    TextView userNameTv;
    @BindView(R.id.user_signature_tv)
    TextView signatureTv;
    @BindView(R.id.gender_tv)
    TextView genderTv;
    @BindView(R.id.feedback_tv)
    TextView feedBackTv;
    @BindView(R.id.frame_title)
    RelativeLayout frameTitleRl;
    @BindView(R.id.f_title_name_tv)
    TextView frameTitleTv;
    @BindView(R.id.company_slv)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.current_version_rl)
    RelativeLayout updateVersionRl;
    @BindView(R.id.update_version_img)
    ImageView newVersionImg;
    @BindView(R.id.help_rl)
    RelativeLayout helpRl;
    @BindView(R.id.cur_version_tv)
    TextView curVersionTv;
    @BindView(R.id.change_reader_rl)
    RelativeLayout changeRl;

    /**
     * Created on the first sign-out tap and reused afterwards, with this fragment as its callback.
     */
    private LogoutPicker logoutPicker;
    private UserInfoEntity userInfoEntity;
    /**
     * Filled either from MainActivity or by checkVersion, and passed to UpdateManagerActivity when
     * the version row is tapped.
     */
    private VersionResp versionBean;
    /**
     * Holds the first entry of the last non-empty configuration list; it stays null until one
     * arrives, and the handlers that read it guard against that.
     */
    private ComanyInfoBean comanyInfoBean;


    //创建fragment实例
    public static FourthFrament newInstance(Bundle bundle) {
        LogUtil.d("newsFragment=======newInstance");
        FourthFrament fragment = new FourthFrament();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_home_four;
    }

    @Override
    public void initView() {
        // Two candidate heights are passed: the top bar plus 25dp in pixels, and the top bar
        // alone; at a density of 2.0, for example, the first is 50px taller, and ToolUtils chooses
        // between them.
        ToolUtils.setViewHightByVersion(frameTitleRl, PxUtils.dip2px(getActivity(), 25.0F) + (int) getResources().getDimension(R.dimen.top_bar_height), (int) getResources().getDimension(R.dimen.top_bar_height));
        frameTitleTv.setText(getResources().getString(R.string.title_mine));
        // The same merchant-code check in onFeedbackClick picks the screen this row opens, so the
        // label and the destination must be changed together.
        if ("WZ0001".equals(AppConfigs.MERCHANT_CODE)) {
            feedBackTv.setText(getResources().getString(R.string.lable_leave_message));
        } else {
            feedBackTv.setText(getResources().getString(R.string.lable_mine_feedback));
        }
        // Only a pull from the top refreshes; getCompanyInfo's onDone is what ends the refresh
        // animation.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getCompanyInfo();
                getShareConfig();
            }
        });
        // The reader-change row appears only when the application allows choosing a card reader.
        if (MyApplication.isChooseCardReader()) {
            changeRl.setVisibility(View.VISIBLE);
        } else {
            changeRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The version row starts disabled and is enabled only by updateVersionView when an update
        // is flagged; nothing shown here disables it again.
        updateVersionRl.setEnabled(false);
        // A version name such as 1.2.0 is shown as "V1.2.0".
        curVersionTv.setText("V" + ToolUtils.getAppVersionName(MyApplication.getInstance()));
        getCompanyInfo();
        getShareConfig();
    }


    /**
     * 查询config配置
     */
    private void getCompanyInfo() {
        APIHelper.getInstance().queryMctBaseConfigList(new ReqHandler<Result<List<ComanyInfoBean>, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<List<ComanyInfoBean>, Object> rsp) {
                LogUtil.d("aaaa", "****queryMctBaseConfigList:" + String.valueOf(rsp.getResult()));
                List<ComanyInfoBean> comanyInfoBeanList = rsp.getResult();
                // Only the first configuration entry is used; a null or empty list leaves the
                // entry from an earlier load in place.
                if (comanyInfoBeanList != null && comanyInfoBeanList.size() > 0) {
                    comanyInfoBean = comanyInfoBeanList.get(0);
                }
                // The help row is visible only when a configuration entry with a non-empty help
                // URL is present, which matches what onHelpClick needs.
                if (comanyInfoBean != null && !StringUtils.isEmpty(comanyInfoBean.getUsageHelpUrl())) {
                    helpRl.setVisibility(View.VISIBLE);
                } else {
                    helpRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Result<List<ComanyInfoBean>, Object> resp) {
                ToastUtil.showShort(getActivity(), resp.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
                // This request's completion is the one that stops the pull-to-refresh spinner;
                // getShareConfig's onDone does nothing.
                pullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    private void getShareConfig() {
        APIHelper.getInstance().queryShareConfig(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> rsp) {
                String result = rsp.getResult();
                // A null or empty result is saved as an empty string, so a share type stored from
                // an earlier load is overwritten and not kept.
                if (StringUtils.isEmpty(result)) {
                    SharePUtils.saveData(getActivity(), Constants.SP_SHARETYPE, "");
                } else {
                    SharePUtils.saveData(getActivity(), Constants.SP_SHARETYPE, result);
                }
            }

            @Override
            public void onFail(Result<String, Object> resp) {
                closeLoadingDialog();
            }

            @Override
            public void onDone() {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // User info is re-read on every resume, so changes made while another screen was on top
        // appear on return.
        userInfoEntity = ToolUtils.getUserInfo();
        refreshUserInfo(userInfoEntity);
        getVersion();
    }

    @OnClick(R.id.logoff_tv)
    void onLogoutClick(View v) {
        if (logoutPicker == null) {
            logoutPicker = new LogoutPicker(getActivity(), this);
        }
        logoutPicker.show(mineRootView);
    }

    /**
     * Reached only through onSureClick, after the user confirms in LogoutPicker.
     */
    private void logout() {
        APIHelper.getInstance().logout(new ReqHandler<Result<String, Object>>() {

            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> rsp) {

            }

            @Override
            public void onFail(Result<String, Object> resp) {
                ToastUtil.showShort(getActivity(), resp.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
                // Local sign-out is placed in onDone, not onSuccess, so it is not limited to the
                // success path; a failure still shows its message first.
                logoutApp();
            }
        }, AppConfigs.MERCHANT_CODE);
    }

    private void logoutApp() {
        // Clears the stored user id, account number and card-reader type, then opens the login
        // screen and asks MyApplication to finish its open activities.
        SharePUtils.saveData(getActivity(), "userid", "");
        SharePUtils.saveData(getActivity(), "account_no", "");
        SharePUtils.saveData(getActivity(), com.seltaza.igas.iccard.Constants.SP_READER_TYPE, "");
        startActivity(new Intent(getActivity(), LoginActivity.class));
        MyApplication.getInstance().finishAllAct();
    }

    @OnClick(R.id.userinfo_rl)
    void onUserInfoClick(View v) {
        toActivity(new Intent(getActivity(), UserInfoActivity.class));
    }

    @OnClick(R.id.about_us_rl)
    void onAboutUsClick(View v) {
        // comanyInfoBean is still null if no configuration has loaded, so the extra can be null
        // here.
        toActivity(new Intent(getActivity(), AboutUsActivity.class).putExtra("companyInfo", comanyInfoBean));
    }

    @OnClick(R.id.feedback_rl)
    void onFeedbackClick(View v) {
        if ("WZ0001".equals(AppConfigs.MERCHANT_CODE)) {
            toActivity(new Intent(getActivity(), MyMessagesActivity.class));
        } else {
            toActivity(new Intent(getActivity(), FeedbackListActivity.class));
        }
    }


    @OnClick(R.id.help_rl)
    void onHelpClick(View v) {
        // Passes an empty path when configuration has not loaded; the help row is hidden in that
        // case, so this is reached only through the guard.
        ToolUtils.goActivityByPath(context, comanyInfoBean == null ? "" : comanyInfoBean.getUsageHelpUrl(), "0", null);
    }

    @OnClick(R.id.questions_rl)
    void onQuestionClick(View v) {
        toActivity(new Intent(getActivity(), QuestionsListActivity.class)
                .putExtra("appQrcode", comanyInfoBean == null ? "" : comanyInfoBean.getDownloadQrcode())
                .putExtra("qrcodeDesc", comanyInfoBean == null ? "" : comanyInfoBean.getQrcodeDesc())
        );
    }

    @OnClick(R.id.current_version_rl)
    void onCurVersionClick(View v) {
        ((MainActivity) getActivity()).toUpdate = true;
        // Sets MainActivity's toUpdate flag, then opens the update screen with the current
        // versionBean and a use type of "0"; the row is clickable only after an update was
        // flagged.
        toActivity(new Intent(getActivity(), UpdateManagerActivity.class).putExtra("versionItem", versionBean).putExtra("useType", "0"));
    }

    /**
     * 更新用户信息
     */
    public void refreshUserInfo(UserInfoEntity entity) {
        // A null view field means the views are not bound, before the view is created or after
        // unbind, so the call returns without effect.
        if (headviewImg == null) {
            return;
        }
        ToolUtils.setViewImg(getActivity(), headviewImg, entity.getImg(), R.mipmap.default_avater);
        userNameTv.setText(entity.getUserName());
        // The stored sex code is mapped to a display message through GenderEnum.
        genderTv.setText(GenderEnum.ofCode(entity.getSex()).getMsg());
        signatureTv.setText(entity.getSignature());
    }

    private void getVersion() {
        // The cached version in MainActivity is reused; the server is queried only when it is
        // null.
        versionBean = ((MainActivity) getActivity()).getVersionInfo();
        if (versionBean == null) {
            checkVersion();
        } else {
            updateVersionView();
        }
    }

    /**
     * 最新版本检查
     */
    private void checkVersion() {
        APIHelper.getInstance().getAppVersion(new ReqHandler<Result<VersionResp, Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Result<VersionResp, Object> rsp) {
                // A null result hides the update badge through updateVersionView.
                versionBean = rsp.getResult();
                updateVersionView();
            }

            @Override
            public void onFail(Result<VersionResp, Object> resp) {
            }

            @Override
            public void onDone() {
            }
        });
    }

    private void updateVersionView() {
        if (versionBean == null) {
            newVersionImg.setVisibility(View.GONE);
        } else {
            // This is a substring test on "012": for example, a flag of "1" or "2" shows the badge
            // and enables the row, while "3" leaves both unchanged.
            if ("012".contains(versionBean.getIsupdate())) {
                newVersionImg.setVisibility(View.VISIBLE);
                updateVersionRl.setEnabled(true);
            }
        }
    }

    @Override
    public void onSureClick() {
        logout();
    }

    @OnClick(R.id.change_reader_rl)
    void onChangeReaderClick(View v) {
        showReaderSelectDialog();
    }

    private void showReaderSelectDialog() {
        // Both callbacks are empty, so this fragment does nothing in response to the dialog's
        // result.
        new ReadersSelectDialog(getActivity(), new ReadersSelectDialog.SelectReaderCallBack() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSure() {

            }
        }).show();
    }
}
