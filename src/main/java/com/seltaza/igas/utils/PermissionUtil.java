/*
 * Runtime permission helpers. hasPermissons checks a set of permissions. requestPerssions asks
 * only for the missing ones and returns true when nothing is missing. onRequestPermissionsResult
 * is fed the system's answer from the activity; it splits the answer into granted and denied lists
 * and reports each non-empty list to the callbacks. The usual order is requestPerssions, then the
 * activity forwards its result to onRequestPermissionsResult.
 */
package com.seltaza.igas.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具类
 */
public class PermissionUtil {

    /**
     * 是否已拥有全部权限
     */
    public static boolean hasPermissons(Context context, String[] perms) {
        // An empty array returns true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请尚未拥有的权限，结果回到activity的onRequestPermissionsResult
     *
     * @return 全部权限已拥有(无需申请)时返回true
     */
    public static boolean requestPerssions(Activity activity, int requestCode, String... perms) {
        // Only permissions not yet granted are requested, so the system prompt lists just those.
        List<String> deniedPerms = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                deniedPerms.add(perm);
            }
        }
        if (deniedPerms.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, deniedPerms.toArray(new String[0]), requestCode);
        // false means a request was sent and the answer arrives later through the activity's
        // onRequestPermissionsResult.
        return false;
    }

    /**
     * 分拣授权结果：有授予的权限回调onPermissionsGranted，有被拒的权限回调onPermissionsDenied
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  OnRequestPermissionsResultCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays. When the system cancels the request
        // both are empty, and neither callback fires.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            // isAllGranted is true only when nothing was denied. Example: 2 granted and 1 denied
            // gives onPermissionsGranted with false, followed by onPermissionsDenied with the one
            // denied permission.
            callbacks.onPermissionsGranted(requestCode, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // 被拒且不再显示申请说明，视为永久拒绝(只有回调本身是activity时才能判断)
            boolean hasPermanentlyDenied = false;
            if (callbacks instanceof Activity) {
                // One such permission is enough to flag the whole denied list.
                for (String perm : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) callbacks, perm)) {
                        hasPermanentlyDenied = true;
                        break;
                    }
                }
            }
            // When callbacks is not an Activity the flag stays false.
            callbacks.onPermissionsDenied(requestCode, denied, hasPermanentlyDenied);
        }
    }

    public interface OnRequestPermissionsResultCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted);

        void onPermissionsDenied(int requestCode, List<String> perms, boolean hasPermanentlyDenied);
    }
}
