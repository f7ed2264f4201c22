/*
 * Connects ProductResultActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. It routes
 * taps on the back view and the gain-points link to target.onClick through debouncing listeners.
 * Those two views are also kept here so unbind can detach their listeners after the target's
 * fields are gone. unbind clears the target reference first, so a second call throws instead of
 * clearing twice.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class ProductResultActivity_ViewBinding implements Unbinder {
  private ProductResultActivity target;

  private View backView;
  private View productResultGainView;

  @UiThread
  public ProductResultActivity_ViewBinding(ProductResultActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductResultActivity_ViewBinding(final ProductResultActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View because it serves both the field cast and the listener. The
    // description string names the field and method in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.productResultFail = Utils.findRequiredViewAsType(source, R.id.product_result_fail, "field 'productResultFail'", TextView.class);
    target.productFailLayout = Utils.findRequiredViewAsType(source, R.id.product_fail_layout, "field 'productFailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.product_result_gain, "field 'productResultGain' and method 'onClick'");
    target.productResultGain = Utils.castView(view, R.id.product_result_gain, "field 'productResultGain'", TextView.class);
    productResultGainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.productSuccessLayout = Utils.findRequiredViewAsType(source, R.id.product_success_layout, "field 'productSuccessLayout'", LinearLayout.class);
    target.productResultSuccess = Utils.findRequiredViewAsType(source, R.id.product_result_success, "field 'productResultSuccess'", TextView.class);
    target.productResultCode = Utils.findRequiredViewAsType(source, R.id.product_result_code, "field 'productResultCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductResultActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.productResultFail = null;
    target.productFailLayout = null;
    target.productResultGain = null;
    target.productSuccessLayout = null;
    target.productResultSuccess = null;
    target.productResultCode = null;

    // Listeners are removed through the saved views because the target's fields were already
    // nulled above.
    backView.setOnClickListener(null);
    backView = null;
    productResultGainView.setOnClickListener(null);
    productResultGainView = null;
  }
}
