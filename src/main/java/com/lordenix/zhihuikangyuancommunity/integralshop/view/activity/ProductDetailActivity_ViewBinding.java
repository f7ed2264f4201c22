/*
 * Binds ProductDetailActivity's fields to the views in its layout and sends clicks on both the
 * back view and the exchange button to the activity's single onClick, which tells them apart by
 * view id. The exchange button has no field on the activity, so it is kept only here, where unbind
 * can clear its listener. Each lookup throws an exception naming the field or method if a view is
 * missing or has the wrong type.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  private View view7f090073;

  /**
   * Holds the exchange button, the only click source here that has no activity field.
   */
  private View view7f090273;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.productUrl = Utils.findRequiredViewAsType(source, R.id.product_url, "field 'productUrl'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productExchangeNum = Utils.findRequiredViewAsType(source, R.id.product_exchange_num, "field 'productExchangeNum'", TextView.class);
    target.productDetailUrl = Utils.findRequiredViewAsType(source, R.id.product_detail_url, "field 'productDetailUrl'", ImageView.class);
    target.productDetailLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_layout, "field 'productDetailLayout'", RelativeLayout.class);
    target.productExchangeFen = Utils.findRequiredViewAsType(source, R.id.product_exchange_fen, "field 'productExchangeFen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_exchange_bt, "method 'onClick'");
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Throws on a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.productUrl = null;
    target.productName = null;
    target.productExchangeNum = null;
    target.productDetailUrl = null;
    target.productDetailLayout = null;
    target.productExchangeFen = null;

    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
  }
}
