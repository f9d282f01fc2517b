/*
 * Drives the app's service screens under Robolectric against a local GasServer, with a stored user
 * id and one saved meter set up before each test. Each test opens a screen, clicks its views
 * through small helpers and waits in await, which pumps the main looper until a condition holds.
 * It then checks either the intents the screen started or the JSON records the server now holds.
 * The form tests first submit with one required field empty and expect a toast with no upload
 * indicator shown. They then complete and submit the form, return RESULT_OK to the list page and
 * check that the list reloads. Helpers that read or add server records lock on the server object.
 */
package com.seltaza.igas.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.ServiceNetBean;
import com.seltaza.igas.entity.SysNoticeBean;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.server.GasServer;
import com.seltaza.igas.ui.activity.FeedbackActivity;
import com.seltaza.igas.ui.activity.FeedbackListActivity;
import com.seltaza.igas.ui.activity.MapActivity;
import com.seltaza.igas.ui.activity.MctNoticeActivity;
import com.seltaza.igas.ui.activity.QuotaCheckActivity;
import com.seltaza.igas.ui.activity.QuotaCheckDetailActivity;
import com.seltaza.igas.ui.activity.QuotaCheckListActivity;
import com.seltaza.igas.ui.activity.ServiceNetListActivity;
import com.seltaza.igas.ui.activity.WebviewActivity;
import com.seltaza.igas.ui.activity.WorkOrderApplyActivity;
import com.seltaza.igas.ui.activity.WorkOrderDetailActivity;
import com.seltaza.igas.ui.activity.WorkOrderListActivity;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.ToolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service jobs against the server stand-in, each from the screen where the app opens it:
 * notices, feedback, quota checks, work orders, service sites
 * and the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    /**
     * A new server is started for every test in setUp and stopped in tearDown; its data() holds
     * the JSON arrays that the tests seed and inspect.
     */
    private GasServer server;

    @Before
    public void setUp() {
        server = GasServer.start();
        // Hands this server's URL to the system property that APIHelper names; tearDown clears it
        // so later test classes do not inherit it.
        System.setProperty(APIHelper.SERVER_PROPERTY, server.url());
        // U10001 is also the userId written into the records that addOlder seeds, so those records
        // belong to the signed-in user.
        SharePUtils.saveData(RuntimeEnvironment.getApplication(), "userid", "U10001");
        // This is the only saved meter, so it is the option at position 0 that pickFirstOption
        // confirms; its app meter id IC100001 is what the quota record is later expected to carry.
        MeterInfoEntity meter = new MeterInfoEntity();
        meter.setAppMeterId("IC100001");
        meter.setArchivesCode("1000001");
        meter.setName("李明");
        ToolUtils.saveMeters(Collections.singletonList(meter));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(APIHelper.SERVER_PROPERTY);
    }

    @Test
    public void noticesOfATypeOpenAsSharedPageAndRecentSpanFilters() {
        MctNoticeActivity page = Robolectric.setupActivity(MctNoticeActivity.class);
        ListView list = list(page, R.id.notice_list_prv);
        GridView types = page.findViewById(R.id.notice_type_gv);
        // Both the notice list and the type grid must hold three items, which shows that both
        // requests have returned.
        await(() -> rows(list) == 3 && types.getCount() == 3);
        // the seed's types: T01 停气通知 first
        click(types, 0);
        // Filtering by the first type leaves a single notice.
        await(() -> rows(list) == 1);
        // Position 0 is the list's header view (rows subtracts it), so the first notice is at
        // position 1; click(list, 1) uses the same offset.
        SysNoticeBean notice = (SysNoticeBean) list.getItemAtPosition(1);
        assertEquals("城中区南大街片区计划停气通知", notice.getTitle());
        click(list, 1);
        Intent web = awaitStarted(page);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(notice.getTargetUrl(), web.getStringExtra("url"));
        assertEquals("1", web.getStringExtra("shareType"));
        assertEquals(notice.getTitle(), ((SysNoticeBean) web.getParcelableExtra("sysNoticeBean")).getTitle());
        // the seed's notices are all older than a week
        click(page.findViewById(R.id.notice_time_gv), 1);
        // Position 1 of the time grid is the recent span, and it leaves no rows.
        await(() -> rows(list) == 0);
    }

    @Test
    public void feedbackNeedsATitleThenSendsPictureAndIsListed() throws Exception {
        // Fifteen older opinions fill the first page, so the new one can only be checked after a
        // second page is loaded.
        addOlder("opinions");
        FeedbackListActivity listPage = Robolectric.setupActivity(FeedbackListActivity.class);
        // The intent is kept so that the form's result can later be delivered to the list page
        // against the same request.
        Intent open = openFromTopBar(listPage);
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.feedback_content_et)).setText("燃气味道重");
        // The title is still empty at this point, so the submit is expected to stop at the title
        // toast.
        submit(form);
        awaitToast("请输入标题");
        // A hidden picture-state view shows that no upload began for the rejected form.
        assertFalse(form.findViewById(R.id.pic_state_tv).isShown());
        ((EditText) form.findViewById(R.id.feedback_title_et)).setText("异味");

        // the "add" tile, then the album
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With no picture attached, position 0 of the picture grid is the add tile, which opens
        // the popup whose album entry is clicked next.
        click(form.findViewById(R.id.feedback_pics_gv), 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_pic_album_tv).performClick();
        // Three bytes are enough, because only the file's arrival on the server is checked, never
        // its content.
        File pic = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Answers the album request that the form just started, with the temp file's URI as the
        // chosen picture.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pic)));
        submit(form);
        // The form finishes only after the submit has gone through, so waiting for isFinishing
        // waits for the upload and the save.
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject opinion = last("opinions");
        assertEquals("异味", opinion.get("title").getAsString());
        // The record's pics field holds the name under which the server stored the upload, and a
        // non-null uploaded(...) shows the file arrived.
        assertNotNull(server.uploaded(opinion.get("pics").getAsString()));

        // Returns RESULT_OK to the list page as the closed form would, and the following wait
        // expects the list to reload.
        shadowOf(listPage).receiveResult(open, Activity.RESULT_OK, null);
        // 15 seeded records plus the new one give the 16 rows that secondPage waits for.
        ListView list = secondPage(listPage, "异味");
        click(list, 1);
        // Row 1 is the newest record, so the detail page is opened with the id the server gave the
        // new opinion.
        assertEquals(opinion.get("id").getAsString(), awaitStarted(listPage).getStringExtra("opinionId"));
    }

    @Test
    public void quotaCheckNeedsAMeterThenIsSentAndListed() {
        addOlder("quotas");
        QuotaCheckListActivity listPage = Robolectric.setupActivity(QuotaCheckListActivity.class);
        assertNotNull(find(listPage.getWindow().getDecorView(), TextView.class, "超额核定"));
        Intent open = openFromTopBar(listPage);
        QuotaCheckActivity form = Robolectric.buildActivity(QuotaCheckActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.quota_title_et)).setText("用气量核查");
        ((EditText) form.findViewById(R.id.quota_content_et)).setText("本月用气量异常");
        // No meter is chosen yet, so this submit is expected to stop at the meter toast.
        submit(form);
        awaitToast("请选择户号");
        assertFalse(form.findViewById(R.id.pic_state_tv).isShown());
        form.findViewById(R.id.quota_meter_ll).performClick();
        // Confirms position 0, the single meter saved in setUp.
        pickFirstOption();
        submit(form);
        await(form::isFinishing);
        JsonObject quota = last("quotas");
        assertEquals("IC100001", quota.get("appMeterId").getAsString());
        assertEquals("本月用气量异常", quota.get("content").getAsString());

        shadowOf(listPage).receiveResult(open, Activity.RESULT_OK, null);
        ListView list = secondPage(listPage, "用气量核查");
        click(list, 1);
        Intent detail = awaitStarted(listPage);
        assertEquals(quota.get("id").getAsString(), detail.getStringExtra("id"));
        // The detail activity is built from the exact intent the list started, so it receives the
        // same id extra.
        View detailPage = Robolectric.buildActivity(QuotaCheckDetailActivity.class, detail).setup().get().getWindow().getDecorView();
        assertNotNull(find(detailPage, TextView.class, "超额核定详情"));
    }

    @Test
    public void workOrderNeedsATypeThenIsCreatedListedAndOpensItsDetail() {
        WorkOrderListActivity listPage = Robolectric.setupActivity(WorkOrderListActivity.class);
        Intent open = openFromTopBar(listPage);
        WorkOrderApplyActivity form = Robolectric.buildActivity(WorkOrderApplyActivity.class, open).setup().get();
        form.findViewById(R.id.userNoRl).performClick();
        pickFirstOption();
        ((EditText) form.findViewById(R.id.contact_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.content)).setText("灶具打不着火");
        // The work-order type is still unset, so this submit is expected to stop at the type
        // toast.
        submit(form);
        awaitToast("请选择工单类型");
        assertFalse(form.findViewById(R.id.pic_state_tv).isShown());
        form.findViewById(R.id.work_order_type_rl).performClick();
        // The type dialog's grid is found by class alone, and position 1 is the type that the
        // saved record is checked to carry.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class, null), 1);
        submit(form);
        await(form::isFinishing);
        JsonObject order = last("workOrders");
        assertEquals("表具更换", order.get("type").getAsString());

        shadowOf(listPage).receiveResult(open, Activity.RESULT_OK, null);
        ListView list = list(listPage, R.id.list_prv);
        // No older orders are seeded, so the reloaded list holds only the new one.
        await(() -> rows(list) == 1);
        click(list, 1);
        Intent detail = awaitStarted(listPage);
        assertEquals(WorkOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The record keeps its id as a string, while the detail intent carries it as an int; the
        // default 0 would fail the comparison.
        assertEquals(Integer.parseInt(order.get("id").getAsString()), detail.getIntExtra("workOrderId", 0));
    }

    @Test
    public void serviceSiteOpensTheMapWithItsPlace() {
        ServiceNetListActivity page = Robolectric.setupActivity(ServiceNetListActivity.class);
        ListView list = list(page, R.id.list_prv);
        // The list holds two service sites, and position 2 is the second one because the header
        // takes position 0.
        await(() -> rows(list) == 2);
        click(list, 2);
        Intent map = awaitStarted(page);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        ServiceNetBean site = map.getParcelableExtra("service_net");
        assertEquals("城西营业厅", site.getName());
        // The coordinates travel as strings, so they are compared as text with their four
        // decimals.
        assertEquals("36.6260", site.getLatitude());
        assertEquals("101.7450", site.getLongitude());
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject last(String key) {
        // Locks the server while reading, the same lock addOlder and addLeaveMsg take while
        // adding.
        synchronized (server) {
            JsonArray all = server.data().getAsJsonArray(key);
            // An empty array fails with the key in the message instead of an index error on size()
            // - 1.
            assertFalse(key + " empty", all.size() == 0);
            // Records are appended, so the last element is the newest one.
            return all.get(all.size() - 1).getAsJsonObject();
        }
    }

    /** Fifteen older records of the user, a full first page before the new one. */
    private void addOlder(String key) {
        synchronized (server) {
            // This adds ids 100 to 114, titled with their index, for user U10001.
            for (int i = 0; i < 15; i++) {
                server.data().getAsJsonArray(key).add(JsonParser.parseString("{id:'" + (100 + i) + "',userId:'U10001',title:'旧" + i + "'}"));
            }
        }
    }

    /** The page's list of records, reloaded with the newest first, after pulling up for the second page. */
    private static ListView secondPage(Activity page, String newest) {
        ListView list = list(page, R.id.list_prv);
        // Seeing the newest title first proves that the reload happened before page two is
        // requested.
        await(() -> find(list, TextView.class, newest) != null);
        ((PullToRefreshListView) page.findViewById(R.id.list_prv)).pullUpToRefresh();
        // 16 = 15 records from addOlder plus the one just submitted.
        await(() -> rows(list) == 16);
        return list;
    }

    private static ListView list(Activity page, int id) {
        // The pull-to-refresh view wraps a ListView, and the adapter, headers and item clicks all
        // belong to that inner list.
        return ((PullToRefreshListView) page.findViewById(id)).getRefreshableView();
    }

    private static int rows(ListView list) {
        // Header views count as adapter items, so they are subtracted to leave only record rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static void click(AdapterView<?> view, int position) {
        // No row view is passed, and the position is used as the item id as well.
        view.performItemClick(null, position, position);
    }

    /** The top bar's right button opens the form for a result. */
    private static Intent openFromTopBar(Activity page) {
        // The list pages and the forms share this top-bar button id; here it opens the form, and
        // in submit it sends the form.
        page.findViewById(R.id.qmui_topbar_item_right_share).performClick();
        // The form is started for a result, and the intent is taken from the activity's queue of
        // started activities.
        return awaitStarted(page);
    }

    private static void submit(Activity form) {
        form.findViewById(R.id.qmui_topbar_item_right_share).performClick();
    }

    /** Confirms the first (selected) option of the picker dialog just shown. */
    private static void pickFirstOption() {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker must still be at 0, so that the OK click confirms the first option.
        assertEquals(0, find(picker, NumberPicker.class, null).getValue());
        // The OK button is found by its text, the platform's ok string.
        find(picker, Button.class, RuntimeEnvironment.getApplication().getString(android.R.string.ok)).performClick();
    }

    /** The first view of the type (and text, if given) in the tree. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // The search is depth-first and checks the view itself before its children. When text is
        // given, the matched view is cast to TextView. The result is null when no view matches.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void awaitToast(String text) {
        // Matches a custom toast whose t_tip_tv view carries exactly this text.
        await(() -> ShadowToast.showedCustomToast(text, R.id.t_tip_tv));
    }

    private static Intent awaitStarted(Activity activity) {
        // peek leaves the intent queued, and getNext removes it so the next call sees the
        // following start.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper while a request is on its way, up to 5 s. */
    private static void await(Callable<Boolean> done) {
        try {
            // This allows at most 250 rounds of 20 ms, about 5 s. Each round runs the main
            // looper's pending tasks, where request callbacks land, before the condition is
            // checked again.
            for (int i = 0; i < 250 && !done.call(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // One last idle and check after the loop, so a condition met in the final round still
            // passes.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", done.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
