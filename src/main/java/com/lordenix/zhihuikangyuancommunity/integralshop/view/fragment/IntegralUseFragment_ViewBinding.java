/*
 * Binds IntegralUseFragment's RecyclerView and SmartRefreshLayout fields from the given root view.
 * Each lookup is required and fails when its id is absent. unbind clears its target reference
 * before nulling both fields, so a second unbind throws IllegalStateException.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralUseFragment_ViewBinding implements Unbinder {
  private IntegralUseFragment target;

  @UiThread
  public IntegralUseFragment_ViewBinding(IntegralUseFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralUseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of its old layout.
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
