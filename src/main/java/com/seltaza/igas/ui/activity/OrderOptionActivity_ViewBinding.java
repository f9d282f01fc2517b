/*
 * Wires OrderOptionActivity to its layout by looking up two text inputs and two option grids by id
 * and storing them in the activity's fields. It hooks grid item taps and the reset and confirm
 * buttons to activity methods, and keeps each hooked view so unbind can detach its listener.
 * unbind may run once, after the constructor: it clears the activity's fields, removes all four
 * listeners, then lets the base binding release its own views.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import com.seltaza.igas.view.GridViewForScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds OrderOptionActivity's inputs, option grids and buttons; a second unbind throws.
 */
public class OrderOptionActivity_ViewBinding extends MyBasePage_ViewBinding {
  private OrderOptionActivity target;

  private View typeGvView;
  private View statusGvView;
  private View viewOrderOptionResetBtn;
  private View viewOrderOptionSureBtn;

  @UiThread
  public OrderOptionActivity_ViewBinding(OrderOptionActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id must already be
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderOptionActivity_ViewBinding(final OrderOptionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.order_option_user_name_et, "field 'userNameEt'", EditText.class);
    target.userNoEt = Utils.findRequiredViewAsType(source, R.id.order_option_user_no_et, "field 'userNoEt'", EditText.class);
    // findRequiredView throws IllegalStateException naming the quoted field and method when the id
    // is absent, and castView throws if the view is not a GridViewForScrollView.
    view = Utils.findRequiredView(source, R.id.order_option_type_gv, "field 'typeGv' and method 'onTypeClick'");
    target.typeGv = Utils.castView(view, R.id.order_option_type_gv, "field 'typeGv'", GridViewForScrollView.class);
    typeGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped position reaches the activity; the parent, row view and row id are
        // dropped.
        target.onTypeClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_option_status_gv, "field 'statusGv' and method 'onStatusClick'");
    target.statusGv = Utils.castView(view, R.id.order_option_status_gv, "field 'statusGv'", GridViewForScrollView.class);
    statusGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStatusClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_option_reset_btn, "method 'resetClick'");
    viewOrderOptionResetBtn = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still being
    // handled, so a quick double tap calls resetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_option_sure_btn, "method 'sureClick'");
    viewOrderOptionSureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderOptionActivity target = this.target;
    // Clearing target before anything else makes a second call fail here instead of touching view
    // references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEt = null;
    target.userNoEt = null;
    target.typeGv = null;
    target.statusGv = null;

    ((AdapterView<?>) typeGvView).setOnItemClickListener(null);
    typeGvView = null;
    ((AdapterView<?>) statusGvView).setOnItemClickListener(null);
    statusGvView = null;
    viewOrderOptionResetBtn.setOnClickListener(null);
    viewOrderOptionResetBtn = null;
    viewOrderOptionSureBtn.setOnClickListener(null);
    viewOrderOptionSureBtn = null;

    super.unbind();
  }
}
