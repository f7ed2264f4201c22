/*
 * Links the activity's annotated view fields to the views in its layout and sends clicks on the
 * back view and the wear-position row to onViewClicked. Views are found under the window's decor
 * view unless another root is given. unbind sets those fields to null and removes the two click
 * listeners, and it can run only once.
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

public class WearZhbraceletActivity_ViewBinding implements Unbinder {
  private WearZhbraceletActivity target;

  private View backView;
  private View wearPositionView;

  public WearZhbraceletActivity_ViewBinding(WearZhbraceletActivity target) {
    // Uses the activity's whole window as the search root, so the views must already be inflated
    // before this is called.
    this(target, target.getWindow().getDecorView());
  }

  public WearZhbraceletActivity_ViewBinding(final WearZhbraceletActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView fails when the id is missing, and the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, which keeps a
    // double tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.settingLiftTheWristSwitch = Utils.findRequiredViewAsType(source, R.id.setting_lift_the_wrist_switch, "field 'settingLiftTheWristSwitch'", Switch.class);
    target.screenIntensityResult = Utils.findRequiredViewAsType(source, R.id.screen_intensity_result, "field 'screenIntensityResult'", TextView.class);
    target.settingZhuanWanSwitch = Utils.findRequiredViewAsType(source, R.id.setting_zhuan_wan_switch, "field 'settingZhuanWanSwitch'", Switch.class);
    // This row has no field, so only the view is kept, for removing its listener later.
    view = Utils.findRequiredView(source, R.id.setting_wear_position, "method 'onViewClicked'");
    wearPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WearZhbraceletActivity target = this.target;
    // A second call to unbind fails here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.settingLiftTheWristSwitch = null;
    target.screenIntensityResult = null;
    target.settingZhuanWanSwitch = null;

    // Removing the listeners breaks the links from the views back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    wearPositionView.setOnClickListener(null);
    wearPositionView = null;
  }
}
