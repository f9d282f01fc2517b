/*
 * Runs a complete gas purchase for an IC card through ReadCardUtil, APIHelper and WriteCardUtil
 * against a GasServer, with JNIFormatter100 answering the reader's commands over a Robolectric
 * Bluetooth socket. buyAndWrite copies the account's card image from the server into the inserted
 * card and reads the card. It then creates, books and pays an order, writes the card, and checks
 * both the server's records and that the card now holds the server's new image. The server address
 * property and JNIFormatter100.insertedCard are static, so tearDown resets both. Every step
 * advances only while await pumps the main looper, where the callbacks and dialog steps run.
 */
package com.seltaza.igas.iccard;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.cymevio.lib.JNIFormatter100;
import com.cymevio.lib.bluetooth.BluetoothConnection;
import com.google.gson.JsonObject;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.entity.AlipayOrderResult;
import com.seltaza.igas.entity.BuyGasResult;
import com.seltaza.igas.entity.OrderResult;
import com.seltaza.igas.entity.WriteCardPageParams;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Entity.ReadCardMessResult;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.server.GasServer;
import com.seltaza.igas.utils.SharePUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying gas for an IC card below the screens: the card is read through ReadCardUtil, the order is
 * made and paid at the server stand-in, and WriteCardUtil writes it, with the reader CardUtil picks
 * by default from R.string.cardread_type and the card held by that reader's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CardFlowTest {
    private GasServer server;
    /**
     * A bare activity serves as the context for the card dialogs and for saving preferences.
     */
    private Activity activity;

    @Before
    public void setUp() {
        server = GasServer.start();
        System.setProperty(APIHelper.SERVER_PROPERTY, server.url());
        Constants.initCardReadType();
        // readerFindsCard waits for the dialog to start discovery, which needs an enabled adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(APIHelper.SERVER_PROPERTY);
        // insertedCard is static, so a card left from one test would otherwise still be inserted
        // in the next.
        JNIFormatter100.insertedCard = null;
    }

    @Test
    public void boughtGasIsWrittenToA102Card() throws Exception {
        // The last argument is the index into card.zones where the server's image is copied and
        // later read back.
        buyAndWrite("IC100001", "U10001", 1);
    }

    @Test
    public void boughtGasIsWrittenToA4442Card() throws Exception {
        buyAndWrite("IC100003", "U10003", 2);
    }

    /** The account's card (its image in zone), read, 20 of gas bought and paid, then written. */
    private void buyAndWrite(String appMeterId, String userId, int zone) throws Exception {
        // Stores the account's user id in preferences under the key the app's code reads.
        SharePUtils.saveData(activity, "userid", userId);
        JsonObject a = server.archive(appMeterId);
        ICCardTypeEnum type = ICCardTypeEnum.ofBizCardTypeCode(a.get("icType").getAsString());
        String pwd = a.get("cardPwd").getAsString();
        // The card model follows the archive's icType, and the card is built with the archive's
        // card password.
        JNIFormatter100.Card card = type == ICCardTypeEnum.C102 ? JNIFormatter100.Card.card102(pwd)
                : JNIFormatter100.Card.card4442(pwd);
        String image = server.cardImage(appMeterId);
        // The image is hex with two characters per byte, so "0A1B" puts 0x0A and 0x1B at indexes 0
        // and 1. Bytes past the image's length keep whatever the card was built with.
        for (int i = 0; i < image.length() / 2; i++) {
            card.zones[zone][i] = (byte) Integer.parseInt(image.substring(i * 2, i * 2 + 2), 16);
        }
        JNIFormatter100.insertedCard = card;
        String userNo = a.get("archivesCode").getAsString();
        String company = a.get("companyCode").getAsString();
        String factory = a.get("factoryCode").getAsString();

        // Single-slot arrays carry callback results out, because lambdas can only capture
        // effectively final locals.
        ReadCardMessResult[] read = new ReadCardMessResult[1];
        ReadCardUtil reading = new ReadCardUtil();
        reading.setResultCallback(info -> read[0] = info);
        reading.showDialog(activity, CardUtil.getCardReader(activity, null), type,
                new ReadCardParam(userNo, company, appMeterId, factory, AppConfigs.MERCHANT_CODE));
        // The read dialog talks to the card only after discovery reports the reader.
        readerFindsCard();
        await(() -> read[0] != null);

        // The calls must run in this order: the order's id, cost, gas and organization feed
        // buyGasOrder, and the batch number it returns drives payment and the write.
        OrderResult order = call(h -> APIHelper.getInstance().orderBuyGas(h, userNo, read[0].getReadCardId(),
                appMeterId, "20"));
        String batch = CardFlowTest.<BuyGasResult>call(h -> APIHelper.getInstance().buyGasOrder(h, company,
                order.getTotalCost(), userId, order.getPurchaseGas(), "1000001", userNo, "", order.getOrderId(),
                order.getOrganizationNo(), appMeterId, a.get("cardNo").getAsString(), "0", "1"))
                .getTransactionBatchNum();
        // The payment result is discarded, since call already fails the test if the request fails.
        CardFlowTest.<AlipayOrderResult>call(h -> APIHelper.getInstance().aliPayOrder(h, batch, "", "", "10001"));
        // The assertion requires the server to report that it found and marked this batch as paid.
        assertTrue(server.markPaidForTest(batch));

        WriteCardPageParams page = new WriteCardPageParams();
        page.setAppMeterId(appMeterId);
        page.setTransactionBatchNum(batch);
        page.setFactoryCode(factory);
        page.setCompanyCode(company);
        page.setIcCardType(type);
        String[] written = new String[1];
        WriteCardUtil writing = new WriteCardUtil();
        writing.setResultCallback(mess -> written[0] = mess);
        writing.showDialog(activity, CardUtil.getCardReader(activity, null), page);
        readerFindsCard();
        await(() -> written[0] != null);

        // After the write the transaction's tranStatus is "1", and the archive's purchase count
        // has gone up by exactly one.
        assertEquals("1", server.transaction(batch).get("tranStatus").getAsString());
        assertEquals(a.get("purchase").getAsInt() + 1, server.archive(appMeterId).get("purchase").getAsInt());
        StringBuilder onCard = new StringBuilder();
        // Reads the card's bytes back as uppercase two-digit hex over the original image's length,
        // to compare with the image the server now holds.
        for (int i = 0; i < image.length() / 2; i++) {
            onCard.append(String.format("%02X", card.zones[zone][i] & 0xFF));
        }
        assertEquals(server.cardImage(appMeterId), onCard.toString());
    }

    /** The search the card dialog starts finds the watch reader; its stand-in answers on a fresh socket. */
    private static void readerFindsCard() throws Exception {
        // Clears Robolectric's device state left over from a previous search.
        ShadowBluetoothDevice.reset();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(device).setName("seltaza01");
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothConnection.UUID);
        // The socket for the connection's UUID is wired to JNIFormatter100, which reads what the
        // app writes and feeds back replies. This is done before the device is announced.
        JNIFormatter100.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        // Announcing the device before the dialog has started discovery could come before anything
        // is listening for it, so the broadcast waits for discovery to begin.
        await(() -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    /** One request through the app's API client; its result, which must be a success. */
    private static <T> T call(Consumer<ReqHandler<Result<T, Object>>> request) throws Exception {
        // Holds the Result handed to onSuccess until await sees it.
        Object[] done = new Object[1];
        request.accept(new ReqHandlerAdapter<Result<T, Object>>() {
            @Override
            public void onSuccess(Result<T, Object> result) {
                done[0] = result;
            }

            @Override
            public void onFail(Result<T, Object> result) {
                // Callbacks run on the main looper while await pumps it, so this error surfaces on
                // the test thread and fails the test with the server's message.
                throw new AssertionError(result.getMessage());
            }
        });
        await(() -> done[0] != null);
        @SuppressWarnings("unchecked")
        Result<T, Object> result = (Result<T, Object>) done[0];
        // Returns the payload, not the Result wrapper.
        return result.getResult();
    }

    /** Runs the main looper while requests and card steps are under way (reader commands take 1 s each). */
    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 3000 rounds of 20 ms, about 60 s, since a card flow sends many one-second reader
        // commands. The assertion then fails with "timed out" if the condition still does not
        // hold.
        for (int i = 0; i < 3000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }
}
