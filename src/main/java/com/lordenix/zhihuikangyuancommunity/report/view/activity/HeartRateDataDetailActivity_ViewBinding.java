/*
 * Connects a HeartRateDataDetailActivity to its inflated layout. The constructor looks up each
 * required view by id, stores it in the activity's fields and hooks the back view to
 * onViewClicked(); unbind() undoes all of it. The constructor must run after the layout is set and
 * before the activity reads any of these fields. unbind() may run only once, since it clears
 * target and a second call throws.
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

/**
 * Binds the heart-rate detail screen: a line chart, a bar chart, several text fields and a data
 * layout. Back calls the no-argument onViewClicked().
 */
public class HeartRateDataDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can clear its fields; it is null after unbind(), which is how a repeated
   * unbind() is detected.
   */
  private HeartRateDataDetailActivity target;

  /**
   * Kept so unbind() can remove the click listener, which captures target, from the back view.
   */
  private View backClickView;

  @UiThread
  public HeartRateDataDetailActivity_ViewBinding(HeartRateDataDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateDataDetailActivity_ViewBinding(final HeartRateDataDetailActivity target,
                                                 View source) {
    this.target = target;

    // findRequiredView throws with this description if the layout has no view with this id, so a
    // layout without back fails here rather than later.
    View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a quick double tap
    // calls onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    HeartRateDataDetailActivity target = this.target;
    // A second unbind() fails at once instead of clearing an already released activity.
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

    // The view may outlive the activity, and the anonymous listener holds target, so it is removed
    // here.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
