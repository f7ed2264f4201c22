/*
 * Connects a WearActivity's views to its fields and sends taps to its onViewClicked. The
 * constructor looks up each view under a root view and stores five of them in the activity's
 * fields. It attaches a debounced click listener to three of them (back, wear position, heart
 * skin), and each listener passes the tapped view on. unbind undoes this once, clearing the fields
 * and removing the listeners.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WearActivity_ViewBinding implements Unbinder {
  private WearActivity target;

  /**
   * Keeps each clickable view so unbind can remove its listener; the activity has no field for the
   * wear-position or heart-skin rows, so this is the only reference to them.
   */
  private View view2131297053;

  private View view2131297140;

  private View view2131297184;

  public WearActivity_ViewBinding(WearActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public WearActivity_ViewBinding(final WearActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description if the id is
    // absent, and castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131297053 = view;
    // The debouncing listener filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.heartSkinCircleImageview = Utils.findRequiredViewAsType(source, R.id.heart_skin_circle_imageview, "field 'heartSkinCircleImageview'", CircleImageView.class);
    target.settingLiftTheWristSwitch = Utils.findRequiredViewAsType(source, R.id.setting_lift_the_wrist_switch, "field 'settingLiftTheWristSwitch'", Switch.class);
    target.screenIntensityResult = Utils.findRequiredViewAsType(source, R.id.screen_intensity_result, "field 'screenIntensityResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_wear_position, "method 'onViewClicked'");
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_heart_skin, "method 'onViewClicked'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WearActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.heartSkinCircleImageview = null;
    target.settingLiftTheWristSwitch = null;
    target.screenIntensityResult = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
  }
}
