/*
 * Collects a quota-check request for one bound meter: the meter chosen from a picker, a title, a
 * content text and up to MAX_PICS pictures. Picture choice, the grid contents and uploads are
 * handled by a ServiceFormHelper, so the activity must forward its permission and activity results
 * to it. Submitting validates the form and uploads any pictures not yet on the server. Only after
 * that does it send addVerifyGasNumber with the joined picture addresses, the logged-in user's
 * phone and the chosen meter's id.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.UploadImageBean;
import com.seltaza.igas.enums.MenuTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.QuotaCheckPicAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.KeyBoardUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.GridViewForScrollView;

import java.util.List;

/**
 * New quota-check application for one of the user's meters: title, content and pictures. The
 * pictures are uploaded first; RESULT_OK tells QuotaCheckListActivity to reload.
 */
public class QuotaCheckActivity extends MyBasePage {
    /**
     * Cap on pictures: once it is reached the helper drops new pictures and hides the add tile.
     * With two chosen, the counter shows "2/4".
     */
    private static final int MAX_PICS = 4;

    @BindView(R.id.quota_meter_ll)
    LinearLayout meterLl;
    @BindView(R.id.quota_user_no_tv)
    TextView userNoTv;
    @BindView(R.id.quota_user_name_tv)
    TextView userNameTv;
    @BindView(R.id.quota_title_et)
    EditText titleEt;
    @BindView(R.id.quota_content_et)
    EditText contentEt;
    @BindView(R.id.quota_pic_count_tv)
    TextView picCountTv;
    @BindView(R.id.quota_pics_gv)
    GridViewForScrollView picsGv;

    private QuotaCheckPicAdapter adapter;
    private ServiceFormHelper picsHelper;
    /**
     * Stays null until the user picks a meter; submit stops while it is null, which is what lets
     * addVerifyGasNumber dereference it.
     */
    private MeterInfoEntity meter;

    @Override
    protected void getTagName() {
        TAG = QuotaCheckActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_quota_check;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.btn_quotacheck);
    }

    @Override
    protected void addRightBtn() {
        Button rightBtn = mTopBar.addRightTextButton(getResources().getString(R.string.submit_btn), R.id.qmui_topbar_item_right_share);
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        meterLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before the meter picker opens over the form.
                KeyBoardUtils.closeKeyboard(titleEt, QuotaCheckActivity.this);
                ServiceFormHelper.pickMeter(QuotaCheckActivity.this, MenuTypeEnum.E_QUOTA_CHECK, new ServiceFormHelper.MeterCallback() {
                    @Override
                    public void onMeter(MeterInfoEntity selected) {
                        // The chosen meter is kept for submit and shown as its archives code and
                        // the name passed through ToolUtils.desenUsername.
                        meter = selected;
                        userNoTv.setText(selected.getArchivesCode());
                        userNameTv.setText(ToolUtils.desenUsername(selected.getName()));
                    }
                });
            }
        });
        // The adapter must exist before the helper below, because the helper's constructor calls
        // onChanged at once. That call fills this adapter with the lone add tile and sets the
        // counter to "0/4".
        adapter = new QuotaCheckPicAdapter(this, this, null, false);
        picsGv.setAdapter(adapter);
        picsHelper = new ServiceFormHelper(this, MAX_PICS, new ServiceFormHelper.PicsChanged() {
            @Override
            public void onChanged(List<UploadImageBean> shown, int count) {
                adapter.setData(shown);
                picCountTv.setText(count + "/" + MAX_PICS);
            }
        });
        picsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the shown list, where the pictures come first and the add tile
                // last; the helper decides what the tap means.
                picsHelper.onItemClick(position);
            }
        });
    }

    /**
     * Called by QuotaCheckPicAdapter's delete icon.
     */
    public void deleteImage(int position) {
        picsHelper.delete(position);
    }

    private void submit() {
        // Checks run in the order meter, title, content and stop at the first failure with a
        // toast; title and content are trimmed, so whitespace-only input counts as empty.
        KeyBoardUtils.closeKeyboard(titleEt, this);
        final String title = titleEt.getText().toString().trim();
        final String content = contentEt.getText().toString().trim();
        if (meter == null) {
            ToastUtil.showShort(this, "请选择户号");
            return;
        }
        if (StringUtils.isEmpty(title)) {
            ToastUtil.showShort(this, "请输入标题");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(this, "请输入核查内容");
            return;
        }
        // The dialog stays open through the picture uploads and the request; it is closed by the
        // upload failure path or by the request's onDone.
        showLoadingDialog(getString(R.string.loading_tip));
        picsHelper.upload(new ServiceFormHelper.UploadCallback() {
            @Override
            public void onUploaded(String pics) {
                // pics holds the server addresses of the pictures, comma-joined in grid order;
                // with no pictures the helper calls back straight away.
                addVerifyGasNumber(title, content, pics);
            }

            @Override
            public void onFail(String message) {
                // Pictures already uploaded keep their addresses, so another submit only uploads
                // the rest.
                closeLoadingDialog();
                ToastUtil.showShort(QuotaCheckActivity.this, message);
            }
        });
    }

    private void addVerifyGasNumber(String title, String content, String pics) {
        APIHelper.getInstance().addVerifyGasNumber(new ReqHandlerAdapter<Result<String, Object>>() {
            @Override
            public void onSuccess(Result<String, Object> result) {
                ToastUtil.showShort(QuotaCheckActivity.this, "提交成功");
                setResult(RESULT_OK);
                UIUtils.finishPage(QuotaCheckActivity.this);
            }

            @Override
            public void onFail(Result<String, Object> result) {
                // The form stays filled so the user can submit again; the dialog is closed in
                // onDone.
                ToastUtil.showShort(QuotaCheckActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, title, content, pics, ToolUtils.getUserInfo().getPhone(), meter.getAppMeterId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera and album screens return here, so their results must be passed on for the new
        // photo to join the pictures.
        picsHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the helper open the picture choice once the permissions asked for on a grid tap are
        // granted.
        picsHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
