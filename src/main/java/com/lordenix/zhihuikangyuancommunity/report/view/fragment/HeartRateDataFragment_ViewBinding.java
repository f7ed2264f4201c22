/*
 * Binds the heart-rate data screen's views into a HeartRateDataFragment and routes clicks on two
 * of them to its onViewClicked. The constructor fills the fragment fields from the root view and
 * keeps the two clickable views privately. unbind, which is allowed once, nulls the fields and
 * then removes those two listeners.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeartRateDataFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Nulling it is the guard against a second unbind.
   */
  private HeartRateDataFragment target;

  private View boundHeartRateDataLastResult;

  private View boundHeartRateDataPubItem;

  /**
   * Each required lookup throws IllegalStateException, with the field name, when the id is missing
   * or the view has another type. Fields bound before the failure stay set.
   */
  public HeartRateDataFragment_ViewBinding(final HeartRateDataFragment target, View source) {
    this.target = target;

    View view;
    target.recordDataImg = Utils.findRequiredViewAsType(source, R.id.record_data_img, "field 'recordDataImg'", ImageView.class);
    target.recordDataResult = Utils.findRequiredViewAsType(source, R.id.record_data_result, "field 'recordDataResult'", TextView.class);
    target.recordDataTime = Utils.findRequiredViewAsType(source, R.id.record_data_time, "field 'recordDataTime'", TextView.class);
    target.recordDataHr = Utils.findRequiredViewAsType(source, R.id.record_data_hr, "field 'recordDataHr'", TextView.class);
    // Found untyped first so the same view can be stored in boundHeartRateDataLastResult for
    // unbind. The cast then supplies the TextView field.
    view = Utils.findRequiredView(source, R.id.heart_rate_data_last_result, "field 'heartRateDataLastResult' and method 'onViewClicked'");
    target.heartRateDataLastResult = Utils.castView(view, R.id.heart_rate_data_last_result, "field 'heartRateDataLastResult'", TextView.class);
    boundHeartRateDataLastResult = view;
    // The listener captures target. Only the unbind step below removes that reference from the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barChatTrend = Utils.findRequiredViewAsType(source, R.id.bar_chat_trend, "field 'barChatTrend'", BarChart.class);
    target.heartRateData = Utils.findRequiredViewAsType(source, R.id.heart_rate_data, "field 'heartRateData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.heart_rate_data_pub_item, "field 'heartRateDataPubItem' and method 'onViewClicked'");
    target.heartRateDataPubItem = Utils.castView(view, R.id.heart_rate_data_pub_item, "field 'heartRateDataPubItem'", RelativeLayout.class);
    boundHeartRateDataPubItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayoutData = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_heart_rate_data, "field 'smartRefreshLayoutData'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local, then nulling this.target, means a repeated call fails fast at the
    // check.
    HeartRateDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordDataImg = null;
    target.recordDataResult = null;
    target.recordDataTime = null;
    target.recordDataHr = null;
    target.heartRateDataLastResult = null;
    target.barChatTrend = null;
    target.heartRateData = null;
    target.heartRateDataPubItem = null;
    target.smartRefreshLayoutData = null;

    // Uses the privately kept views because the fragment fields were just nulled. A
    // NullPointerException here would mean the constructor never finished.
    boundHeartRateDataLastResult.setOnClickListener(null);
    boundHeartRateDataLastResult = null;
    boundHeartRateDataPubItem.setOnClickListener(null);
    boundHeartRateDataPubItem = null;
  }
}
