/*
 * Connects SelectView's fields and click methods to the views of its inflated layout. The
 * constructor looks up the three EditTexts and the GridView by id and attaches click listeners
 * that call emptyClick, onSearchClick and onResetClick. ButterKnife.bind(this) in SelectView leads
 * here, and unbind() undoes every assignment.
 */
package com.seltaza.igas.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class SelectView_ViewBinding implements Unbinder {
  private SelectView target;

  private View meterSelectView;

  private View sureBtnView;

  private View restoreBtnView;

  @UiThread
  public SelectView_ViewBinding(SelectView target) {
    // SelectView is itself the view holding the inflated layout, so it serves as both target and
    // lookup root.
    this(target, target);
  }

  @UiThread
  public SelectView_ViewBinding(SelectView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.userNoEt = Utils.findRequiredViewAsType(source, R.id.userno_et, "field 'userNoEt'", EditText.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'userNameEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.typeGv = Utils.findRequiredViewAsType(source, R.id.option_business_type_gv, "field 'typeGv'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.meter_select, "method 'emptyClick'");
    meterSelectView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not search or
    // reset twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onSearchClick'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_btn, "method 'onResetClick'");
    restoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectView target = this.target;
    // A second unbind() fails fast instead of silently clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNoEt = null;
    target.userNameEt = null;
    target.addressEt = null;
    target.typeGv = null;

    meterSelectView.setOnClickListener(null);
    meterSelectView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    restoreBtnView.setOnClickListener(null);
    restoreBtnView = null;
  }
}
