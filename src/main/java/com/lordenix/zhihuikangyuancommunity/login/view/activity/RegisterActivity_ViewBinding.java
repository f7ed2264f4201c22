/*
 * Connects RegisterActivity's annotated fields to views found by ID under a source view. It also
 * sends clicks on the back view, the register button and the agreement text to onViewClicked
 * through debouncing listeners. The constructor must run before the activity uses those fields.
 * unbind then clears every field and the three click listeners, and a second call throws
 * IllegalStateException.
 */
package com.lordenix.zhihuikangyuancommunity.login.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after clearing
   * the activity's fields.
   */
  private View view7f090073;

  private View view7f0902ac;

  private View view7f0903a8;

  /**
   * Searches from the activity window's decor view, so the activity's layout must already be set.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing ID or a view of the wrong type makes the Utils call throw,
   * and the message names the field in quotes.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    // The debouncing listener ignores clicks that come too soon after one it has already handled,
    // then passes the view on so onViewClicked can tell the sources apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are only looked up and cast to their field type.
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
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkboxRead = Utils.findRequiredViewAsType(source, R.id.checkbox_read, "field 'checkboxRead'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.textview_protocal, "field 'textviewProtocal' and method 'onViewClicked'");
    target.textviewProtocal = Utils.castView(view, R.id.textview_protocal, "field 'textviewProtocal'", TextView.class);
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fields in the order they were bound, then removes the listeners so these views no
   * longer hold a reference to the activity.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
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
    target.checkboxRead = null;
    target.textviewProtocal = null;

    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
  }
}
