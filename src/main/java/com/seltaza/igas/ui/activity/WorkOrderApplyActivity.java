/*
 * Builds and submits a repair work order. Work-order types are fetched in initData and offered in
 * a three-column dialog. The text fields are copied into trimmed strings on every change. The
 * meter comes from ServiceFormHelper.pickMeter. Photos are owned by a ServiceFormHelper limited to
 * MAX_PICS, which pushes its list to the grid adapter; activity and permission results are
 * forwarded to it. submit validates the form, shows the loading dialog and has the helper upload
 * the photos. Only then does create send the order, and the loading dialog is closed by the
 * helper's failure callback or by create's onDone.
 */
package com.seltaza.igas.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.entity.UploadImageBean;
import com.seltaza.igas.entity.WorkOrderType;
import com.seltaza.igas.enums.MenuTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.TextOptionAdapter;
import com.seltaza.igas.ui.adapter.WorkOrderAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.KeyBoardUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * New repair work order: the meter, a type from the server's list, contact, address, the problem
 * and photos. The photos are uploaded first; RESULT_OK tells WorkOrderListActivity to reload.
 */
public class WorkOrderApplyActivity extends MyBasePage {
    /**
     * Passed to ServiceFormHelper as the photo limit.
     */
    private static final int MAX_PICS = 4;

    @BindView(R.id.userNoTv)
    TextView selectedUserNo;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.meter_type_desc_tv)
    TextView typeTv;
    @BindView(R.id.contact_person)
    EditText contactPersonEt;
    @BindView(R.id.contact_phone)
    EditText phoneEt;
    @BindView(R.id.address)
    EditText addressEt;
    @BindView(R.id.content)
    EditText contentEt;
    @BindView(R.id.fb_pics_gv)
    GridViewForScrollView picsGv;

    /**
     * Shows the helper's photo list; its delete callback sends the position back to the helper.
     */
    private WorkOrderAdapter adapter;
    /**
     * The adapter's delete callback reads this field only when a delete happens, so assigning it
     * after the adapter is built in initView works.
     */
    private ServiceFormHelper picsHelper;
    /**
     * Null until a meter is picked; submit refuses to continue without one.
     */
    private MeterInfoEntity meter;
    /**
     * Replaced whole on each successful fetch. While it is empty, opening the type dialog fetches
     * it again instead.
     */
    private List<WorkOrderType> types = new ArrayList<>();
    /**
     * Index into types; -1 while no type is chosen.
     */
    private int typePosition = -1;
    /**
     * These copies are updated by the OnTextChanged methods, so setText calls in code update them
     * too. submit and create read only these copies, never the EditTexts.
     */
    private String person = "";
    private String phone = "";
    private String address = "";
    private String content = "";

    @Override
    protected void getTagName() {
        TAG = WorkOrderApplyActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_work_order_apply;
    }

    @Override
    protected String navTitle() {
        return MenuTypeEnum.E_SERVICE_DECLARE.getName();
    }

    @Override
    protected void addRightBtn() {
        // Submitting is done only through this top-bar button.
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
        // Setting the text fires phoneInput, so phone already holds the prefilled number.
        phoneEt.setText(StringUtils.trimNull(ToolUtils.getUserInfo().getPhone()));
        adapter = new WorkOrderAdapter(this, null, false, new WorkOrderAdapter.DeleteCallback() {
            @Override
            public void delete(int position) {
                picsHelper.delete(position);
            }
        });
        picsGv.setAdapter(adapter);
        picsHelper = new ServiceFormHelper(this, MAX_PICS, new ServiceFormHelper.PicsChanged() {
            @Override
            public void onChanged(List<UploadImageBean> shown, int count) {
                // Only the shown list is used here; count is ignored.
                adapter.setData(shown);
            }
        });
        picsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // What a tap on a grid cell does is left entirely to the helper.
                picsHelper.onItemClick(position);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Types are requested once here. After that, orderTypeClick refetches only while the list
        // is empty.
        getTypes();
    }

    private void getTypes() {
        APIHelper.getInstance().workorderTypes(new ReqHandlerAdapter<Result<List<WorkOrderType>, Object>>() {
            @Override
            public void onSuccess(Result<List<WorkOrderType>, Object> result) {
                // A null result keeps the previous list, so an earlier successful load is not
                // lost.
                if (result.getResult() != null) {
                    types = result.getResult();
                }
            }

            @Override
            public void onFail(Result<List<WorkOrderType>, Object> result) {
                ToastUtil.showShort(WorkOrderApplyActivity.this, result.getMessage());
            }
        }, ToolUtils.getUserId(), AppConfigs.MERCHANT_CODE);
    }

    @OnTextChanged(R.id.contact_person)
    void personInput(CharSequence s, int start, int before, int count) {
        // Trimming means input made only of spaces counts as empty in the checks.
        person = s.toString().trim();
    }

    @OnTextChanged(R.id.contact_phone)
    void phoneInput(CharSequence s, int start, int before, int count) {
        phone = s.toString().trim();
    }

    @OnTextChanged(R.id.address)
    void addressInput(CharSequence s, int start, int before, int count) {
        address = s.toString().trim();
    }

    @OnTextChanged(R.id.content)
    void contentInput(CharSequence s, int start, int before, int count) {
        content = s.toString().trim();
    }

    /**
     * A chosen meter also fills the contact and address while they are empty.
     */
    @OnClick(R.id.userNoRl)
    void userNoSelect(View view) {
        // The keyboard is closed before the picker opens so it does not cover the list.
        KeyBoardUtils.closeKeyboard(contentEt, this);
        ServiceFormHelper.pickMeter(this, MenuTypeEnum.E_SERVICE_DECLARE, new ServiceFormHelper.MeterCallback() {
            @Override
            public void onMeter(MeterInfoEntity selected) {
                // The entity is kept whole; create reads its appMeterId.
                meter = selected;
                selectedUserNo.setText(selected.getArchivesCode());
                userNameTv.setText(ToolUtils.desenUsername(selected.getName()));
                // Only empty fields are filled, so a contact the user already typed is kept. The
                // setText call also fires personInput, which updates person.
                if (StringUtils.isEmpty(person)) {
                    contactPersonEt.setText(StringUtils.trimNull(selected.getName()));
                }
                if (StringUtils.isEmpty(address)) {
                    addressEt.setText(StringUtils.trimNull(selected.getAddress()));
                }
            }
        });
    }

    @OnClick(R.id.work_order_type_rl)
    void orderTypeClick(View view) {
        KeyBoardUtils.closeKeyboard(contentEt, this);
        // Shows a message and refetches; the user has to tap again once the list has loaded.
        if (types.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.empty_tip));
            getTypes();
            return;
        }
        final String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getTypeName();
        }
        TextOptionAdapter optionAdapter = new TextOptionAdapter(this, names);
        // Passes the current index, which is -1 before any choice.
        optionAdapter.setSelectedPosition(typePosition);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(optionAdapter);
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择工单类型").setView(gridView).create();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // names was built in the same order as types, so this index also selects from
                // types in create.
                typePosition = position;
                typeTv.setText(names[position]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void submit() {
        KeyBoardUtils.closeKeyboard(contentEt, this);
        // The checks run in this order, and only the first failure is shown. Contact name and
        // address are optional.
        if (meter == null) {
            ToastUtil.showShort(this, "请选择户号");
            return;
        }
        if (typePosition < 0) {
            ToastUtil.showShort(this, "请选择工单类型");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, "请输入联系电话");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(this, "请描述需要处理的问题");
            return;
        }
        // This dialog stays open across both the photo upload and the create request.
        showLoadingDialog(getString(R.string.loading_tip));
        picsHelper.upload(new ServiceFormHelper.UploadCallback() {
            @Override
            public void onUploaded(String pics) {
                // The helper's pics string goes to the server unchanged as the photos argument.
                create(pics);
            }

            @Override
            public void onFail(String message) {
                closeLoadingDialog();
                ToastUtil.showShort(WorkOrderApplyActivity.this, message);
            }
        });
    }

    private void create(String photos) {
        // The type is sent by name from types, not by index.
        APIHelper.getInstance().createWorkorder(new ReqHandlerAdapter<Result<String, Object>>() {
            @Override
            public void onSuccess(Result<String, Object> result) {
                ToastUtil.showShort(WorkOrderApplyActivity.this, "提交成功");
                // RESULT_OK is set before finishing so the caller sees it.
                setResult(RESULT_OK);
                UIUtils.finishPage(WorkOrderApplyActivity.this);
            }

            @Override
            public void onFail(Result<String, Object> result) {
                ToastUtil.showShort(WorkOrderApplyActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, meter.getAppMeterId(), person, phone, address, content, photos, ToolUtils.getUserId(),
                AppConfigs.MERCHANT_CODE, types.get(typePosition).getTypeName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the helper; nothing is filtered here.
        picsHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also forwarded unfiltered; the helper gets the request code and
        // grant results only.
        picsHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
