/*
 * Connects a ResultPayFailActivity to its layout. The constructor looks up two text views and two
 * buttons under the given root view. It stores the text views into the activity's fields and
 * routes each button's clicks to an activity method; unbind undoes all of this. Every lookup is
 * required and throws when an id is missing, so the binding must be built after the activity's
 * content view is set, and unbind may run only once.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class ResultPayFailActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; null marks the binding as already
   * released.
   */
  private ResultPayFailActivity target;

  /**
   * Kept so unbind can detach the listener set on this button.
   */
  private View blueBtnView;

  private View viewOrderView;

  @UiThread
  public ResultPayFailActivity_ViewBinding(ResultPayFailActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultPayFailActivity_ViewBinding(final ResultPayFailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.textBlackTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_black_tv, "field 'textBlackTv'", TextView.class);
    target.textGrayTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_gray_tv, "field 'textGrayTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pay_success_blue_btn, "method 'blueBtnClick'");
    blueBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // blueBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blueBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_btn_2, "method 'viewOrderClick'");
    viewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrderClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResultPayFailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBlackTv = null;
    target.textGrayTv = null;

    blueBtnView.setOnClickListener(null);
    blueBtnView = null;
    viewOrderView.setOnClickListener(null);
    viewOrderView = null;

    // The parent's bindings are cleared last, after this class's own views.
    super.unbind();
  }
}
