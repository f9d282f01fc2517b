/*
 * Logout page: during view setup it calls the application's finishAllAct. Its button then clears
 * the stored login data, opens LoginActivity and closes this page.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

public class LogoutActivity extends MyBasePage {

    @Override
    protected void getTagName() {
        TAG = LogoutActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {

    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_logout;
    }

    @Override
    public void initView() {
        super.initView();

        // Called during view setup, right after the base setup has finished.
        MyApplication.getInstance().finishAllAct();

    }

    @Override
    protected void onDestroy() {
        // The application flag is reset whenever this page is destroyed, no matter how it was
        // closed.
        MyApplication.getInstance().reLoginOpened = false;
        super.onDestroy();
    }

    @OnClick(R.id.logout_btn)
    void logoutClick(View view) {

        // Login data is cleared before LoginActivity is started, so the new page does not see the
        // old session.
        ToolUtils.clearLoginInfo();

        Intent intent = new Intent(this, LoginActivity.class);
        toActivity(intent);

        UIUtils.finishPage(this);
    }
}
