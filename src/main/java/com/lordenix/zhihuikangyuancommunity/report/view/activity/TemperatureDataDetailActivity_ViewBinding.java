/*
 * Binds the temperature detail activity's nine view fields to views found in a layout tree and
 * clears them again. Each required view is looked up by resource id and cast to the field's type;
 * a missing id or a wrong type raises an error naming the field. The back view also gets a
 * debouncing listener that calls the target's no-argument onViewClicked. unbind nulls all nine
 * fields and detaches that listener, and calling it twice throws.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.lordenix.zhihuikangyuancommunity.R;

public class TemperatureDataDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which is how a repeated unbind is detected.
   */
  private TemperatureDataDetailActivity target;

  /**
   * Kept so unbind can detach the listener after the target's fields are cleared.
   */
  private View backClickView;

  @UiThread
  public TemperatureDataDetailActivity_ViewBinding(TemperatureDataDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureDataDetailActivity_ViewBinding(final TemperatureDataDetailActivity target,
                                                   View source) {
    this.target = target;

    // The uncast View is kept because it is needed for both the field and the listener.
    View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap triggers onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // The remaining fields carry no listeners and only need the lookup and cast.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.heartRateShowTime = Utils.findRequiredViewAsType(source, R.id.heart_rate_show_time, "field 'heartRateShowTime'", TextView.class);
    target.lineChatHeartRate = Utils.findRequiredViewAsType(source, R.id.line_chat_heart_rate, "field 'lineChatHeartRate'", LineChart.class);
    target.heartRateLast = Utils.findRequiredViewAsType(source, R.id.heart_rate_last, "field 'heartRateLast'", TextView.class);
    target.heartRateUpdateTime = Utils.findRequiredViewAsType(source, R.id.heart_rate_update_time, "field 'heartRateUpdateTime'", TextView.class);
    target.barChatHeartRate = Utils.findRequiredViewAsType(source, R.id.bar_chat_heart_rate, "field 'barChatHeartRate'", BarChart.class);
    target.heartRateDataLayout = Utils.findRequiredViewAsType(source, R.id.heart_rate_data_layout, "field 'heartRateDataLayout'", LinearLayout.class);
    target.temperatureStatues = Utils.findRequiredViewAsType(source, R.id.temperature_statues, "field 'temperatureStatues'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureDataDetailActivity target = this.target;
    // A second unbind fails here instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.heartRateShowTime = null;
    target.lineChatHeartRate = null;
    target.heartRateLast = null;
    target.heartRateUpdateTime = null;
    target.barChatHeartRate = null;
    target.heartRateDataLayout = null;
    target.temperatureStatues = null;

    // Removing the listener stops the view from keeping the anonymous class, and through it the
    // activity, reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
