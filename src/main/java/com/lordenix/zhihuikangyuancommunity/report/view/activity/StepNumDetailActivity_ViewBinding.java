/*
 * Binds the step-count detail activity's view fields to views found in a layout tree and clears
 * them again. The constructors look up each required view by resource id, cast it to the field's
 * type and store it on the target. The back view also gets a debouncing click listener that calls
 * the target's no-argument onViewClicked. unbind must run once after binding: it nulls every field
 * the constructor set and detaches the listener, and a second call throws.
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
import com.lordenix.zhihuikangyuancommunity.R;

public class StepNumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private StepNumDetailActivity target;

  /**
   * Kept apart from target.back so unbind can still detach the listener after the target's fields
   * are nulled.
   */
  private View backClickView;

  @UiThread
  public StepNumDetailActivity_ViewBinding(StepNumDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepNumDetailActivity_ViewBinding(final StepNumDetailActivity target, View source) {
    this.target = target;

    target.stepNumDetailNow = Utils.findRequiredViewAsType(source, R.id.step_num_detail_now, "field 'stepNumDetailNow'", TextView.class);
    target.stepNumDetailTarget = Utils.findRequiredViewAsType(source, R.id.step_num_detail_target, "field 'stepNumDetailTarget'", TextView.class);
    target.stepNumDetailResult = Utils.findRequiredViewAsType(source, R.id.step_num_detail_result, "field 'stepNumDetailResult'", TextView.class);
    target.barChatStepNum = Utils.findRequiredViewAsType(source, R.id.bar_chat_step_num, "field 'barChatStepNum'", BarChart.class);
    target.stepNumData = Utils.findRequiredViewAsType(source, R.id.step_num_data, "field 'stepNumData'", LinearLayout.class);
    // The uncast View is looked up first because it is needed both for the cast field and for
    // attaching the listener; the description string is only used in the error raised when the id
    // is missing.
    View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.stepNumDetailShowTime = Utils.findRequiredViewAsType(source, R.id.step_num_detail_show_time, "field 'stepNumDetailShowTime'", TextView.class);
    target.stepNumDetailDistanceResult = Utils.findRequiredViewAsType(source, R.id.step_num_detail_distance_result, "field 'stepNumDetailDistanceResult'", TextView.class);
    target.stepNumDetailCalorieResult = Utils.findRequiredViewAsType(source, R.id.step_num_detail_calorie_result, "field 'stepNumDetailCalorieResult'", TextView.class);
    target.barChatStepNumDetail = Utils.findRequiredViewAsType(source, R.id.bar_chat_step_num_detail, "field 'barChatStepNumDetail'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepNumDetailActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepNumDetailNow = null;
    target.stepNumDetailTarget = null;
    target.stepNumDetailResult = null;
    target.barChatStepNum = null;
    target.stepNumData = null;
    target.back = null;
    target.topTitle = null;
    target.stepNumDetailShowTime = null;
    target.stepNumDetailDistanceResult = null;
    target.stepNumDetailCalorieResult = null;
    target.barChatStepNumDetail = null;

    // Removing the listener stops the view from keeping the anonymous class, and through it the
    // activity, reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
