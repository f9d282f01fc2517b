/*
 * Attaches BindMeterActivity's nine view fields and its two click handlers after the base page
 * binding, and releases them in unbind. The card row is both a field and a click target, so it is
 * looked up once, cast into cardLl and also kept in cardLlView. The search button is kept only for
 * its listener.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class BindMeterActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Null after unbind; used to detect a second unbind.
   */
  private BindMeterActivity target;

  private View cardLlView;

  private View searchBtnView;

  @UiThread
  public BindMeterActivity_ViewBinding(BindMeterActivity target) {
    // Defaults to looking up views in the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMeterActivity_ViewBinding(final BindMeterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.bind_meter_type_rg, "field 'typeRg'", RadioGroup.class);
    // The description names both uses, so the error for a missing view mentions the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.bind_meter_card_ll, "field 'cardLl' and method 'selectCardClick'");
    // castView checks that the found view is a LinearLayout and fails with the field name
    // otherwise.
    target.cardLl = Utils.castView(view, R.id.bind_meter_card_ll, "field 'cardLl'", LinearLayout.class);
    cardLlView = view;
    // Debounced so a quick double tap opens the card type page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCardClick();
      }
    });
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.bind_meter_card_type_tv, "field 'cardTypeTv'", TextView.class);
    target.noLl = Utils.findRequiredViewAsType(source, R.id.bind_meter_no_ll, "field 'noLl'", LinearLayout.class);
    target.noLabelTv = Utils.findRequiredViewAsType(source, R.id.bind_meter_no_label_tv, "field 'noLabelTv'", TextView.class);
    target.noEt = Utils.findRequiredViewAsType(source, R.id.bind_meter_no_et, "field 'noEt'", EditText.class);
    target.nameLl = Utils.findRequiredViewAsType(source, R.id.bind_meter_name_ll, "field 'nameLl'", LinearLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.bind_meter_name_et, "field 'nameEt'", EditText.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.bind_meter_tip_tv, "field 'tipTv'", TextView.class);
    // Search button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.bind_meter_search_btn, "method 'searchClick'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindMeterActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRg = null;
    target.cardLl = null;
    target.cardTypeTv = null;
    target.noLl = null;
    target.noLabelTv = null;
    target.noEt = null;
    target.nameLl = null;
    target.nameEt = null;
    target.tipTv = null;

    // Listeners are detached before the saved views are dropped, so the views no longer hold the
    // activity.
    cardLlView.setOnClickListener(null);
    cardLlView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    // Base page fields are released last.
    super.unbind();
  }
}
