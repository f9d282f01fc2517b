/*
 * Lets a user leave a message (complaint, inquiry or suggestion) through a form with six text
 * fields and three picker-chosen values. Each picker writes the visible label into its TextView
 * and a numeric code into that view's tag, and submit later reads those tags. The top-bar submit
 * button runs submit, which checks the required fields and sends the request. On success the page
 * returns RESULT_OK with the chosen type code and then closes.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.seltaza.igas.R;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.ui.base.ToastTipCallBack;
import com.seltaza.igas.utils.KeyBoardUtils;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Arrays;

public class LeaveMsgActivity extends MyBasePage implements View.OnClickListener {
    @BindView(R.id.leave_msg_title)
    EditText titleEt;
    @BindView(R.id.leave_msg_content)
    EditText contentEt;

    @BindView(R.id.leave_msg_name)
    EditText nameEt;
    @BindView(R.id.leave_msg_company)
    EditText companyEt;
    @BindView(R.id.leave_msg_address)
    EditText addressEt;
    @BindView(R.id.leave_msg_email)
    EditText emailEt;

    @BindView(R.id.leave_msg_sex)
    TextView sexTv;
    @BindView(R.id.leave_msg_type)
    TextView typeTv;
    @BindView(R.id.leave_msg_occupation)
    TextView occupationTv;
    /**
     * Each picker is built on first use and then reused on later taps.
     */
    private OptionsPickerView occupationDialog;
    private OptionsPickerView sexOptionDialog;
    private OptionsPickerView typeOptionDialog;

    /**
     * The order of this array is significant: the picked position plus one is the occupation code
     * that is sent, giving codes 1 to 17.
     */
    private String occupationsArray[] = {"公务员","事业单位","专业技术人员","企业管理人员","工人","无业人员","农学","个体经营者","离退休人员",
            "学生","教师","自由职业者","律师","医生","文体人员","现役军人","其他"};

    private String typeArray[] = {"投诉","咨询","建议"};
    /**
     * Index 0 "男" maps to sex code 2 and index 1 "女" to code 1 (see the sex picker's listener).
     */
    private String sexArray[] = {"男","女"};

    @Override
    protected void getTagName() {
        TAG = LeaveMsgActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_leave_msg;
    }

    @Override
    protected void addRightBtn() {
        // Adds a text button to the base page's top bar under the qmui_topbar_item_right_share id,
        // styled white, which triggers submit.
        View rightBtn = mTopBar.addRightTextButton(getResources().getString(R.string.submit_btn), R.id.qmui_topbar_item_right_share);
        ((Button)rightBtn).setTextColor(getResources().getColor(R.color.white));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                submit();
            }
        });
    }

    @Override
    protected String navTitle() {
        return "在线留言";
    }

    /**
     * The tags must be set here before any submit, because submit unboxes them without a null
     * check.
     */
    @Override
    public void initView() {
        sexTv.setOnClickListener(this);
        typeTv.setOnClickListener(this);
        occupationTv.setOnClickListener(this);

        initSelectData();
    }


    private void initSelectData() {

        sexTv.setText("男");
        // Default codes match what the pickers would assign: "男" is 2, "投诉" is 1 and "公务员" is 1.
        // Submitting without opening a picker therefore sends these values.
        sexTv.setTag(2);

        typeTv.setText("投诉");
        typeTv.setTag(1);

        occupationTv.setText("公务员");
        occupationTv.setTag(1);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leave_msg_sex: //选择性别
                // The keyboard is hidden first so that it does not cover the picker sliding up.
                KeyBoardUtils.closeKeyboard(titleEt,this);
                showSexOptionWindow();
                break;

            case R.id.leave_msg_type: //选择需求类别
                KeyBoardUtils.closeKeyboard(titleEt,this);
                showTypeOptionWindow();
                break;
            
            case R.id.leave_msg_occupation: //选择职业
                KeyBoardUtils.closeKeyboard(titleEt,this);
                showOccupationOptionWindow();
                break;
        }
    }

    //显示性别选项框
    private void showSexOptionWindow(){
        if (sexOptionDialog == null) {
            sexOptionDialog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    LogUtil.e(TAG,"=====showSexOptionWindow() onOptionsSelect:" + options1);
                    sexTv.setText(sexArray[options1]);
                    // Position 0 ("男") is stored as 2 and position 1 ("女") as 1.
                    sexTv.setTag(options1 == 0 ? 2 : 1);
                }
            }).setTitleText(getString(R.string.choose_leavemsg_sex))
                    .setDividerColor(getResources().getColor(R.color.divider_line_gray))
                    .setTextColorCenter(getResources().getColor(R.color.text_black_2)) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setSubmitColor(getResources().getColor(R.color.app_color_theme))
                    .setTitleColor(getResources().getColor(R.color.text_black_2))
                    .setCancelColor(getResources().getColor(R.color.text_lightgray))
                    .build();

            // A single-column picker listing the sex options in array order.
            sexOptionDialog.setPicker(Arrays.asList(sexArray));
        }

        sexOptionDialog.show();
    }

    //显示咨询类型
    private void showTypeOptionWindow(){
        if (typeOptionDialog == null) {
            typeOptionDialog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    LogUtil.e(TAG,"=====showSexOptionWindow() onOptionsSelect:" + options1);
                    typeTv.setText(typeArray[options1]);
                    // The type code is the position plus one; for example "咨询" at position 1 is
                    // stored as 2.
                    typeTv.setTag(options1+1);
                }
            }).setTitleText(getString(R.string.choose_leavemsg_type))
                    .setDividerColor(getResources().getColor(R.color.divider_line_gray))
                    .setTextColorCenter(getResources().getColor(R.color.text_black_2)) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setSubmitColor(getResources().getColor(R.color.app_color_theme))
                    .setTitleColor(getResources().getColor(R.color.text_black_2))
                    .setCancelColor(getResources().getColor(R.color.text_lightgray))
                    .build();

            typeOptionDialog.setPicker(Arrays.asList(typeArray));
        }

        typeOptionDialog.show();
    }

    //显示职业
    private void showOccupationOptionWindow(){
        if (occupationDialog == null) {
            occupationDialog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    LogUtil.e(TAG,"=====showSexOptionWindow() onOptionsSelect:" + options1);
                    occupationTv.setText(occupationsArray[options1]);
                    // The occupation code is the position plus one; for example "其他" at position
                    // 16 is stored as 17.
                    occupationTv.setTag(options1+1);
                }
            }).setTitleText(getString(R.string.choose_leavemsg_occupation))
                    .setDividerColor(getResources().getColor(R.color.divider_line_gray))
                    .setTextColorCenter(getResources().getColor(R.color.text_black_2)) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setSubmitColor(getResources().getColor(R.color.app_color_theme))
                    .setTitleColor(getResources().getColor(R.color.text_black_2))
                    .setCancelColor(getResources().getColor(R.color.text_lightgray))
                    .build();

            occupationDialog.setPicker(Arrays.asList(occupationsArray));
        }

        occupationDialog.show();
    }

    /**
     * Inputs are trimmed, so whitespace-only text counts as empty. The request takes its arguments
     * in a fixed order after the handler: the literal "0007", name, the current user's phone,
     * email, then the type, sex and occupation codes as strings, followed by address, title,
     * content and company.
     */
    private void submit() {
        KeyBoardUtils.closeKeyboard(titleEt,this);
        String title = titleEt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();

        String name = nameEt.getText().toString().trim();
        String company = companyEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        String email = emailEt.getText().toString().trim();

        int sex = (Integer)sexTv.getTag();
        // Declared final so the success callback can capture it when it returns the result.
        final int type = (Integer)typeTv.getTag();
        int occupation = (Integer)occupationTv.getTag();

        // Only title, content and name are required; company, address and email may be sent as
        // empty strings.
        if (StringUtils.isEmpty(title)) {
            ToastUtil.showShort(this,"请输入留言主题");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(this,"请输入留言内容");
            return;
        }
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showShort(this,"请输入姓名");
            return;
        }

        //开始请求
        APIHelper.getInstance().leaveMsg(new ReqHandler<Result<String, Object>>() {
            // onStart shows the loading dialog and onDone closes it, bracketing the request.
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }
            @Override
            public void onSuccess(Result<String, Object> data) {
                // The page closes only after the user confirms the tip dialog, not as soon as the
                // request succeeds.
                showTipToast("留言成功,返回列表页", new ToastTipCallBack() {
                    @Override
                    public void onSureClick(QMUITipDialog tipDialog) {
                        tipDialog.dismiss();
                        Intent intent=new Intent();
                        // Returns the type code as a string, for example "2" for an inquiry, so
                        // the caller can tell which kind of message was left.
                        intent.putExtra("msgType",  "" + type);
                        LeaveMsgActivity.this.setResult(RESULT_OK,intent);

                        UIUtils.finishPage(LeaveMsgActivity.this);
                    }
                });
            }
            @Override
            public void onFail(Result<String, Object> data) {
                // On failure the server's message is shown and the form stays open with its input
                // intact.
                ToastUtil.showShort(LeaveMsgActivity.this,data.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        },"0007",name, ToolUtils.getUserInfo().getPhone(),email,""+type,""+sex,""+occupation,address,title,content,company);

    }
}
