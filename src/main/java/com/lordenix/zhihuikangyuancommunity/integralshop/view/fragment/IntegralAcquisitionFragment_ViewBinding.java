/*
 * Binds IntegralAcquisitionFragment's list and refresh layout from the inflated root passed as
 * source, failing if either id is missing. unbind nulls both fields.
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

public class IntegralAcquisitionFragment_ViewBinding implements Unbinder {
  private IntegralAcquisitionFragment target;

  @UiThread
  public IntegralAcquisitionFragment_ViewBinding(IntegralAcquisitionFragment target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAcquisitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
