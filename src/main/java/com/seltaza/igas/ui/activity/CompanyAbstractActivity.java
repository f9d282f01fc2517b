/*
 * Shows a company introduction, passed in the "companyIntro" intent extra, in one text view. The
 * back button closes the page, and the top bar has no right-hand button.
 */
package com.seltaza.igas.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.UIUtils;

public class CompanyAbstractActivity extends MyBasePage {
    private String comanyIntra;
    @BindView(R.id.company_desc_tv)
    TextView companyDescTv;

    @Override
    protected void getTagName() {
        TAG = CompanyAbstractActivity.class.getSimpleName();
    }

    /**
     * Left empty so the top bar gets no right button.
     */
    @Override
    protected void addRightBtn() {

    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_company_abstract;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.lable_abstract);
    }

    @Override
    public void initView() {
        super.initView();
        // The extra is read once in initView.
        comanyIntra = getIntent().getStringExtra("companyIntro");
        // A missing extra leaves the text view with its layout text.
        if (comanyIntra != null) {
            companyDescTv.setText(comanyIntra);
        }
    }
}
