/*
 * Connects a FunctionZhbraceletActivity's views to its three fields and sends taps to its
 * onViewClicked. The back button is stored and listened to. The title and heart-rate switch are
 * only stored. The notification, alarm, long-sit and water rows only get a debounced click
 * listener that passes the tapped view on. unbind runs once, clearing the fields and removing the
 * five listeners.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class FunctionZhbraceletActivity_ViewBinding implements Unbinder {
  private FunctionZhbraceletActivity target;

  /**
   * Holds each clickable view so unbind can remove its listener; four of them have no field in the
   * activity.
   */
  private View view2131297053;

  private View view2131297041;

  private View view2131297025;

  private View view2131297039;

  private View view2131297027;

  public FunctionZhbraceletActivity_ViewBinding(FunctionZhbraceletActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FunctionZhbraceletActivity_ViewBinding(final FunctionZhbraceletActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException quoting this description if the back view is missing, and
    // castView throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.settingPointHeartSwitch = Utils.findRequiredViewAsType(source, R.id.setting_point_heart_switch, "field 'settingPointHeartSwitch'", Switch.class);
    // The rows are bound only for their clicks, so the found view is kept only in its holder
    // field.
    view = Utils.findRequiredView(source, R.id.setting_notice, "method 'onViewClicked'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_alarm_clock, "method 'onViewClicked'");
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_long_sit, "method 'onViewClicked'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_drink_water, "method 'onViewClicked'");
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FunctionZhbraceletActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.settingPointHeartSwitch = null;

    // Removing each listener drops its reference to the activity so the activity can be released.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
  }
}
