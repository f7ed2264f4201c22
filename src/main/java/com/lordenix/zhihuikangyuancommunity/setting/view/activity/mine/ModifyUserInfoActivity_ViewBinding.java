/*
 * Connects ModifyUserInfoActivity's @BindView fields to views found in the layout, and routes
 * clicks on back and register_btn to onViewClicked. Binding happens once, in the constructor.
 * unbind reverses it by nulling each field, detaching both click listeners and dropping the
 * target, so a second unbind throws IllegalStateException.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that is how a repeated unbind is detected.
   */
  private ModifyUserInfoActivity target;

  /**
   * Kept so that unbind can detach the click listeners set in the constructor.
   */
  private View backClickView;
  private View registerClickView;

  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fetches the view first, so the same instance serves both the field and the click listener.
    // The string names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, which cuts down
    // repeated taps starting more than one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout01'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'etName'", EditText.class);
    target.layout02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout02'", LinearLayout.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.layout03 = Utils.findRequiredViewAsType(source, R.id.layout_03, "field 'layout03'", LinearLayout.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'etAge'", EditText.class);
    target.layout04 = Utils.findRequiredViewAsType(source, R.id.layout_04, "field 'layout04'", LinearLayout.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'etHeight'", TextView.class);
    target.layout05 = Utils.findRequiredViewAsType(source, R.id.layout_05, "field 'layout05'", LinearLayout.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'etWeight'", TextView.class);
    target.layoutStepNum = Utils.findRequiredViewAsType(source, R.id.layout_step_num, "field 'layoutStepNum'", LinearLayout.class);
    target.etStepNum = Utils.findRequiredViewAsType(source, R.id.edit_step_num, "field 'etStepNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nan = Utils.findRequiredViewAsType(source, R.id.nan, "field 'nan'", RadioButton.class);
    target.nv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nv'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // A second unbind fails here rather than acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.layout01 = null;
    target.etName = null;
    target.layout02 = null;
    target.rgSex = null;
    target.layout03 = null;
    target.etAge = null;
    target.layout04 = null;
    target.etHeight = null;
    target.layout05 = null;
    target.etWeight = null;
    target.layoutStepNum = null;
    target.etStepNum = null;
    target.registerBtn = null;
    target.nan = null;
    target.nv = null;

    // Listeners are detached after the fields are cleared, and the saved view references are
    // dropped as well.
    backClickView.setOnClickListener(null);
    backClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
  }
}
