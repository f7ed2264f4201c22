/*
 * Connects SettingSnapEcgActivity's four @BindView fields to views found by id, and clears them in
 * unbind. The typed lookups fail when a view is missing or of the wrong class. mRecordModeView
 * uses findRequiredView with no type, so any View there is accepted.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.ecg;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class SettingSnapEcgActivity_ViewBinding implements Unbinder {
  private SettingSnapEcgActivity target;

  public SettingSnapEcgActivity_ViewBinding(SettingSnapEcgActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SettingSnapEcgActivity_ViewBinding(SettingSnapEcgActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    // No type check here, because the field is declared as a plain View.
    target.mRecordModeView = Utils.findRequiredView(source, R.id.view_record_mode, "field 'mRecordModeView'");
    target.mKeepScreenOnCB = Utils.findRequiredViewAsType(source, R.id.chk_keep_screen_on, "field 'mKeepScreenOnCB'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SettingSnapEcgActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.mRecordModeView = null;
    target.mKeepScreenOnCB = null;
  }
}
