/*
 * Wires ChargeRecordsActivity's views and handlers by id. The account and month labels get click
 * listeners. The account list gets an item-click listener that passes the tapped position to
 * selectAccount. The records list and the empty view are only assigned. unbind clears the fields
 * and listeners, then lets the base binding clear its own.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds ChargeRecordsActivity's account and month pickers and its lists; a second unbind throws.
 */
public class ChargeRecordsActivity_ViewBinding extends MyBasePage_ViewBinding {
  private ChargeRecordsActivity target;

  /**
   * Held only so unbind can detach the listeners set on these views.
   */
  private View accountTvView;
  private View monthTvView;
  private View accountLvView;

  @UiThread
  public ChargeRecordsActivity_ViewBinding(ChargeRecordsActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeRecordsActivity_ViewBinding(final ChargeRecordsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names the field and the method, and it is used in the error raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.charge_records_account_tv, "field 'accountTv' and method 'accountClick'");
    target.accountTv = Utils.castView(view, R.id.charge_records_account_tv, "field 'accountTv'", TextView.class);
    accountTvView = view;
    // DebouncingOnClickListener ignores repeated clicks posted in quick succession, so a fast
    // double tap runs accountClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_records_month_tv, "field 'monthTv' and method 'monthClick'");
    target.monthTv = Utils.castView(view, R.id.charge_records_month_tv, "field 'monthTv'", TextView.class);
    monthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthClick();
      }
    });
    target.recordsLv = Utils.findRequiredViewAsType(source, R.id.charge_records_lv, "field 'recordsLv'", ListView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.charge_records_empty_tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge_records_account_lv, "field 'accountLv' and method 'selectAccount'");
    target.accountLv = Utils.castView(view, R.id.charge_records_account_lv, "field 'accountLv'", ListView.class);
    // The view is kept so its item-click listener can be removed in unbind.
    accountLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the tapped row's position, which selectAccount uses as an index into meters.
        target.selectAccount(p2);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.accountTv = null;
    target.monthTv = null;
    target.recordsLv = null;
    target.emptyTv = null;
    target.accountLv = null;

    // The listeners are removed from the held views because each one references target.
    accountTvView.setOnClickListener(null);
    accountTvView = null;
    monthTvView.setOnClickListener(null);
    monthTvView = null;
    ((AdapterView<?>) accountLvView).setOnItemClickListener(null);
    accountLvView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
