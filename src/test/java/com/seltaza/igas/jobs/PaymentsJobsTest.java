/*
 * Runs payment screens under Robolectric against a GasServer started for each test; the tests seed
 * its JSON data before opening a screen and read it afterwards to check transactions, balances and
 * uploads. setUp points APIHelper at the server, stores the user id and saves the user's meters
 * locally, so that the screens opened with meterIntent find their meter. Each test builds an
 * activity from an Intent, clicks through it, and uses awaitStarted to take the next started
 * Intent and build the following page. await turns the main looper and sleeps while the server's
 * replies arrive, and fails after about 30 s.
 */
package com.seltaza.igas.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.WriteCardPageParams;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.server.GasServer;
import com.seltaza.igas.ui.activity.ChargeRecordsActivity;
import com.seltaza.igas.ui.activity.CodeMeterChargeActivity;
import com.seltaza.igas.ui.activity.IOTChargeActivity;
import com.seltaza.igas.ui.activity.MecPayActivity;
import com.seltaza.igas.ui.activity.OrderDetailActivity;
import com.seltaza.igas.ui.activity.OrderOptionActivity;
import com.seltaza.igas.ui.activity.PayConfirmCodeActivity;
import com.seltaza.igas.ui.activity.PayConfirmMecActivity;
import com.seltaza.igas.ui.activity.ResultChargeSuccessActivity;
import com.seltaza.igas.ui.activity.ResultPayFailActivity;
import com.seltaza.igas.ui.activity.ResultUploadSuccessActivity;
import com.seltaza.igas.ui.activity.UploadMeterReadingActivity;
import com.seltaza.igas.ui.activity.WriteCardActivity;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment jobs against the server stand-in, each from the screen where the app opens it: bill
 * payment from the balance, IoT top-up and usage, code-meter purchase, the
 * order filter, an unwritten order's detail, payment history and a meter reading.
 * Channel payments stay unpaid, so the paid flows pay from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsJobsTest {
    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
    private GasServer server;

    @Before
    public void setUp() {
        server = GasServer.start();
        // The property gives APIHelper the server's url, and it is set before saveMyMeters, whose
        // request goes through APIHelper.
        System.setProperty(APIHelper.SERVER_PROPERTY, server.url());
        SharePUtils.saveData(RuntimeEnvironment.getApplication(), "userid", "U10001");
        saveMyMeters();
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncer re-enable itself before the looper is reset
        idle();
        // Stopping the server and clearing the property keep the next test from reaching this
        // one's server.
        server.stop();
        System.clearProperty(APIHelper.SERVER_PROPERTY);
    }

    @Test
    public void billsCoveredByBalanceArePaidByDeductionAndResultShowsTheOrder() {
        // With a balance of 200.00 against bills summing to 148.05, the whole amount is deducted,
        // which leaves 0.00 to pay.
        setBalance("MEC200001", "200.00");
        MecPayActivity bills = Robolectric.buildActivity(MecPayActivity.class, meterIntent(MecPayActivity.class, "MEC200001")).setup().get();
        await(() -> ((ListView) bills.findViewById(R.id.mec_pay_bill_lv)).getCount() == 2);
        assertEquals("0.00元", text(bills, R.id.mec_pay_need_pay_tv));
        bills.findViewById(R.id.mec_pay_btn).performClick();

        // Each page is built from the Intent the previous one started, so its extras come from the
        // app's own code.
        PayConfirmMecActivity confirm = Robolectric.buildActivity(PayConfirmMecActivity.class, awaitStarted(bills)).setup().get();
        confirm.findViewById(R.id.pay_mec_sure_btn).performClick();
        Intent result = awaitStarted(confirm);
        assertEquals(ResultChargeSuccessActivity.class.getName(), result.getComponent().getClassName());
        // The result Intent carries the batch number used to look up the transaction, and 200.00 −
        // 148.05 leaves 51.95 on the archive.
        JsonObject txn = server.transaction(result.getStringExtra("transactionBatchNum"));
        assertEquals("1", txn.get("tranStatus").getAsString());
        assertEquals("148.05", txn.get("accountPay").getAsString());
        assertEquals("51.95", server.archive("MEC200001").get("balance").getAsString());

        ResultChargeSuccessActivity done = Robolectric.buildActivity(ResultChargeSuccessActivity.class, result).setup().get();
        // The second button on the result page opens the order's detail, whose first fee row shows
        // 30.00 at 2.67, which gives 80.10.
        done.findViewById(R.id.pay_success_btn_2).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, awaitStarted(done)).setup().get();
        LinearLayout fees = detail.findViewById(R.id.order_detail_fee_ll);
        await(() -> fees.getChildCount() == 3);
        assertEquals("2024-03燃气费：30.00 × 2.67 = 80.10元", ((TextView) fees.getChildAt(0)).getText().toString());
    }

    @Test
    public void billsBeyondTheBalanceArePaidInFull() {
        // the seed's balance of 20.00 against bills of 148.05: nothing is deducted
        MecPayActivity bills = Robolectric.buildActivity(MecPayActivity.class, meterIntent(MecPayActivity.class, "MEC200001")).setup().get();
        await(() -> ((ListView) bills.findViewById(R.id.mec_pay_bill_lv)).getCount() == 2);
        assertEquals("0.00元", text(bills, R.id.mec_pay_deduct_tv));
        assertEquals("148.05元", text(bills, R.id.mec_pay_need_pay_tv));
        bills.findViewById(R.id.mec_pay_btn).performClick();
        PayConfirmMecActivity confirm = Robolectric.buildActivity(PayConfirmMecActivity.class, awaitStarted(bills)).setup().get();
        // The confirm page repeats the same split: 0.00 from the account, and 148.05 both due and
        // actually paid.
        assertEquals("0.00元", text(confirm, R.id.pay_mec_account_pay_tv));
        assertEquals("148.05元", text(confirm, R.id.pay_mec_should_pay_tv));
        assertEquals("148.05元", text(confirm, R.id.pay_mec_actual_pay_tv));
    }

    @Test
    public void prepayOffersThePayChannelsAndNoBillFees() {
        // With the bills emptied, the page takes a typed amount.
        setArchive("MEC200001", "bills", new JsonArray());
        MecPayActivity pre = Robolectric.buildActivity(MecPayActivity.class, meterIntent(MecPayActivity.class, "MEC200001")).setup().get();
        // The seeded balance of 20.00 appearing shows that the archive has loaded before the
        // amount is typed.
        await(() -> "20.00元".equals(text(pre, R.id.mec_pay_balance_tv)));
        ((EditText) pre.findViewById(R.id.mec_pay_amount_et)).setText("120.5");
        pre.findViewById(R.id.mec_pay_btn).performClick();
        PayConfirmMecActivity confirm = Robolectric.buildActivity(PayConfirmMecActivity.class, awaitStarted(pre)).setup().get();
        // The typed 120.5 is shown with two decimals, as 120.50.
        assertEquals("120.50元", text(confirm, R.id.pay_mec_pre_pay_tv));
        ListView channels = confirm.findViewById(R.id.pay_mec_listview);
        // The channels come from the server, so the list is awaited; the fee total row stays
        // hidden because no bills are paid.
        await(() -> channels.getCount() > 0);
        assertTrue(channels.isShown());
        assertFalse(confirm.findViewById(R.id.pay_mec_fee_total_tv).isShown());
    }

    @Test
    public void iotTopUpRefusesEmptyAmountThenOrdersAndShowsUsage() {
        IOTChargeActivity charge = Robolectric.buildActivity(IOTChargeActivity.class, meterIntent(IOTChargeActivity.class, "IOT300001")).setup().get();
        // Both the balance and the usage link must be shown, which means the page has finished
        // loading.
        await(() -> "86.50元".equals(text(charge, R.id.buy_iot_account_balance_tv)) && charge.findViewById(R.id.buy_iot_analyze_tv).isShown());
        // An empty amount is stopped on the page with a custom toast in the t_tip_tv layout.
        charge.findViewById(R.id.buy_iot_btn).performClick();
        assertTrue(ShadowToast.showedCustomToast("请输入充值金额", R.id.t_tip_tv));

        ((TextView) charge.findViewById(R.id.buy_iot_amount_et)).setText("50");
        idle();
        // the channel used last: WeChat, which says it is not installed here, so no outside payment SDK runs
        payIotWithWeChatLast();
        charge.findViewById(R.id.buy_iot_btn).performClick();
        // the order is made and stays unpaid: no provider confirms it here
        await(() -> lastTransaction() != null && "1000002".equals(lastTransaction().get("businessCode").getAsString()));
        JsonObject txn = lastTransaction();
        assertEquals("IOT300001", txn.get("appMeterId").getAsString());
        assertEquals("1000002", txn.get("businessCode").getAsString());
        // The typed 50 becomes the amount 50.00, and payStatus is anything but 1.
        assertEquals("50.00", txn.get("amount").getAsString());
        assertNotEquals("1", txn.get("payStatus").getAsString());

        charge.findViewById(R.id.buy_iot_analyze_tv).performClick();
        // The usage link shows a bar chart whose single data set holds 7 bars, and the fifth, at
        // index 4, is 0.85.
        await(() -> charge.findViewById(R.id.gas_record_chart) != null);
        BarChart chart = charge.findViewById(R.id.gas_record_chart);
        BarDataSet days = (BarDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(7, days.getEntryCount());
        assertEquals(0.85f, days.getEntryForIndex(4).getY(), 0.001f);
    }

    @Test
    public void weChatPayResultComesBackThroughItsCallbackPageAndIsQueried() {
        IOTChargeActivity charge = Robolectric.buildActivity(IOTChargeActivity.class, meterIntent(IOTChargeActivity.class, "IOT300001")).setup().get();
        await(() -> charge.findViewById(R.id.buy_iot_analyze_tv).isShown());
        ((TextView) charge.findViewById(R.id.buy_iot_amount_et)).setText("30");
        payIotWithWeChatLast();
        charge.findViewById(R.id.buy_iot_btn).performClick();
        // The order goes to WeChat, which answers with the not-supported toast.
        await(() -> ShadowToast.showedCustomToast(charge.getString(R.string.wx_not_support), R.id.t_tip_tv));

        // the host's part: the WeChat SDK hands WeChat's answer to the app's callback page
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancel answer raises the cancel toast on the charge page once the looper idles.
        Robolectric.setupActivity(WXPayEntryActivity.class).onResp(answer);
        idle();
        assertTrue(ShadowToast.showedCustomToast(charge.getString(R.string.wx_pay_cancle), R.id.t_tip_tv));
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        // A fresh entry page receives the OK answer and finishes itself.
        WXPayEntryActivity entry = Robolectric.setupActivity(WXPayEntryActivity.class);
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
        // paid says the SDK; the server, which no provider told, says not paid through the app's 10 queries, 3 s apart
        await(() -> {
            // Each turn moves the looper's clock on by 3 s, so the next query fires without a real
            // wait; the loop ends when the charge page starts a page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return shadowOf(charge).peekNextStartedActivity() != null;
        });
        Intent result = shadowOf(charge).getNextStartedActivity();
        assertEquals(ResultPayFailActivity.class.getName(), result.getComponent().getClassName());
        // The fail page gets the batch number of the order just made.
        assertEquals(lastTransaction().get("transactionBatchNum").getAsString(), result.getStringExtra("transactionBatchNum"));
    }

    @Test
    public void codeMeterPurchasePaidFromBalanceShowsTheMeterCode() {
        setBalance("CODE400001", "200.00");
        CodeMeterChargeActivity buy = Robolectric.buildActivity(CodeMeterChargeActivity.class, meterIntent(CodeMeterChargeActivity.class, "CODE400001")).setup().get();
        ((EditText) buy.findViewById(R.id.code_buy_amount_et)).setText("5");
        buy.findViewById(R.id.code_buy_btn).performClick();

        PayConfirmCodeActivity confirm = Robolectric.buildActivity(PayConfirmCodeActivity.class, awaitStarted(buy)).setup().get();
        // Buying 5 gives 50m³ for 136.00; with a balance of 200.00 the deduction note shows, and
        // 200.00 − 136.00 leaves 64.00.
        assertEquals("50m³", text(confirm, R.id.pay_code_gas_tv));
        assertEquals("136.00元", text(confirm, R.id.pay_code_total_tv));
        assertTrue(confirm.findViewById(R.id.pay_code_deduction_remind_tv).isShown());
        confirm.findViewById(R.id.pay_code_sure_btn).performClick();
        Intent result = awaitStarted(confirm);
        JsonObject txn = server.transaction(result.getStringExtra("transactionBatchNum"));
        // Business code 1000009 marks the purchase, and the code for the meter that the server
        // stored reaches the result page unchanged.
        assertEquals("1000009", txn.get("businessCode").getAsString());
        assertEquals("1", txn.get("tranStatus").getAsString());
        assertEquals(txn.get("codeForMeter").getAsString(), result.getStringExtra("codeForMeter"));
        assertEquals("64.00", server.archive("CODE400001").get("balance").getAsString());
    }

    @Test
    public void orderFilterReturnsTheChosenConditions() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderOptionActivity.class)
                .putExtra("userName", "李明").putExtra("userNo", "").putExtra("typeCode", "").putExtra("statusStr", "");
        OrderOptionActivity filter = Robolectric.buildActivity(OrderOptionActivity.class, open).setup().get();
        AdapterView<?> types = filter.findViewById(R.id.order_option_type_gv);
        AdapterView<?> statuses = filter.findViewById(R.id.order_option_status_gv);
        // Waits for 4 types and 6 statuses to be listed before choosing.
        await(() -> types.getCount() == 4 && statuses.getCount() == 6);
        types.performItemClick(null, 2, 2);
        statuses.performItemClick(null, 1, 1);
        ((EditText) filter.findViewById(R.id.order_option_user_no_et)).setText("2000001");
        filter.findViewById(R.id.order_option_sure_btn).performClick();

        // Type position 2 comes back as typeCode 1000008 and status position 1 as statusStr 1;
        // userName is returned as given and userNo as typed.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent data = shadowOf(filter).getResultIntent();
        assertEquals("李明", data.getStringExtra("userName"));
        assertEquals("2000001", data.getStringExtra("userNo"));
        assertEquals("1000008", data.getStringExtra("typeCode"));
        assertEquals("1", data.getStringExtra("statusStr"));
    }

    @Test
    public void unwrittenIcOrderDetailOpensTheCardWrite() {
        // Seeds an order with tranStatus 3 and payStatus 1, buying 20.00 of gas for 53.40, which
        // the detail page loads by its batch number T1.
        addTo("transactions", "{transactionBatchNum:'T1',businessCode:'1000001',userId:'U10001',appMeterId:'IC100001',"
                + "userNo:'1000001',userName:'李明',address:'西宁市',meterNo:'MH2020000101',cardNo:'3001000001',cardLx:'12',"
                + "merchantCode:'QH0001',amount:'53.40',accountPay:'0.00',payMoney:'53.40',gas:'20.00',tranStatus:'3',"
                + "payStatus:'1',channelCode:'10001',createTime:'2024-05-01 10:00:00',updateTime:'2024-05-01 10:00:00',prices:[],"
                + "fees:[{feeItem:'第1阶梯气费',feePrice:'2.67',feeQuantity:'20.00',feeCost:'53.40',stepType:'1'}]}");
        // the extras of the route the unwritten orders' row button takes
        Intent route = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("transId", "T1").putExtra("busiCode", "1000001").putExtra("is2Write", true);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, route).setup().get();
        // With is2Write true, the detail page starts WriteCardActivity by itself after setup,
        // without any click.
        Intent write = awaitStarted(detail);
        assertEquals(WriteCardActivity.class.getName(), write.getComponent().getClassName());
        WriteCardPageParams params = (WriteCardPageParams) write.getSerializableExtra("write_page_info");
        assertEquals("T1", params.getTransactionBatchNum());
        // buyAmount is the gas quantity 20.00, not the money 53.40.
        assertEquals("20.00", params.getBuyAmount());
        assertTrue(params.isGasMeter());
        assertEquals("已付款待执行", text(detail, R.id.order_detail_status_tv));
        assertEquals("53.40元", text(detail, R.id.order_detail_amount_tv));
        assertTrue(detail.findViewById(R.id.order_detail_write_btn).isShown());
    }

    @Test
    public void paymentHistoryListsTheAccountsPaymentsOfThisMonth() {
        // The timestamp uses the same yyyy-MM-dd HH:mm:ss layout as the seeded records.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        addTo("payRecords", record("T4", now.substring(0, 7)));
        addTo("payRecords", record("T2", now));
        addTo("payRecords", record("T3", "2023-01-05 09:00:00"));
        ChargeRecordsActivity history = Robolectric.setupActivity(ChargeRecordsActivity.class);
        ListView records = history.findViewById(R.id.charge_records_lv);
        // Of the three records only T4 and T2 fall in this month, and T3 from 2023 is left out, so
        // the list holds 2.
        await(() -> records.getCount() == 2);
        // The account line ends with the records' userNo, 2000001.
        assertTrue(text(history, R.id.charge_records_account_tv).endsWith("2000001"));
        // Row 0 shows a full timestamp cut to its first 10 characters, in the form yyyy-MM-dd.
        assertEquals(now.substring(0, 10), ((TextView) records.getAdapter().getView(0, null, records)
                .findViewById(R.id.item_pay_records_pay_date_tv)).getText().toString());
        // a record dated by its month only is shown as it is
        assertEquals(now.substring(0, 7), ((TextView) records.getAdapter().getView(1, null, records)
                .findViewById(R.id.item_pay_records_pay_date_tv)).getText().toString());
    }

    @Test
    public void meterReadingWithPhotoIsUploadedAndOpensTheResult() throws Exception {
        UploadMeterReadingActivity reading = Robolectric.buildActivity(UploadMeterReadingActivity.class,
                meterIntent(UploadMeterReadingActivity.class, "IC100001")).setup().get();
        // The last reading, 352.60, comes from the archive and marks the page as loaded.
        await(() -> "352.60".equals(text(reading, R.id.upload_reading_last_tv)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        reading.findViewById(R.id.upload_reading_add_pic_tv).performClick();
        // The album choice starts a picker for result; a small temp file answers it as the chosen
        // picture's uri.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_pic_album_tv).performClick();
        File pic = File.createTempFile("meter", ".jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(reading).receiveResult(shadowOf(reading).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pic)));
        // The picture grid holds one item once the picture has been taken in.
        await(() -> ((AdapterView<?>) reading.findViewById(R.id.upload_reading_pic_gv)).getCount() == 1);
        ((EditText) reading.findViewById(R.id.upload_reading_now_et)).setText("360.10");
        reading.findViewById(R.id.upload_reading_btn).performClick();

        Intent next = awaitStarted(reading);
        // The picker's Intent is implicit and has no component, so the loop skips such Intents to
        // reach the result page.
        while (next.getComponent() == null) {
            // a picture picker left over from the photo step
            next = awaitStarted(reading);
        }
        assertEquals(ResultUploadSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The new reading, 360.10, is written to the archive, and the saved reading's pics value
        // names a file the server received.
        assertEquals("360.10", server.archive("IC100001").get("reading").getAsString());
        JsonObject saved = server.data().getAsJsonArray("readings").get(0).getAsJsonObject();
        assertNotNull(server.uploaded(saved.get("pics").getAsString()));
    }

    // ------------------------------------------------------------------ helpers

    /** A screen opened by its route with the meter's appMeterId. */
    private static Intent meterIntent(Class<?> page, String appMeterId) {
        // The screens built with it read their meter from the appMeterId extra.
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("appMeterId", appMeterId);
    }

    private static String record(String batch, String date) {
        // A pay record in the server's JSON shape for user U10001, in which only the batch number
        // and payDate vary.
        return "{userNo:'2000001',userName:'李明',userId:'U10001',transactionBatchNum:'" + batch + "',userAddress:'西宁市',"
                + "userTypeDes:'居民用户',payTypeDes:'余额抵扣',payDate:'" + date + "',payRecordStatus:'已缴费',shouldFee:'80.10',"
                + "actualFee:'0.00',feeAcountPay:'80.10',feeAcountDeposit:'0.00',settleMode:'账单缴费'}";
    }

    private void addTo(String array, String json) {
        // Holds the server's monitor while editing its data, the same lock that setArchive and
        // lastTransaction take.
        synchronized (server) {
            server.data().getAsJsonArray(array).add(JsonParser.parseString(json));
        }
    }

    /** The IoT top-up pays with the channel used last: WeChat. */
    private void payIotWithWeChatLast() {
        JsonObject lastPay = new JsonObject();
        // Keys the channel by business code 1000002, the code the IoT top-up's transactions carry,
        // and each user with id U10001 gets it.
        lastPay.addProperty("1000002", "10002");
        for (JsonElement user : server.data().getAsJsonArray("users")) {
            if ("U10001".equals(user.getAsJsonObject().get("userId").getAsString())) {
                user.getAsJsonObject().add("lastPay", lastPay);
            }
        }
    }

    private void setBalance(String appMeterId, String balance) {
        setArchive(appMeterId, "balance", new JsonPrimitive(balance));
    }

    private void setArchive(String appMeterId, String key, JsonElement value) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("archives")) {
                if (appMeterId.equals(e.getAsJsonObject().get("appMeterId").getAsString())) {
                    // Each archive with the given appMeterId gets the key set, and JsonObject.add
                    // replaces any value already there.
                    e.getAsJsonObject().add(key, value);
                }
            }
        }
    }

    private JsonObject lastTransaction() {
        synchronized (server) {
            int n = server.data().getAsJsonArray("transactions").size();
            // Returns null on an empty list; the deep copy lets the caller read its fields outside
            // the lock.
            return n == 0 ? null : server.data().getAsJsonArray("transactions").get(n - 1).getAsJsonObject().deepCopy();
        }
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The signed-in user's meters into the local store, as the main page does. */
    private static void saveMyMeters() {
        // A one-element array lets the anonymous callback flip the flag that the lambda in await
        // reads.
        boolean[] done = new boolean[1];
        APIHelper.getInstance().getUserInfo(new ReqHandlerAdapter<Result<UserInfoEntity, Object>>() {
            @Override
            public void onSuccess(Result<UserInfoEntity, Object> result) {
                // Only onSuccess sets done, so a failed request makes await run to its timeout.
                ToolUtils.saveMeters(result.getResult().getMeterInfo());
                done[0] = true;
            }
        }, "U10001", "QH0001");
        await(() -> done[0]);
    }

    private static Intent awaitStarted(Activity activity) {
        // peek waits without consuming the Intent; get then takes it off the queue, so the next
        // call sees the one after it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while requests are under way, up to 30 s. */
    private static void await(Callable<Boolean> done) {
        try {
            // 1500 turns of 20 ms make up the 30 s. The condition is checked again after a last
            // idle. An exception thrown by the condition comes back wrapped in an AssertionError.
            for (int i = 0; i < 1500 && !done.call(); i++) {
                idle();
                Thread.sleep(20);
            }
            idle();
            assertTrue("timed out", done.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
