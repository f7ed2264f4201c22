/*
 * Connects BloodListActivity's fields to views in a root view and routes taps on both back and
 * no_data to onViewClicked. The tapped view is passed along, so the activity can tell the two
 * apart by id. unbind clears every field, detaches both listeners, and throws if it is called
 * again.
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

public class BloodListActivity_ViewBinding implements Unbinder {
  private BloodListActivity target;

  private View view7f090073;

  /**
   * Holds the no_data view, as view7f090073 holds back, so unbind can detach both listeners.
   */
  private View view7f090234;

  @UiThread
  public BloodListActivity_ViewBinding(BloodListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodListActivity_ViewBinding(final BloodListActivity target, View source) {
    this.target = target;

    View view;
    // A missing back or no_data view makes the lookup throw at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because one handler serves both clickable views.
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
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
    BloodListActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeat unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.noData = null;

    // Listeners are removed through the kept views because the activity's own fields were already
    // set to null just above.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
  }
}
