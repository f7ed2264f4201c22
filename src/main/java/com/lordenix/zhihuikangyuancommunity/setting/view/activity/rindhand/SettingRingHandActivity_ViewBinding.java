/*
 * Connects SettingRingHandActivity to its layout. The constructor looks up each required view by
 * id in the source view, which is the window's decor view by default, and stores five of them in
 * the activity's fields. It attaches a debouncing click listener to six views, and each listener
 * forwards the click to the activity's onViewClicked. The six clickable views are also kept in
 * this object so that unbind can detach their listeners later. Construction comes first and unbind
 * runs exactly once; a second unbind throws IllegalStateException because target is already null.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class SettingRingHandActivity_ViewBinding implements Unbinder {
  private SettingRingHandActivity target;

  private View backView;

  private View breakDeviceView;

  private View basicSettingView;

  private View functionSettingView;

  private View healthyAimSettingView;

  private View wearSettingView;

  /**
   * Binds against the whole window, so the activity's content view must already be set when this
   * runs, or the required lookups below throw.
   */
  public SettingRingHandActivity_ViewBinding(SettingRingHandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingRingHandActivity_ViewBinding(final SettingRingHandActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout before it is stored in the
    // activity field.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // clicks are re-enabled on the next main-loop pass, so a rapid double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.break_device, "field 'breakDevice' and method 'onViewClicked'");
    target.breakDevice = Utils.castView(view, R.id.break_device, "field 'breakDevice'", Button.class);
    breakDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingDeviceName = Utils.findRequiredViewAsType(source, R.id.setting_device_name, "field 'settingDeviceName'", TextView.class);
    target.deviceDeviceImg = Utils.findRequiredViewAsType(source, R.id.device_device_img, "field 'deviceDeviceImg'", ImageView.class);
    // basic_setting and the three views after it only handle clicks, so no activity field is set;
    // only the local reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.basic_setting, "method 'onViewClicked'");
    basicSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_setting, "method 'onViewClicked'");
    functionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_aim_setting, "method 'onViewClicked'");
    healthyAimSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wear_setting, "method 'onViewClicked'");
    wearSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before clearing, so a repeated call hits the guard
    // instead of touching cleared views.
    SettingRingHandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.breakDevice = null;
    target.settingDeviceName = null;
    target.deviceDeviceImg = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    breakDeviceView.setOnClickListener(null);
    breakDeviceView = null;
    basicSettingView.setOnClickListener(null);
    basicSettingView = null;
    functionSettingView.setOnClickListener(null);
    functionSettingView = null;
    healthyAimSettingView.setOnClickListener(null);
    healthyAimSettingView = null;
    wearSettingView.setOnClickListener(null);
    wearSettingView = null;
  }
}
