/*
 * Binds a TemperatureListActivity's layout views to its fields and sends clicks on the back and
 * no-data views to its onViewClicked(View). The constructor looks up each required view by id and
 * casts it onto the activity. unbind() later clears those fields and both click listeners.
 * unbind() works once per binding, because it throws after the target has been cleared.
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

public class TemperatureListActivity_ViewBinding implements Unbinder {
  private TemperatureListActivity target;

  /**
   * Kept only so unbind() can detach the back view's click listener; noDataClickView is held for
   * the same reason.
   */
  private View backClickView;

  private View noDataClickView;

  @UiThread
  public TemperatureListActivity_ViewBinding(TemperatureListActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureListActivity_ViewBinding(final TemperatureListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // The debouncing listener drops rapid repeat taps before passing the tapped view to
    // onViewClicked, which can tell back and no-data apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onViewClicked'");
    target.noData = Utils.castView(view, R.id.no_data, "field 'noData'", TextView.class);
    noDataClickView = view;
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
    TemperatureListActivity target = this.target;
    // A second call finds target null and throws, so unbinding is a one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.noData = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    noDataClickView.setOnClickListener(null);
    noDataClickView = null;
  }
}
