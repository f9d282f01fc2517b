/*
 * Lets a staff member's identity be checked by scanning a QR code. When the view is set up it
 * loads the merchant's company config list and keeps the first entry's logo URL, and the recognise
 * button opens the scanner and waits for its result. A scan that returns OK is parsed as a URL,
 * and its ownership and systemCode query values go to the employee lookup together with the
 * configured merchant code. A returned record hides the QR panel and shows a staff panel filled
 * with photo, job number, name, gender and organization. Each request shows the loading dialog on
 * start, closes it when done, and shows the server message as a toast on failure.
 */
package com.seltaza.igas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.entity.ComanyInfoBean;
import com.seltaza.igas.entity.StaffInfoBean;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.CircleHeaderImageView;
import com.google.zxing.activity.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工识别
 */
@Route(path = "/common/employeeInfoPage")
public class StaffRecognitionActivity extends MyBasePage {
    /**
     * Panel shown before any lookup succeeds; it is set to GONE once a staff record arrives.
     */
    @BindView(R.id.official_qrcode_rl)
    RelativeLayout qrcodeRl;
    /**
     * Staff details panel, made visible only by a lookup that returns a non-null record.
     */
    @BindView(R.id.staff_info_rl)
    RelativeLayout staffInfoRl;
    @BindView(R.id.staff_headview_img)
    CircleHeaderImageView headViewImg;
    @BindView(R.id.no_value_tv)
    TextView noTv;
    @BindView(R.id.name_value_tv)
    TextView nameTv;
    @BindView(R.id.gender_value_tv)
    TextView genderTv;
    @BindView(R.id.part_value_tv)
    TextView partTv;

    /**
     * Logo URL from the first company config entry; stays null when the list comes back null or
     * empty.
     */
    private String companyIconUrl;

    @Override
    protected void getTagName() {
        TAG = StaffRecognitionActivity.class.getSimpleName();
    }


    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_staff_recognition;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_staff_recognition);
    }

    @Override
    public void initView() {
        super.initView();
        // Starts the company config request each time the view is set up.
        getCompanyInfo();
    }

    @OnClick(R.id.recognise_btn)
    void onAbstractClick(View view) {
        Intent intent = new Intent(this, CaptureActivity.class);
        // REQ_SCAN_CODE must match the check in onActivityResult, or scan results are ignored.
        startActivityForResult(intent, Constants.REQ_SCAN_CODE);
    }

    /**
     * 查询公司信息
     */
    private void getCompanyInfo() {
        APIHelper.getInstance().queryMctBaseConfigList(new ReqHandler<Result<List<ComanyInfoBean>, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<List<ComanyInfoBean>, Object> result) {
                LogUtil.d("aaaa","****queryMctBaseConfigList:"+String.valueOf(result.getResult()));
                List<ComanyInfoBean> list = result.getResult();
                // Only the first entry is read, and a null or empty list leaves the logo URL
                // unchanged without any message.
                if (list != null && list.size() > 0) {
                    ComanyInfoBean comanyInfoBean = list.get(0);
                    if (comanyInfoBean != null) {
                        companyIconUrl = comanyInfoBean.getCompanyLogo();
                    }
                }
            }

            @Override
            public void onFail(Result<List<ComanyInfoBean>, Object> result) {
                ToastUtil.showShort(getActivity(), result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results from REQ_SCAN_CODE with RESULT_OK go on; a cancelled scan does nothing.
        if (requestCode == Constants.REQ_SCAN_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the scan text from the extra key "qr_scan_result"; a missing or empty
                // value ends here silently, with no toast.
                String result = data.getStringExtra("qr_scan_result");
                LogUtil.d("aaaa","=============REQUEST_SCAN_CODE:"+result);
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                getStaffInfo(result);
            }
        }
    }

    /**
     * 根据地址获取用户信息
     * @param result
     */
    private void getStaffInfo(String result) {
        // A null map means the text was not a parseable URL or had no query, and both cases get
        // the same error toast.
        Map<String, String> paramList = getParams(result);
        if (paramList == null) {
            ToastUtil.showShort(this, getResources().getString(R.string.tip_qrcode_error));
            return;
        }
        String companyCode = paramList.get("ownership");
        String jobNumber = paramList.get("systemCode");
        // Both values are required, so a code with only one of the two parameters is rejected
        // before any network call.
        if (StringUtils.isEmpty(companyCode) || StringUtils.isEmpty(jobNumber)) {
            ToastUtil.showShort(this, getResources().getString(R.string.tip_qrcode_error));
            return;
        }
        // Arguments follow the handler in this order: company code, job number, then the app's
        // merchant code.
        APIHelper.getInstance().queryEmployeeInfo(new ReqHandler<Result<StaffInfoBean, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<StaffInfoBean, Object> result) {
                StaffInfoBean staffInfoBean = result.getResult();
                // A successful call with a null record leaves the page as it was and shows
                // nothing.
                if (staffInfoBean != null) {
                    staffInfoRl.setVisibility(View.VISIBLE);
                    qrcodeRl.setVisibility(View.GONE);
                    // Loads the head image into the circular view, falling back to the default
                    // avatar resource.
                    ToolUtils.setViewImg(StaffRecognitionActivity.this, headViewImg, staffInfoBean.getHeadImgUrl(), R.mipmap.default_avater);
                    noTv.setText(staffInfoBean.getJobNumber());
                    nameTv.setText(staffInfoBean.getName());
                    genderTv.setText(staffInfoBean.getGender().getDescription());
                    partTv.setText(staffInfoBean.getOrgnization().getDescription());
                }
            }

            @Override
            public void onFail(Result<StaffInfoBean, Object> result) {
                ToastUtil.showShort(StaffRecognitionActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, companyCode, jobNumber, AppConfigs.MERCHANT_CODE);
    }


    private Map<String, String> getParams(String url) {
        Map<String, String> paramsMap = null;
        try {
            String parms = new URL(url).getQuery();
            if (parms != null && parms.length() > 0) {
                paramsMap = new LinkedHashMap<String, String>();
                String pairs[] = parms.split("&");
                for (String pair : pairs) {
                    int idx = pair.indexOf("=");
                    // Skips pairs with no '=', an empty key ("=x") or an empty value ("x="), since
                    // idx must be above 0 and below the last index.
                    if (idx > 0 && idx < pair.length() - 1) {
                        String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                        String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                        // A repeated key keeps its last value, because put replaces the earlier
                        // entry.
                        paramsMap.put(key, value);
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return paramsMap;
    }
}
