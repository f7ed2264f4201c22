/*
 * Binds SleepDetailActivity's annotated fields to views found under a root view, using
 * ButterKnife's Utils helpers, and routes the back view's click to onViewClicked through a
 * DebouncingOnClickListener. unbind undoes this: it nulls every bound field, removes the stored
 * click listener, and may succeed only once per binding.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.lordenix.zhihuikangyuancommunity.R;

public class SleepDetailActivity_ViewBinding implements Unbinder {
  private SleepDetailActivity target;

  /**
   * Holds the back view so unbind can remove the listener set on it.
   */
  private View view7f090073;

  @UiThread
  public SleepDetailActivity_ViewBinding(SleepDetailActivity target) {
    // Uses the window's decor view as the root, so it needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepDetailActivity_ViewBinding(final SleepDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    // The debouncing listener keeps rapid repeated taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.sleepDetailShowTime = Utils.findRequiredViewAsType(source, R.id.sleep_detail_show_time, "field 'sleepDetailShowTime'", TextView.class);
    target.sleepTitleData = Utils.findRequiredViewAsType(source, R.id.sleep_title_data, "field 'sleepTitleData'", RecyclerView.class);
    target.barChatSleep = Utils.findRequiredViewAsType(source, R.id.bar_chat_sleep, "field 'barChatSleep'", BarChart.class);
    target.sleepData = Utils.findRequiredViewAsType(source, R.id.sleep_data, "field 'sleepData'", LinearLayout.class);
    target.sleepTotalTime = Utils.findRequiredViewAsType(source, R.id.sleep_total_time, "field 'sleepTotalTime'", TextView.class);
    target.sleepQua = Utils.findRequiredViewAsType(source, R.id.sleep_qua, "field 'sleepQua'", TextView.class);
    target.soberTimesRv = Utils.findRequiredViewAsType(source, R.id.sober_times_rv, "field 'soberTimesRv'", TextView.class);
    target.sleepGetUpRv = Utils.findRequiredViewAsType(source, R.id.sleep_get_up_rv, "field 'sleepGetUpRv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.sleepDetailShowTime = null;
    target.sleepTitleData = null;
    target.barChatSleep = null;
    target.sleepData = null;
    target.sleepTotalTime = null;
    target.sleepQua = null;
    target.soberTimesRv = null;
    target.sleepGetUpRv = null;

    // Clearing the listener drops the anonymous listener's hold on the activity.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
