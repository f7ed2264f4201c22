/*
 * Connects the five views of one disease-screening row to the fields of
 * ReportDiseaseScreeningAdapter.ViewHolder and can later clear them. The constructor is reached
 * through ButterKnife.bind in the holder's constructor and looks each view up by id inside the
 * row. unbind drops every reference and may run only once.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class ReportDiseaseScreeningAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportDiseaseScreeningAdapter.ViewHolder target;

  public ReportDiseaseScreeningAdapter$ViewHolder_ViewBinding(
      ReportDiseaseScreeningAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // class, so the row layout must contain all five ids with these view types.
    target.reportCodeType = Utils.findRequiredViewAsType(source, R.id.report_code_type, "field 'reportCodeType'", TextView.class);
    target.reportCount = Utils.findRequiredViewAsType(source, R.id.report_count, "field 'reportCount'", TextView.class);
    target.reportRemark = Utils.findRequiredViewAsType(source, R.id.report_remark, "field 'reportRemark'", TextView.class);
    target.reportLayoutTop = Utils.findRequiredViewAsType(source, R.id.report_layout_top, "field 'reportLayoutTop'", RelativeLayout.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.report_layout, "field 'reportLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportDiseaseScreeningAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportCodeType = null;
    target.reportCount = null;
    target.reportRemark = null;
    target.reportLayoutTop = null;
    target.reportLayout = null;
  }
}
