/*
 * Binds the two paging views and the back-button click of HealthConsulationActivity by writing
 * them straight into the activity's fields, and undoes all of it in unbind, which may run only
 * once per binding.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;

public class HealthConsulationActivity_ViewBinding implements Unbinder {
  private HealthConsulationActivity target;

  private View imageBackView;

  public HealthConsulationActivity_ViewBinding(HealthConsulationActivity target) {
    // Lookups start at the window's decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HealthConsulationActivity_ViewBinding(final HealthConsulationActivity target, View source) {
    this.target = target;

    View view;
    target.healthForumSlideTablayout = Utils.findRequiredViewAsType(source, R.id.health_forum_slide_tablayout, "field 'healthForumSlideTablayout'", SlidingTabLayout.class);
    target.healthForumNoScrollViewpager = Utils.findRequiredViewAsType(source, R.id.health_forum_no_scroll_viewpager, "field 'healthForumNoScrollViewpager'", NoScrollViewPager.class);
    // A missing view throws with the quoted description in its message; the view is kept so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so onClick runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HealthConsulationActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthForumSlideTablayout = null;
    target.healthForumNoScrollViewpager = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
