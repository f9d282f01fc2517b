/*
 * Main tab page. During view setup it builds five fragments and passes them, together with the
 * radio group and the show_frament_rl container id, to RadioGroupMainListener. It then requests
 * the user's info from the server and restarts the upload service. A successful reply is stored,
 * passed to the fragment at index 4, and its meter info is saved. Pressing back twice within two
 * seconds ends the process. Version info can be stored and read through the setter and getter.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.entity.VersionResp;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.listener.RadioGroupMainListener;
import com.seltaza.igas.service.UpLoadService;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.ui.frament.FirstFrament;
import com.seltaza.igas.ui.frament.FourthFrament;
import com.seltaza.igas.ui.frament.NewsMainFragment;
import com.seltaza.igas.ui.frament.SecondFrament;
import com.seltaza.igas.ui.frament.ThirdFrament;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.Log;

public class MainActivity extends MyBasePage {


    @BindView(R.id.news_rb)
    RadioButton newsBtn;

    @BindView(R.id.main_rg)
    RadioGroup mainRg;
    /**
     * The insertion order fixes the indexes: 0 to 3 are First, Second, Third and NewsMain, and 4
     * is FourthFrament, which onSuccess reads by index.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public boolean toUpdate = false;

    private UserInfoEntity userInfo;

    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press always
     * shows the hint instead of exiting.
     */
    private long preTime = 0;

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    @Override
    protected void getTagName() {
        TAG = MainActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {

        UIUtils.finishPage(this);

    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean addLeftBackImage() {
        return false;
    }

    @Override
    protected String navTitle() {

        return getResources().getString(R.string.app_name);
    }

    @Override
    public void initView() {
        super.initView();

        fragments.add(new FirstFrament());
        fragments.add(new SecondFrament());
        fragments.add(new ThirdFrament());
        fragments.add(new NewsMainFragment());

        // The news tab button is shown only for merchant code WZ0001. The news fragment is added
        // either way, so FourthFrament always stays at index 4.
        if("WZ0001".equals(AppConfigs.MERCHANT_CODE))
        {
            newsBtn.setVisibility(View.VISIBLE);

        }else{
            newsBtn.setVisibility(View.GONE);
        }

        fragments.add(new FourthFrament());

        new RadioGroupMainListener(this, fragments, R.id.show_frament_rl, mainRg);

        getUserInfoFromServer();

        startService();

    }

    public void getUserInfoFromServer() {

        // The request uses the user id from ToolUtils together with the configured merchant code.
        String userId = ToolUtils.getUserId();

        APIHelper.getInstance().getUserInfo(new ReqHandler<Result<UserInfoEntity, Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onDone() {

            }

            @Override
            public void onSuccess(Result<UserInfoEntity, Object> result) {
                Log.e("UserInfo", "success");
                userInfo = result.getResult();

                // The fresh user info is saved through ToolUtils before it is passed on to the
                // fragment.
                ToolUtils.saveUserInfo(MainActivity.this, userInfo);

                ((FourthFrament) fragments.get(4)).refreshUserInfo(userInfo);

                ToolUtils.saveMeters(userInfo.getMeterInfo());

            }

            @Override
            public void onFail(Result<UserInfoEntity, Object> result) {

            }
        }, userId,  AppConfigs.MERCHANT_CODE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowTime = System.currentTimeMillis();
            // Example: presses at 10000 and 11500 ms give a difference of 1500, which is under
            // 2000, so the app exits. Presses at 10000 and 12500 give 2500, so preTime becomes
            // 12500 and the hint is shown again.
            if (nowTime - preTime < 2000) {
                try {
                    this.finish();
                    // The activity is finished, then the process is killed. Any exception from
                    // these steps is ignored.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } catch (Exception e) {
                }
            } else {
                preTime = nowTime;
                ToastUtil.showShort(this, "再次点击，退出应用");
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 停止上传service
     */
    private void stopService() {
        Intent it = new Intent(this, UpLoadService.class);
        stopService(it);
    }


    /**
     * 启动上传service
     */
    private void startService() {
        //避免多次重复启动
        stopService();
        // Stopping first and then starting means the service is started again even if it was
        // already running.
        Intent it = new Intent(this, UpLoadService.class);
        startService(it);
    }

    /**
     * Version info is kept on the page both as a public field and through the getter and setter.
     */
    public VersionResp versionBean;

    public VersionResp getVersionInfo() {
        return versionBean;
    }

    public void setVersionInfo(VersionResp versionBean) {
        this.versionBean = versionBean;
    }
}
