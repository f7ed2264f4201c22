/*
 * Connects FunctionActivity to its inflated views. The constructor looks up the back row, the
 * title text and five setting rows, and stores back and the title on the activity's fields. Every
 * clickable row gets a debounced listener that forwards the tapped view to onViewClicked(View),
 * which tells the rows apart by id. The row views are also kept here so unbind() can detach their
 * listeners later; unbind() may run only once per binding.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

/**
 * Binds the ring-hand function settings screen; back and the five setting rows call
 * onViewClicked(View). unbind() reverses this.
 */
public class FunctionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as proof of a second
   * call.
   */
  private FunctionActivity target;

  /**
   * Held only so unbind() can remove the listener. The five setting rows below have no field on
   * the activity at all.
   */
  private View backView;

  private View settingAlarmClockView;

  private View settingNoticeView;

  private View settingHeartRateAlarmView;

  private View settingLongSitView;

  private View settingMainThemeView;

  @UiThread
  public FunctionActivity_ViewBinding(FunctionActivity target) {
    // Resolves ids against the activity's whole decor view, so each id may sit anywhere in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionActivity_ViewBinding(final FunctionActivity target, View source) {
    this.target = target;

    View view;
    // When the layout lacks the id, findRequiredView throws an IllegalStateException quoting this
    // description, so the failure comes at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    // Bound for clicks only, with no cast, so the row's view class is never checked.
    view = Utils.findRequiredView(source, R.id.setting_alarm_clock, "method 'onViewClicked'");
    settingAlarmClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notice, "method 'onViewClicked'");
    settingNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_heart_rate_alarm, "method 'onViewClicked'");
    settingHeartRateAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_long_sit, "method 'onViewClicked'");
    settingLongSitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_main_theme, "method 'onViewClicked'");
    settingMainThemeView = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled
    // to mark the binding spent.
    FunctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;

    // Removing each listener drops the view's reference, through the anonymous class, to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    settingAlarmClockView.setOnClickListener(null);
    settingAlarmClockView = null;
    settingNoticeView.setOnClickListener(null);
    settingNoticeView = null;
    settingHeartRateAlarmView.setOnClickListener(null);
    settingHeartRateAlarmView = null;
    settingLongSitView.setOnClickListener(null);
    settingLongSitView = null;
    settingMainThemeView.setOnClickListener(null);
    settingMainThemeView = null;
  }
}
