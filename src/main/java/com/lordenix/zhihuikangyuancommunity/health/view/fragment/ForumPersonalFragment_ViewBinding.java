/*
 * Wires ForumPersonalFragment's six view fields to views found under the given root, and routes
 * clicks on my_post_view and my_comments_view to the fragment's onClick. The two clickable views
 * are kept in fields so that unbind can remove their listeners. unbind then sets every reference
 * to null and throws if it is called a second time.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumPersonalFragment_ViewBinding implements Unbinder {
  private ForumPersonalFragment target;

  /**
   * Holds the my_post_view view so that unbind can remove its click listener.
   */
  private View view7f09022b;

  /**
   * Holds the my_comments_view view for the same reason.
   */
  private View view7f090223;

  public ForumPersonalFragment_ViewBinding(final ForumPersonalFragment target, View source) {
    this.target = target;

    View view;
    target.forumUserName = Utils.findRequiredViewAsType(source, R.id.forum_user_name, "field 'forumUserName'", TextView.class);
    target.forumUserAdmin = Utils.findRequiredViewAsType(source, R.id.forum_user_admin, "field 'forumUserAdmin'", ImageView.class);
    target.articleCount = Utils.findRequiredViewAsType(source, R.id.article_count, "field 'articleCount'", TextView.class);
    target.visitCount = Utils.findRequiredViewAsType(source, R.id.visit_count, "field 'visitCount'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.forumUserLogo = Utils.findRequiredViewAsType(source, R.id.forum_user_logo, "field 'forumUserLogo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.my_post_view, "method 'onClick'");
    view7f09022b = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comments_view, "method 'onClick'");
    view7f090223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForumPersonalFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forumUserName = null;
    target.forumUserAdmin = null;
    target.articleCount = null;
    target.visitCount = null;
    target.likeCount = null;
    target.forumUserLogo = null;

    // The listeners are removed before the references are dropped, so clicks no longer reach the
    // unbound fragment.
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
  }
}
