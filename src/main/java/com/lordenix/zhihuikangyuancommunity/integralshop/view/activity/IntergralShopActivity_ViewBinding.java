/*
 * Connects IntergralShopActivity's fields to the views in its layout and wires four clickable
 * views: back calls onViewClicked, and the how-to-gain-points text and the points-details and
 * exchange-records views call onClick. Each lookup throws an exception naming the field or method
 * if the id is missing or the view has the wrong type. The four clicked views are kept in fields
 * here so unbind can remove their listeners, including the two that have no matching field on the
 * activity.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntergralShopActivity_ViewBinding implements Unbinder {
  private IntergralShopActivity target;

  /**
   * Holds the back view, which is bound both to a field and to onViewClicked.
   */
  private View view7f090073;

  /**
   * Holds the how-to-gain-points text, which is both an activity field and an onClick source.
   */
  private View view7f090151;

  /**
   * Holds the points-details view, which is only a click source and has no field on the activity.
   */
  private View view7f0901b5;

  /**
   * Holds the exchange-records view, which is also only a click source.
   */
  private View view7f09012d;

  public IntergralShopActivity_ViewBinding(IntergralShopActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IntergralShopActivity_ViewBinding(final IntergralShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.myPointsTxt = Utils.findRequiredViewAsType(source, R.id.my_points_txt, "field 'myPointsTxt'", TextView.class);
    target.intergralTotalLayout = Utils.findRequiredViewAsType(source, R.id.intergral_total_layout, "field 'intergralTotalLayout'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.exchangeTotalLayout = Utils.findRequiredViewAsType(source, R.id.exchange_total_layout, "field 'exchangeTotalLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gain_my_points_txt, "field 'gainMyPointsTxt' and method 'onClick'");
    target.gainMyPointsTxt = Utils.castView(view, R.id.gain_my_points_txt, "field 'gainMyPointsTxt'", TextView.class);
    view7f090151 = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so one tap forwards to onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_details_result, "method 'onClick'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_records_result, "method 'onClick'");
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntergralShopActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.myPointsTxt = null;
    target.intergralTotalLayout = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.exchangeTotalLayout = null;
    target.gainMyPointsTxt = null;

    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
  }
}
