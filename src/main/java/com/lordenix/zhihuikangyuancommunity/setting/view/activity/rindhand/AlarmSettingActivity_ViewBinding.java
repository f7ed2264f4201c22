/*
 * Connects AlarmSettingActivity's annotated fields to views in its layout and routes clicks on six
 * views to onViewClicked. The constructor looks up each id under the source view, casts it where a
 * field is bound, and keeps the six clickable views in its own fields. unbind later clears the
 * activity's fields, removes those listeners and can succeed only once per binding.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class AlarmSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind then throws.
   */
  private AlarmSettingActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View view2131296371;

  private View view2131297199;

  private View view2131296351;

  private View view2131296347;

  private View view2131296344;

  private View view2131296352;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole activity layout.
   */
  public AlarmSettingActivity_ViewBinding(AlarmSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmSettingActivity_ViewBinding(final AlarmSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296371 = view;
    // The debouncing listener ignores a repeat click while an earlier one is still pending, then
    // passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_setting_time, "field 'alarmSettingTime' and method 'onViewClicked'");
    target.alarmSettingTime = Utils.castView(view, R.id.alarm_setting_time, "field 'alarmSettingTime'", TextView.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alarmSettingRepeatTime = Utils.findRequiredViewAsType(source, R.id.alarm_setting_repeat_time, "field 'alarmSettingRepeatTime'", TextView.class);
    target.alarmSettingLabelTxt = Utils.findRequiredViewAsType(source, R.id.alarm_setting_label_txt, "field 'alarmSettingLabelTxt'", TextView.class);
    target.alarmSettingUplaterTxt = Utils.findRequiredViewAsType(source, R.id.alarm_setting_uplater_txt, "field 'alarmSettingUplaterTxt'", TextView.class);
    target.alarmSettingSwitch = Utils.findRequiredViewAsType(source, R.id.alarm_setting_switch, "field 'alarmSettingSwitch'", Switch.class);
    // This row is bound for clicks only and has no activity field, so this class holds its only
    // reference.
    view = Utils.findRequiredView(source, R.id.alarm_setting_repeat, "method 'onViewClicked'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_setting_label, "method 'onViewClicked'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_setting_uplater, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmSettingActivity target = this.target;
    // Guards against a second call, since the fields below were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.imageRight = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.alarmSettingTime = null;
    target.alarmSettingRepeatTime = null;
    target.alarmSettingLabelTxt = null;
    target.alarmSettingUplaterTxt = null;
    target.alarmSettingSwitch = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
