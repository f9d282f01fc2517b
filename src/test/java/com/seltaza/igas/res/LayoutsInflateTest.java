package com.seltaza.igas.res;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.seltaza.igas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every layout of the app inflates with the app theme, and every id it declares can be found in the
 * inflated tree, so screens, rows and dialogs can bind their views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsInflateTest {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    @Test
    public void everyLayoutInflatesWithItsIds() throws Exception {
        // Inflated under the app theme so that theme attributes in the layouts resolve as they do
        // in the app.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        // R.layout also holds the libraries' layouts; only the app's own files are checked.
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // The relative path assumes the module directory is the working directory; otherwise
            // every layout is skipped.
            if (!new File("src/main/res/layout/" + name + ".xml").exists()) {
                continue;
            }
            count++;
            int layoutId = field.getInt(null);
            try {
                // The throwaway parent gives root layout params something to resolve against,
                // without attaching the view.
                View root = inflater.inflate(layoutId, new FrameLayout(context), false);
                for (int id : declaredIds(context, layoutId)) {
                    if (root.findViewById(id) == null) {
                        failures.add(name + ": id " + context.getResources().getResourceEntryName(id) + " not found");
                    }
                }
                // Pages of MyBasePage bind the top bar.
                if (name.startsWith("activity_") && !name.equals("activity_splash") && root.findViewById(R.id.topbar) == null) {
                    failures.add(name + ": no topbar");
                }
            } catch (Exception | Error e) {
                failures.add(name + ": " + e);
            }
        }
        // Guards against the file check skipping everything, which would leave no failures and
        // pass without checking anything.
        assertTrue("layouts found: " + count, count >= 91);
        assertTrue(failures.toString(), failures.isEmpty());

        // RadioGroupMainListener maps child index to fragment index: the news tab is child 3 of 5.
        RadioGroup tabs = inflater.inflate(R.layout.activity_main, null).findViewById(R.id.main_rg);
        assertEquals(5, tabs.getChildCount());
        assertEquals(R.id.news_rb, tabs.getChildAt(3).getId());
        // FastInputView finds the selection mark of a row by its tag string.
        View row = inflater.inflate(R.layout.item_input_fast, null);
        assertNotNull(row.findViewWithTag(context.getString(R.string.tag_select)));
    }

    private static List<Integer> declaredIds(Context context, int layoutId) throws Exception {
        List<Integer> ids = new ArrayList<>();
        XmlResourceParser parser = context.getResources().getLayout(layoutId);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Returns 0 when a tag has no android:id, and 0 is never a resource id.
                int id = parser.getAttributeResourceValue(ANDROID_NS, "id", 0);
                if (id != 0) {
                    ids.add(id);
                }
            }
        }
        // Closes the parser that getLayout opened.
        parser.close();
        return ids;
    }
}
