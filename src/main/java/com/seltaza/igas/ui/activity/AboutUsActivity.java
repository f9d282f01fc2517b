/*
 * Shows the about page from a company info object passed in the launching intent. On open it shows
 * the logo and app version; four rows each open a page or path with one piece of that info, and a
 * top-bar button shares the app. The info is read once in initView and kept in companyInfo, which
 * every click handler reads.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.ComanyInfoBean;
import com.seltaza.igas.entity.ShareContentBean;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.pop.SelectSharePlatWindow;

/**
 * @描述 关于我们：公司简介、官方公众号、下载二维码、公司官网，以及分享应用（companyInfo由"我的"页传入）
 */
public class AboutUsActivity extends MyBasePage {
    @BindView(R.id.about_root_view)
    LinearLayout rootView;
    @BindView(R.id.about_logo_img)
    ImageView logoImg;
    @BindView(R.id.about_version_tv)
    TextView versionTv;

    private ComanyInfoBean companyInfo;

    @Override
    protected void getTagName() {
        TAG = AboutUsActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_about_us);
    }

    @Override
    protected void addRightBtn() {
        mTopBar.addRightImageButton(R.mipmap.title_share_icon, R.id.qmui_topbar_item_right_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        companyInfo = getIntent().getParcelableExtra("companyInfo");
        // "我的"页的公司信息还没加载到时传入为空
        if (companyInfo == null) {
            // An empty bean lets the click handlers and shareApp call its getters instead of
            // failing on a null object.
            companyInfo = new ComanyInfoBean();
        }
        // ic_launcher is shown when the logo cannot be used.
        ToolUtils.setViewImg(this, logoImg, companyInfo.getCompanyLogo(), R.mipmap.ic_launcher);
        // Shown as the app name followed by " V" and the installed version name.
        versionTv.setText(getString(R.string.app_name) + " V" + ToolUtils.getAppVersionName(this));
    }

    @OnClick(R.id.about_abstract_rl)
    void onAbstractClick(View v) {
        // Extra keys here must match the names the target activity reads back.
        toActivity(new Intent(this, CompanyAbstractActivity.class).putExtra("companyIntro", companyInfo.getCompanyIntro()));
    }

    @OnClick(R.id.about_official_rl)
    void onOfficialAccountClick(View v) {
        toActivity(new Intent(this, OfficialAccountActivity.class)
                .putExtra("officialQrcode", companyInfo.getWeChatOfficialQrcode())
                .putExtra("officialAccount", companyInfo.getWeChatOfficialAccounts())
                .putExtra("officialAccountDesc", companyInfo.getWeChatOfficialAccountsDesc()));
    }

    @OnClick(R.id.about_qrcode_rl)
    void onQrcodeClick(View v) {
        toActivity(new Intent(this, DownloadQrcodeActivity.class)
                .putExtra("appQrcode", companyInfo.getDownloadQrcode())
                .putExtra("qrcodeDesc", companyInfo.getQrcodeDesc()));
    }

    @OnClick(R.id.about_website_rl)
    void onWebsiteClick(View v) {
        ToolUtils.goActivityByPath(this, companyInfo.getWebsiteUrl(), "0", null);
    }

    /**
     * 分享链接（标题、描述、地址取自后台配置的shareContents），未配置时不分享
     */
    private void shareApp() {
        ShareContentBean share = companyInfo.getShareContents();
        if (share != null) {
            // Popup is shown over rootView at bottom centre with the configured title, text and
            // link.
            new SelectSharePlatWindow(this, 3, share.getTitle(), share.getContent(), share.getUrl(), null)
                    .showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
