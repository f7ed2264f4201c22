/*
 * Binds HealthForumActivity's tab layout, no-scroll pager and back-button click into the activity,
 * and releases them in unbind, which clears the target so that a second call throws.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;

public class HealthForumActivity_ViewBinding implements Unbinder {
  private HealthForumActivity target;

  private View imageBackView;

  public HealthForumActivity_ViewBinding(HealthForumActivity target) {
    // Lookups start at the window's decor view, so this must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public HealthForumActivity_ViewBinding(final HealthForumActivity target, View source) {
    this.target = target;

    View view;
    target.healthForumSlideTablayout = Utils.findRequiredViewAsType(source, R.id.health_forum_slide_tablayout, "field 'healthForumSlideTablayout'", SlidingTabLayout.class);
    target.healthForumNoScrollViewpager = Utils.findRequiredViewAsType(source, R.id.health_forum_no_scroll_viewpager, "field 'healthForumNoScrollViewpager'", NoScrollViewPager.class);
    // A missing back button throws, naming onClick; the view is kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HealthForumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthForumSlideTablayout = null;
    target.healthForumNoScrollViewpager = null;

    // Detaching the listener drops its hold on the activity through the captured target.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
