/*
 * Runs IC, mechanical and IoT binding and an IC gas purchase through the app's screens under
 * Robolectric. It does its own set-up instead of using JobTest: a GasServer, the signed-in user
 * id, a PRMT card reader and Bluetooth switched on. BluetoothUtils.insertedCard serves as the card
 * in the reader: insertCard fills zone 1 from the server's card image, readerFindsCard answers the
 * app's device search with a reader device, and cardZone1 reads the zone back for comparison. Each
 * screen is built by hand from the intent the previous one recorded, and await allows up to 500
 * polls for the card steps.
 */
package com.seltaza.igas.jobs;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.ICLadderPriceInfo;
import com.seltaza.igas.entity.WriteCardPageParams;
import com.seltaza.igas.enums.MenuTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Constants;
import com.seltaza.igas.iccard.Entity.CardConfigBean;
import com.seltaza.igas.iccard.Enums.CardReaderType;
import com.seltaza.igas.server.GasServer;
import com.seltaza.igas.ui.activity.BindMeterActivity;
import com.seltaza.igas.ui.activity.BindMeterDetailActivity;
import com.seltaza.igas.ui.activity.BuyGasICActivity;
import com.seltaza.igas.ui.activity.PayConfirmICActivity;
import com.seltaza.igas.ui.activity.ReadCardActivity;
import com.seltaza.igas.ui.activity.ResultBindSuccessActivity;
import com.seltaza.igas.ui.activity.ResultWriteSuccessActivity;
import com.seltaza.igas.ui.activity.SelectIcCardActivity;
import com.seltaza.igas.ui.activity.SelectMeterActivity;
import com.seltaza.igas.ui.activity.WriteCardActivity;
import com.seltaza.igas.ui.adapter.PayTypeAdapter;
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

import java.util.List;
import java.util.concurrent.Callable;

import blesps.BluetoothUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding an IC, mechanical or IoT account, and buying gas for an IC card from the meter
 * picker's route, paying from the balance and writing it to the card. The card
 * sits in the PRMT reader stand-in; the server stand-in answers on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class MetersIcJobsTest {
    /**
     * A new server for each test; setUp points APIHelper at it through the system property and
     * tearDown clears it.
     */
    private GasServer server;

    @Before
    public void setUp() {
        server = GasServer.start();
        System.setProperty(APIHelper.SERVER_PROPERTY, server.url());
        // Stores the seed user id under "userid", as a finished login does.
        SharePUtils.saveData(RuntimeEnvironment.getApplication(), "userid", "U10001");
        // Selects the PRMT reader type for every card step in these tests.
        Constants.cardReaderType = CardReaderType.PRMT;
        // Bluetooth must be on for the device search that readerFindsCard waits for.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(APIHelper.SERVER_PROPERTY);
        // Empties the reader so that no card carries over to the next test.
        BluetoothUtils.insertedCard = null;
    }

    @Test
    public void bindIcAccountReadsTheCardNumberOfTheChosenCardType() {
        // Puts IC100002's card image in the reader, protected by the given zone password.
        insertCard("IC100002", "A5A5");
        BindMeterActivity bind = Robolectric.setupActivity(BindMeterActivity.class);
        bind.findViewById(R.id.bind_meter_card_ll).performClick();
        // The card-type picker is answered by hand with the server's first IC config, parsed into
        // CardConfigBean.
        Intent select = shadowOf(bind).getNextStartedActivity();
        assertEquals(SelectIcCardActivity.class.getName(), select.getComponent().getClassName());
        JsonElement config = server.data().getAsJsonArray("icConfigs").get(0);
        shadowOf(bind).receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra("cardConfig", new Gson().fromJson(config, CardConfigBean.class)));
        idle();
        // With a card type chosen, searching reads the card through the reader that
        // readerFindsCard supplies.
        bind.findViewById(R.id.bind_meter_search_btn).performClick();
        readerFindsCard();
        Intent detail = awaitStarted(bind);
        assertEquals(BindMeterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The number read from the card must resolve to IC100002's account.
        assertEquals("IC100002", ((MeterInfoEntity) detail.getParcelableExtra("UserInfoEntity")).getAppMeterId());
    }

    @Test
    public void bindMechanicalByAccountNoAndIotByMeterNo() {
        BindMeterActivity bind = Robolectric.setupActivity(BindMeterActivity.class);
        bind.findViewById(R.id.bind_meter_type_mec_rb).performClick();
        bind.findViewById(R.id.bind_meter_search_btn).performClick();
        // An empty account number is refused at once, so the toast is checked without waiting.
        assertTrue(ShadowToast.showedCustomToast("请输入户号", R.id.t_tip_tv));
        ((EditText) bind.findViewById(R.id.bind_meter_no_et)).setText("2000002");
        idle();
        bind.findViewById(R.id.bind_meter_search_btn).performClick();
        // Mechanical account 2000002 resolves to MEC200002.
        assertEquals("MEC200002", ((MeterInfoEntity) awaitStarted(bind).getParcelableExtra("UserInfoEntity")).getAppMeterId());

        // Switching to IoT reuses the same field, now for a meter number.
        bind.findViewById(R.id.bind_meter_type_iot_rb).performClick();
        ((EditText) bind.findViewById(R.id.bind_meter_no_et)).setText("IOT2023000002");
        idle();
        bind.findViewById(R.id.bind_meter_search_btn).performClick();
        Intent found = awaitStarted(bind);
        assertEquals("IOT300002", ((MeterInfoEntity) found.getParcelableExtra("UserInfoEntity")).getAppMeterId());

        // handed to the next screen through a Parcel, as Android does
        Parcel parcel = Parcel.obtain();
        found.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BindMeterDetailActivity detail = Robolectric.buildActivity(BindMeterDetailActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // Binding asks for confirmation. After it, the success screen must open and the meter must
        // be stored locally with three price ladders, the second at 3.20.
        detail.findViewById(R.id.bind_detail_btn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        assertEquals(ResultBindSuccessActivity.class.getName(), awaitStarted(detail).getComponent().getClassName());
        List<ICLadderPriceInfo> ladders = ToolUtils.getMeterInfo("IOT300002").getLadderPirce();
        assertEquals(3, ladders.size());
        // The float price is compared within 0.001.
        assertEquals(3.20f, ladders.get(1).getLadderPrice(), 0.001f);
    }

    @Test
    public void buyGasForIcCardFromMeterPickerRoutePaysFromBalanceAndWritesCard() {
        // Fills the local meter store that the picker lists.
        saveMyMeters();
        synchronized (server) {
            // Sets the balance to 100.00 on the server's own archive. It must end at 45.60, so the
            // purchase of 20 costs 54.40 at the server's prices.
            liveArchive("IC100001").addProperty("balance", "100.00");
        }
        insertCard("IC100001", "F0F0");
        // the route's own key only, as a route call passes it
        ARouter.getInstance().build("/gas/select-meter").withSerializable("menuTypeEnum", MenuTypeEnum.E_IC_CHARGE)
                .navigation(RuntimeEnvironment.getApplication());
        // The route starts from the application, so the application's shadow records the intent,
        // not an activity's.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectMeterActivity select = Robolectric.buildActivity(SelectMeterActivity.class, route).setup().get();
        ListView meters = select.findViewById(R.id.select_meter_list);
        // The first meter row leads to the card-reading screen.
        meters.performItemClick(null, 0, 0);
        Intent read = awaitStarted(select);
        assertEquals(ReadCardActivity.class.getName(), read.getComponent().getClassName());

        ReadCardActivity readCard = Robolectric.buildActivity(ReadCardActivity.class, read).setup().get();
        readCard.findViewById(R.id.read_card_btn).performClick();
        readerFindsCard();
        // Reading the card opens the purchase screen for that card.
        BuyGasICActivity buy = Robolectric.buildActivity(BuyGasICActivity.class, awaitStarted(readCard)).setup().get();
        ((TextView) buy.findViewById(R.id.buy_gas_amount_et)).setText("20");
        buy.findViewById(R.id.buy_gas_btn).performClick();

        PayConfirmICActivity pay = Robolectric.buildActivity(PayConfirmICActivity.class, awaitStarted(buy)).setup().get();
        CheckBox balance = pay.findViewById(R.id.pay_ic_balance_cb);
        assertTrue(balance.isShown());
        ListView channels = pay.findViewById(R.id.pay_ic_listview);
        // Waits until the channel list has loaded and a pay type code is set.
        await(() -> ((PayTypeAdapter) channels.getAdapter()).getPayTypeCode() != null);
        // WeChat is not installed here: the channel payment fails and the user pays again from the balance
        channels.performItemClick(null, 1, 1);
        pay.findViewById(R.id.pay_ic_sure_btn).performClick();
        await(() -> ShadowToast.showedCustomToast("未安装微信或微信版本过低", R.id.t_tip_tv));
        // Paying from the balance leaves the transaction at tranStatus '3' (paid, card not yet
        // written) and the balance at 45.60.
        balance.setChecked(true);
        pay.findViewById(R.id.pay_ic_sure_btn).performClick();
        Intent write = awaitStarted(pay);
        String batch = ((WriteCardPageParams) write.getSerializableExtra("write_page_info")).getTransactionBatchNum();
        assertEquals("3", server.transaction(batch).get("tranStatus").getAsString());
        assertEquals("45.60", server.archive("IC100001").get("balance").getAsString());

        WriteCardActivity writeCard = Robolectric.buildActivity(WriteCardActivity.class, write).setup().get();
        // Writing the card must mark the transaction '1', set the archive's purchase count to '4',
        // and leave zone 1 equal to the server's updated card image.
        writeCard.findViewById(R.id.write_card_btn).performClick();
        readerFindsCard();
        Intent done = awaitStarted(writeCard);
        assertEquals(ResultWriteSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("1", server.transaction(batch).get("tranStatus").getAsString());
        assertEquals("4", server.archive("IC100001").get("purchase").getAsString());
        assertEquals(server.cardImage("IC100001"), cardZone1());
    }

    // ------------------------------------------------------------------ helpers

    /** The account's card, as the server knows it, in the PRMT reader (data and password zone 1). */
    private void insertCard(String appMeterId, String password) {
        // card102 takes the zone password. Each pair of hex digits becomes one byte of zone 1; for
        // example "FF" parses to 255 and is stored as byte -1.
        BluetoothUtils.Card card = BluetoothUtils.Card.card102(password);
        String hex = server.cardImage(appMeterId);
        for (int i = 0; i < hex.length() / 2; i++) {
            card.zones[1][i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        BluetoothUtils.insertedCard = card;
    }

    private static String cardZone1() {
        StringBuilder sb = new StringBuilder();
        // Formats the first 32 bytes of zone 1 as upper-case hex. The & 0xFF stops negative bytes
        // from printing sign-extended, so -1 gives "FF".
        for (int i = 0; i < 32; i++) {
            sb.append(String.format("%02X", BluetoothUtils.insertedCard.zones[1][i] & 0xFF));
        }
        return sb.toString();
    }

    /** The reader search started by the card dialog finds the PRMT reader. */
    private static void readerFindsCard() {
        // The device is announced only after discovery has started, so the broadcast arrives while
        // the app is searching.
        await(() -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        // Gives the device the name the app is to recognise as the reader.
        shadowOf(device).setName("RMT_RW_01");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    /** The signed-in user's meters into the local store, as the main page does. */
    private static void saveMyMeters() {
        // A one-element array lets the callback set a flag that the lambda below can read.
        boolean[] done = new boolean[1];
        APIHelper.getInstance().getUserInfo(new ReqHandlerAdapter<Result<UserInfoEntity, Object>>() {
            @Override
            public void onSuccess(Result<UserInfoEntity, Object> result) {
                // Only onSuccess sets the flag, so a failed request leaves it false and await
                // times out.
                ToolUtils.saveMeters(result.getResult().getMeterInfo());
                done[0] = true;
            }
        }, "U10001", "QH0001");
        await(() -> done[0]);
    }

    private JsonObject liveArchive(String appMeterId) {
        // Returns the archive object from the server's data itself, so properties set on it change
        // what the server answers. The caller holds the server lock.
        for (JsonElement e : server.data().getAsJsonArray("archives")) {
            if (appMeterId.equals(e.getAsJsonObject().get("appMeterId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(appMeterId);
    }

    private static Intent awaitStarted(Activity activity) {
        // Polls this activity's shadow, so it sees only the intents that activity started.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        // Runs every task already due on the main looper, whereas JobTest's idle advances the
        // clock by 20 ms.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while requests and card steps are under way, up to 10 s. */
    private static void await(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 500 && !done.call(); i++) {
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
