/*
 * Butter Knife binding for WriteCardActivity. The constructor assigns the five text views by id
 * and wires the write_card_btn click to writeCardClick through a debouncing listener. unbind nulls
 * the fields, detaches that listener and then runs the base unbind. The button view is kept in a
 * field so unbind can reach it.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class WriteCardActivity_ViewBinding extends MyBasePage_ViewBinding {
  private WriteCardActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View writeCardView;

  @UiThread
  public WriteCardActivity_ViewBinding(WriteCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCardActivity_ViewBinding(final WriteCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.write_card_user_no_tv, "field 'userNoTv'", TextView.class);
    target.cardNoTv = Utils.findRequiredViewAsType(source, R.id.write_card_card_no_tv, "field 'cardNoTv'", TextView.class);
    target.transNoTv = Utils.findRequiredViewAsType(source, R.id.write_card_trans_no_tv, "field 'transNoTv'", TextView.class);
    target.amountLabelTv = Utils.findRequiredViewAsType(source, R.id.write_card_amount_label_tv, "field 'amountLabelTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.write_card_amount_tv, "field 'amountTv'", TextView.class);
    View view;
    // A required lookup, so a layout without this button fails here at bind time rather than at
    // click time.
    view = Utils.findRequiredView(source, R.id.write_card_btn, "method 'writeCardClick'");
    writeCardView = view;
    // The debouncing listener ignores clicks that follow one another too closely, so a fast double
    // tap does not call writeCardClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    WriteCardActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNoTv = null;
    target.cardNoTv = null;
    target.transNoTv = null;
    target.amountLabelTv = null;
    target.amountTv = null;

    // Removing the listener drops its reference to the activity before the field is cleared.
    writeCardView.setOnClickListener(null);
    writeCardView = null;

    super.unbind();
  }
}
