package com.seltaza.igas.host;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The host's part for ARouter, ButterKnife, FileProvider and the app's database session: on a
 * device each start of the app is a new process, so ARouter starts uninitialised, ButterKnife's
 * click debounce open, FileProvider's roots unread and no database open yet. Robolectric keeps
 * static fields between tests (and gives each test new data folders), so each new Application
 * first resets them, and MyApplication's own ARouter.init then binds the router to it.
 */
@Implements(Application.class)
public class ShadowFreshApplication extends ShadowApplication {

    /**
     * Runs as each test's Application starts, so every reset below lands before MyApplication's
     * own ARouter.init.
     */
    @Implementation
    protected void onCreate() {
        try {
            // Both ARouter and _ARouter keep a hasInit flag; unless both are false, init skips the
            // binding to the new Application.
            clear(ARouter.class);
            clear(Class.forName("com.alibaba.android.arouter.launcher._ARouter"));
            // Warehouse's static clear drops what the previous test's router loaded.
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // A debounce left closed by the last click of an earlier test would swallow the first
            // click of this one.
            enabled.setBoolean(null, true);
            Field roots = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field db = Class.forName("com.seltaza.igas.greendao.DaoManager").getDeclaredField("manager");
            db.setAccessible(true);
            // With no manager, the next DaoManager use opens the database in this test's folders.
            db.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A moved class or renamed field fails the test here rather than letting it run on
            // state left by an earlier one.
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> router) throws ReflectiveOperationException {
        Field hasInit = router.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
    }
}
