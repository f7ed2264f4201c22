/*
 * Finds the doctor list and its refresh layout under the fragment's root view and stores them in
 * the fragment. unbind may run once and nulls both fields. No click handlers are wired here,
 * because the fragment sets its own listeners.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsulationFreeFragment_ViewBinding implements Unbinder {
  private ConsulationFreeFragment target;

  @UiThread
  public ConsulationFreeFragment_ViewBinding(ConsulationFreeFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsulationFreeFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
