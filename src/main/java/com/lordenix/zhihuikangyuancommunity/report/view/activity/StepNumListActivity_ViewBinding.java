/*
 * Binds the step list activity's five view fields to views in a layout tree and clears them on
 * unbind. The back view and the empty-state text each get a debouncing listener that passes the
 * clicked view to the target's onViewClicked, which tells them apart by id. unbind nulls the
 * fields, removes both listeners and throws if it is called a second time.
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

public class StepNumListActivity_ViewBinding implements Unbinder {
  private StepNumListActivity target;

  private View backClickView;

  /**
   * Held so unbind can remove the empty-state text's listener.
   */
  private View noDataClickView;

  @UiThread
  public StepNumListActivity_ViewBinding(StepNumListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepNumListActivity_ViewBinding(final StepNumListActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The local view is reused for the second clickable view; backClickView already holds the
    // first.
    view = Utils.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onViewClicked'");
    target.noData = Utils.castView(view, R.id.no_data, "field 'noData'", TextView.class);
    noDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing clickedView lets the one handler serve both views.
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StepNumListActivity target = this.target;
    // A repeated unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.noData = null;

    // Detaching the listeners stops the views from keeping the anonymous classes, and so the
    // activity, reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    noDataClickView.setOnClickListener(null);
    noDataClickView = null;
  }
}
