/*
 * Reports an event to a fixed HTTP endpoint as a form post carrying the device model, the event
 * name and the message; the call is queued asynchronously, failures are dropped and any response
 * is closed unread.
 */
package com.cymevio.util;

import android.os.Build;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Log {
    public static void log(String event, String msg) {
        OkHttpClient client = new OkHttpClient();

        FormBody body = new FormBody.Builder()
                .add("device", Build.MODEL)
                .add("event", event)
                .add("msg", msg)
                .build();

        Request request = new Request.Builder()
                .url("http://203.0.113.4:8080/applog/log")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // Closing the response releases its connection; the body is never read.
                response.close();
            }
        });
    }
}
