/*
 * Drives the Mine tab of a signed-in main page and the screens its rows or router paths open,
 * through helpers inherited from JobTest. Each test clicks a view, waits for the started Intent,
 * opens that activity and checks its views or the server's data. The card-reader test also changes
 * the global Constants.cardReaderType and the shared-preference key reader_type, so its later
 * assertions depend on the pick made earlier in the same test. The helpers at the end reach the
 * tab, feed a scanned text back to the staff page and read a TextView's text.
 */
package com.seltaza.igas.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.activity.CaptureActivity;
import com.seltaza.igas.R;
import com.seltaza.igas.iccard.CardUtil;
import com.seltaza.igas.iccard.Constants;
import com.seltaza.igas.iccard.Enums.CardReaderType;
import com.seltaza.igas.iccard.cardReader.PRMTCardReader;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.activity.QuestionsListActivity;
import com.seltaza.igas.ui.activity.ServiceTelActivity;
import com.seltaza.igas.ui.activity.StaffRecognitionActivity;
import com.seltaza.igas.ui.activity.WebviewActivity;
import com.seltaza.igas.ui.activity.WorkOrderListActivity;
import com.seltaza.igas.utils.SharePUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's rows and the service pages next to them: FAQ, usage help, choosing
 * the card reader, the customer-service phones and the staff QR check.
 */
public class MineJobsTest extends JobTest {

    @Test
    public void faqExpandsAnswersAndFollowsLinkedQuestions() {
        MainActivity main = mineTab();
        // the tab's own title bar alone, not the app's above it
        assertNull(find(main, "iGas"));
        // The question row opens the list, and the first question appearing marks that the list
        // has loaded from the server.
        main.findViewById(R.id.question_rl).performClick();
        QuestionsListActivity faq = open(QuestionsListActivity.class, awaitStarted());
        await(() -> find(faq, "如何申请报修？") != null);
        assertNull(find(faq, "按自然年累计用气量分三档计价。"));
        // Each tap on this question toggles its answer: it is shown after the first tap and hidden
        // again after the second.
        tap(faq, "阶梯气价如何计算？");
        assertNotNull(find(faq, "按自然年累计用气量分三档计价。"));
        tap(faq, "阶梯气价如何计算？");
        assertNull(find(faq, "按自然年累计用气量分三档计价。"));
        // This question links onward, so tapping it starts the work-order list.
        tap(faq, "如何申请报修？");
        assertStarted(WorkOrderListActivity.class, awaitStarted());
    }

    @Test
    public void usageHelpOpensTheMerchantsHelpPage() {
        MainActivity main = mineTab();
        await(() -> main.findViewById(R.id.help_rl).isShown());
        main.findViewById(R.id.help_rl).performClick();
        Intent open = awaitStarted();
        assertStarted(WebviewActivity.class, open);
        WebviewActivity help = open(WebviewActivity.class, open);
        // The help page loads html/help.html under the server's url, and its top bar has no share
        // item.
        assertEquals(server.url() + "html/help.html", shadowOf(help.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        assertNull(help.findViewById(R.id.qmui_topbar_item_right_share));
    }

    @Test
    public void chosenCardReaderIsUsedAndOfferedNextTime() {
        MainActivity main = mineTab();
        // WATCH is the reader in force before any choice, so the later PRMT checks show the
        // change.
        assertEquals(CardReaderType.WATCH, Constants.cardReaderType);
        main.findViewById(R.id.change_reader_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView readers = dialog.findViewById(R.id.reader_lv);
        assertEquals(2, readers.getCount());
        // Idling lets the list lay out its two rows, so that getChildAt returns them.
        idle();
        // WATCH and PRMT each show their own picture
        assertNotEquals(((ImageView) readers.getChildAt(0).findViewById(R.id.reader_icon_img)).getDrawable().getConstantState(),
                ((ImageView) readers.getChildAt(1).findViewById(R.id.reader_icon_img)).getDrawable().getConstantState());
        // OK stays disabled until a reader is picked.
        assertFalse(dialog.findViewById(R.id.ok_btn).isEnabled());
        // Position 1 is PRMT; confirming closes the dialog, sets the global reader type and makes
        // CardUtil hand out a PRMTCardReader.
        readers.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(CardReaderType.PRMT, Constants.cardReaderType);
        assertTrue(CardUtil.getCardReader(main, null) instanceof PRMTCardReader);

        idle();
        main.findViewById(R.id.change_reader_rl).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // When the dialog is reopened, OK is enabled at once, because the pick was stored as
        // "PRMT" under reader_type.
        assertTrue(again.findViewById(R.id.ok_btn).isEnabled());
        assertEquals("PRMT", SharePUtils.getData(main, "reader_type", ""));
    }

    @Test
    public void servicePhonesAreListedAndDialled() {
        signIn();
        // The page is reached through its ARouter path rather than an explicit Intent.
        ARouter.getInstance().build("/common/service-tel").navigation();
        ServiceTelActivity phones = open(ServiceTelActivity.class, awaitStarted());
        await(() -> find(phones, "燃气抢修热线") != null);
        assertNotNull(find(phones, "青海燃气客服中心"));
        // Tapping the phone line starts ACTION_DIAL with a tel: uri, which opens the dialler with
        // the number and places no call.
        tap(phones, "电话：0971-8000119");
        Intent dial = awaitStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0971-8000119", dial.getDataString());
    }

    @Test
    public void staffQrCodeShowsTheEmployeeAndRejectsOtherCodes() {
        signIn();
        ARouter.getInstance().build("/common/employeeInfoPage").navigation();
        StaffRecognitionActivity staff = open(StaffRecognitionActivity.class, awaitStarted());
        // Text that is not a staff-card url is refused with a toast, and the QR panel and the
        // empty name field stay as they were.
        scan(staff, "营业厅WiFi");
        awaitToast("无法识别该二维码");
        assertTrue(staff.findViewById(R.id.official_qrcode_rl).isShown());
        assertEquals("", text(staff, R.id.name_value_tv));

        // A staff-card url carrying ownership and systemCode swaps the QR panel for the staff
        // details, with the systemCode shown as the number.
        scan(staff, server.url() + "staff/card?ownership=QH0001&systemCode=QH0087");
        await(() -> !staff.findViewById(R.id.official_qrcode_rl).isShown());
        assertTrue(staff.findViewById(R.id.staff_info_rl).isShown());
        assertEquals("QH0087", text(staff, R.id.no_value_tv));
        assertEquals("陈刚", text(staff, R.id.name_value_tv));
        assertEquals("男", text(staff, R.id.gender_value_tv));
        assertEquals("城中营业所", text(staff, R.id.part_value_tv));
    }

    // ------------------------------------------------------------------ helpers

    private static MainActivity mineTab() {
        MainActivity main = signedInMain();
        // Clicking the Mine radio button and idling the looper lets the tab's views be found on
        // main.
        main.findViewById(R.id.mine_rb).performClick();
        idle();
        return main;
    }

    /** Taps "recognise" and lets the scanner stand-in read this text. */
    private static void scan(StaffRecognitionActivity staff, String qr) {
        idle();
        staff.findViewById(R.id.recognise_btn).performClick();
        // The recognise button starts an activity for result, and that activity must be
        // CaptureActivity.
        Intent scan = shadowOf(staff).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The same Intent, with the text put under qr_scan_result, builds the scanner; its result
        // code and Intent are then handed back to the staff page as the scan's result.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.putExtra("qr_scan_result", qr)).setup().get();
        shadowOf(staff).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
