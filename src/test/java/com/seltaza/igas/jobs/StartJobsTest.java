/*
 * Tests start-up and sign-out flows on top of the JobTest base, whose server field and helpers
 * (awaitStarted, assertStarted, open, idle, latestPopup, awaitToast, find, startMain,
 * signedInMain) these tests share. Each test drives activities directly and checks the next
 * started activity, the stored user id and whether the previous screen is finishing. Clicks work
 * synchronously, and the main looper is idled or awaited only where a delayed step or a request
 * comes in between.
 */
package com.seltaza.igas.jobs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.seltaza.igas.R;
import com.seltaza.igas.service.UpLoadService;
import com.seltaza.igas.ui.activity.LoginActivity;
import com.seltaza.igas.ui.activity.LogoutActivity;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.activity.SplashActivity;
import com.seltaza.igas.ui.activity.WelcomeActivity;
import com.seltaza.igas.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up and leaving: the first-run guide, logout from the Mine tab when it is cancelled or
 * the server is away, the forced re-login screen and the main shell.
 */
public class StartJobsTest extends JobTest {

    @Test
    public void firstRunGuideOffersLoginOnItsLastPage() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Moves the main looper's clock on by 500 ms, so that a delayed step of the splash screen
        // can run before the wait for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent guide = awaitStarted();
        assertStarted(WelcomeActivity.class, guide);
        assertTrue(splash.isFinishing());

        WelcomeActivity welcome = open(WelcomeActivity.class, guide);
        ViewPager pager = welcome.findViewById(R.id.guidePages);
        // The guide has two pages, and its start button stays invisible on the first.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, pager.getChildAt(0).findViewById(R.id.nowExperience).getVisibility());
        pager.setCurrentItem(1);
        // Runs the page change on the main looper so that the indicator dots update before they
        // are read.
        idle();
        ViewGroup dots = welcome.findViewById(R.id.pointLayout);
        // After the move to page 1, the second dot shows the circle_blue drawable.
        assertEquals(R.drawable.circle_blue, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        View go = pager.getChildAt(1).findViewById(R.id.nowExperience);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertStarted(LoginActivity.class, awaitStarted());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void logoutAsksFirstAndSignsOutEvenWhenServerIsAway() {
        // the first start after sign-in, with no user stored yet
        server.stop();
        // Uses startMain rather than signedInMain, with the server already stopped.
        MainActivity main = startMain();
        main.findViewById(R.id.mine_rb).performClick();
        idle();
        main.findViewById(R.id.logout_btn).performClick();
        PopupWindow picker = latestPopup();
        // Cancelling must close the popup and leave the stored user id unchanged.
        picker.getContentView().findViewById(R.id.pop_logout_cancel_tv).performClick();
        assertFalse(picker.isShowing());
        assertEquals(USER_ID, ToolUtils.getUserId());

        // Lets the popup's dismissal settle before the logout button is pressed again.
        idle();
        main.findViewById(R.id.logout_btn).performClick();
        latestPopup().getContentView().findViewById(R.id.pop_logout_sure_tv).performClick();
        // Even with the server stopped, a network-failure toast appears and sign-out still goes
        // on: login opens, the user id becomes "" and main finishes.
        awaitToast("网络连接失败，请检查网络后重试");
        assertStarted(LoginActivity.class, awaitStarted());
        assertEquals("", ToolUtils.getUserId());
        assertTrue(main.isFinishing());
    }

    @Test
    public void forcedReloginClosesEveryScreenAndSignsOut() {
        MainActivity main = signedInMain();
        // Creating the re-login screen on its own makes the open main screen finish.
        LogoutActivity relogin = Robolectric.setupActivity(LogoutActivity.class);
        assertTrue(main.isFinishing());
        relogin.findViewById(R.id.logout_btn).performClick();
        assertStarted(LoginActivity.class, awaitStarted());
        assertEquals("", ToolUtils.getUserId());
        assertTrue(relogin.isFinishing());
    }

    @Test
    public void mainSyncsUserAndMetersSwitchesTabsAndAsksBeforeExit() {
        MainActivity main = signedInMain();
        // Four meters and the user name are expected to have been synced from the server by the
        // time main is up.
        assertEquals(4, ToolUtils.queryMetersCount());
        assertEquals("父母家", ToolUtils.getMeterInfo("IOT300001").getNickName());
        assertEquals("李明", ToolUtils.getUserInfo().getUserName());
        // Main starts UpLoadService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), service.getComponent().getClassName());
        // The news tab stays hidden under the shipped merchant code; the merchant-specific tests
        // click it.
        assertEquals(View.GONE, main.findViewById(R.id.news_rb).getVisibility());

        main.findViewById(R.id.service_rb).performClick();
        idle();
        // Indices into main.fragments: 1 belongs to the service tab and 4 to the mine tab, and
        // switching hides the previous one.
        assertTrue(main.fragments.get(1).isVisible());
        main.findViewById(R.id.mine_rb).performClick();
        idle();
        assertTrue(main.fragments.get(4).isVisible());
        assertFalse(main.fragments.get(1).isVisible());
        assertNotNull(find(main, "李明"));

        // The first back press is consumed (true) and shows the press-again toast, and the
        // activity keeps running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        awaitToast("再次点击，退出应用");
        assertFalse(main.isFinishing());
    }
}
