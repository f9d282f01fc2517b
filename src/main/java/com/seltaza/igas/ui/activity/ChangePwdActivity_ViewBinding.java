/*
 * Wires the password page's two fields and its button into ChangePwdActivity so onSureClick can
 * read them. On unbind it nulls the fields and detaches the listener, and it fails if called
 * twice.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds ChangePwdActivity's two password fields and its sure button, and undoes it in unbind.
 */
public class ChangePwdActivity_ViewBinding extends MyBasePage_ViewBinding {
    private ChangePwdActivity target;

    /**
     * Kept so unbind can remove its listener.
     */
    private View sureBtnView;

    @UiThread
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        super(target, source);

        this.target = target;

        target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'newPwdEt'", EditText.class);
        target.repeatPwdEt = Utils.findRequiredViewAsType(source, R.id.repeat_pwd_et, "field 'repeatPwdEt'", EditText.class);
        sureBtnView = Utils.findRequiredView(source, R.id.change_pwd_btn, "method 'onSureClick'");
        // Debounced, so a fast double tap submits the reset once.
        sureBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSureClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPwdEt = null;
        target.repeatPwdEt = null;

        sureBtnView.setOnClickListener(null);
        sureBtnView = null;

        // Base page bindings are released after this screen's.
        super.unbind();
    }
}
