/*
 * Binds the read-card page's four labels and wires the read button to readCardClick, undoing both
 * on unbind.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class ReadCardActivity_ViewBinding extends MyBasePage_ViewBinding {
  private ReadCardActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View readCardView;

  @UiThread
  public ReadCardActivity_ViewBinding(ReadCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadCardActivity_ViewBinding(final ReadCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.read_card_user_no_tv, "field 'userNoTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.read_card_user_name_tv, "field 'userNameTv'", TextView.class);
    target.cardNoTv = Utils.findRequiredViewAsType(source, R.id.read_card_card_no_tv, "field 'cardNoTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.read_card_company_tv, "field 'companyTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.read_card_btn, "method 'readCardClick'");
    readCardView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the previous
    // click has finished being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReadCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNoTv = null;
    target.userNameTv = null;
    target.cardNoTv = null;
    target.companyTv = null;

    // The listener refers to the activity, so it is detached before the reference is dropped.
    readCardView.setOnClickListener(null);
    readCardView = null;

    super.unbind();
  }
}
