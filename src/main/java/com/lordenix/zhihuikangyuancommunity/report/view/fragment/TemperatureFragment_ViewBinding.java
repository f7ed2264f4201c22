/*
 * Binds the views of a TemperatureFragment layout to the fragment's fields, and routes clicks on
 * two of them to the fragment's onViewClicked. The constructor looks up each view in source by id
 * with the Utils required-view helpers, which fail if an id is absent or has the wrong type. It
 * keeps the two clickable views in its own fields so that unbind can detach their listeners after
 * clearing the fragment's fields. unbind may run only once per instance.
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

public class TemperatureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to reject a second
   * call.
   */
  private TemperatureFragment target;

  /**
   * Holds the clickable item separately, so unbind can still reach it after the fragment's field
   * is nulled.
   */
  private View view7f090179;

  private View view7f090392;

  public TemperatureFragment_ViewBinding(final TemperatureFragment target, View source) {
    this.target = target;

    View view;
    target.recordDataImg = Utils.findRequiredViewAsType(source, R.id.record_data_img, "field 'recordDataImg'", ImageView.class);
    target.recordDataTime = Utils.findRequiredViewAsType(source, R.id.record_data_time, "field 'recordDataTime'", TextView.class);
    target.recordDataTemperature = Utils.findRequiredViewAsType(source, R.id.record_data_temperature, "field 'recordDataTemperature'", TextView.class);
    target.recordDataRight = Utils.findRequiredViewAsType(source, R.id.record_data_right, "field 'recordDataRight'", LinearLayout.class);
    // The lookup and the cast are split because the same view is both stored in a field and given
    // a listener. The description names both, so a missing id reports field and method together.
    view = Utils.findRequiredView(source, R.id.heart_rate_data_pub_item, "field 'heartRateDataPubItem' and method 'onViewClicked'");
    target.heartRateDataPubItem = Utils.castView(view, R.id.heart_rate_data_pub_item, "field 'heartRateDataPubItem'", RelativeLayout.class);
    view7f090179 = view;
    // Uses ButterKnife's debouncing listener, which drops a repeat click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view routes to the same onViewClicked as the item above, so the fragment must tell the
    // two apart by view id.
    view = Utils.findRequiredView(source, R.id.temperature_data_last_result, "field 'temperatureDataLastResult' and method 'onViewClicked'");
    target.temperatureDataLastResult = Utils.castView(view, R.id.temperature_data_last_result, "field 'temperatureDataLastResult'", TextView.class);
    view7f090392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barChatTrend = Utils.findRequiredViewAsType(source, R.id.bar_chat_trend, "field 'barChatTrend'", BarChart.class);
    target.temperatureTrend = Utils.findRequiredViewAsType(source, R.id.temperature_trend, "field 'temperatureTrend'", LinearLayout.class);
    target.temperatureData = Utils.findRequiredViewAsType(source, R.id.temperature_data, "field 'temperatureData'", LinearLayout.class);
    target.smartRefreshLayoutTemperatureData = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_temperature_data, "field 'smartRefreshLayoutTemperatureData'", SmartRefreshLayout.class);
    target.recordDataDate = Utils.findRequiredViewAsType(source, R.id.record_data_date, "field 'recordDataDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TemperatureFragment target = this.target;
    // A second unbind throws here instead of hitting the listener cleanup with already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordDataImg = null;
    target.recordDataTime = null;
    target.recordDataTemperature = null;
    target.recordDataRight = null;
    target.heartRateDataPubItem = null;
    target.temperatureDataLastResult = null;
    target.barChatTrend = null;
    target.temperatureTrend = null;
    target.temperatureData = null;
    target.smartRefreshLayoutTemperatureData = null;
    target.recordDataDate = null;

    // Listeners are removed through this class's own references, because the fragment's fields
    // were nulled just above.
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
  }
}
