/*
 * Tests stored users and IC records, reading back through a new DAO session. The user test parses
 * server JSON, stores it and finds it by id. It then checks that the nested meter list is not
 * restored and that a Parcel round trip keeps the profile fields. The record test checks per-user
 * listing in insertion order and deleting one record.
 */
package com.seltaza.igas.greendao;

import android.os.Parcel;

import com.google.gson.Gson;
import com.seltaza.igas.greendao.daoutils.IcReccordDaoUtils;
import com.seltaza.igas.greendao.daoutils.UserInfoEntityDaoUtils;
import com.seltaza.igas.greendao.entity.IcReccordModel;
import com.seltaza.igas.greendao.entity.UserInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The profile screens read the stored user by id; the upload timer re-sends one user's unsent
 * IC records and deletes each once sent. Reads go through a new session, as after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserAndIcRecordTest {

    @Before
    public void setUp() throws Exception {
        resetDaoManager();
    }

    /** A new session on the same database file, as after a restart of the app. */
    static void resetDaoManager() throws Exception {
        Field f = DaoManager.class.getDeclaredField("manager");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void serverUserIsStoredAndFoundByIdWithoutItsMeters() throws Exception {
        UserInfoEntity user = new Gson().fromJson("{\"userId\":\"u1\",\"userName\":\"张三\",\"sex\":\"2\","
                + "\"signature\":\"hi\",\"phone\":\"13800000000\",\"meterInfo\":[{\"appMeterId\":\"m1\"}]}", UserInfoEntity.class);
        // Gson does fill the nested meters, so their absence after reloading comes from storage,
        // not parsing.
        assertEquals("m1", user.getMeterInfo().get(0).getAppMeterId());
        UserInfoEntityDaoUtils users = new UserInfoEntityDaoUtils(RuntimeEnvironment.getApplication());
        users.insertUserInfoEntity(user);
        // A second user under another id shows that the lookup filters by id.
        users.insertUserInfoEntity(new UserInfoEntity(null, "u2", "李四", "1", null, null, null));

        resetDaoManager();
        List<UserInfoEntity> found = new UserInfoEntityDaoUtils(RuntimeEnvironment.getApplication()).queryUserEntityById("u1");
        assertEquals(1, found.size());
        // The meter list is not stored with the user, so a reloaded user has none.
        assertNull(found.get(0).getMeterInfo());

        // the profile screen hands the user to the signature screen as a Parcelable
        Parcel p = Parcel.obtain();
        found.get(0).writeToParcel(p, 0);
        // Rewinds the parcel so the creator reads from the start of what was written.
        p.setDataPosition(0);
        UserInfoEntity back = UserInfoEntity.CREATOR.createFromParcel(p);
        assertEquals(Arrays.asList("u1", "张三", "2", "hi", "13800000000"),
                Arrays.asList(back.getUserId(), back.getUserName(), back.getSex(), back.getSignature(), back.getPhone()));
    }

    @Test
    public void unsentRecordsAreListedPerUserAndGoneOnceDeleted() throws Exception {
        IcReccordDaoUtils records = new IcReccordDaoUtils(RuntimeEnvironment.getApplication());
        records.insertRecord(record("u1", "T1"));
        records.insertRecord(record("u2", "T2"));
        records.insertRecord(record("u1", "T3"));

        resetDaoManager();
        records = new IcReccordDaoUtils(RuntimeEnvironment.getApplication());
        // Records come back in insertion order, T1 then T3, and u2's record is left out.
        List<IcReccordModel> mine = records.queryAll("u1");
        assertEquals(Arrays.asList("T1", "T3"), batches(mine));
        assertEquals("SYN", mine.get(0).getStep());
        // After one delete, u1 keeps only T3, and the unfiltered query still sees u2's record, two
        // in all.
        records.deleteIcReccord(mine.get(0));
        assertEquals(Arrays.asList("T3"), batches(records.queryAll("u1")));
        assertEquals(2, records.queryAll().size());
    }

    private static IcReccordModel record(String userId, String batch) {
        IcReccordModel m = new IcReccordModel();
        m.setUserId(userId);
        m.setTransactionBatchNum(batch);
        m.setStep("SYN");
        m.setStatus("0");
        return m;
    }

    private static List<String> batches(List<IcReccordModel> list) {
        List<String> b = new ArrayList<>();
        for (IcReccordModel m : list) {
            b.add(m.getTransactionBatchNum());
        }
        return b;
    }
}
