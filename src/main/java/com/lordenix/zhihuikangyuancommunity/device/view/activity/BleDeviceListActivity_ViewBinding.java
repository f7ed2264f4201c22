/*
 * Looks each view up by id in the given root, failing with a message that names the field when a
 * view is missing or of the wrong type, and assigns it into the activity's package-private fields;
 * the back view is kept so unbind can take its listener off.
 */
package com.lordenix.zhihuikangyuancommunity.device.view.activity;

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
 * Binds the device list screen's title bar, list, refresh layout and empty text; back calls
 * onViewClicked(View). unbind() reverses this.
 */
public class BleDeviceListActivity_ViewBinding implements Unbinder {
  private BleDeviceListActivity target;

  private View backView;

  @UiThread
  public BleDeviceListActivity_ViewBinding(BleDeviceListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleDeviceListActivity_ViewBinding(final BleDeviceListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // Debounced, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleDeviceListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds these views.
    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.noData = null;

    // The listener is removed before backView is dropped, so the view keeps no reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
