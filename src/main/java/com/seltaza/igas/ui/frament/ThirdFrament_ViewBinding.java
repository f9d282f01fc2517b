/*
 * Connects ThirdFrament's six view fields to views found by id under the given root view. It also
 * attaches click handlers that call onOptionSelectClick and onDatePickerClick.
 * DebouncingOnClickListener ignores clicks that follow too quickly after one it has just handled.
 * unbind sets the fields to null and detaches both handlers, and a second call throws.
 */
package com.seltaza.igas.ui.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ThirdFrament_ViewBinding implements Unbinder {
  private ThirdFrament target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields have been set to null.
   */
  private View screeningTvView;

  private View monthTvView;

  @UiThread
  public ThirdFrament_ViewBinding(final ThirdFrament target, View source) {
    this.target = target;

    target.frameTitleRl = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'frameTitleRl'", RelativeLayout.class);
    View view;
    // findRequiredView and castView throw if the id is missing or the view has a different type.
    // The quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.screening_tv, "field 'screeningTv' and method 'onOptionSelectClick'");
    target.screeningTv = Utils.castView(view, R.id.screening_tv, "field 'screeningTv'", TextView.class);
    screeningTvView = view;
    // The listener captures the final target, so it calls the fragment directly until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOptionSelectClick(clicked);
      }
    });
    target.frameTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_name_tv, "field 'frameTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.statistics_month_tv, "field 'monthTv' and method 'onDatePickerClick'");
    target.monthTv = Utils.castView(view, R.id.statistics_month_tv, "field 'monthTv'", TextView.class);
    monthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDatePickerClick(clicked);
      }
    });
    target.transTotalDescTv = Utils.findRequiredViewAsType(source, R.id.finished_count_tv, "field 'transTotalDescTv'", TextView.class);
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.order_prv, "field 'refreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameTitleRl = null;
    target.screeningTv = null;
    target.frameTitleTv = null;
    target.monthTv = null;
    target.transTotalDescTv = null;
    target.refreshListView = null;

    // Removing the listeners stops clicks from reaching a fragment whose views have been released.
    screeningTvView.setOnClickListener(null);
    screeningTvView = null;
    monthTvView.setOnClickListener(null);
    monthTvView = null;
  }
}
