/*
 * Connects ForumSquareFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the fragment's package-visible fields, and routes clicks on send_post to
 * the fragment's onClick. unbind reverses this by nulling those fields and removing the click
 * listener, and it may be called only once.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.MarqueeView.MarqueeView;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;
import com.youth.banner.Banner;

/**
 * 论坛主页
 */
public class ForumSquareFragment_ViewBinding implements Unbinder {
  private ForumSquareFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view2131230935;

  public ForumSquareFragment_ViewBinding(final ForumSquareFragment target, View source) {
    this.target = target;

    View view;
    target.forumBanner = Utils.findRequiredViewAsType(source, R.id.forum_banner, "field 'forumBanner'", Banner.class);
    target.forumTitleSlideTablayout = Utils.findRequiredViewAsType(source, R.id.forum_title_slide_tablayout, "field 'forumTitleSlideTablayout'", SlidingTabLayout.class);
    target.healthForumNoScrollViewpager = Utils.findRequiredViewAsType(source, R.id.health_forum_no_scroll_viewpager, "field 'healthForumNoScrollViewpager'", NoScrollViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.marqueeViewForum = Utils.findRequiredViewAsType(source, R.id.marqueeView_forum, "field 'marqueeViewForum'", MarqueeView.class);
    // The description string names the bound member, so a missing view fails with a message
    // pointing at onClick.
    view = Utils.findRequiredView(source, R.id.send_post, "method 'onClick'");
    view2131230935 = view;
    // DebouncingOnClickListener collapses a burst of rapid taps instead of letting each one call
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForumSquareFragment target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forumBanner = null;
    target.forumTitleSlideTablayout = null;
    target.healthForumNoScrollViewpager = null;
    target.coordinatorLayout = null;
    target.marqueeViewForum = null;

    view2131230935.setOnClickListener(null);
    view2131230935 = null;
  }
}
