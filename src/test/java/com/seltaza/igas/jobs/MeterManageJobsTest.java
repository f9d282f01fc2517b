/*
 * Exercises the meter management screen reached from the home shortcut, using JobTest's server and
 * helpers. Each test opens the screen through meterManage or the same shortcut, acts on list rows,
 * then checks three things: the shown list, the local meter store through ToolUtils, and the seed
 * user's bound meters on the server. Rows are read from the adapter rather than from drawn
 * children, so nickNames covers every loaded item. row asks the adapter for a fresh view of one
 * position, and the tests click buttons on that view.
 */
package com.seltaza.igas.jobs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.igas.R;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.ui.activity.IOTChargeActivity;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.activity.MeterManageActivity;
import com.seltaza.igas.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Meter management from the home tab's shortcut: the list of bound meters and its filter,
 * renaming a meter and unbinding one.
 */
public class MeterManageJobsTest extends JobTest {

    @Test
    public void filterByTypeAndAddressLeavesOneMeterWhoseButtonCharges() {
        // turned sideways first: Android creates the screen anew
        MeterManageActivity meters = meterManage().recreate().get();
        idle();
        assertEquals("已绑定4个账户", text(meters, R.id.bind_count));
        meters.findViewById(R.id.meter_manage_choose_rl).performClick();
        GridView types = meters.findViewById(R.id.option_business_type_gv);
        // Waits for the filter's five business types to load.
        await(() -> types.getCount() == 5);
        // A business type at position 1 plus an address fragment together must leave exactly one
        // meter.
        types.performItemClick(null, 1, 1);
        ((EditText) meters.findViewById(R.id.address_et)).setText("五四西路");
        meters.findViewById(R.id.sure_btn).performClick();
        idle();
        assertEquals("已绑定1个账户", text(meters, R.id.bind_count));
        assertEquals(Collections.singletonList("父母家"), nickNames(meters));
        // That meter's charge button must open IoT charging for IOT300001.
        row(meters, "父母家").findViewById(R.id.meter_manage_buy_or_charge).performClick();
        Intent charge = awaitStarted();
        assertStarted(IOTChargeActivity.class, charge);
        assertEquals("IOT300001", charge.getStringExtra("appMeterId"));
    }

    @Test
    public void renameNeedsANameThenIsSavedOnServerAndLocally() {
        MeterManageActivity meters = meterManage().get();
        // Opening the rename dialog fills in the current nickname.
        row(meters, "家里IC表").findViewById(R.id.meter_manage_modify_nickname).performClick();
        Dialog dialog = shownDialog();
        EditText name = dialog.findViewById(R.id.d_username_et);
        assertEquals("家里IC表", name.getText().toString());
        // A name of one space is refused with a toast.
        name.setText(" ");
        dialog.findViewById(R.id.sure_btn).performClick();
        awaitToast("请输入昵称");

        // Settles the looper before the dialog is opened again on the same row.
        idle();
        row(meters, "家里IC表").findViewById(R.id.meter_manage_modify_nickname).performClick();
        dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.d_username_et)).setText("新家厨房");
        dialog.findViewById(R.id.sure_btn).performClick();
        // The success message is a plain toast, so the latest toast text is polled instead of
        // using awaitToast.
        await(() -> "备注名修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new name must be saved both in the local store and in the server's bound meters.
        assertEquals("新家厨房", ToolUtils.getMeterInfo("IC100001").getNickName());
        assertEquals("新家厨房", boundNickName("IC100001"));
        assertTrue(nickNames(meters).contains("新家厨房"));
    }

    @Test
    public void unbindAsksThenRemovesTheMeterEverywhere() {
        MeterManageActivity meters = meterManage().get();
        row(meters, "店铺").findViewById(R.id.meter_manage_unbind).performClick();
        // The confirmation must be an AlertDialog with this exact message.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定解绑该表具吗？", shadowOf(confirm).getMessage().toString());
        // Cancelling leaves all four meters in the local store.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(4, ToolUtils.queryMetersCount());

        idle();
        row(meters, "店铺").findViewById(R.id.meter_manage_unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("解绑成功");
        // Confirming removes the meter from the local store and from the server's bindings, and
        // leaves the other three listed in their order.
        assertEquals(3, ToolUtils.queryMetersCount());
        assertNull(ToolUtils.getMeterInfo("CODE400001"));
        assertNull(boundNickName("CODE400001"));
        assertEquals("已绑定3个账户", text(meters, R.id.bind_count));
        assertEquals(Arrays.asList("家里IC表", "父母家", "老房子"), nickNames(meters));
    }

    @Test
    public void unbindOnTheFirstPageThenPullUpListsEveryOtherMeter() {
        List<String> left = new ArrayList<>(Arrays.asList("家里IC表", "父母家", "老房子"));
        synchronized (server) {
            // Adds 18 archives copied from MEC200001, with ids MEC21001 to MEC210018, and binds
            // each one to the seed user, giving 22 meters. After unbinding one, the list must hold
            // the three remaining seed meters, then the 18 garage meters in order.
            for (int i = 1; i <= 18; i++) {
                JsonObject archive = server.archive("MEC200001");
                archive.addProperty("appMeterId", "MEC2100" + i);
                server.data().getAsJsonArray("archives").add(archive);
                seedUser().getAsJsonArray("meters").add(JsonParser.parseString("{appMeterId:'MEC2100" + i + "',nickName:'车库" + i + "',bindId:'B2" + i + "'}"));
                left.add("车库" + i);
            }
        }
        signedInMain().findViewById(R.id.usernamager_img).performClick();
        MeterManageActivity meters = Robolectric.buildActivity(MeterManageActivity.class, awaitStarted()).setup().get();
        idle();
        // The first page shows 20 of the 22 meters.
        assertEquals(20, nickNames(meters).size());
        row(meters, "店铺").findViewById(R.id.meter_manage_unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("解绑成功");
        ((PullToRefreshListView) meters.findViewById(R.id.meter_detail_list)).pullUpToRefresh();
        // Nineteen rows remain after the unbind, so more than 19 means the next page has arrived.
        await(() -> nickNames(meters).size() > 19);
        assertEquals("已绑定21个账户", text(meters, R.id.bind_count));
        assertEquals(left, nickNames(meters));
    }

    // ------------------------------------------------------------------ helpers

    /** Home tab shortcut "表具管理", with the four seed meters synced. */
    private static ActivityController<MeterManageActivity> meterManage() {
        // Returns the controller so callers can also drive the lifecycle, and checks the four seed
        // meters before handing it over.
        MainActivity main = signedInMain();
        main.findViewById(R.id.usernamager_img).performClick();
        Intent open = awaitStarted();
        assertStarted(MeterManageActivity.class, open);
        ActivityController<MeterManageActivity> meters = Robolectric.buildActivity(MeterManageActivity.class, open).setup();
        idle();
        assertEquals("已绑定4个账户", text(meters.get(), R.id.bind_count));
        return meters;
    }

    /** The dialog just opened, once drawn (a tap can't come before). */
    private static Dialog shownDialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The nicknames the list shows, in its order. */
    private static List<String> nickNames(MeterManageActivity meters) {
        // getRefreshableView gives the inner ListView. Header rows are skipped so that the first
        // name is the first meter.
        ListView list = ((PullToRefreshListView) meters.findViewById(R.id.meter_detail_list)).getRefreshableView();
        List<String> names = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            names.add(((MeterInfoEntity) list.getItemAtPosition(i)).getNickName());
        }
        return names;
    }

    /** The list row showing this nickname, as the list draws it. */
    private static View row(MeterManageActivity meters, String nickName) {
        ListView list = ((PullToRefreshListView) meters.findViewById(R.id.meter_detail_list)).getRefreshableView();
        int position = nickNames(meters).indexOf(nickName);
        assertTrue(nickName, position >= 0);
        // The position is offset by the header count. A nickname that is not listed fails the
        // assertion above instead of fetching a wrong row.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private String boundNickName(String appMeterId) {
        // Returns null when the meter is not bound on the server, which the unbind test relies on.
        synchronized (server) {
            for (JsonElement m : seedUser().getAsJsonArray("meters")) {
                if (appMeterId.equals(m.getAsJsonObject().get("appMeterId").getAsString())) {
                    return m.getAsJsonObject().get("nickName").getAsString();
                }
            }
        }
        return null;
    }

    private static String text(MeterManageActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
