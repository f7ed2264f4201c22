/*
 * Connects the post-detail layout to the fields of a PostDetailNewActivity and sends its clicks
 * back to it. The constructor finds each view by id under a root view and stores it in the
 * activity. It also adds debounced click listeners: the back button, the like area and the send
 * button call onViewClicked, and the root view calls onClick. The views that carry listeners are
 * kept here so that unbind, which may be called once, can detach every listener and null the
 * activity's view fields.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private PostDetailNewActivity target;

  /**
   * Views that hold click listeners, kept only so that unbind can detach them.
   */
  private View backClickView;

  private View likeCountLayoutClickView;

  private View releaseCommentsSendClickView;

  private View viewSource;

  @UiThread
  public PostDetailNewActivity_ViewBinding(PostDetailNewActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window. The window must already have its content set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailNewActivity_ViewBinding(final PostDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing from the
    // layout or the view has another type. The layout and these fields must therefore change
    // together.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // The debouncing listener drops clicks that arrive while another is being dispatched, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.visitCountNum = Utils.findRequiredViewAsType(source, R.id.visit_count_num, "field 'visitCountNum'", TextView.class);
    target.articleCountNum = Utils.findRequiredViewAsType(source, R.id.article_count_num, "field 'articleCountNum'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", ImageView.class);
    target.likeCountNum = Utils.findRequiredViewAsType(source, R.id.like_count_num, "field 'likeCountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.like_count_layout, "field 'likeCountLayout' and method 'onViewClicked'");
    target.likeCountLayout = Utils.castView(view, R.id.like_count_layout, "field 'likeCountLayout'", LinearLayout.class);
    likeCountLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.postDetailTitle = Utils.findRequiredViewAsType(source, R.id.post_detail_title, "field 'postDetailTitle'", TextView.class);
    target.postDetailContent = Utils.findRequiredViewAsType(source, R.id.post_detail_content, "field 'postDetailContent'", WebView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.releaseComments = Utils.findRequiredViewAsType(source, R.id.release_comments, "field 'releaseComments'", EditText.class);
    target.postImgAttachList = Utils.findRequiredViewAsType(source, R.id.post_img_attachList, "field 'postImgAttachList'", RecyclerView.class);
    target.postDetailContentUser = Utils.findRequiredViewAsType(source, R.id.post_detail_content_user, "field 'postDetailContentUser'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
    // The send button has no field in the activity. It is looked up only to wire its click to
    // onViewClicked, which must tell the three sources apart by view id.
    view = Utils.findRequiredView(source, R.id.release_comments_send, "method 'onViewClicked'");
    releaseCommentsSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root view gets a listener that calls the no-argument onClick, so taps on the root reach
    // the activity there rather than in onViewClicked.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailNewActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.back = null;
    target.visitCountNum = null;
    target.articleCountNum = null;
    target.likeCount = null;
    target.likeCountNum = null;
    target.likeCountLayout = null;
    target.postDetailTitle = null;
    target.postDetailContent = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.releaseComments = null;
    target.postImgAttachList = null;
    target.postDetailContentUser = null;
    target.commentLayout = null;

    // Removing the listeners drops each view's reference to the activity, which the anonymous
    // listeners hold.
    backClickView.setOnClickListener(null);
    backClickView = null;
    likeCountLayoutClickView.setOnClickListener(null);
    likeCountLayoutClickView = null;
    releaseCommentsSendClickView.setOnClickListener(null);
    releaseCommentsSendClickView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
