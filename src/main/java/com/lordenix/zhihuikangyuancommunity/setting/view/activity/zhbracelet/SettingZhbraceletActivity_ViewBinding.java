/*
 * Connects SettingZhbraceletActivity to its window's views. Each id is looked up once, the five
 * declared view fields on the activity are filled, and the back row, unbind button and three
 * setting rows all get debounced listeners into onViewClicked(View), which branches on view id.
 * Every clickable view is also kept here so unbind() can detach its listener. unbind() must be
 * called only once per binding.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

/**
 * Binds the zhbracelet settings screen's views; back, the three setting rows and the unbind button
 * call onViewClicked(View). unbind() reverses this.
 */
public class SettingZhbraceletActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the guard in unbind() relies on this.
   */
  private SettingZhbraceletActivity target;

  private View backView;

  /**
   * The same object as target.breakDevice, kept separately because unbind() clears the activity
   * field before detaching listeners.
   */
  private View breakDeviceView;

  private View wearSettingView;

  private View basicSettingView;

  private View functionSettingView;

  @UiThread
  public SettingZhbraceletActivity_ViewBinding(SettingZhbraceletActivity target) {
    // Uses the decor view, so ids resolve across the whole window, title bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingZhbraceletActivity_ViewBinding(final SettingZhbraceletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.deviceDeviceImg = Utils.findRequiredViewAsType(source, R.id.device_device_img, "field 'deviceDeviceImg'", ImageView.class);
    target.settingDeviceName = Utils.findRequiredViewAsType(source, R.id.setting_device_name, "field 'settingDeviceName'", TextView.class);
    // One lookup serves both the field and the click binding, and the description names both so a
    // missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.break_device, "field 'breakDevice' and method 'onViewClicked'");
    // castView throws if the view under break_device is not a Button, since the activity field is
    // typed Button.
    target.breakDevice = Utils.castView(view, R.id.break_device, "field 'breakDevice'", Button.class);
    breakDeviceView = view;
    // Debounced: taps that arrive before the current one is dispatched are dropped, so a burst of
    // taps opens the unbind dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The setting rows are bound for clicks only, with no activity field, so their view class is
    // never checked.
    view = Utils.findRequiredView(source, R.id.wear_setting, "method 'onViewClicked'");
    wearSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingZhbraceletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding spent before anything is cleared, so a second call throws at the guard
    // instead of reaching the already-nulled views.
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.deviceDeviceImg = null;
    target.settingDeviceName = null;
    target.breakDevice = null;

    // Detaching listeners removes the views' references to the activity held by the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    breakDeviceView.setOnClickListener(null);
    breakDeviceView = null;
    wearSettingView.setOnClickListener(null);
    wearSettingView = null;
    basicSettingView.setOnClickListener(null);
    basicSettingView = null;
    functionSettingView.setOnClickListener(null);
    functionSettingView = null;
  }
}
