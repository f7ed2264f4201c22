/*
 * Binds MineSettingActivity's back view and three text views from a root view, and sends clicks on
 * the back view, the update-check row and the language row to its onViewClicked, which switches on
 * the view id. The one-argument constructor uses the window's decor view, so the layout must
 * already be set. A missing or mistyped view makes the constructor throw, and unbind clears the
 * fields and all three listeners, throwing if called a second time.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  private MineSettingActivity target;

  /**
   * Each stored view exists only so unbind can remove its click listener.
   */
  private View view7f090073;

  private View view7f0900c1;

  private View view7f0901d0;

  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.selectLagueges = Utils.findRequiredViewAsType(source, R.id.select_lagueges, "field 'selectLagueges'", TextView.class);
    // The update-check and language rows have no field in the activity; they are looked up only to
    // attach listeners.
    view = Utils.findRequiredView(source, R.id.check_update_setting, "method 'onViewClicked'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.languages_setting, "method 'onViewClicked'");
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.appVersion = null;
    target.selectLagueges = null;

    // Each view drops its listener, releasing the anonymous listener's reference to the activity.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
  }
}
