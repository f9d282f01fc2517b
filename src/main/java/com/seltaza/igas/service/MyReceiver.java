/*
 * Receives JPush broadcasts and acts on each one by its action string. A new registration ID is
 * saved to the STATE preferences. A tapped notification has its extra JSON read for recordId and
 * type, which are passed to SplashActivity or MainActivity depending on whether this app's task is
 * in front. Other actions are only logged. All branches run inside one catch of Exception, so a
 * failure in any step is printed and the broadcast is otherwise dropped.
 */
package com.seltaza.igas.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.seltaza.igas.ui.activity.MainActivity;
import com.seltaza.igas.ui.activity.SplashActivity;
import com.seltaza.igas.utils.LogUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 自定义广播接收
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            LogUtil.d(TAG, "[MyReceiver] onReceive - " + intent.getAction()
                    + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent
                    .getAction())) {

                String id = bundle
                        .getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : "
                        + id);


                //保存registerId
                savaRegisterId(context, id);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                    .getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
                        + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(
                    intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);



            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                    .getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String recordId = "";
                String type = "";
                // Expected to hold a JSON object whose jsonExtra member carries recordId and type;
                // for example {"jsonExtra":{"recordId":"12","type":"a"}} yields 12 and a.
                String extra = (String) bundle.get("cn.jpush.android.EXTRA");
                try {
                    // 获取自定义参数
                    JSONObject extraJson = new JSONObject(extra);
                    // A jsonExtra, recordId or type of another JSON type throws
                    // ClassCastException, which is not a JSONException. It skips to the outer
                    // catch, and no activity is started.
                    JSONObject extraJsonObject = extraJson.isNull("jsonExtra") ? null :
                            (JSONObject) extraJson.get("jsonExtra");
                    if (extraJsonObject != null) {
                        recordId = extraJsonObject.isNull("recordId") ? "" :
                                (String) extraJsonObject.get("recordId");
                        type = extraJsonObject.isNull("type") ? "" :
                                (String) extraJsonObject.get("type");
                    }
                } catch (JSONException e) {
                    // After invalid JSON, recordId and type stay empty and the activity below is
                    // still launched.
                    e.printStackTrace();
                }
                Intent i = new Intent();
                i.putExtra("recordId", recordId);
                i.putExtra("type", type);
                i.putExtra("from", "push");
                // Needed because the start comes from a receiver context, which has no activity
                // task of its own.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Status 2 (task in the background list) and status 3 both go through
                // SplashActivity; only 1 goes straight to MainActivity.
                if(getAppSatus(context, context.getPackageName()) != 1){
                    i.setClass(context, SplashActivity.class);
                } else {
                    // the app is in front, past the splash
                    i.setClass(context, MainActivity.class);
                }
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent
                    .getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
                        + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(
                    intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra(
                        "cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.d(TAG, "[MyReceiver]" + intent.getAction()
                        + " connected state change to " + connected);
            } else {
                LogUtil.d(TAG, "[MyReceiver] Unhandled intent - "
                        + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得应用运行在前台后台，还是在任务列表里
     *
     * @param context 上下文
     * @param packageName  Android app包名
     */
    public int getAppSatus(Context context, String packageName){
        // Scans at most 20 running tasks, most recent first. It returns 1 if the first task's top
        // activity belongs to packageName, 2 if a later task's top does, and 3 if none does or the
        // list is empty. Only the top activity of each task is compared.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        if (list == null || list.isEmpty()) {
            return 3; //后台
        }
        // 判断程序是否在栈顶
        if (list.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;//前台
        } else {
            for (ActivityManager.RunningTaskInfo rti : list) {
                // 判断程序是否在栈里
                if (rti.topActivity.getPackageName().equals(packageName)) {
                    return 2;//栈里
                }
            }
            return 3; //后台
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per key. NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a
        // boolean because getString returns null for values of those types. EXTRA is expanded into
        // one line per JSON key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds no line at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");

                    }
                } catch (JSONException e) {
                    // Lines already added are kept, and the remaining bundle keys are still
                    // printed.
                    LogUtil.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Empty, so custom messages are only logged by onReceive.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
    }

    private void savaRegisterId(Context context, String id) {

        // Stored in the private STATE file under registrationId; commit writes synchronously on
        // the receiving thread.
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("STATE", Context.MODE_PRIVATE).edit();
        sharedPreferences.putString("registrationId", id);
        sharedPreferences.commit();
        LogUtil.e("save-registerId", id);
    }


}
