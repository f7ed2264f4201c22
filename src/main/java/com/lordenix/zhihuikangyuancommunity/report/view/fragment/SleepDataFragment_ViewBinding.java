/*
 * Binds the sleep data screen's views into a SleepDataFragment and forwards clicks on two of them
 * to its onViewClicked. The constructor resolves every field from the root view and keeps the two
 * clickable views in private fields. unbind nulls the fragment's fields and detaches those two
 * listeners, and it may be called only once.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SleepDataFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound-or-cleared flag. It is non-null after construction and null after unbind.
   */
  private SleepDataFragment target;

  private View boundSleepDataPubItem;

  private View boundSleepDataLastResult;

  /**
   * Any id missing from the layout, or of the wrong view type, throws IllegalStateException naming
   * the field. Fields bound earlier in the sequence remain on the fragment.
   */
  public SleepDataFragment_ViewBinding(final SleepDataFragment target, View source) {
    this.target = target;

    View view;
    target.sleepDataTime = Utils.findRequiredViewAsType(source, R.id.sleep_data_time, "field 'sleepDataTime'", TextView.class);
    target.sleepDataResult = Utils.findRequiredViewAsType(source, R.id.sleep_data_result, "field 'sleepDataResult'", TextView.class);
    target.sleepDataTotal = Utils.findRequiredViewAsType(source, R.id.sleep_data_total, "field 'sleepDataTotal'", TextView.class);
    target.sleepDataDeepSleep = Utils.findRequiredViewAsType(source, R.id.sleep_data_deep_sleep, "field 'sleepDataDeepSleep'", TextView.class);
    target.sleepDataLightSleep = Utils.findRequiredViewAsType(source, R.id.sleep_data_light_sleep, "field 'sleepDataLightSleep'", TextView.class);
    // Looked up as a plain View, kept in boundSleepDataPubItem, then cast to RelativeLayout for
    // the fragment field.
    view = Utils.findRequiredView(source, R.id.sleep_data_pub_item, "field 'sleepDataPubItem' and method 'onViewClicked'");
    target.sleepDataPubItem = Utils.castView(view, R.id.sleep_data_pub_item, "field 'sleepDataPubItem'", RelativeLayout.class);
    boundSleepDataPubItem = view;
    // The debounced listener holds the captured target, so the fragment stays reachable from this
    // view until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barChatSleep = Utils.findRequiredViewAsType(source, R.id.bar_chat_sleep, "field 'barChatSleep'", BarChart.class);
    target.sleepData = Utils.findRequiredViewAsType(source, R.id.sleep_data, "field 'sleepData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sleep_data_last_result, "field 'sleepDataLastResult' and method 'onViewClicked'");
    target.sleepDataLastResult = Utils.castView(view, R.id.sleep_data_last_result, "field 'sleepDataLastResult'", TextView.class);
    boundSleepDataLastResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayoutData = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_sleep_data, "field 'smartRefreshLayoutData'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling the field before the other steps makes a second call throw IllegalStateException at
    // the check.
    SleepDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepDataTime = null;
    target.sleepDataResult = null;
    target.sleepDataTotal = null;
    target.sleepDataDeepSleep = null;
    target.sleepDataLightSleep = null;
    target.sleepDataPubItem = null;
    target.barChatSleep = null;
    target.sleepData = null;
    target.sleepDataLastResult = null;
    target.smartRefreshLayoutData = null;

    // Listener removal goes through the private copies, since the fragment's fields are already
    // null at this point.
    boundSleepDataPubItem.setOnClickListener(null);
    boundSleepDataPubItem = null;
    boundSleepDataLastResult.setOnClickListener(null);
    boundSleepDataLastResult = null;
  }
}
