/*
 * ARouter interceptor that stops navigation while no user id is stored and opens the login
 * activity by class name instead. ARouter calls init with a context, and process then uses that
 * context for both the preference read and startActivity.
 */
package com.seltaza.igas.utils.interceptor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.SharePUtils;

/**
 * 登录拦截器：路由表里的页面(Constants.routList)都要登录后才能打开，
 * 未登录(本地没有userid)时中断路由并跳转登录页。不需要拦截的跳转用greenChannel()
 */
@Interceptor(priority = 1, name = "login")
public class LoginInterceptor implements IInterceptor {
    private static final String TAG = "LoginInterceptor";
    /**
     * 登录页(LoginActivity)，按类名启动
     */
    private static final String LOGIN_ACTIVITY = "com.seltaza.igas.ui.activity.LoginActivity";

    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The check ignores the route: any postcard that reaches this interceptor is stopped while
        // the id is blank, as it is after clearLoginInfo.
        String userId = (String) SharePUtils.getData(mContext, Constants.SP_USERID, "");
        if (TextUtils.isEmpty(userId)) {
            LogUtil.d(TAG, "未登录，跳转登录页: " + postcard.getPath());
            Intent intent = new Intent();
            intent.setClassName(mContext, LOGIN_ACTIVITY);
            // 拦截器在子线程中执行，用application context启动需要新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            // onInterrupt ends the navigation so the target page never opens; onContinue hands the
            // postcard on to the next interceptor or to the target.
            callback.onInterrupt(new IllegalStateException("need login: " + postcard.getPath()));
            return;
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
