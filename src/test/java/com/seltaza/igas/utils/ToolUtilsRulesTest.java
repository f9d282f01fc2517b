package com.seltaza.igas.utils;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.seltaza.igas.entity.VersionResp;
import com.seltaza.igas.enums.MenuTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home menus open a web page or a configured route; meter pickers list the meters of the
 * menu's kind; names, phones and addresses are masked; a month ends on its last day;
 * an update the user declined is offered again only when forced.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolUtilsRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SharePUtils.saveData(app, "userid", "u1");
    }

    /** ARouter navigates after its interceptors, off the main thread. */
    private Intent nextStarted() throws InterruptedException {
        // Polls for up to 200 × 50 ms = 10 s and returns null if nothing starts, so a negative
        // check waits the full time.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void menuOpensWebPageOrRouteFromRouteListOnly() throws Exception {
        // A "1" flag with a URL opens the web page, with the menu name as its title.
        ToolUtils.menuServiceClick(app, "1", "在线缴费", null, "https://h5.example/pay", "0");
        Intent web = nextStarted();
        assertEquals("com.seltaza.igas.ui.activity.WebviewActivity", web.getComponent().getClassName());
        assertEquals("https://h5.example/pay", web.getStringExtra("url"));
        assertEquals("在线缴费", web.getStringExtra("titleName"));

        // A route from the route list opens its activity with the menu type that matches the given
        // id.
        ToolUtils.menuServiceClick(app, "1", "IC卡购气", "1007", "/gas/select-meter", "0");
        Intent select = nextStarted();
        assertEquals("com.seltaza.igas.ui.activity.SelectMeterActivity", select.getComponent().getClassName());
        assertEquals(MenuTypeEnum.E_IC_CHARGE, select.getSerializableExtra("menuType"));

        // Flag "0" starts nothing even with a valid URL, and an unknown route starts nothing
        // either.
        ToolUtils.menuServiceClick(app, "0", "停用", null, "https://h5.example/pay", "0");
        ToolUtils.menuServiceClick(app, "1", "未知", null, "/unknown/page", "0");
        assertNull(nextStarted());
    }

    @Test
    public void meterPickerListsOnlyTheMenusMeterKind() {
        List<MeterInfoEntity> meters = new ArrayList<>();
        // Types "2" and "4" both count as IC meters and "3" as IoT, so IC charging lists 2 of the
        // 3.
        String[][] rows = {{"ic", "2"}, {"ic2", "4"}, {"iot", "3"}};
        for (String[] row : rows) {
            MeterInfoEntity m = new MeterInfoEntity();
            m.setAppMeterId(row[0]);
            m.setGasmeterType(row[1]);
            meters.add(m);
        }
        ToolUtils.saveMeters(meters);
        assertEquals(2, ToolUtils.getMeterInfos(MenuTypeEnum.E_IC_CHARGE).size());
        assertEquals("iot", ToolUtils.getMeterInfos(MenuTypeEnum.E_IOT_RECHARGE).get(0).getAppMeterId());
        assertEquals(3, ToolUtils.queryMetersCount());
    }

    @Test
    public void maskingAndMonthEnd() {
        // Middle characters become one star; a two-character name keeps only its first.
        assertEquals("张*丰", ToolUtils.desenUsername("张三丰"));
        assertEquals("张*", ToolUtils.desenUsername("张三"));
        // 11 digits keep the first 3 and the last 4, and the middle 4 become stars.
        assertEquals("138****5678", ToolUtils.desenUserPhone("13812345678"));
        assertEquals("浙江省杭州市****", ToolUtils.desenUseraddress("浙江省杭州市西湖区文三路1号"));
        // A leap February ends on the 29th; a string not in the yyyy-MM form gives "".
        assertEquals("2024-02-29", ToolUtils.getEndDate("2024-02"));
        assertEquals("", ToolUtils.getEndDate("2024/02"));
    }

    @Test
    public void declinedVersionIsOfferedAgainOnlyWhenForced() {
        Gson gson = new Gson();
        VersionResp optional = gson.fromJson("{\"isupdate\":\"0\",\"versionName\":\"3.3.0\"}", VersionResp.class);
        VersionResp forced = gson.fromJson("{\"isupdate\":\"1\",\"versionName\":\"3.3.0\"}", VersionResp.class);
        assertTrue(ToolUtils.shouldUpdateThisVersion(app, optional));
        // Declining stores the declined versionName under "cancel_update", which hides the
        // optional update but not the forced one.
        SharePUtils.saveData(app, "cancel_update", "3.3.0");
        assertFalse(ToolUtils.shouldUpdateThisVersion(app, optional));
        assertTrue(ToolUtils.shouldUpdateThisVersion(app, forced));
    }
}
