/*
 * A bottom popup of share platforms, each row tagged with a platform code. The constructor shows
 * only rows whose code is in the stored comma-separated list, and wires them to onClick. A tap
 * dismisses the popup and sends an ACTION_SEND intent to that platform's package: an image stream
 * for shareKind 2, otherwise plain text.
 */
package com.seltaza.igas.view.pop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.seltaza.igas.R;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 分享平台选择框：只显示后台配置的平台(Constants.SP_SHARETYPE，未配置时显示全部)，
 * 选中后交给该平台的应用分享。shareKind 2为分享图片(imagePath)，3为分享链接(标题、描述、url)
 */
public class SelectSharePlatWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Any other shareKind, 3 included, takes the text branch.
     */
    private static final int SHARE_KIND_IMAGE = 2;

    private Activity activity;
    private int shareKind;
    private String title;
    private String desc;
    private String url;
    private String imagePath;

    public SelectSharePlatWindow(Activity activity, int shareKind, String title, String desc, String url, String imagePath) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_select_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.shareKind = shareKind;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imagePath = imagePath;

        String shareTypes = (String) SharePUtils.getData(activity, Constants.SP_SHARETYPE, "");
        if (StringUtils.isEmpty(shareTypes)) {
            shareTypes = Constants.SHARE_TYPE_STR;
        }
        // The split is exact, so spaces matter: "00,02" shows rows "00" and "02", but "00, 02"
        // yields " 02", which matches no row.
        List<String> platCodes = Arrays.asList(shareTypes.split(","));
        ViewGroup contentView = (ViewGroup) getContentView();
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View child = contentView.getChildAt(i);
            // 平台行的tag是平台编码
            if (child.getTag() instanceof String) {
                child.setVisibility(platCodes.contains(child.getTag()) ? View.VISIBLE : View.GONE);
                child.setOnClickListener(this);
            }
        }
        contentView.findViewById(R.id.pop_share_cancel_tv).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Views without a String tag only dismiss the popup.
        if (view.getTag() instanceof String) {
            share((String) view.getTag());
        }
    }

    private void share(String platCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (shareKind == SHARE_KIND_IMAGE) {
            File imageFile = new File(imagePath);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
            } else {
                imageUri = Uri.fromFile(imageFile);
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // The three fields are joined by newlines; e.g. "Gas", "Pay" and "u" give
            // "Gas\nPay\nu", and a null field appears as the text null.
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
        }
        // Limiting the intent to one package avoids a chooser; when that app is absent
        // startActivity throws, and the toast is shown instead.
        intent.setPackage(platPackage(platCode));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(activity, "未安装该应用，无法分享");
        }
    }

    /**
     * 平台编码(00 QQ,01 朋友圈,02 微信,03 微博,04 QQ空间)对应的应用包名
     */
    private static String platPackage(String platCode) {
        switch (platCode) {
            case "00":
                return "com.tencent.mobileqq";
            case "01":
            case "02":
                return "com.tencent.mm";
            case "03":
                return "com.sina.weibo";
            default:
                return "com.qzone";
        }
    }
}
