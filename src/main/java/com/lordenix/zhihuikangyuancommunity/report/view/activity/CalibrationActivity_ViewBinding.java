/*
 * Binds the calibration screen's title, its two result texts and its back button to the activity's
 * fields. It also attaches a click listener to six views: back, the systolic and diastolic rows,
 * and the precision, grade and start buttons. Every listener passes the tapped view to
 * onViewClicked. Of the six clickable views, only back is also stored in an activity field; the
 * other five are looked up only to get listeners. unbind clears the four fields, removes all six
 * listeners, and throws if called again.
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

import com.lordenix.zhihuikangyuancommunity.R;

public class CalibrationActivity_ViewBinding implements Unbinder {
  private CalibrationActivity target;

  /**
   * One reference per clickable view; these are the only references unbind has to the five views
   * that have no activity field.
   */
  private View view2131296371;

  private View view2131297294;

  private View view2131297259;

  private View view2131296877;

  private View view2131296402;

  private View view2131297124;

  @UiThread
  public CalibrationActivity_ViewBinding(CalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalibrationActivity_ViewBinding(final CalibrationActivity target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.userSystolicPressureResult = Utils.findRequiredViewAsType(source, R.id.user_systolic_pressure_result, "field 'userSystolicPressureResult'", TextView.class);
    target.userDiastolicPressureResult = Utils.findRequiredViewAsType(source, R.id.user_diastolic_pressure_result, "field 'userDiastolicPressureResult'", TextView.class);
    // Back is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because this view has no field; it appears in the
    // error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.user_systolic_pressure, "method 'onViewClicked'");
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls the same method, which picks the action by the tapped view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_diastolic_pressure, "method 'onViewClicked'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.precision_value_btn, "method 'onViewClicked'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_pressure_grade_btn, "method 'onViewClicked'");
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_calibration_btn, "method 'onViewClicked'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalibrationActivity target = this.target;
    // Setting this.target to null on the first call makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.userSystolicPressureResult = null;
    target.userDiastolicPressureResult = null;
    target.back = null;

    // Listeners are removed in the order they were set, and each reference is then set to null so
    // the binding keeps no views alive.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
