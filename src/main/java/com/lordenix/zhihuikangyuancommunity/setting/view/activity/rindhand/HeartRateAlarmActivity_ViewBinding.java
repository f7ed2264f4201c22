/*
 * Binds HeartRateAlarmActivity's annotated fields and its click handler to views found under a
 * root view, which by default is the activity's decor view. Each required lookup throws if the id
 * is missing or has the wrong type, naming the field in the message. The four clickable views are
 * kept in fields so unbind can remove their listeners. Each listener is a
 * DebouncingOnClickListener that forwards to onViewClicked, which switches on the view id.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class HeartRateAlarmActivity_ViewBinding implements Unbinder {
  private HeartRateAlarmActivity target;

  /**
   * Kept so unbind can clear its click listener; the same holds for the three view fields below.
   */
  private View view7f090073;

  private View view7f090172;

  private View view7f0903af;

  private View view7f090171;

  public HeartRateAlarmActivity_ViewBinding(HeartRateAlarmActivity target) {
    // Uses the activity's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateAlarmActivity_ViewBinding(final HeartRateAlarmActivity target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heartRateAlarmSwitch = Utils.findRequiredViewAsType(source, R.id.heart_rate_alarm_switch, "field 'heartRateAlarmSwitch'", Switch.class);
    target.heartRateResultTxt = Utils.findRequiredViewAsType(source, R.id.heart_rate_result_txt, "field 'heartRateResultTxt'", TextView.class);
    target.heartRateAlarmLl = Utils.findRequiredViewAsType(source, R.id.heart_rate_alarm_ll, "field 'heartRateAlarmLl'", LinearLayout.class);
    target.heartRateResultTxtLow = Utils.findRequiredViewAsType(source, R.id.heart_rate_result_txt_low, "field 'heartRateResultTxtLow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heart_rate_alarm_shock_low, "field 'heartRateAlarmShockLow' and method 'onViewClicked'");
    target.heartRateAlarmShockLow = Utils.castView(view, R.id.heart_rate_alarm_shock_low, "field 'heartRateAlarmShockLow'", RelativeLayout.class);
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // heart_rate_alarm_shock only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.heart_rate_alarm_shock, "method 'onViewClicked'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeartRateAlarmActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the activity and its views.
    target.topTitle = null;
    target.back = null;
    target.heartRateAlarmSwitch = null;
    target.heartRateResultTxt = null;
    target.heartRateAlarmLl = null;
    target.heartRateResultTxtLow = null;
    target.heartRateAlarmShockLow = null;
    target.titleRightTxt = null;
    target.titleRight = null;

    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
