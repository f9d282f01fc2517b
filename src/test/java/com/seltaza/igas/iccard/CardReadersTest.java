/*
 * Checks how card zone configs are parsed and how wrong-password counts lock cards, then drives
 * whole card reads and writes through the readers CardUtil builds. Each test puts its card on
 * BluetoothUtils.insertedCard or JNIFormatter100.insertedCard. A loopback HTTP server records each
 * request body by path and answers from the answers map. Card helpers report their progress into
 * the shared steps list through recorder, and the tests assert on that list and on the recorded
 * bodies. startServer must run before any reader is built, and stopServer clears the inserted
 * cards so the next test starts with an empty reader.
 */
package com.seltaza.igas.iccard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Looper;

import com.cymevio.lib.JNIFormatter100;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.iccard.Entity.CardAccessConfig;
import com.seltaza.igas.iccard.Entity.ReadCardMessResult;
import com.seltaza.igas.iccard.Entity.ReadCardParam;
import com.seltaza.igas.iccard.Entity.StepInfo;
import com.seltaza.igas.iccard.Entity.WriteCardParam;
import com.seltaza.igas.iccard.Enums.CardReaderType;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;
import com.seltaza.igas.iccard.bluetooth.BluetoothSeacher;
import com.seltaza.igas.iccard.cardReader.CardReaderImpl;
import com.seltaza.igas.iccard.typeManager.CardHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

import blesps.BluetoothUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card rules the buy-gas jobs rest on, and cards read through the reader CardUtil picks, with
 * the card held by the reader stand-in and the server answering on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReadersTest {

    /**
     * Started fresh before each test and stopped after it, so its port changes from test to test.
     */
    private HttpServer server;
    /** Answer per path; other paths answer success. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Decoded request body per path. */
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    /**
     * Synchronized because card helpers may report steps from threads other than the test thread;
     * tests read it only after the helper call returns.
     */
    private final List<StepInfo> steps = Collections.synchronizedList(new ArrayList<StepInfo>());
    /**
     * Passed to every readCard and writeCard call. Each StepInfo is appended in order, so
     * steps.get(steps.size() - 1) is the final step.
     */
    private final CardHelper.CardStepCallBack recorder = new CardHelper.CardStepCallBack() {
        @Override
        public void stepComplete(StepInfo stepInfo) {
            steps.add(stepInfo);
        }
    };
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set only by Callback.deviceConnected; connectedWatchReader polls it until the Bluetooth
     * connect reports back.
     */
    private BluetoothSocket socket;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the default queue
        // length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // The \A delimiter makes next() return the whole body as one token, which is then
                // URL-decoded so assertions can match plain key=value text.
                requests.put(path, URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8")
                        .useDelimiter("\\A").next(), "UTF-8"));
                // Any path without a stubbed answer gets responseCode 100000, so a test only stubs
                // the calls whose result matters to it.
                String answer = answers.containsKey(path) ? answers.get(path) : "{\"responseCode\":\"100000\"}";
                byte[] body = answer.getBytes("UTF-8");
                // The length is the byte count, not the character count, because the Chinese
                // messages in the answers take several UTF-8 bytes per character.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        // Publishes the loopback base URL, with a trailing slash, under APIHelper.SERVER_PROPERTY.
        // The tests then look up the requests that arrive by path, such as /esmeter/readCardMess.
        System.setProperty(APIHelper.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The property and both inserted-card fields are static, so they are reset here or they
        // would carry over into the next test.
        System.clearProperty(APIHelper.SERVER_PROPERTY);
        BluetoothUtils.insertedCard = null;
        JNIFormatter100.insertedCard = null;
    }

    @Test
    public void zoneConfigIsDecimalAndAMalformedOneGivesZeros() {
        // Each part is read as decimal, so the leading zeros drop: 005 becomes 5 and 084 becomes
        // 84.
        CardAccessConfig zone = CardHelper.getZoneInfos("4003|005|084");
        assertEquals(4003, zone.getZone());
        assertEquals(5, zone.getOffset());
        assertEquals(84, zone.getLength());
        // The config has only two parts instead of three, and the test expects a length of 0.
        assertEquals(0, CardHelper.getZoneInfos("2|0").getLength());
    }

    @Test
    public void twoWrongPasswordsLockA102CardWhileA1608AllowsFour() {
        // The card's password is A1B2, so "0000" is a wrong password every time.
        BluetoothUtils.insertedCard = BluetoothUtils.Card.card102("A1B2");
        CardReaderImpl reader = readerFor(CardReaderType.PRMT);

        assertFalse(reader.checkPassword(ICCardTypeEnum.C102, false, 0, false, "0000").isSuccess());
        // After one wrong try, the counter still reports success for a 102 card.
        assertTrue(reader.wrongTimeCounter(ICCardTypeEnum.C102, false, 0, 0).isSuccess());
        reader.checkPassword(ICCardTypeEnum.C102, false, 0, false, "0000");
        // A second wrong try makes the counter fail with the lock message.
        StepInfo locked = reader.wrongTimeCounter(ICCardTypeEnum.C102, false, 0, 0);
        assertFalse(locked.isSuccess());
        assertEquals("校验卡密错误次数过多", locked.getMessage());
        // The same counter call for a 1608 card still succeeds at this point, so the lock
        // threshold depends on the card type.
        assertTrue(reader.wrongTimeCounter(ICCardTypeEnum.C1608, false, 0, 0).isSuccess());
    }

    @Test
    public void alreadyWrittenAnswerSkipsPasswordAndWriteThenSyncs() {
        BluetoothUtils.Card card = BluetoothUtils.Card.card4442("FFFFFF");
        // Only the first byte of zone 2 is set. The write request then carries 42000000, which is
        // this byte followed by three zero bytes.
        card.zones[2][0] = 0x42;
        BluetoothUtils.insertedCard = card;
        // The 108516 answer is what ends the flow early; it leads straight to the sync step.
        answers.put("/esmeter/writeCardMess", "{\"responseCode\":\"108516\",\"message\":\"已写卡\"}");
        CardReaderImpl reader = readerFor(CardReaderType.PRMT);
        reader.connect(namedDevice("RMT_RW_01"));

        CardUtil.getCardHelper(ICCardTypeEnum.C4442, reader).writeCard(recorder,
                new WriteCardParam("B1", "M1", "F1"), new ReadCardParam(null, null, "M1", "F1", "C1"));

        // INIT, ReadCard, GetWriteCard, SYN: no password check (the answer carries none), no write
        assertEquals(4, steps.size());
        StepInfo last = steps.get(3);
        assertTrue(last.isSuccess() && last.isEndStep());
        assertTrue(requests.get("/esmeter/writeCardMess").contains("readCardData=42000000"));
        // A count of zero shows that no password was ever presented to the card.
        assertEquals(0, card.wrongTries);
    }

    @Test
    public void anM1CardTheReaderCannotInitialiseFailsTheWrite() {
        BluetoothUtils.insertedCard = BluetoothUtils.Card.card4442("FFFFFF");
        CardReaderImpl reader = readerFor(CardReaderType.PRMT);
        reader.connect(namedDevice("RMT_RW_01"));

        // The helper is asked for an M1 RFID card while the reader holds a 4442 card. The flow
        // stops at its first step with the unsupported-card message.
        CardUtil.getCardHelper(ICCardTypeEnum.CM1RFID, reader).writeCard(recorder,
                new WriteCardParam("B1", "M1", "F1"), new ReadCardParam(null, null, "M1", "F1", "C1"));

        assertEquals(1, steps.size());
        assertFalse(steps.get(0).isSuccess());
        assertEquals("此类ic卡暂不支持", steps.get(0).getMessage());
    }

    @Test
    public void watchReaderReadsA102Card() throws Exception {
        JNIFormatter100.Card card = JNIFormatter100.Card.card102("A1B2");
        // The password zone 1|0|2 reads 2 bytes from offset 0 of zone 1, which here are 5A then
        // 00; the test expects data=5A00.
        card.zones[1][0] = 0x5A;
        // The read zone 2|0|40 covers 40 bytes. Setting index 39 makes the read data 39 bytes of
        // 00 followed by 07.
        card.zones[2][39] = 0x07;
        JNIFormatter100.insertedCard = card;
        answers.put("/esmeter/queryICConfig",
                "{\"responseCode\":\"100000\",\"result\":{\"pwdGetZone\":\"1|0|2\",\"cardReadZone\":\"2|0|40\"}}");
        answers.put("/esmeter/getCardPwd", "{\"responseCode\":\"100000\",\"result\":{\"pwd\":\"a1b2\"}}");
        answers.put("/esmeter/readCardMess", "{\"responseCode\":\"100000\",\"result\":{\"cardNo\":\"0001\"}}");

        CardUtil.getCardHelper(ICCardTypeEnum.C102, connectedWatchReader())
                .readCard(recorder, new ReadCardParam("U1", "O1", "M1", "F1", "C1"));

        StepInfo last = steps.get(steps.size() - 1);
        assertTrue(last.getMessage(), last.isSuccess() && last.isEndStep());
        // On success, the final step's info is the readCardMess result, with cardNo taken from the
        // stubbed answer.
        assertEquals("0001", ((ReadCardMessResult) last.getInfo()).getCardNo());
        assertTrue(requests.get("/esmeter/getCardPwd").contains("data=5A00"));
        assertTrue(requests.get("/esmeter/readCardMess").contains("cardData=" + repeat("00", 39) + "07"));
    }

    @Test
    public void watchReaderReadsA4442Card() throws Exception {
        JNIFormatter100.Card card = JNIFormatter100.Card.card4442("FFFFFF");
        // No queryICConfig answer is stubbed for this test. Setting byte 255 of zone 2 and
        // expecting 255 zero bytes before 11 checks that 256 bytes are read from that zone.
        card.zones[2][255] = 0x11;
        JNIFormatter100.insertedCard = card;

        CardUtil.getCardHelper(ICCardTypeEnum.C4442, connectedWatchReader())
                .readCard(recorder, new ReadCardParam("U1", "O1", "M1", "F1", "C1"));

        StepInfo last = steps.get(steps.size() - 1);
        assertTrue(last.getMessage(), last.isSuccess() && last.isEndStep());
        assertTrue(requests.get("/esmeter/readCardMess").contains("cardData=" + repeat("00", 255) + "11"));
    }

    private CardReaderImpl readerFor(CardReaderType type) {
        // The type is stored in the static Constants.cardReaderType before CardUtil.getCardReader
        // is called, and it stays set after the test ends.
        Constants.cardReaderType = type;
        return CardUtil.getCardReader(app, new Callback());
    }

    private static BluetoothDevice namedDevice(String name) {
        // Every test uses the same address; only the Robolectric shadow name differs, as RMT_RW_01
        // or the watch name.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(device).setName(name);
        return device;
    }

    /**
     * Connects the watch reader over Robolectric's RFCOMM socket, with the reader stand-in on the
     * other end.
     */
    private CardReaderImpl connectedWatchReader() throws InterruptedException {
        CardReaderImpl reader = readerFor(CardReaderType.WATCH);
        reader.connect(namedDevice("seltaza01"));
        // Waits at most 500 rounds of about 10 ms each, roughly five seconds. Each round runs the
        // main looper so a connect callback posted there can reach Callback.deviceConnected.
        for (int i = 0; i < 500 && socket == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // JNIFormatter100 is wired to both ends of the Robolectric socket: it gets the sink of
        // bytes the reader writes and the feeder for bytes the reader reads.
        JNIFormatter100.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        // Only after this step is the reader handed the socket, so it holds the same socket
        // JNIFormatter100 now serves.
        reader.setSocket(socket);
        return reader;
    }

    /**
     * Builds the expected hex runs of zero bytes; for example, repeat("00", 3) gives "000000".
     */
    private static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Only deviceConnected has a body; it stores the socket that connectedWatchReader waits for.
     * Every other event is ignored.
     */
    private class Callback implements BluetoothSeacher.BluetoothUtilCallBack {
        public void deviceConnected(BluetoothSocket connected) {
            socket = connected;
        }

        public void btPermissionDenied() {
        }

        public void deviceFound(BluetoothDevice device) {
        }

        public void connectFailed(String msg) {
        }

        public void btClose() {
        }

        public void bleNotSupport() {
        }

        public void btNotSupport() {
        }

        public void btNotEnable() {
        }

        public void btSearchTimeOut() {
        }
    }
}
