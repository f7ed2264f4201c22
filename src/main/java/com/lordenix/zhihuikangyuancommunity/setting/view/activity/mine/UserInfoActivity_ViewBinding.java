/*
 * Connects UserInfoActivity to its layout: nine view fields are filled from ids, and nine
 * clickable views get listeners that forward to onViewClicked. Views that only carry a click
 * handler are kept in this binder's own fields rather than on the activity, so unbind can later
 * detach their listeners and release them. unbind reverses the constructor: it nulls the
 * activity's fields, removes each listener, drops the stored views, and can succeed only once.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null also marks the bindings as already cleared.
   */
  private UserInfoActivity target;

  /**
   * Back is both a bound field and a click target, so it is also kept here for listener removal.
   */
  private View backView;
  private View userInfoAccountView;
  private View userInfoNameView;
  private View userInfoAgeView;
  private View userInfoSexView;
  private View userInfoHeightView;
  private View userInfoWeightView;
  private View userInfoStepView;
  private View exitAccountBtnView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view reports
    // every use of that id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and fails with the field name
    // otherwise.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been released
    // on the main thread. A quick double tap on a row therefore calls onViewClicked once and opens
    // ModifyUserInfoActivity once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.userInfoAccountResult = Utils.findRequiredViewAsType(source, R.id.user_info_account_result, "field 'userInfoAccountResult'", TextView.class);
    target.userInfoNameResult = Utils.findRequiredViewAsType(source, R.id.user_info_name_result, "field 'userInfoNameResult'", TextView.class);
    target.userInfoAgeResult = Utils.findRequiredViewAsType(source, R.id.user_info_age_result, "field 'userInfoAgeResult'", TextView.class);
    target.userInfoSexResult = Utils.findRequiredViewAsType(source, R.id.user_info_sex_result, "field 'userInfoSexResult'", TextView.class);
    target.userInfoHeightResult = Utils.findRequiredViewAsType(source, R.id.user_info_height_result, "field 'userInfoHeightResult'", TextView.class);
    target.userInfoWeightResult = Utils.findRequiredViewAsType(source, R.id.user_info_weight_result, "field 'userInfoWeightResult'", TextView.class);
    target.userInfoStepResult = Utils.findRequiredViewAsType(source, R.id.user_info_step_result, "field 'userInfoStepResult'", TextView.class);
    // The account row has no field on the activity, only a click handler, so only the method is
    // named in the description.
    view = Utils.findRequiredView(source, R.id.user_info_account, "method 'onViewClicked'");
    userInfoAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_name, "method 'onViewClicked'");
    userInfoNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_age, "method 'onViewClicked'");
    userInfoAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_sex, "method 'onViewClicked'");
    userInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_height, "method 'onViewClicked'");
    userInfoHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_weight, "method 'onViewClicked'");
    userInfoWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_step, "method 'onViewClicked'");
    userInfoStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The exit button is wired last; onViewClicked opens the confirm dialog for it.
    view = Utils.findRequiredView(source, R.id.exit_account_btn, "method 'onViewClicked'");
    exitAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity no longer holds these views after
    // unbinding.
    target.back = null;
    target.topTitle = null;
    target.userInfoAccountResult = null;
    target.userInfoNameResult = null;
    target.userInfoAgeResult = null;
    target.userInfoSexResult = null;
    target.userInfoHeightResult = null;
    target.userInfoWeightResult = null;
    target.userInfoStepResult = null;

    // Removing each listener detaches the anonymous object that holds target from the view, and
    // the stored view is then released.
    backView.setOnClickListener(null);
    backView = null;
    userInfoAccountView.setOnClickListener(null);
    userInfoAccountView = null;
    userInfoNameView.setOnClickListener(null);
    userInfoNameView = null;
    userInfoAgeView.setOnClickListener(null);
    userInfoAgeView = null;
    userInfoSexView.setOnClickListener(null);
    userInfoSexView = null;
    userInfoHeightView.setOnClickListener(null);
    userInfoHeightView = null;
    userInfoWeightView.setOnClickListener(null);
    userInfoWeightView = null;
    userInfoStepView.setOnClickListener(null);
    userInfoStepView = null;
    exitAccountBtnView.setOnClickListener(null);
    exitAccountBtnView = null;
  }
}
