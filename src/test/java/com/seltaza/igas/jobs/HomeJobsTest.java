/*
 * Drives the home tab and the screens it opens, end to end under Robolectric, against the
 * GasServer that JobTest starts for each test. Each test seeds or edits the server's JSON state,
 * starts MainActivity for the signed-in seed user, taps views, and waits with await until the
 * app's requests have been answered and drawn. The helpers at the end read and write server.data()
 * while holding the server's monitor, the lock the tests use because the server answers requests
 * while the test edits. Assertions check both what the screens show and what the server's records
 * hold afterwards.
 */
package com.seltaza.igas.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.WriteCardPageParams;
import com.seltaza.igas.enums.MenuTypeEnum;
import com.seltaza.igas.ui.activity.BindMeterActivity;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.activity.MecPayActivity;
import com.seltaza.igas.ui.activity.SelectMeterActivity;
import com.seltaza.igas.ui.activity.ServiceTelActivity;
import com.seltaza.igas.ui.activity.SignatureActivity;
import com.seltaza.igas.ui.activity.UnWriteOrdersActivity;
import com.seltaza.igas.ui.activity.UserInfoActivity;
import com.seltaza.igas.ui.activity.UserMsgListActivity;
import com.seltaza.igas.ui.activity.WebviewActivity;
import com.seltaza.igas.ui.activity.WriteCardActivity;
import com.seltaza.igas.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab and what it leads to: the dashboard, the menu dispatcher, user messages,
 * unwritten IC-card orders, the service catalogue tab and the profile.
 */
public class HomeJobsTest extends JobTest {

    @Test
    public void homeShowsServerMenusMessagesAndUnwrittenCount() {
        // Adds a ninth home menu of show type '00', sorted last and routed to the service
        // telephone page. The page and dot assertions below depend on it.
        addJson("menus", "{'menuName':'安检预约','menuCode':'','targetUrl':'/common/service-tel','showType':'00','sort':'9'}");
        // Adds one paid transaction that has not been written to a card, so the home button should
        // count exactly one.
        addUnwrittenOrder("T9001");
        MainActivity main = signedInMain();
        // Waiting for the added menu's text shows that the menu request has been answered and laid
        // out before any counts are read.
        await(() -> find(main, "安检预约") != null);
        // nine "00" menus make two pages of eight, with dots
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vPager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.index_indication_rl).getVisibility());
        // Four convenient services and three recommended menus are the counts the seed menus give
        // once the extra '00' menu is added.
        assertEquals(4, ((GridView) main.findViewById(R.id.convenient_service_gv)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.recommend_service_menu_ll)).getChildCount());
        // The two lines of the message flipper show the seed user's two messages by title.
        assertEquals("账单提醒", text(main.findViewById(R.id.vf_one_tv)));
        assertEquals("购气成功", text(main.findViewById(R.id.vf_two_tv)));
        assertNotNull(find(main, "营业厅五一假期营业时间调整"));
        // With the seed shops the mall strip is visible. The next test empties the shop list and
        // expects the strip to go.
        assertEquals(View.VISIBLE, main.findViewById(R.id.igas_mall_rl).getVisibility());
        // The unwritten-orders button depends on its own request, so it is waited for separately
        // from the menus.
        await(() -> main.findViewById(R.id.unwrite_btn).isShown());
        assertEquals("您有1笔未写卡订单", text(main.findViewById(R.id.unwrite_btn)));
    }

    @Test
    public void homeRefreshWithoutCarouselOrMallKeepsTheShownBannerAndHidesTheMall() {
        MainActivity main = signedInMain();
        // Waits for both the first menus and the mall strip, so the state before the refresh is
        // known.
        await(() -> find(main, "IC卡购气") != null && main.findViewById(R.id.igas_mall_rl).isShown());
        // Replaces the carousel and shop lists with empty arrays under the server lock, because
        // the server may be answering a request at the same moment.
        synchronized (server) {
            server.data().add("carousels", new JsonArray());
            server.data().add("shops", new JsonArray());
        }
        // The new menu is the visible sign that the refresh has fetched fresh home data.
        addJson("menus", "{'menuName':'安检预约','menuCode':'','targetUrl':'/common/service-tel','showType':'00','sort':'9'}");
        ((PullToRefreshScrollView) main.findViewById(R.id.home_refresh_slv)).setRefreshing();
        // the new menu shows once the refreshed home data is in; the banner keeps its pages
        await(() -> find(main, "安检预约") != null);
        // The banner's first child holds its pages. Tapping the first page must still open
        // BindMeterActivity, so an empty carousel answer must not clear the pages already shown.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertStarted(BindMeterActivity.class, awaitStarted());
        // The mall strip only disappears once the empty shop list has arrived, so this is awaited
        // rather than asserted at once.
        await(() -> main.findViewById(R.id.igas_mall_rl).getVisibility() == View.GONE);
    }

    @Test
    public void homeMenusOpenTheirRouteOrTheSignedWebPage() {
        MainActivity main = signedInMain();
        await(() -> find(main, "IC卡购气") != null);
        tap(main, "IC卡购气");
        Intent select = awaitStarted();
        assertStarted(SelectMeterActivity.class, select);
        // The IC charge menu must pass E_IC_CHARGE under the key menuTypeEnum, so that the meter
        // picker knows which job it serves.
        assertEquals(MenuTypeEnum.E_IC_CHARGE, select.getSerializableExtra("menuTypeEnum"));

        // A menu with a web target opens WebviewActivity with the menu name as its title.
        tap(main, "在线客服");
        Intent web = awaitStarted();
        assertStarted(WebviewActivity.class, web);
        assertEquals("在线客服", web.getStringExtra("titleName"));
        // Only the prefix is checked: server base URL, page, user id and the start of the ticket
        // parameter. The ticket's value is left open.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url")
                .startsWith(server.url() + "html/service.html?userId=" + USER_ID + "&ticket="));
    }

    @Test
    public void messagesListMarksReadAndFollowsTargets() {
        // Adds an unread message with an empty target URL. The test expects it on the flipper's
        // first line, and tapping it must only show a toast.
        addJson("users/0/messages", "{'id':'M1003','msgTitle':'系统维护','msgTypeDesc':'系统消息','timeDesc':'2024-05-03 08:00:00',"
                + "'targetUrl':'','readStatus':'0'}");
        MainActivity main = signedInMain();
        await(() -> "系统维护".equals(text(main.findViewById(R.id.vf_one_tv))));
        main.findViewById(R.id.order_notice_rl).performClick();
        Intent open = awaitStarted();
        assertStarted(UserMsgListActivity.class, open);

        // The recorded intent is started by hand, because Robolectric records started activities
        // instead of running them.
        UserMsgListActivity messages = open(UserMsgListActivity.class, open);
        await(() -> find(messages, "购气成功") != null);
        tap(messages, "系统维护");
        // An empty target gives a ToastUtil toast instead of navigation.
        awaitToast("targetUrl为空，无法跳转");
        tap(messages, "账单提醒");
        Intent bills = awaitStarted();
        assertStarted(MecPayActivity.class, bills);
        // the bare route opens the account's bills
        MecPayActivity pay = open(MecPayActivity.class, bills);
        // Waits for the bills list to hold two rows.
        await(() -> ((ListView) pay.findViewById(R.id.mec_pay_bill_lv)).getCount() == 2);
        // Tapping the bill reminder must mark it read on the server: record M1002 has to reach
        // readStatus '1'.
        await(() -> "1".equals(message("M1002").get("readStatus").getAsString()));
    }

    @Test
    public void unwrittenOrdersOpenCardWritingAndEmptyOnceWritten() {
        // Two paid orders, T9001 then T9002, so the tip should count two.
        addUnwrittenOrder("T9001");
        addUnwrittenOrder("T9002");
        MainActivity main = signedInMain();
        await(() -> main.findViewById(R.id.unwrite_btn).isShown());
        main.findViewById(R.id.unwrite_btn).performClick();
        Intent open = awaitStarted();
        assertStarted(UnWriteOrdersActivity.class, open);

        // Keeps the controller rather than only the activity, so the same activity can be paused
        // and resumed later to reload the list.
        ActivityController<UnWriteOrdersActivity> orders = Robolectric.buildActivity(UnWriteOrdersActivity.class, open).setup();
        TextView tip = orders.get().findViewById(R.id.select_meter_warning_tv);
        await(() -> text(tip).equals("共2笔订单已支付未写卡，请读卡后写卡"));
        ListView list = orders.get().findViewById(android.R.id.list);
        // Taps the row at position 1. The card-writing parameters must then describe T9002, the
        // second order added.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent write = awaitStarted();
        assertStarted(WriteCardActivity.class, write);
        WriteCardPageParams params = (WriteCardPageParams) write.getSerializableExtra("write_page_info");
        assertEquals("T9002", params.getTransactionBatchNum());
        // The meter id comes from addUnwrittenOrder's appMeterId, and the buy amount must match
        // that order's gas of 60.00.
        assertEquals("IC100001", params.getAppMeterId());
        assertEquals("60.00", params.getBuyAmount());
        assertTrue(params.isGasMeter());

        // both cards written: back on the list it says there is nothing left
        synchronized (server) {
            // Setting tranStatus to '1' on every transaction makes all of them count as written;
            // addUnwrittenOrder created them with '3'.
            for (JsonElement t : server.data().getAsJsonArray("transactions")) {
                t.getAsJsonObject().addProperty("tranStatus", "1");
            }
        }
        // Pausing and resuming the same activity must make it ask for the list again.
        orders.pause().resume();
        await(() -> text(tip).equals("共0笔订单已支付未写卡，请读卡后写卡"));
        // The empty-list text must appear as well as the zero count.
        assertNotNull(find(orders.get(), "没有未写卡订单"));
    }

    @Test
    public void unwrittenOrdersSayWhenTheyCannotBeLoaded() {
        addUnwrittenOrder("T9001");
        MainActivity main = signedInMain();
        await(() -> main.findViewById(R.id.unwrite_btn).isShown());
        main.findViewById(R.id.unwrite_btn).performClick();
        Intent open = awaitStarted();
        // Stopping the server after the tap, but before the list screen starts, makes that
        // screen's request fail.
        server.stop();
        Robolectric.buildActivity(UnWriteOrdersActivity.class, open).setup();
        // This is checked as a plain toast with showedToast, unlike awaitToast, which looks for
        // ToastUtil's custom view.
        await(() -> ShadowToast.showedToast("网络连接失败，请检查网络后重试"));
    }

    @Test
    public void serviceTabListsTypesAndTheirMenus() {
        // Adds a fourth menu type with no menus of its own. Picking it at position 3 below must
        // show the empty view.
        addJson("menuTypes", "{'typeCode':'04','typeDesc':'燃气商城'}");
        MainActivity main = signedInMain();
        // Switching to the service tab loads the types, then the first type's menus.
        main.findViewById(R.id.service_rb).performClick();
        ListView types = main.findViewById(R.id.service_lv);
        GridView menus = main.findViewById(R.id.mctmenu_child_gv);
        // Eight menus under the first type is the sign that the tab has loaded.
        await(() -> menus.getAdapter().getCount() == 8);
        assertEquals(4, types.getAdapter().getCount());
        assertEquals("燃气业务", text(main.findViewById(R.id.mctmenutype_title_tv)));

        // Picks the type at position 2, whose four menus include the e-invoice and the service
        // telephone entries.
        types.performItemClick(null, 2, 2);
        await(() -> menus.getAdapter().getCount() == 4 && find(main, "电子发票") != null);
        tap(main, "电子发票");
        // A menu that is not yet open answers with a toast instead of opening a screen.
        awaitToast("该服务暂未开放");
        tap(main, "客服电话");
        assertStarted(ServiceTelActivity.class, awaitStarted());

        types.performItemClick(null, 3, 3);
        // For a type without menus the grid is hidden and the empty view is shown.
        await(() -> main.findViewById(R.id.empty_rl).isShown());
        assertEquals(View.GONE, menus.getVisibility());
    }

    @Test
    public void profileEditsNameGenderAndSignature() {
        MainActivity main = signedInMain();
        main.findViewById(R.id.mine_rb).performClick();
        // Lets the tab switch lay out before its row is tapped.
        idle();
        main.findViewById(R.id.userinfo_rl).performClick();
        UserInfoActivity info = open(UserInfoActivity.class, awaitStarted());
        // The phone number is shown masked, with the middle four digits starred.
        assertEquals("138****0001", text(info.findViewById(R.id.phonenum_value_tv)));

        info.findViewById(R.id.username_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.d_username_et);
        // An empty name is refused with a toast, and nothing is saved.
        name.setText("");
        dialog.findViewById(R.id.sure_btn).performClick();
        awaitToast("请设置姓名");
        // The trailing space must be trimmed, both in the locally stored user and in the server
        // record.
        name.setText("李明远 ");
        dialog.findViewById(R.id.sure_btn).performClick();
        await(() -> "李明远".equals(ToolUtils.getUserInfo().getUserName()));
        assertEquals("李明远", seedUser().get("userName").getAsString());

        info.findViewById(R.id.gender_rl).performClick();
        // The female option must store sex code '2' locally and on the server, and the row must
        // then show the female label.
        latestPopup().getContentView().findViewById(R.id.pop_gender_female_tv).performClick();
        await(() -> "2".equals(ToolUtils.getUserInfo().getSex()));
        assertEquals("2", seedUser().get("sex").getAsString());
        assertEquals("女", text(info.findViewById(R.id.gender_value_tv)));

        // Settles the main looper before the next row is tapped.
        idle();
        info.findViewById(R.id.signature_rl).performClick();
        Intent edit = awaitStarted();
        SignatureActivity signature = open(SignatureActivity.class, edit);
        EditText signEt = signature.findViewById(R.id.u_signature_et);
        View sure = signature.findViewById(R.id.qmui_topbar_item_right_share);
        // A signature of spaces only is refused.
        signEt.setText("  ");
        sure.performClick();
        awaitToast("请输入签名");
        signEt.setText("冬季注意通风");
        sure.performClick();
        // A valid signature is saved and the screen finishes. The name set earlier must still be
        // on the server, so saving the signature must not overwrite other fields.
        await(signature::isFinishing);
        assertEquals("冬季注意通风", seedUser().get("signature").getAsString());
        assertEquals("李明远", seedUser().get("userName").getAsString());
        // Hands the signature screen's result back to the profile by hand, because the two
        // activities were built separately and Robolectric does not deliver the result between
        // them.
        shadowOf(info).receiveResult(edit, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        assertEquals("冬季注意通风", text(info.findViewById(R.id.signature_value_tv)));
        assertEquals("冬季注意通风", ToolUtils.getUserInfo().getSignature());

        // the avatar: a picture from the album, cropped by the system, then uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission granted above lets the picture popup go straight on without
        // asking.
        info.findViewById(R.id.headview_rl).performClick();
        latestPopup().getContentView().findViewById(R.id.pop_pic_album_tv).performClick();
        Intent album = awaitStarted();
        // The album result is a PNG in the cache directory, returned as a file URI.
        File picture = picture(new File(info.getCacheDir(), "album.png"));
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the album result the app starts a crop. The test writes the cropped picture to the
        // path the crop intent names in EXTRA_OUTPUT, then reports success with no data, since the
        // output is in that file.
        Intent crop = awaitStarted();
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload has finished once the stored user has a non-empty image value, which must
        // equal the server's img.
        await(() -> ToolUtils.getUserInfo().getImg() != null && !ToolUtils.getUserInfo().getImg().isEmpty());
        assertEquals(seedUser().get("img").getAsString(), ToolUtils.getUserInfo().getImg());
        // a later change sends no picture
        idle();
        // A later gender change must still reach the server; the wait for sex '1' shows it was
        // saved.
        info.findViewById(R.id.gender_rl).performClick();
        latestPopup().getContentView().findViewById(R.id.pop_gender_male_tv).performClick();
        await(() -> "1".equals(seedUser().get("sex").getAsString()));
    }

    // ------------------------------------------------------------------ helpers

    private static File picture(File file) {
        // Writes a 140 by 140 ARGB_8888 bitmap as a PNG at quality 100. An IOException fails the
        // test as an AssertionError. Returns the same file, so the call can be used inline.
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(140, 140, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** Adds a JSON object to an array of the server's state ("users/0/messages" walks objects and indexes). */
    private void addJson(String path, String json) {
        // Each path segment indexes an array by number or an object by key. For example,
        // "users/0/messages" goes from data to the users array, then to element 0, then to its
        // messages array. A missing key gives null and fails on the next step, and the last
        // element must be an array.
        synchronized (server) {
            JsonElement at = server.data();
            for (String key : path.split("/")) {
                at = at.isJsonArray() ? at.getAsJsonArray().get(Integer.parseInt(key)) : at.getAsJsonObject().get(key);
            }
            at.getAsJsonArray().add(JsonParser.parseString(json));
        }
    }

    /** A purchase of 60 m³ on the seed user's IC meter, paid and waiting to be written to the card. */
    private void addUnwrittenOrder(String batchNum) {
        // The order is built paid (payStatus '1') with tranStatus '3', the state the
        // unwritten-orders screen counts. Only the batch number varies between calls.
        addJson("transactions", "{'transactionBatchNum':'" + batchNum + "','businessCode':'1000001','userId':'" + USER_ID
                + "','tranStatus':'3','payStatus':'1','appMeterId':'IC100001','cardNo':'3001000001','merchantCode':'QH0001',"
                + "'userNo':'1000001','userName':'李明','gas':'60.00','createTime':'2024-05-02 10:00:00'}");
    }

    private JsonObject message(String id) {
        synchronized (server) {
            // Searches the seed user's messages by id and fails the test if none matches. The
            // object returned is the server's own, so later reads see the app's updates.
            for (JsonElement m : seedUser().getAsJsonArray("messages")) {
                if (id.equals(m.getAsJsonObject().get("id").getAsString())) {
                    return m.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no message " + id);
    }
}
