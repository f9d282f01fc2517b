package com.seltaza.igas.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltaza.igas.R;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.server.GasServer;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.utils.SharePUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the job tests: a fresh server stand-in per test with the app pointed at it, the
 * seed user signed in the way the login screen leaves it, and waiting for the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String USER_ID = "U10001";
    protected GasServer server;

    @Before
    public void startServer() {
        // A new server per test keeps one test's changes out of the next.
        server = GasServer.start();
        // This must be set before any activity starts, since the app reads it for every request.
        System.setProperty(APIHelper.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // The property is cleared so nothing later reaches the stopped server.
        System.clearProperty(APIHelper.SERVER_PROPERTY);
    }

    /** The seed user as a finished login leaves it: the user id in SharedPreferences. */
    protected static void signIn() {
        SharePUtils.saveData(RuntimeEnvironment.getApplication(), "userid", USER_ID);
    }

    /** The app's main screen for the signed-in seed user, once it has synced the user from the server. */
    protected static MainActivity signedInMain() {
        MainActivity main = startMain();
        // A non-null user means the sync from the server has finished.
        await(() -> main.getUserInfo() != null);
        return main;
    }

    /** The app's main screen just started for the signed-in seed user. */
    protected static MainActivity startMain() {
        signIn();
        // granted at an earlier start, so home does not ask again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Creates, starts and resumes MainActivity.
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** The seed user's record on the server. */
    protected JsonObject seedUser() {
        synchronized (server) {
            for (JsonElement u : server.data().getAsJsonArray("users")) {
                if (USER_ID.equals(u.getAsJsonObject().get("userId").getAsString())) {
                    return u.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no seed user");
    }

    /** Creates, starts and resumes the activity an intent names. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app started (from any screen or through ARouter), waiting for it. */
    protected static Intent awaitStarted() {
        // Peeking leaves the intent queued. getNextStartedActivity then removes it, so each call
        // returns the next start in order.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void assertStarted(Class<? extends Activity> cls, Intent intent) {
        // Implicit intents carry no component, so that is checked before reading the class name.
        assertTrue("started " + intent, intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName()));
    }

    /** The shown TextView with exactly this text under root, or null. */
    protected static View find(View root, String text) {
        // Hidden subtrees are skipped, so text on an unselected tab or in a hidden view never
        // matches. The first match in depth-first order wins.
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Taps a shown text as a finger would: the nearest view listening for clicks, or its list row. */
    protected static void tap(Activity activity, String text) {
        View view = find(activity, text);
        assertNotNull(text, view);
        // This climbs until a click listener is found or the view is a row directly inside an
        // AdapterView.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // List rows have no click listener of their own, so the tap goes through the list's
            // item click.
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        // Lets the work posted by the click run before the caller checks its effect.
        idle();
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for a toast of ToastUtil with this text. */
    protected static void awaitToast(String text) {
        // ToastUtil toasts are custom views, recognised by their text view id.
        await(() -> ShadowToast.showedCustomToast(text, R.id.t_tip_tv));
    }

    protected static void idle() {
        // 20 ms of the app's clock, enough for a layout pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper while requests are on their way, up to 5 s. */
    protected static void await(Callable<Boolean> done) {
        try {
            // 250 rounds of 20 ms make about 5 s. idle advances the app's clock, while sleep gives
            // the server and network threads real time.
            for (int i = 0; i < 250 && !done.call(); i++) {
                idle();
                Thread.sleep(20);
            }
            // A final run and check means a condition met during the last round still passes.
            idle();
            assertTrue("timed out", done.call());
        } catch (Exception e) {
            // Exceptions from the condition, and interruption of the sleep, surface as test
            // failures.
            throw new AssertionError(e);
        }
    }
}
