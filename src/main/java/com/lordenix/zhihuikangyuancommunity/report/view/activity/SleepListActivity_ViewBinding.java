/*
 * Links SleepListActivity's annotated fields to views found in its layout and routes clicks on the
 * back and no_data views to onViewClicked. The constructor must run after the content view is set,
 * because each required lookup throws if its view is missing. unbind reverses this work by nulling
 * the fields and removing both click listeners.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SleepListActivity_ViewBinding implements Unbinder {
  private SleepListActivity target;

  private View backView;

  private View noDataView;

  public SleepListActivity_ViewBinding(SleepListActivity target) {
    // The single-argument form searches the window's decor view, which contains the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public SleepListActivity_ViewBinding(final SleepListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onViewClicked'");
    target.noData = Utils.castView(view, R.id.no_data, "field 'noData'", TextView.class);
    noDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SleepListActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.noData = null;

    // The anonymous listeners hold a reference to target, so removing them lets the activity be
    // released.
    backView.setOnClickListener(null);
    backView = null;
    noDataView.setOnClickListener(null);
    noDataView = null;
  }
}
