/*
 * Connects LoginActivity's annotated fields and handlers to the views of its layout. Each required
 * view is looked up by id and cast to the field's type, and each clickable one forwards to
 * onViewClicked through a debouncing listener. edit_phone gets a TextWatcher that forwards only
 * onTextChanged, to accountTextChange. Every view given a listener is kept in a field so that
 * unbind can detach it. unbind then nulls the activity's fields and may run only once.
 */
package com.lordenix.zhihuikangyuancommunity.login.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0900a7;

  private View view7f0901f5;

  private View view7f090120;

  private TextWatcher view7f090120TextWatcher;

  private View view7f0901aa;

  private View view7f0901f6;

  private View view7f0900b7;

  private View view7f0901f4;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetVerifyCodeBtn' and method 'onViewClicked'");
    target.mGetVerifyCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetVerifyCodeBtn'", Button.class);
    view7f0900a7 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_change, "field 'loginChange' and method 'onViewClicked'");
    target.loginChange = Utils.castView(view, R.id.login_change, "field 'loginChange'", TextView.class);
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'accountTextChange'");
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view7f090120 = view;
    // Only onTextChanged forwards. The other two callbacks are required by the interface and left
    // empty.
    view7f090120TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.accountTextChange(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090120TextWatcher);
    // No listener is attached here, so no view field is kept for unbind.
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'editVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageview_clear_account, "field 'imageviewClearAccount' and method 'onViewClicked'");
    target.imageviewClearAccount = Utils.castView(view, R.id.imageview_clear_account, "field 'imageviewClearAccount'", ImageView.class);
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_type_by_phone, "field 'loginTypeByPhone' and method 'onViewClicked'");
    target.loginTypeByPhone = Utils.castView(view, R.id.login_type_by_phone, "field 'loginTypeByPhone'", LinearLayout.class);
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_login_type, "field 'changeLoginType' and method 'onViewClicked'");
    target.changeLoginType = Utils.castView(view, R.id.change_login_type, "field 'changeLoginType'", TextView.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phoneNumAreaCode = Utils.findRequiredViewAsType(source, R.id.phone_num_area_code, "field 'phoneNumAreaCode'", TextView.class);
    // login_btn has no field in the activity. Its view is kept only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call stops here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references, so the activity no longer holds onto the views after
    // unbinding.
    target.mGetVerifyCodeBtn = null;
    target.loginChange = null;
    target.editPhone = null;
    target.editVerifyCode = null;
    target.imageviewClearAccount = null;
    target.loginTypeByPhone = null;
    target.changeLoginType = null;
    target.phoneNumAreaCode = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    ((TextView) view7f090120).removeTextChangedListener(view7f090120TextWatcher);
    view7f090120TextWatcher = null;
    view7f090120 = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
  }
}
