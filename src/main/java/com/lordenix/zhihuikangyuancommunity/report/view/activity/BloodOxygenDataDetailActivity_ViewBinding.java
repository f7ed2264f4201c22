/*
 * Wires the blood oxygen detail screen's views into fields of the target activity, and undoes that
 * wiring on request. The one-argument constructor takes the activity window's decor view as the
 * search root and delegates to the two-argument constructor. That constructor finds each required
 * view, casts it to its declared type and assigns it to the target. Only the back view gets a
 * click listener, which is kept in a field so unbind can detach it. unbind works once per binding;
 * a second call throws.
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

public class BloodOxygenDataDetailActivity_ViewBinding implements Unbinder {
  private BloodOxygenDataDetailActivity target;

  /**
   * Holds the back view so unbind can still remove its click listener after target.back has been
   * set to null.
   */
  private View view2131296371;

  @UiThread
  public BloodOxygenDataDetailActivity_ViewBinding(BloodOxygenDataDetailActivity target) {
    // Using the decor view as the root means the lookups cover the whole window, including the
    // layout the activity set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodOxygenDataDetailActivity_ViewBinding(final BloodOxygenDataDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the layout has no view with this id,
    // so a missing view fails here, not later in the activity.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296371 = view;
    // The debouncing listener lets a quick burst of taps reach onViewClicked only once. The
    // no-argument form is called because the target's handler takes no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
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
    BloodOxygenDataDetailActivity target = this.target;
    // Clearing this.target before the fields marks the binding as spent, so a second unbind hits
    // this check and throws instead of doing nothing.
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

    // Goes through the saved reference because the target's back field was already cleared above.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
