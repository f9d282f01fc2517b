package com.seltaza.igas.utils.interceptor;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.seltaza.igas.utils.SharePUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * A route opened without a saved user id goes to the login screen instead; with one it goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginInterceptorTest {

    private Application app;
    private LoginInterceptor interceptor;
    private Postcard postcard = new Postcard("/user/userinfo", "user");
    private Postcard continued;
    private Throwable interrupted;
    private InterceptorCallback callback = new InterceptorCallback() {
        @Override
        public void onContinue(Postcard p) {
            continued = p;
        }

        @Override
        public void onInterrupt(Throwable e) {
            interrupted = e;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        interceptor = new LoginInterceptor();
        interceptor.init(app);
    }

    @Test
    public void loggedOutIsSentToLogin() {
        SharePUtils.saveData(app, "userid", "");
        interceptor.process(postcard, callback);

        assertNull(continued);
        assertEquals(IllegalStateException.class, interrupted.getClass());
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.seltaza.igas.ui.activity.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void loggedInContinues() {
        SharePUtils.saveData(app, "userid", "u1");
        interceptor.process(postcard, callback);

        assertSame(postcard, continued);
        assertNull(interrupted);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
