/*
 * Connects BindPhoneActivity's two input fields, its send-code label, its bind button and two
 * divider views to the activity's fields. It forwards focus changes, text changes and debounced
 * clicks to the activity's handler methods. The views and watchers that get listeners are kept in
 * fields so that unbind can detach exactly those instances. Views are bound once, in the
 * constructor. unbind may run only once: it clears the activity's fields, removes every listener
 * it added and then lets the base class release its own bindings.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class BindPhoneActivity_ViewBinding extends MyBasePage_ViewBinding {

    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call and
     * reject it.
     */
    private BindPhoneActivity target;

    /**
     * Kept with its watcher because removeTextChangedListener only removes the same watcher object
     * that was added, and an EditText can hold several watchers at once.
     */
    private View phoneEtListenedView;
    private TextWatcher phoneEtTextWatcher;

    private View verifyCodeEtListenedView;
    private TextWatcher verifyCodeEtTextWatcher;

    /**
     * Kept only so unbind can clear the click listener; the activity field alone would already be
     * null by then.
     */
    private View sendVerifyCodeListenedView;

    private View bindBtnListenedView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Uses the window's decor view as the lookup root so ids anywhere in the activity's layout
        // are found; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        // The base binding runs first, so the shared page views are bound before this screen's
        // views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the field and methods for that error message.
        view = Utils.findRequiredView(source, R.id.userphone_et, "field 'phoneEt', method 'onBuserPhoneEtFocusChange', and method 'onPhoneTextChanged'");
        target.phoneEt = Utils.castView(view, R.id.userphone_et, "field 'phoneEt'", EditText.class);
        phoneEtListenedView = view;
        // A view has a single focus-listener slot, so this replaces any listener set earlier; only
        // the hasFocus flag reaches the activity.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onBuserPhoneEtFocusChange(hasFocus);
            }
        });
        // Only onTextChanged forwards to the activity; the before and after callbacks are left
        // empty on purpose.
        phoneEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(phoneEtTextWatcher);
        // Same pattern as the phone field: a focus listener plus a text watcher, with both kept
        // for removal in unbind.
        view = Utils.findRequiredView(source, R.id.verifycode_et, "field 'verifyCodeEt', method 'onBverifyCodeEtFocusChange', and method 'onAuthcodeTextChanged'");
        target.verifyCodeEt = Utils.castView(view, R.id.verifycode_et, "field 'verifyCodeEt'", EditText.class);
        verifyCodeEtListenedView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onBverifyCodeEtFocusChange(hasFocus);
            }
        });
        verifyCodeEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onAuthcodeTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(verifyCodeEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.changepwd_send_verifycode_tv, "field 'sendVerifyCodeTv' and method 'sendAuthClick'");
        target.sendVerifyCodeTv = Utils.castView(view, R.id.changepwd_send_verifycode_tv, "field 'sendVerifyCodeTv'", TextView.class);
        sendVerifyCodeListenedView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the main loop
        // re-enables clicks, so a fast double tap calls sendAuthClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendAuthClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_btn, "field 'bindBtn' and method 'onBindClick'");
        target.bindBtn = Utils.castView(view, R.id.bind_btn, "field 'bindBtn'", TextView.class);
        bindBtnListenedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // The two divider views only get fields, with no listeners, so unbind just nulls them.
        target.bUserphoneLineView = Utils.findRequiredView(source, R.id.b_userphone_line, "field 'bUserphoneLineView'");
        target.bVerifyCodeLineView = Utils.findRequiredView(source, R.id.b_verifycode_line, "field 'bVerifyCodeLineView'");
    }

    @Override
    public void unbind() {

        // A local copy keeps the activity reachable for nulling its fields after this.target is
        // cleared.
        BindPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else, so any later unbind call hits the guard above and throws.
        this.target = null;

        target.phoneEt = null;
        target.verifyCodeEt = null;
        target.sendVerifyCodeTv = null;
        target.bindBtn = null;
        target.bUserphoneLineView = null;
        target.bVerifyCodeLineView = null;
        
        // Listeners are removed through the stored views because the activity's fields were nulled
        // just above.
        phoneEtListenedView.setOnFocusChangeListener(null);
        ((TextView) phoneEtListenedView).removeTextChangedListener(phoneEtTextWatcher);

        phoneEtTextWatcher = null;
        phoneEtListenedView = null;

        verifyCodeEtListenedView.setOnFocusChangeListener(null);
        ((TextView) verifyCodeEtListenedView).removeTextChangedListener(verifyCodeEtTextWatcher);

        verifyCodeEtTextWatcher = null;
        verifyCodeEtListenedView = null;

        sendVerifyCodeListenedView.setOnClickListener(null);

        sendVerifyCodeListenedView = null;

        bindBtnListenedView.setOnClickListener(null);

        bindBtnListenedView = null;
        
        // The base class's bindings are released last, after this screen's listeners are detached.
        super.unbind();
    }
}
