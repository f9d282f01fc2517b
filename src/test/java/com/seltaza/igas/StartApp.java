package com.seltaza.igas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.server.GasServer;
import com.seltaza.igas.utils.SharePUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as Android runs it: the server stand-in, MyApplication, then the launcher
 * SplashActivity and each screen the app opens by itself (the guide on the first run, login with no
 * saved user, main with one). Prints each screen's activity and texts and writes target/start-N-Name.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {
    private static GasServer server;
    private int shots;

    @BeforeClass
    public static void startServer() {
        // The server runs and its URL is set as a system property before any screen starts, so
        // every request from APIHelper reaches it.
        server = GasServer.start();
        System.setProperty(APIHelper.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // The property is cleared so that later test classes do not pick up a stopped server.
        System.clearProperty(APIHelper.SERVER_PROPERTY);
    }

    @Test
    public void appOpensGuideThenLoginThenMain() throws Exception {
        // The order matters because state carries across launches. The first run shows the guide,
        // the second has no saved user and shows login, and saving a user id makes the third show
        // main.
        assertEquals(Arrays.asList("SplashActivity", "WelcomeActivity"), launch());
        assertEquals(Arrays.asList("SplashActivity", "LoginActivity"), launch());
        // a user saved by an earlier login
        SharePUtils.saveData(RuntimeEnvironment.getApplication(), "userid", "U10001");
        assertEquals(Arrays.asList("SplashActivity", "MainActivity"), launch());
    }

    /** One tap on the launcher icon: the launcher intent, then each screen the app opens by itself. */
    private List<String> launch() throws Exception {
        List<String> screens = new ArrayList<>();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Each screen is followed to the activity it starts, until a screen starts none.
        while (intent != null && intent.getComponent() != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            show(screen);
            screens.add(screen.getClass().getSimpleName());
            // the splash moves on after 500 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println();
        return screens;
    }

    /** Runs the main looper until the screen's requests to the server have stopped (at most 5 s). */
    private static void settle() throws InterruptedException {
        int quiet = 0;
        // Each round advances the looper by 20 ms and then sleeps 50 ms of real time. The loop
        // stops after 6 rounds in a row with no new request, or after 100 rounds, which is about 5
        // s of sleep.
        for (int i = 0, seen = -1; i < 100 && quiet < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
            int now = server.requestLog().size();
            // seen starts at -1, so the first round never counts as quiet.
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        // One test instance runs all three launches, so shots numbers the files 1 to 6 in order.
        File png = new File("target", "start-" + (++shots) + "-" + screen.getClass().getSimpleName() + ".png");
        System.out.println("Screen " + shots + ": " + screen.getClass().getName() + "  -> " + png.getPath());
        System.out.println("  texts: " + texts);

        // The qualifiers give a 360x640 dp screen at hdpi. That makes the bitmap 540 px wide.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the shown TextViews (and buttons, fields), in layout order. */
    private static void collectTexts(View view, List<String> texts) {
        // Hidden views are skipped together with all their children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field falls back to its hint, so input boxes still show their prompt.
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
