/*
 * Connects a WorkOrderApplyActivity to the views of its layout. It looks up each required view
 * under a root view and stores the text and grid views in the activity's fields. It forwards text
 * changes of four EditText fields and clicks on two rows to the activity's handler methods. Each
 * of those views and listeners is kept in its own field so unbind can detach exactly those
 * listeners later. The base class binding is created first and released last.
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
import com.seltaza.igas.view.GridViewForScrollView;

public class WorkOrderApplyActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and a null value here is how a second unbind
   * call is detected.
   */
  private WorkOrderApplyActivity target;

  /**
   * Holds the contact person EditText a second time, typed as View, so unbind can still remove its
   * watcher after the activity's own field has been cleared.
   */
  private View view2131296502;

  /**
   * Kept so unbind can pass the same watcher instance to removeTextChangedListener; a newly
   * created watcher would not match the registered one.
   */
  private TextWatcher view2131296502TextWatcher;

  private View view2131296503;

  private TextWatcher view2131296503TextWatcher;

  private View view2131296317;

  private TextWatcher view2131296317TextWatcher;

  private View view2131296505;

  private TextWatcher view2131296505TextWatcher;

  /**
   * These two rows only receive click listeners and have no field on the activity, so these
   * references are the only way unbind reaches them.
   */
  private View view2131297471;

  private View view2131297553;

  @UiThread
  public WorkOrderApplyActivity_ViewBinding(WorkOrderApplyActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderApplyActivity_ViewBinding(final WorkOrderApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent under source or
    // the view is not of the given class; the description names the field to make that error
    // readable.
    target.selectedUserNo = Utils.findRequiredViewAsType(source, R.id.userNoTv, "field 'selectedUserNo'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.meter_type_desc_tv, "field 'typeTv'", TextView.class);
    // The view is found once and then cast, so the same instance serves both the activity field
    // and the text watcher; the description mentions both uses.
    view = Utils.findRequiredView(source, R.id.contact_person, "field 'contactPersonEt' and method 'personInput'");
    target.contactPersonEt = Utils.castView(view, R.id.contact_person, "field 'contactPersonEt'", EditText.class);
    view2131296502 = view;
    // Only onTextChanged forwards to the activity, passing the text, start, before count and after
    // count unchanged; the before and after callbacks are left empty.
    view2131296502TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.personInput(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296502TextWatcher);
    view = Utils.findRequiredView(source, R.id.contact_phone, "field 'phoneEt' and method 'phoneInput'");
    target.phoneEt = Utils.castView(view, R.id.contact_phone, "field 'phoneEt'", EditText.class);
    view2131296503 = view;
    view2131296503TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.phoneInput(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296503TextWatcher);
    view = Utils.findRequiredView(source, R.id.address, "field 'addressEt' and method 'addressInput'");
    target.addressEt = Utils.castView(view, R.id.address, "field 'addressEt'", EditText.class);
    view2131296317 = view;
    view2131296317TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.addressInput(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296317TextWatcher);
    view = Utils.findRequiredView(source, R.id.content, "field 'contentEt' and method 'contentInput'");
    target.contentEt = Utils.castView(view, R.id.content, "field 'contentEt'", EditText.class);
    view2131296505 = view;
    view2131296505TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.contentInput(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296505TextWatcher);
    // The picture grid is bound as a field only; no listener is attached to it here.
    target.picsGv = Utils.findRequiredViewAsType(source, R.id.fb_pics_gv, "field 'picsGv'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.userNoRl, "method 'userNoSelect'");
    view2131297471 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts, so a quick double tap on the row reaches userNoSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userNoSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_order_type_rl, "method 'orderTypeClick'");
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderTypeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkOrderApplyActivity target = this.target;
    // Calling unbind twice throws here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so its views are no longer reachable from it after
    // unbinding.
    target.selectedUserNo = null;
    target.userNameTv = null;
    target.typeTv = null;
    target.contactPersonEt = null;
    target.phoneEt = null;
    target.addressEt = null;
    target.contentEt = null;
    target.picsGv = null;

    ((TextView) view2131296502).removeTextChangedListener(view2131296502TextWatcher);
    view2131296502TextWatcher = null;
    view2131296502 = null;
    ((TextView) view2131296503).removeTextChangedListener(view2131296503TextWatcher);
    view2131296503TextWatcher = null;
    view2131296503 = null;
    ((TextView) view2131296317).removeTextChangedListener(view2131296317TextWatcher);
    view2131296317TextWatcher = null;
    view2131296317 = null;
    ((TextView) view2131296505).removeTextChangedListener(view2131296505TextWatcher);
    view2131296505TextWatcher = null;
    view2131296505 = null;

    // Clearing the click listeners releases the anonymous listeners, which hold the activity.
    view2131297471.setOnClickListener(null);
    view2131297471 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;

    // The base binding is released last, mirroring the constructor, where it was created first.
    super.unbind();
  }
}
