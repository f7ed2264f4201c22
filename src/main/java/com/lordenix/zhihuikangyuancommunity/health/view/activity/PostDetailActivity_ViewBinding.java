/*
 * Links the activity's annotated fields and click handlers to views inside a root view and
 * detaches them again in unbind. The constructor looks up each id with ButterKnife's required
 * lookups, which throw if a view is missing or has the wrong type, and assigns them to the
 * activity's package-visible fields. Debouncing listeners route back and like_count_layout to
 * onViewClicked and the root view itself to onClick. Views carrying listeners are kept in fields
 * so unbind can remove the listeners, and unbind may run only once.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.NestedScrollWebView;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;

public class PostDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; this doubles as the guard against a second unbind.
     */
    private PostDetailActivity target;

    /**
     * Held only so unbind can remove the listener from this view.
     */
    private View view7f090073;
    private View view7f0901e2;
    private View viewSource;

    public PostDetailActivity_ViewBinding(PostDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
        this.target = target;

        View view;
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        // One lookup serves both the field and the click listener; the description string is used
        // in the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view7f090073 = view;
        // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession
        // before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.visitCountNum = Utils.findRequiredViewAsType(source, R.id.visit_count_num, "field 'visitCountNum'", TextView.class);
        target.articleCountNum = Utils.findRequiredViewAsType(source, R.id.article_count_num, "field 'articleCountNum'", TextView.class);
        target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", ImageView.class);
        target.likeCountNum = Utils.findRequiredViewAsType(source, R.id.like_count_num, "field 'likeCountNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.like_count_layout, "field 'likeCountLayout' and method 'onViewClicked'");
        target.likeCountLayout = Utils.castView(view, R.id.like_count_layout, "field 'likeCountLayout'", LinearLayout.class);
        view7f0901e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.postDetailTitle = Utils.findRequiredViewAsType(source, R.id.post_detail_title, "field 'postDetailTitle'", TextView.class);
        target.postDetailContent = Utils.findRequiredViewAsType(source, R.id.post_detail_content, "field 'postDetailContent'", NestedScrollWebView.class);
        target.postDetailNoScrollViewpager = Utils.findRequiredViewAsType(source, R.id.post_detail_no_scroll_viewpager, "field 'postDetailNoScrollViewpager'", NoScrollViewPager.class);
        target.forumTitleSlideTablayout = Utils.findRequiredViewAsType(source, R.id.forum_title_slide_tablayout, "field 'forumTitleSlideTablayout'", SlidingTabLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // The root view itself gets a listener, which forwards to the activity's no-argument
        // onClick.
        view = source;
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();            }
        });
    }

    @Override
    public void unbind() {
        PostDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views of the bound layout.
        target.topTitle = null;
        target.back = null;
        target.visitCountNum = null;
        target.articleCountNum = null;
        target.likeCount = null;
        target.likeCountNum = null;
        target.likeCountLayout = null;
        target.postDetailTitle = null;
        target.postDetailContent = null;
        target.postDetailNoScrollViewpager = null;
        target.forumTitleSlideTablayout = null;
        target.coordinatorLayout = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding on
        // to the activity after unbind.
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
        view7f0901e2.setOnClickListener(null);
        view7f0901e2 = null;
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
