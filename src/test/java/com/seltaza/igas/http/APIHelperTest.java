/*
 * Runs APIHelper's requests against a JDK HttpServer on loopback that answers every request with
 * the JSON held in answer and records the path and headers it was sent. Each test points APIHelper
 * at that server through the system property. It fires one request with a handler that logs each
 * callback into events, then pumps the main looper until the last logged event is done. The server
 * thread and the callbacks write to fields the test thread reads, so path and headers are volatile
 * and events is a synchronized list. After each test the server stops and the property is cleared,
 * so no address carries over into the next test.
 */
package com.seltaza.igas.http;

import android.os.Looper;

import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Entity.GetCardPwdRespModel;
import com.seltaza.igas.utils.TokenUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * APIHelper against one short loopback answer: the handler's order and thread, failures as onFail with a
 * message, the synchronous card calls, and the signed headers.
 */
@RunWith(RobolectricTestRunner.class)
public class APIHelperTest {

    private HttpServer server;
    /**
     * The body for every request. A test sets it before its request, and the server's handler
     * thread reads it.
     */
    private volatile String answer;
    /**
     * Path and headers of the most recent request, overwritten by each one.
     */
    private volatile String path;
    private volatile Headers headers;
    /**
     * Callbacks in the order they ran. Every entry except start gets an "off-main " prefix when it
     * did not run on the main looper, so the exact-list assertions also check the thread.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which pointAt reads back below through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                path = exchange.getRequestURI().getPath();
                headers = exchange.getRequestHeaders();
                byte[] body = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        // The address must be set here, before any test calls APIHelper.getInstance.
        pointAt(server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(APIHelper.SERVER_PROPERTY);
    }

    @Test
    public void successRunsStartAtOnceThenSuccessAndDoneOnMainThread() {
        answer = "{\"responseCode\":\"100000\",\"message\":\"ok\",\"result\":\"read\"}";
        // onStart runs inside readMsg itself, so start is already logged when the call returns,
        // before the looper has run.
        APIHelper.getInstance().readMsg(this.<String>recorder(), "7");
        assertEquals(Collections.singletonList("start"), events);
        awaitDone();
        // None of these entries has a prefix, which shows that onSuccess and onDone both ran on
        // the main looper.
        assertEquals(Arrays.asList("start", "success:read", "done"), events);
        assertEquals("/user/readMsg", path);
    }

    @Test
    public void otherCodeGoesToFailWithServerMessage_wanZhouFollowsTheSetting() {
        // A responseCode other than the success code "100000" reaches onFail carrying the server's
        // message text unchanged.
        answer = "{\"responseCode\":\"200001\",\"message\":\"留言失败\"}";
        APIHelper.getInstance().leaveMsg(this.<String>recorder(), "0007", "n", "13800000000", "", "1", "1",
                "", "", "t", "c", "");
        awaitDone();
        assertEquals(Arrays.asList("start", "fail:留言失败", "done"), events);
        assertEquals("/wanzhou/message/save", path);
    }

    @Test
    public void unreadableAnswerAndNetworkFailureGiveFailWithMessage() throws IOException {
        // A body that is not JSON reaches onFail with the client's own parse-failure message.
        answer = "<html>busy</html>";
        APIHelper.getInstance().readMsg(this.<String>recorder(), "7");
        awaitDone();
        assertEquals(Arrays.asList("start", "fail:数据解析失败", "done"), events);

        // Binding a socket and closing it at once yields a loopback port with no listener, so the
        // next request fails to connect.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        pointAt(closed.getLocalPort());
        events.clear();
        APIHelper.getInstance().readMsg(this.<String>recorder(), "7");
        awaitDone();
        assertEquals(3, events.size());
        // The wording depends on the network error, so the check only asks for text after "fail:",
        // which is 5 characters long.
        assertTrue(events.get(1), events.get(1).startsWith("fail:") && events.get(1).length() > 5);
        // The synchronous call to the same dead port returns a failed Result with a message rather
        // than throwing.
        Result<?, Object> sync = APIHelper.getInstance().syncWriteResult("T1");
        assertFalse(sync.isSucc());
        assertFalse(sync.getMessage().isEmpty());
    }

    @Test
    public void cardCallReturnsResultAndSendsSignOfItsTimestamp() {
        answer = "{\"responseCode\":\"100000\",\"message\":\"ok\",\"result\":{}}";
        // The card calls are synchronous: the Result comes back directly, with no looper pumping.
        Result<GetCardPwdRespModel, Object> result = APIHelper.getInstance().getCardPassword("tok", "M1", "C1");
        assertTrue(result.isSucc());
        assertNotNull(result.getResult());
        assertEquals("/esmeter/getCardPwd", path);
        String timeStap = headers.getFirst("timeStap");
        assertEquals(14, timeStap.length());
        // The sign header must equal TokenUtils.token over the fixed credentials and the very
        // timeStap header the request carried.
        assertEquals(TokenUtils.token("admin", "admin", timeStap), headers.getFirst("sign"));
    }

    /** The setting that points APIHelper at this machine; a changed address rebuilds the singleton. */
    private static void pointAt(int port) {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        System.setProperty(APIHelper.SERVER_PROPERTY, "http://" + host + ":" + port + "/");
    }

    /**
     * Generic over the result type, so every request type logs into the same events list.
     */
    private <T> ReqHandler<Result<T, Object>> recorder() {
        return new ReqHandler<Result<T, Object>>() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(Result<T, Object> result) {
                events.add(thread() + "success:" + result.getResult());
            }

            @Override
            public void onFail(Result<T, Object> result) {
                events.add(thread() + "fail:" + result.getMessage());
            }

            @Override
            public void onDone() {
                events.add(thread() + "done");
            }
        };
    }

    private static String thread() {
        // Returns an empty prefix on the main looper, so the expected lists match only when the
        // callbacks ran there.
        return Looper.myLooper() == Looper.getMainLooper() ? "" : "off-main ";
    }

    private void awaitDone() {
        // Up to 250 rounds of 20 ms, about 5 s, stopping once the last entry ends in done. It
        // needs at least one event already logged, which onStart provides. On timeout it simply
        // returns, and the test's next assertion fails.
        for (int i = 0; i < 250 && !events.get(events.size() - 1).endsWith("done"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
