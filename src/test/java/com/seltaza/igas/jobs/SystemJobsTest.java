/*
 * Drives app-level flows through Robolectric using the sign-in, start-tracking and waiting helpers
 * of JobTest. The flows covered are a web page asking for a picture upload, a deep link opening a
 * page, push broadcasts opening the app by task state, failed card logs re-sent by UpLoadService,
 * and APDU packets sent to CardIDEService over a local TCP socket. Most tests send their input,
 * then poll with await or awaitStarted, because the app's work finishes on other threads or later
 * looper turns.
 */
package com.seltaza.igas.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garbebex.BleReaderSDK.UtilTool;
import com.garbebex.BleReaderSDK.WDBleReader;
import com.google.gson.JsonElement;
import com.seltaza.igas.R;
import com.seltaza.igas.greendao.daoutils.IcReccordDaoUtils;
import com.seltaza.igas.greendao.entity.IcReccordModel;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.iccard.Network.CardNetUtils.CardNetworkUtils;
import com.seltaza.igas.server.GasServer;
import com.seltaza.igas.service.CardIDEService;
import com.seltaza.igas.service.UpLoadService;
import com.seltaza.igas.ui.activity.LoginActivity;
import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.activity.SchameFilterActivity;
import com.seltaza.igas.ui.activity.SplashActivity;
import com.seltaza.igas.ui.activity.UploadMeterReadingActivity;
import com.seltaza.igas.ui.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app does outside its tabs: the web page and its JS upload bridge, deep links,
 * push notifications, the background retry of unsent card logs and the CardIDE
 * APDU bridge.
 */
public class SystemJobsTest extends JobTest {

    @Test
    public void webPageUploadsAPictureForItsScriptOnceCameraIsAllowed() throws IOException {
        signIn();
        ARouter.getInstance().build("/web/webview").withString("url", server.url() + "html/repair.html").navigation();
        WebviewActivity web = open(WebviewActivity.class, awaitStarted());
        WebView page = web.findViewById(R.id.webview);
        assertEquals(server.url() + "html/repair.html", shadowOf(page).getLastLoadedUrl());
        // This JSON request for choosePic is posted twice: it is refused the first time and served
        // once permissions are granted.
        String ask = "{\"reqId\":\"r7\",\"uploadBeginCallback\":\"onBegin\",\"functionName\":\"choosePic\"}";

        web.postMessage(ask);
        // Request code 16 with CAMERA denied leads to the settings toast checked on the next line.
        web.onRequestPermissionsResult(16, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        awaitToast("权限未分配，可能会影响到功能正常使用，请到‘设置’去修改权限");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        web.postMessage(ask);
        // Clicking the album entry in the popup that the second request opened starts an
        // ACTION_PICK for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_pic_album_tv).performClick();
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File pic = File.createTempFile("repair", ".jpg");
        try (OutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picked URI points at a three-byte temp file, which the page's upload then sends to
        // the server.
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        // The result reaches the page as a javascript: URL that calls getImageCallback with true
        // first and the request id r7 last.
        await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:getImageCallback(true"));
        String callback = shadowOf(page).getLastLoadedUrl();
        assertTrue(callback, callback.endsWith(",\"r7\")"));
        // After splitting on double quotes, index 1 is the text inside the first quoted argument,
        // taken here as the image URL to look up among the uploads.
        String imageUrl = callback.split("\"")[1];
        assertNotNull(imageUrl, server.uploaded(imageUrl));
    }

    @Test
    public void deepLinkOpensItsPageWithItsParametersOnceSignedIn() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("igas://app/gas/meter-reading?appMeterId=IC100001"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Confirms through the package manager that this URI and the BROWSABLE category resolve to
        // SchameFilterActivity.
        assertEquals(SchameFilterActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        // Without a signed-in user, the activity finishes at once and LoginActivity is started
        // instead.
        assertTrue(Robolectric.buildActivity(SchameFilterActivity.class, link).setup().get().isFinishing());
        assertStarted(LoginActivity.class, awaitStarted());

        signIn();
        // The same link is replayed after sign-in. It now starts UploadMeterReadingActivity, with
        // the query parameter passed as the appMeterId extra.
        Robolectric.buildActivity(SchameFilterActivity.class, link).setup();
        Intent page = awaitStarted();
        assertStarted(UploadMeterReadingActivity.class, page);
        assertEquals("IC100001", page.getStringExtra("appMeterId"));
    }

    @Test
    public void pushRegistrationIsKeptAndOpeningANotificationBringsTheAppUp() {
        Context app = RuntimeEnvironment.getApplication();
        // The registration broadcast's id is expected in the STATE shared preferences under
        // registrationId.
        app.sendBroadcast(push("REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a"));
        idle();
        assertEquals("1a0018970a", app.getSharedPreferences("STATE", Context.MODE_PRIVATE).getString("registrationId", ""));

        String extra = "{\"jsonExtra\":{\"recordId\":\"M1002\",\"type\":\"1\"}}";
        // With only the launcher reported, the app counts as not running in front, and the
        // notification opens SplashActivity carrying recordId and from=push.
        tasks("com.android.launcher");
        app.sendBroadcast(push("NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra));
        Intent start = awaitStarted();
        assertStarted(SplashActivity.class, start);
        assertEquals("M1002", start.getStringExtra("recordId"));
        assertEquals("push", start.getStringExtra("from"));

        // in the background: Android brings the app's task to the front and the splash steps aside
        tasks("com.android.launcher", app.getPackageName());
        app.sendBroadcast(push("NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra));
        Intent again = awaitStarted();
        assertStarted(SplashActivity.class, again);
        // This flag is added by hand here to match how Android starts an activity whose task is
        // brought forward. With it, SplashActivity finishes without starting anything.
        again.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        assertTrue(Robolectric.buildActivity(SplashActivity.class, again).setup().get().isFinishing());
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a fresh process, for which Android reports no tasks yet
        tasks();
        app.sendBroadcast(push("NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra));
        assertStarted(SplashActivity.class, awaitStarted());

        // with the app in front
        tasks(app.getPackageName());
        // With the app's package at the top of the front task, the notification goes straight to
        // MainActivity.
        app.sendBroadcast(push("NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra));
        assertStarted(MainActivity.class, awaitStarted());
    }

    @Test
    public void unsentCardLogsOfTheUserAreResentInTheBackground() {
        signIn();
        // Starting and then stopping a server gives a URL nobody listens on, so both record
        // uploads below fail.
        GasServer away = GasServer.start();
        away.stop();
        System.setProperty(APIHelper.SERVER_PROPERTY, away.url());
        CardNetworkUtils.icWriteCardRecord(true, "102", "WRITE_CARD", false, "写卡失败", "T7001");
        CardNetworkUtils.icWriteCardRecord(true, "102", "SYNC_RESULT", true, "同步成功", "T7001");
        IcReccordDaoUtils records = new IcReccordDaoUtils(RuntimeEnvironment.getApplication());
        // Waits until both failed uploads are stored locally under the signed-in user's batch
        // T7001.
        await(() -> batch(records.queryAll(USER_ID), "T7001") == 2);
        // This record belongs to a different user id, so the service should leave it alone.
        IcReccordModel other = new IcReccordModel(null, "T7002", "102", "WRITE_CARD", "0", "写卡失败", "U10002");
        records.insertRecord(other);

        System.setProperty(APIHelper.SERVER_PROPERTY, server.url());
        // Starts the service with start id 1; it is destroyed in finally so it stops even when the
        // wait times out.
        ServiceController<UpLoadService> service = Robolectric.buildService(UpLoadService.class).create().startCommand(0, 1);
        try {
            await(() -> batch(records.queryAll(USER_ID), "T7001") == 0);
        } finally {
            service.destroy();
        }
        List<String> sent = new ArrayList<>();
        // Reads the server's recorded icRecords while holding the server's lock, and keeps only
        // the T7001 entries as "step message" strings.
        synchronized (server) {
            for (JsonElement r : server.data().getAsJsonArray("icRecords")) {
                if ("T7001".equals(r.getAsJsonObject().get("transactionBatchNum").getAsString())) {
                    sent.add(r.getAsJsonObject().get("step").getAsString() + " " + r.getAsJsonObject().get("message").getAsString());
                }
            }
        }
        assertEquals(2, sent.size());
        // Compared as sets because the order in which the two records are re-sent is not asserted.
        // Each message comes back with a prefix added around the original text.
        assertEquals(new HashSet<>(Arrays.asList("WRITE_CARD 后台上报：[写卡失败]", "SYNC_RESULT 后台上报：[同步成功]")),
                new HashSet<>(sent));
        // The other user's record is still stored. It is then deleted so it does not stay in the
        // database for later tests.
        assertEquals(1, batch(records.queryAll("U10002"), "T7002"));
        records.deleteIcReccord(other);
    }

    @Test
    public void cardIdeShowsTextAndAnswersForTheReader() throws IOException {
        // Binds and closes a socket on port 0 only to learn a free port number for the service to
        // listen on.
        try (ServerSocket free = new ServerSocket(0)) {
            CardIDEService.mPORT = free.getLocalPort();
        }
        ServiceController<CardIDEService> controller = Robolectric.buildService(CardIDEService.class).create();
        CardIDEService.CardIDEBinder binder = (CardIDEService.CardIDEBinder) controller.get().onBind(new Intent());
        List<String> shown = new ArrayList<>();
        // Every message the service posts is recorded as its what code and its object, joined by a
        // space.
        binder.getService().setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                shown.add(msg.what + " " + msg.obj);
            }
        });
        binder.setReader(WDBleReader.getinstance());
        try (Socket pc = new Socket(InetAddress.getLoopbackAddress(), CardIDEService.mPORT)) {
            // The four characters take 12 bytes in UTF-8, which is 24 hex digits.
            String text = UtilTool.bytes2HEX("缴费成功".getBytes(StandardCharsets.UTF_8));
            // The first command's length byte is 0x0C, which is 12 and matches the text. The reply
            // is compared only on its first 4 bytes, written as 8 hex digits.
            assertEquals("02000290", apdu(pc, "FF0100000C" + text).substring(0, 8));
            // The same text sent with a declared length of 5 gets a different reply.
            assertEquals("02000295", apdu(pc, "FF01000005" + text).substring(0, 8));
            assertEquals("02000290", apdu(pc, "0019000000").substring(0, 8));
        } finally {
            controller.unbind().destroy();
        }
        // The handler runs on the main looper, so the messages may only appear after the session
        // ends. The test expects exactly one message, carrying the text sent with the matching
        // length.
        await(() -> !shown.isEmpty());
        assertEquals(Arrays.asList("60967321 缴费成功"), shown);
    }

    // ------------------------------------------------------------------ helpers

    private static int batch(List<IcReccordModel> records, String transactionBatchNum) {
        // Counts the records whose batch number equals the given one. Equality is checked on the
        // argument, so records with a null batch number just do not match.
        int n = 0;
        for (IcReccordModel r : records) {
            n += transactionBatchNum.equals(r.getTransactionBatchNum()) ? 1 : 0;
        }
        return n;
    }


    private static Intent push(String action) {
        // The action is the push prefix plus the given suffix. Setting the package keeps the
        // broadcast within the app's own receivers.
        return new Intent("cn.jpush.android.intent." + action).addCategory("com.seltaza.igas")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The running tasks Android reports, by the package of their top activity, front first. */
    private static void tasks(String... packages) {
        // An empty argument list leaves the reported task list empty.
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        for (String p : packages) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            // Only the package of topActivity is meaningful; the class name is made up from it.
            task.topActivity = new ComponentName(p, p + ".Main");
            tasks.add(task);
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** Sends one APDU packet as the PC tool frames it (control byte, length, data, xor); the reply in hex. */
    private static String apdu(Socket pc, String hex) throws IOException {
        byte[] data = UtilTool.string2Bytes(hex);
        // The frame adds 4 bytes to the data: a control byte, two length bytes and a trailing
        // check byte. For "0019000000" the data is 5 bytes, so the packet is 9 bytes long.
        byte[] packet = new byte[data.length + 4];
        packet[0] = 0x10;
        // The length is big-endian: 5 is written as 00 then 05.
        packet[1] = (byte) (data.length >> 8);
        packet[2] = (byte) data.length;
        System.arraycopy(data, 0, packet, 3, data.length);
        // The last byte is what UtilTool.calXor returns for the packet and its length minus one,
        // that is, the bytes before it.
        packet[packet.length - 1] = UtilTool.calXor(packet, packet.length - 1);
        pc.getOutputStream().write(packet);
        byte[] reply = new byte[6];
        // Blocks until exactly 6 reply bytes arrive, or throws if the service closes the
        // connection first.
        new DataInputStream(pc.getInputStream()).readFully(reply);
        return UtilTool.bytes2HEX(reply);
    }
}
