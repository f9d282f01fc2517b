/*
 * Tests the meter cache queries. The first test inserts six meters, four of which each break one
 * filter, and checks that count and paged list apply type, code, name and address together. The
 * second saves one list twice and checks that rows are replaced by appMeterId and that the offset
 * skips rows.
 */
package com.seltaza.igas.greendao;

import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.greendao.daoutils.MeterInfoEntityDaoUtils;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The meter screens page through the local meter cache with these queries; the offset is a row count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeterQueryTest {

    private MeterInfoEntityDaoUtils meters;

    @Before
    public void setUp() throws Exception {
        // Drops the cached DAO manager so the test opens a new session.
        UserAndIcRecordTest.resetDaoManager();
        meters = new MeterInfoEntityDaoUtils(RuntimeEnvironment.getApplication());
    }


    @Test
    public void filteredPageAndCountApplyEveryFilter() {
        meters.insertMeterInfoList(Arrays.asList(
                meter("01", "1", "A100", "张三", "东路1号"),
                meter("02", "1", "A200", "张三", "东路2号"),   // code
                meter("03", "2", "A100", "张三", "东路3号"),   // type
                meter("04", "1", "B1001", "老张", "东路4号"),
                meter("05", "1", "C100", "李四", "东路5号"),   // name
                meter("06", "1", "D100", "张六", "西路6号"))); // address
        // Only 01 and 04 pass every filter: code B1001 still contains 100 and name 老张 contains 张,
        // while the marked rows each fail one.
        assertEquals(2, meters.querySelectCount(MeterTypeEnum.MECMETER, "100", "张", "东路"));
        assertEquals(Arrays.asList("01", "04"), ids(meters.queryMeters(MeterTypeEnum.MECMETER, "100", "张", "东路", 0, 20)));
        // The offset counts rows, so offset 1 skips 01 and leaves 04.
        assertEquals(Arrays.asList("04"), ids(meters.queryMeters(MeterTypeEnum.MECMETER, "100", "张", "东路", 1, 20)));
        // Null and empty filters are ignored, so all six rows count.
        assertEquals(6, meters.querySelectCount(null, "", null, ""));
    }

    @Test
    public void savingAgainReplacesByAppMeterIdAndPagesSkipRows() throws Exception {
        List<MeterInfoEntity> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(meter("0" + i, "2", "A" + i, "n", "a"));
        }
        meters.insertMeterInfoList(list);
        // The second insert of the same ids must replace rows, not add them, leaving five.
        meters.insertMeterInfoList(list);
        // Reading through a new session shows the rows reached the database, not only the session
        // cache.
        UserAndIcRecordTest.resetDaoManager();
        meters = new MeterInfoEntityDaoUtils(RuntimeEnvironment.getApplication());
        assertEquals(5, meters.queryCount());
        assertEquals(Arrays.asList("00", "01"), ids(meters.queryMeters(0, 2)));
        // Offset 3 with limit 20 returns the last two of five rows.
        assertEquals(Arrays.asList("03", "04"), ids(meters.queryMeters(3, 20)));
    }

    private static MeterInfoEntity meter(String appMeterId, String type, String code, String name, String address) {
        MeterInfoEntity m = new MeterInfoEntity();
        m.setAppMeterId(appMeterId);
        m.setGasmeterType(type);
        m.setArchivesCode(code);
        m.setName(name);
        m.setAddress(address);
        return m;
    }

    private static List<String> ids(List<MeterInfoEntity> list) {
        List<String> ids = new ArrayList<>();
        for (MeterInfoEntity m : list) {
            ids.add(m.getAppMeterId());
        }
        return ids;
    }
}
