/*
 * Connects BloodDetailActivity's fields to views found in a given root view and routes taps on the
 * back view to onViewClicked. The constructor must run before the activity touches any of those
 * fields. unbind reverses the work once: it nulls every field and removes the click listener, and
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

public class BloodDetailActivity_ViewBinding implements Unbinder {
  private BloodDetailActivity target;

  /**
   * Holds the back view so unbind can detach its click listener after the activity's own field has
   * been cleared.
   */
  private View view7f090073;

  @UiThread
  public BloodDetailActivity_ViewBinding(BloodDetailActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so every id must be
    // present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodDetailActivity_ViewBinding(final BloodDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the back view is missing, so a layout without it fails here rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.bloodShowTime = Utils.findRequiredViewAsType(source, R.id.blood_show_time, "field 'bloodShowTime'", TextView.class);
    target.lineChatBlood = Utils.findRequiredViewAsType(source, R.id.line_chat_blood, "field 'lineChatBlood'", LineChart.class);
    target.bloodSystolicPressureLast = Utils.findRequiredViewAsType(source, R.id.blood_systolic_pressure_last, "field 'bloodSystolicPressureLast'", TextView.class);
    target.bloodDiastolicPressureLast = Utils.findRequiredViewAsType(source, R.id.blood_diastolic_pressure_last, "field 'bloodDiastolicPressureLast'", TextView.class);
    target.barChatBlood = Utils.findRequiredViewAsType(source, R.id.bar_chat_blood, "field 'barChatBlood'", BarChart.class);
    target.bloodDataLayout = Utils.findRequiredViewAsType(source, R.id.blood_data_layout, "field 'bloodDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodDetailActivity target = this.target;
    // Guards against a second unbind; target is cleared just below, so any repeat call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.bloodShowTime = null;
    target.lineChatBlood = null;
    target.bloodSystolicPressureLast = null;
    target.bloodDiastolicPressureLast = null;
    target.barChatBlood = null;
    target.bloodDataLayout = null;

    // The listener is removed through the kept view because the activity's back field was already
    // set to null above.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
