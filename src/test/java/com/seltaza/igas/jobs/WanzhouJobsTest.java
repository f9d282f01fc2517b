/*
 * Runs the merchant-only screens by swapping the static AppConfigs.MERCHANT_CODE in @Before and
 * restoring it in @After. Tests seed leave-message records on the server, then drive MainActivity,
 * MyMessagesActivity and LeaveMsgActivity and check what each tab shows by searching its
 * fragment's view for text. The helpers below reach tab pages by fragment position, count list
 * rows from a found row and operate picker dialogs by child position.
 */
package com.seltaza.igas.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.ui.activity.LeaveMsgActivity;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.activity.MyMessagesActivity;
import com.seltaza.igas.ui.activity.NewsActivity;
import com.seltaza.igas.ui.activity.WZWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens only the merchant WZ0001 has: news, my leave-messages and leaving a
 * message. The app reads the merchant code once into AppConfigs.MERCHANT_CODE, so the tests
 * set that field and put the shipped code back afterwards.
 */
public class WanzhouJobsTest extends JobTest {
    private String shippedMerchant;

    @Before
    public void asWanzhou() {
        shippedMerchant = AppConfigs.MERCHANT_CODE;
        AppConfigs.MERCHANT_CODE = "WZ0001";
    }

    @After
    public void backToShipped() {
        AppConfigs.MERCHANT_CODE = shippedMerchant;
    }

    @Test
    public void newsTabListsAMenusArticlesAndHomeNoticesOpenTheirList() {
        MainActivity main = signedInMain();
        // The home tab's notice must have loaded before anything is clicked.
        await(() -> find(main, "关于调整非居民用气价格的公告") != null);
        // Empties the queue of started activities, so the next awaitStarted returns the notice
        // list and not an earlier start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the storage permission request of the home tab
        }
        main.findViewById(R.id.notice_rl).performClick();
        Intent notices = awaitStarted();
        assertStarted(NewsActivity.class, notices);
        // Menu id 19 is what the home notice row passes to its list.
        assertEquals("19", notices.getStringExtra("menuId"));

        main.findViewById(R.id.news_rb).performClick();
        await(() -> find(main, "智能燃气表改造工程完成过半") != null);
        // Fragment 3 of main is the news tab, and the first child fragment of that tab is the
        // first menu's article page.
        View companyNews = main.fragments.get(3).getChildFragmentManager().getFragments().get(0).getView();
        assertNotNull(find(companyNews, "公司开展入户安全检查活动"));
        // The page holds its own menu's articles and not those of the other menu.
        assertNull(find(companyNews, "城镇燃气安全排查整治工作推进会召开"));
        tap(main, "智能燃气表改造工程完成过半");
        Intent article = awaitStarted();
        assertStarted(WZWebViewActivity.class, article);
        // The message is the URL itself, so a failure shows what was built; it must end with menu
        // 20 and that article's id.
        assertTrue(article.getStringExtra("link_url"), article.getStringExtra("link_url").endsWith("menuId=20&channelArticleId=2002"));
        // Tapping the second menu's title loads that menu's articles.
        tap(main, "业内新闻");
        await(() -> find(main, "城镇燃气安全排查整治工作推进会召开") != null);
    }

    @Test
    public void myMessagesAreListedByType() {
        // Twelve records of type "1" and one of type "3".
        addLeaveMsg("1", "燃气费账单有误");
        for (int i = 1; i <= 11; i++) {
            addLeaveMsg("1", "投诉" + i);
        }
        addLeaveMsg("3", "建议增加夜间客服");
        MyMessagesActivity messages = myMessages().get();
        // Tab 0 lists type "1", so "投诉11" shows up there and the type "3" record does not.
        await(() -> find(page(messages, 0), "投诉11") != null);
        assertNull(find(page(messages, 0), "建议增加夜间客服"));
        // twelve complaints: the second page comes with a pull up
        ((PullToRefreshListView) page(messages, 0).findViewById(R.id.news_list)).pullUpToRefresh();
        // Both pages together make all twelve complaints.
        await(() -> rows(find(page(messages, 0), "投诉11")) == 12);
        // installRecord switches to tab 2, which lists type "3".
        messages.findViewById(R.id.installRecord).performClick();
        await(() -> find(page(messages, 2), "建议增加夜间客服") != null);
        assertNull(find(page(messages, 2), "燃气费账单有误"));
        // Only the one type "3" record shows there.
        assertEquals(1, rows(find(page(messages, 2), "建议增加夜间客服")));
    }

    @Test
    public void leftMessageNeedsATitleIsSavedAndShownInItsTab() {
        // Seeds one type "3" message, so tab 2 has content to wait for before the form is opened.
        addLeaveMsg("3", "建议延长营业时间");
        ActivityController<MyMessagesActivity> list = myMessages();
        MyMessagesActivity messages = list.get();
        await(() -> find(page(messages, 2), "建议延长营业时间") != null);
        messages.findViewById(R.id.installRecord).performClick();
        // On tab 2, the top-bar right button starts LeaveMsgActivity for a result.
        messages.findViewById(R.id.qmui_topbar_item_right_share).performClick();
        Intent open = shadowOf(messages).getNextStartedActivityForResult().intent;
        assertStarted(LeaveMsgActivity.class, open);
        // Pauses and stops the list as it would be when covered by the form; the list is restarted
        // at the end.
        list.pause().stop();

        LeaveMsgActivity leave = open(LeaveMsgActivity.class, open);
        View submit = leave.findViewById(R.id.qmui_topbar_item_right_share);
        ((EditText) leave.findViewById(R.id.leave_msg_content)).setText("希望开通夜间客服电话");
        ((EditText) leave.findViewById(R.id.leave_msg_name)).setText("李明");
        submit.performClick();
        // Content and name are set but the subject is not, so the form stops at the subject toast.
        awaitToast("请输入留言主题");
        ((EditText) leave.findViewById(R.id.leave_msg_title)).setText("建议增加夜间客服");
        // Type position 2 is saved as type "3", and sex position 1 is saved as "1".
        pick(leave, R.id.leave_msg_type, 2);
        pick(leave, R.id.leave_msg_sex, 1);
        submit.performClick();
        // A dialog with toast_sure_tv confirms the save.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.toast_sure_tv) != null);
        // Index 1, because the seeded record sits at index 0.
        JsonObject saved = server.data().getAsJsonArray("leaveMsgs").get(1).getAsJsonObject();
        assertEquals("3", saved.get("type").getAsString());
        assertEquals("1", saved.get("sex").getAsString());
        assertEquals("13800000001", saved.get("mobilePhone").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.toast_sure_tv).performClick();
        // Confirming the dialog closes the form.
        assertTrue(leave.isFinishing());

        // Passes the form's own result code and data back to the list against the original
        // request.
        shadowOf(messages).receiveResult(open, shadowOf(leave).getResultCode(), shadowOf(leave).getResultIntent());
        // Brings the list back to the foreground after its earlier pause and stop, and it must
        // then show the new message in tab 2.
        list.restart().resume();
        await(() -> find(page(messages, 2), "建议增加夜间客服") != null);
    }

    // ------------------------------------------------------------------ helpers

    /** Mine tab: for WZ0001 the feedback row is "leave a message" and opens my messages. */
    private static ActivityController<MyMessagesActivity> myMessages() {
        // Each call signs in a new main screen.
        MainActivity main = signedInMain();
        main.findViewById(R.id.mine_rb).performClick();
        idle();
        // For WZ0001 the Mine tab's feedback row carries this label.
        assertEquals("我要留言", ((TextView) main.findViewById(R.id.feedback_tv)).getText().toString());
        main.findViewById(R.id.feedback_rl).performClick();
        Intent open = awaitStarted();
        assertStarted(MyMessagesActivity.class, open);
        // Returns the controller and not the activity, so that a caller can pause, stop and
        // restart the list.
        return Robolectric.buildActivity(MyMessagesActivity.class, open).setup();
    }

    private void addLeaveMsg(String type, String title) {
        // Locks the server while adding, the same lock the other record helpers take.
        synchronized (server) {
            // Gson's lenient parser accepts the single-quoted text. type and title are spliced in
            // as they are, so they must not contain a single quote. type is also the last
            // character of createDate, so it must be one character.
            server.data().getAsJsonArray("leaveMsgs").add(JsonParser.parseString("{'type':'" + type + "','title':'" + title
                    + "','content':'内容','mobilePhone':'13800000001','statusStr':'待回复','createDate':'2024-05-0" + type + " 10:00:00'}"));
        }
    }

    /** The page of the tab at this position (投诉, 咨询, 建议). */
    private static View page(MyMessagesActivity messages, int position) {
        // Fragments are taken in the order the manager holds them, which these tests treat as tab
        // order.
        return messages.getSupportFragmentManager().getFragments().get(position).getView();
    }

    /** The rows of the list this row view is in. */
    private static int rows(View row) {
        // Walks up the parents from the found row until it reaches its ListView; the row must be
        // inside one.
        while (!(row instanceof ListView)) {
            row = (View) row.getParent();
        }
        // Counts every adapter item except header views.
        return ((ListView) row).getCount() - ((ListView) row).getHeaderViewsCount();
    }

    /** Opens a picker of the form and submits the option at this position. */
    private static void pick(Activity page, int field, int position) {
        page.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Relies on the dialog's layout: under the content view's first child, child 2 is the
        // NumberPicker and child 0 is a header group whose third child is the submit button.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) root.getChildAt(2)).setValue(position);
        Button submit = (Button) ((ViewGroup) root.getChildAt(0)).getChildAt(2);
        submit.performClick();
    }
}
