/*
 * Connects a BasicZhbraceletSettingActivity's views to its eight fields and sends taps to its
 * onViewClicked. Five views (back, find bracelet, unit, language, factory reset) are both stored
 * and given a debounced click listener that passes the tapped view on. The title, heart-perturbed
 * row and do-not-disturb switch are only stored. unbind clears all of this once and removes the
 * five listeners.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class BasicZhbraceletSettingActivity_ViewBinding implements Unbinder {
  private BasicZhbraceletSettingActivity target;

  /**
   * Holds each view that has a listener so unbind can detach it after the activity's fields are
   * cleared.
   */
  private View view2131297053;

  private View view2131297168;

  private View view2131297177;

  private View view2131297178;

  private View view2131297179;

  public BasicZhbraceletSettingActivity_ViewBinding(BasicZhbraceletSettingActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public BasicZhbraceletSettingActivity_ViewBinding(final BasicZhbraceletSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the TextView type check in one call, and throws
    // an IllegalStateException quoting the description if either fails.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    // When a view is both a field and a click target, it is looked up once, cast for the field and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131297053 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hand_ring_search_setting, "field 'handRingSearchSetting' and method 'onViewClicked'");
    target.handRingSearchSetting = Utils.castView(view, R.id.hand_ring_search_setting, "field 'handRingSearchSetting'", RelativeLayout.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored without a listener, matching its absence from the activity's @OnClick list.
    target.heartPerturbedSetting = Utils.findRequiredViewAsType(source, R.id.heart_perturbed_setting, "field 'heartPerturbedSetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.unit_setting, "field 'unitSetting' and method 'onViewClicked'");
    target.unitSetting = Utils.castView(view, R.id.unit_setting, "field 'unitSetting'", RelativeLayout.class);
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.languages_setting, "field 'languagesSetting' and method 'onViewClicked'");
    target.languagesSetting = Utils.castView(view, R.id.languages_setting, "field 'languagesSetting'", RelativeLayout.class);
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_restore_factory_setting, "field 'heartRestoreFactorySetting' and method 'onViewClicked'");
    target.heartRestoreFactorySetting = Utils.castView(view, R.id.heart_restore_factory_setting, "field 'heartRestoreFactorySetting'", RelativeLayout.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is only stored; the activity attaches its own change listener in initView.
    target.settingHeartPerturbedSwitch = Utils.findRequiredViewAsType(source, R.id.setting_heart_perturbed_switch, "field 'settingHeartPerturbedSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    BasicZhbraceletSettingActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.back = null;
    target.handRingSearchSetting = null;
    target.heartPerturbedSetting = null;
    target.unitSetting = null;
    target.languagesSetting = null;
    target.heartRestoreFactorySetting = null;
    target.settingHeartPerturbedSwitch = null;

    // Detaching the listeners releases their references to the activity along with the cleared
    // fields.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
  }
}
