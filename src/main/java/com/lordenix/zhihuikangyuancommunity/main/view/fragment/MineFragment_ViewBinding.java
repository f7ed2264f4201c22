/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id,
 * stores the six display views in the fragment's fields, and gives eleven clickable views
 * listeners that forward to onViewClicked. It also keeps the clickable views in its own fields, so
 * unbind can later detach their listeners and drop every reference. unbind may run only once per
 * binding.
 */
package com.lordenix.zhihuikangyuancommunity.main.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private MineFragment target;

  /**
   * Held only so unbind can remove the listeners attached here.
   */
  private View userInfoQrCodeView;
  private View userInfoDetailLayoutView;
  private View userInfoFriendView;
  private View userInfoSettingView;
  private View aboutSettingView;
  private View checkUpdateSettingView;
  private View helpFeedbackView;
  private View helpFeedbackSettingView;
  private View languagesSettingView;
  private View mineSettingView;
  private View integralShopView;

  /**
   * findRequiredView throws when an id is missing from the layout, and the quoted description
   * names the field or method in the message, so a layout that loses an id fails here when
   * binding.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.userInfoName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'userInfoName'", TextView.class);
    target.userInfoAccount = Utils.findRequiredViewAsType(source, R.id.user_info_account, "field 'userInfoAccount'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.selectLagueges = Utils.findRequiredViewAsType(source, R.id.select_lagueges, "field 'selectLagueges'", TextView.class);
    // The QR image is both a field and a click target, so it is looked up once as a plain view,
    // then cast to ImageView for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.user_info_qr_code, "field 'userInfoQrCode' and method 'onViewClicked'");
    target.userInfoQrCode = Utils.castView(view, R.id.user_info_qr_code, "field 'userInfoQrCode'", ImageView.class);
    userInfoQrCodeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no field are looked up only to attach the click forwarder; all eleven go to the
    // same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.user_info_detail_layout, "method 'onViewClicked'");
    userInfoDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_friend, "method 'onViewClicked'");
    userInfoFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_setting, "method 'onViewClicked'");
    userInfoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_setting, "method 'onViewClicked'");
    aboutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This forwarder is what starts the version check and its wait dialog.
    view = Utils.findRequiredView(source, R.id.check_update_setting, "method 'onViewClicked'");
    checkUpdateSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_feedback, "method 'onViewClicked'");
    helpFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_feedback_setting, "method 'onViewClicked'");
    helpFeedbackSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.languages_setting, "method 'onViewClicked'");
    languagesSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_shop, "method 'onViewClicked'");
    integralShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target and sets the field to null first, so a second unbind throws instead of
    // clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields means the fragment no longer holds the old views after
    // its layout is destroyed.
    target.topTitle = null;
    target.userInfoName = null;
    target.userInfoAccount = null;
    target.appVersion = null;
    target.selectLagueges = null;
    target.userInfoQrCode = null;

    // Each listener holds target, so detaching it removes the link from the view back to the
    // fragment.
    userInfoQrCodeView.setOnClickListener(null);
    userInfoQrCodeView = null;
    userInfoDetailLayoutView.setOnClickListener(null);
    userInfoDetailLayoutView = null;
    userInfoFriendView.setOnClickListener(null);
    userInfoFriendView = null;
    userInfoSettingView.setOnClickListener(null);
    userInfoSettingView = null;
    aboutSettingView.setOnClickListener(null);
    aboutSettingView = null;
    checkUpdateSettingView.setOnClickListener(null);
    checkUpdateSettingView = null;
    helpFeedbackView.setOnClickListener(null);
    helpFeedbackView = null;
    helpFeedbackSettingView.setOnClickListener(null);
    helpFeedbackSettingView = null;
    languagesSettingView.setOnClickListener(null);
    languagesSettingView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    integralShopView.setOnClickListener(null);
    integralShopView = null;
  }
}
