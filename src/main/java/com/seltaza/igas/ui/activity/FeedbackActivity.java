/*
 * Collects a title, content text and pictures, and submits them as one opinion request. Picture
 * choosing, deleting and uploading are delegated to ServiceFormHelper. The helper reports changes
 * of the picture set through PicsChanged, which refills the grid adapter and the count label.
 * submit validates the text and keeps one loading dialog open across the picture upload and the
 * opinion request. The page finishes only after that request succeeds.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.UploadImageBean;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.FeedbackPicAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.KeyBoardUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.GridViewForScrollView;

import java.util.List;

/**
 * New feedback: title, content and up to four pictures. The pictures are uploaded first, then the
 * opinion is sent with their addresses; RESULT_OK tells FeedbackListActivity to reload.
 */
public class FeedbackActivity extends MyBasePage {
    /**
     * Used both as the helper's picture limit and as the denominator of the count label.
     */
    private static final int MAX_PICS = 4;

    @BindView(R.id.feedback_title_et)
    EditText titleEt;
    @BindView(R.id.feedback_content_et)
    EditText contentEt;
    @BindView(R.id.feedback_pic_count_tv)
    TextView picCountTv;
    @BindView(R.id.feedback_pics_gv)
    GridViewForScrollView picsGv;

    private FeedbackPicAdapter adapter;
    private ServiceFormHelper picsHelper;

    @Override
    protected void getTagName() {
        TAG = FeedbackActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_feedback_btn);
    }

    @Override
    protected void addRightBtn() {
        // Adds a submit text button to the top bar; submission starts only from this button.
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
        // The adapter gets its own list: setData clears it before copying the shown pictures in.
        adapter = new FeedbackPicAdapter(this, this, null, false);
        picsGv.setAdapter(adapter);
        // onChanged receives the pictures to display and the current picture count; with two
        // pictures the label reads "2/4".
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
                // Grid taps go to the helper with the raw position, and the helper decides what a
                // tap does.
                picsHelper.onItemClick(position);
            }
        });
    }

    /**
     * Called by FeedbackPicAdapter's delete icon.
     */
    public void deleteImage(int position) {
        // Removal also goes through the helper, which then reports the new set through onChanged.
        picsHelper.delete(position);
    }

    private void submit() {
        KeyBoardUtils.closeKeyboard(titleEt, this);
        // Both inputs are trimmed, so text made only of spaces counts as empty and is rejected.
        final String title = titleEt.getText().toString().trim();
        final String content = contentEt.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            ToastUtil.showShort(this, "请输入标题");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(this, "请输入反馈内容");
            return;
        }
        // The dialog stays open through both the upload and addOpinion. It is closed in the
        // upload's onFail or in addOpinion's onDone.
        showLoadingDialog(getString(R.string.loading_tip));
        picsHelper.upload(new ServiceFormHelper.UploadCallback() {
            @Override
            public void onUploaded(String pics) {
                // pics is the string the helper reports after uploading, and it is sent to the
                // server unchanged.
                addOpinion(title, content, pics);
            }

            @Override
            public void onFail(String message) {
                closeLoadingDialog();
                ToastUtil.showShort(FeedbackActivity.this, message);
            }
        });
    }

    private void addOpinion(String title, String content, String pics) {
        // The submitter's user name and phone are read from the locally stored user info and sent
        // with the opinion.
        UserInfoEntity user = ToolUtils.getUserInfo();
        APIHelper.getInstance().addOpinion(new ReqHandlerAdapter<Result<String, Object>>() {
            @Override
            public void onSuccess(Result<String, Object> result) {
                ToastUtil.showShort(FeedbackActivity.this, "提交成功");
                // The result is set before the page finishes so that the caller receives
                // RESULT_OK.
                setResult(RESULT_OK);
                UIUtils.finishPage(FeedbackActivity.this);
            }

            @Override
            public void onFail(Result<String, Object> result) {
                // On failure the page stays open with the entered text, so the user can submit
                // again.
                ToastUtil.showShort(FeedbackActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, ToolUtils.getUserId(), content, title, user.getUserName(), user.getPhone(), pics);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, every result is passed unfiltered to the picture helper.
        picsHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the grant results are forwarded to the helper.
        picsHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
