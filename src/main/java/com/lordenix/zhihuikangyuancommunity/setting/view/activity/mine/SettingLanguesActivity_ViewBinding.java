/*
 * Binds SettingLanguesActivity's six view fields to views found by id and clears them again on
 * unbind. No click listeners are attached here, so the activity registers its own.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class SettingLanguesActivity_ViewBinding implements Unbinder {
  private SettingLanguesActivity target;

  public SettingLanguesActivity_ViewBinding(SettingLanguesActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingLanguesActivity_ViewBinding(SettingLanguesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class, and the error names the field from the description string.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.mRecordModeRG = Utils.findRequiredViewAsType(source, R.id.rg_record_mode, "field 'mRecordModeRG'", RadioGroup.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingLanguesActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.mRecordModeRG = null;
    target.imageRight = null;
    target.titleRightTxt = null;
    target.titleRight = null;
  }
}
