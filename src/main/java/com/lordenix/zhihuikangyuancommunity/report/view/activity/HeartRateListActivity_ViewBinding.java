/*
 * Wires a HeartRateListActivity to its layout. Each required view is found by id and stored in the
 * activity's fields, and back and no_data both forward their clicks, with the clicked view, to
 * onViewClicked(View), which tells them apart by id. unbind() clears the fields and listeners and
 * may run only once.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HeartRateListActivity's title bar, list, refresh layout and empty text; back and the
 * empty text call onViewClicked(View). unbind() reverses this.
 */
public class HeartRateListActivity_ViewBinding implements Unbinder {
  private HeartRateListActivity target;

  /**
   * Kept so unbind() can detach the back listener.
   */
  private View view7f090073;

  /**
   * Kept so unbind() can detach the no_data listener.
   */
  private View view7f090234;

  @UiThread
  public HeartRateListActivity_ViewBinding(HeartRateListActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateListActivity_ViewBinding(final HeartRateListActivity target, View source) {
    this.target = target;

    // One local is reused for both clickable views, so each must be saved to its field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // A missing id throws here with the quoted description.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onViewClicked'");
    target.noData = Utils.castView(view, R.id.no_data, "field 'noData'", TextView.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateListActivity target = this.target;
    // A repeated unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.noData = null;

    // The listeners capture target, so removing them stops the views from holding on to the
    // activity.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
  }
}
