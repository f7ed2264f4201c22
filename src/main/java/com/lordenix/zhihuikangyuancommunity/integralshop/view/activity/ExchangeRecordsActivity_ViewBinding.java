/*
 * Binds the views of ExchangeRecordsActivity from a root view into its fields and routes clicks on
 * the back view to onViewClicked; unbind reverses this. The binding keeps both the activity and
 * the clickable view, so that unbind can clear the fields and detach the listener.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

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

public class ExchangeRecordsActivity_ViewBinding implements Unbinder {
  private ExchangeRecordsActivity target;

  private View view7f090073;

  @UiThread
  public ExchangeRecordsActivity_ViewBinding(ExchangeRecordsActivity target) {
    // With only an activity given, the window's decor view is the root in which the views are
    // looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeRecordsActivity_ViewBinding(final ExchangeRecordsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordsActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Removing the listener releases the reference the anonymous listener holds to the activity.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
