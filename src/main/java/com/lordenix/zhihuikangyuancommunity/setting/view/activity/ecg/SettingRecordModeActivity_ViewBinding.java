/*
 * Connects SettingRecordModeActivity's three @BindView fields to views found by id under a root
 * view, and sets them back to null in unbind. Utils.findRequiredViewAsType fails when a view is
 * missing or has the wrong type, naming the field in its message.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.ecg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class SettingRecordModeActivity_ViewBinding implements Unbinder {
  private SettingRecordModeActivity target;

  public SettingRecordModeActivity_ViewBinding(SettingRecordModeActivity target) {
    // With no root given, the activity window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SettingRecordModeActivity_ViewBinding(SettingRecordModeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.mRecordModeRG = Utils.findRequiredViewAsType(source, R.id.rg_record_mode, "field 'mRecordModeRG'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SettingRecordModeActivity target = this.target;
    // Once target is cleared, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.mRecordModeRG = null;
  }
}
