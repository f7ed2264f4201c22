/*
 * Binds RunningListActivity's title, list, refresh layout and empty label to its fields, and sends
 * debounced clicks on the back view to onViewClicked. Lookups fail at construction if a view is
 * missing or has the wrong type. unbind may be called only once, and it clears the fields and the
 * back listener.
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

public class RunningListActivity_ViewBinding implements Unbinder {
  private RunningListActivity target;

  private View backView;

  public RunningListActivity_ViewBinding(RunningListActivity target) {
    // The lookup root is the window's decor view, so the activity's content layout must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public RunningListActivity_ViewBinding(final RunningListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no arguments, since the back view is the only clickable view wired
        // here.
        target.onViewClicked();
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    RunningListActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.noData = null;

    // The listener holds the activity, so it is removed to let the activity be collected after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
