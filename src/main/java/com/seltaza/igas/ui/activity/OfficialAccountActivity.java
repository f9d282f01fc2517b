/*
 * Shows an official account page from three optional intent extras: a QR code image, an account
 * name and a description. Each extra is used only when it is non-empty. The QR code is loaded into
 * the image with a default placeholder, the account name is copied to the clipboard, and the
 * description replaces the tip text.
 */
package com.seltaza.igas.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

public class OfficialAccountActivity extends MyBasePage {
    @BindView(R.id.official_qrcode_img)
    ImageView officialQrcodeImg;
    @BindView(R.id.official_tip_tv)
    TextView officialTipTv;
    /**
     * All three are read from the intent in initView; an absent or empty extra leaves the matching
     * view as the layout defines it.
     */
    private String officialQrcode;
    private String officialAccount;
    private String officialAccountDesc;

    @Override
    protected void getTagName() {
        TAG = OfficialAccountActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_official_accounts;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.lable_official_accounts);
    }

    /**
     * Overridden with an empty body, so this page adds no right-hand top-bar button.
     */
    @Override
    protected void addRightBtn() {
    }

    @Override
    public void initView() {
        super.initView();
        officialQrcode = this.getIntent().getStringExtra("officialQrcode");
        officialAccount = this.getIntent().getStringExtra("officialAccount");
        officialAccountDesc = this.getIntent().getStringExtra("officialAccountDesc");
        if (!StringUtils.isEmpty(officialQrcode)) {
            // 显示二维码
            ToolUtils.setViewImg(this, officialQrcodeImg, officialQrcode, R.mipmap.default_qr_code);
        }
        // The copy runs on every initView, with no tap from the user.
        if (!StringUtils.isEmpty(officialAccount)) {
            // 复制公众号
            ToolUtils.copyToClipboard(this, officialAccount);
        }
        if (!StringUtils.isEmpty(officialAccountDesc)) {
            officialTipTv.setText(officialAccountDesc);
        }
    }
}
