/*
 * Connects an EcgReportListActivity to its layout through ButterKnife. It finds six required views
 * under a source view, casts them and stores them on the activity's @BindView fields. Clicks on
 * back and no_data are routed, debounced, to the activity's onViewClicked, and those two views are
 * held here so unbind can detach their listeners. unbind clears all fields once and throws if
 * called again.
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
import com.lordenix.zhihuikangyuancommunity.view.spinner.NiceSpinner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EcgReportListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private EcgReportListActivity target;

  private View view7f090073;

  private View view7f090234;

  public EcgReportListActivity_ViewBinding(EcgReportListActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EcgReportListActivity_ViewBinding(final EcgReportListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // no_data is bound both as a field and as a click source, matching the two ids listed in the
    // activity's @OnClick.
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
  public void unbind() {
    EcgReportListActivity target = this.target;
    // Prevents a second unbind from touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.niceSpinner = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.noData = null;

    // Detaching the listeners releases each view's hold on the activity through the anonymous
    // listener.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
  }
}
