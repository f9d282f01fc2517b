/*
 * Shows centered toasts built from a custom layout, keeping one shared Toast and its text view in
 * static fields so that a new message cancels the one before it. Each show method first checks the
 * global isShow switch, then cancels and clears the current toast, builds a fresh one through
 * intToastView and shows it. The text comes either from a CharSequence or from a string resource
 * id. The resource-id show variant is the one path that skips the cancel step and reuses the
 * existing toast.
 */
package com.seltaza.igas.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.seltaza.igas.R;

/**
 * 描述：土丝提示的工具类
 */
public class ToastUtil {
    /**
     * Set only by intToastView, so it stays null until the first show call.
     */
    private static Toast mToast;

    /**
     * The text view inside the inflated layout, replaced whenever intToastView builds a new toast.
     */
    private static TextView toast_content;
    //=======  控制 Toast 是否显示==========
    private static boolean isShow = true;

    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * When false, every show method does nothing; the flag is static, so it affects all later
     * calls in the app.
     */
    public static void controlShow(boolean isShow) {
        ToastUtil.isShow = isShow;
    }

    public void cancelToast() {
        if (isShow && mToast != null) {
            mToast.cancel();
        }
    }

    public static void showShort(Context mContext, CharSequence message) {
        if (isShow) {
            // Cancel and drop the visible toast so the new message replaces it at once instead of
            // waiting behind it.
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            // mToast is null at this point, so control always reaches intToastView, which leaves
            // mToast non-null for the show call below.
            if (mToast != null && toast_content != null) {
                toast_content.setText(message);
            } else {
                intToastView(mContext, message, Toast.LENGTH_SHORT);
            }
            mToast.show();
        }
    }

    /**
     * Inflates R.layout.toast_layout without a parent, finds R.id.t_tip_tv and wraps the layout in
     * a new Toast centered with zero offsets. It overwrites both static fields, so it must run
     * before mToast is used.
     */
    private static void intToastView(Context mContext, CharSequence message, int duration) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_layout, null);
        toast_content = (TextView) layout.findViewById(R.id.t_tip_tv);
        mToast = new Toast(mContext);
        mToast.setView(layout);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(duration);
        toast_content.setText(message);
    }

    /**
     * The duration argument is passed to getString as a string resource id, TAG is not read, and
     * the length is always Toast.LENGTH_SHORT.
     */
    public static void showShort(Context mContext, String TAG, int duration) {
        if (isShow) {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            if (mToast != null && toast_content != null) {
                toast_content.setText(mContext.getResources().getString(duration));
            } else {
                intToastView(mContext, mContext.getResources().getString(duration), Toast.LENGTH_SHORT);
            }
            mToast.show();
        }
    }


    public static void showLong(Context mContext, CharSequence message) {
        // These LogUtil calls only record which stage and branch the call reached.
        LogUtil.e("eeee", "=========orderBuyGas  onFail 1 =========");
        if (isShow) {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            LogUtil.e("eeee", "=========orderBuyGas  onFail 2 =========");
            if (mToast != null && toast_content != null) {
                LogUtil.e("eeee", "=========orderBuyGas  onFail 3  2 =========");
                toast_content.setText(message);
            } else {
                LogUtil.e("eeee", "=========orderBuyGas  onFail 3  1 =========");
                intToastView(mContext, message, Toast.LENGTH_LONG);
            }
            LogUtil.e("eeee", "=========orderBuyGas  onFail 4 =========");
            mToast.show();
        }
    }

    /**
     * As with the short variant, duration is a string resource id; the length is always
     * Toast.LENGTH_LONG.
     */
    public static void showLong(Context mContext, int duration) {
        if (isShow) {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }

            if (mToast != null && toast_content != null) {
                toast_content.setText(mContext.getResources().getString(duration));
            } else {
                intToastView(mContext, mContext.getResources().getString(duration), Toast.LENGTH_LONG);
            }
            mToast.show();
        }
    }

    /**
     * duration goes straight to Toast.setDuration, so pass Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void show(Context mContext, CharSequence message, int duration) {
        if (isShow) {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            if (mToast != null && toast_content != null) {
                toast_content.setText(message);
            } else {
                intToastView(mContext, message, duration);
            }
            mToast.show();
        }
    }

    public static void show(Context mContext, int resId, int duration) {
        if (isShow) {
            // With no prior cancel, an existing toast only gets new text and is shown again; the
            // first call builds it through intToastView.
            if (mToast != null && toast_content != null) {
                toast_content.setText(mContext.getResources().getString(resId));
            } else {
                intToastView(mContext, mContext.getResources().getString(resId), duration);
            }
            mToast.show();
        }
    }
}
