/*
 * Binds the views of IntergralListActivity's layout to the activity's fields and sends clicks on
 * the back view to the activity's onViewClicked; unbind undoes both. The constructor does every
 * lookup at once, and Utils throws if an id is missing or a view has the wrong type, so the
 * activity can use its fields right after binding. unbind may run only once, and afterwards the
 * activity's bound fields are null.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;

public class IntergralListActivity_ViewBinding implements Unbinder {
  private IntergralListActivity target;

  /**
   * Holds the back view so unbind can still remove its click listener after the activity's field
   * has been cleared.
   */
  private View view7f090073;

  public IntergralListActivity_ViewBinding(IntergralListActivity target) {
    // When only the activity is given, views are looked up under its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IntergralListActivity_ViewBinding(final IntergralListActivity target, View source) {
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
    target.myPointsResult = Utils.findRequiredViewAsType(source, R.id.my_points_result, "field 'myPointsResult'", TextView.class);
    target.intergralSlideTablayout = Utils.findRequiredViewAsType(source, R.id.intergral_slide_tablayout, "field 'intergralSlideTablayout'", SlidingTabLayout.class);
    target.intergralNoScrollViewpager = Utils.findRequiredViewAsType(source, R.id.intergral_no_scroll_viewpager, "field 'intergralNoScrollViewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    IntergralListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.myPointsResult = null;
    target.intergralSlideTablayout = null;
    target.intergralNoScrollViewpager = null;

    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
