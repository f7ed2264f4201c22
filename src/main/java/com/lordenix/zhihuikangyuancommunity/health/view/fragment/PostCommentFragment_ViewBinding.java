/*
 * Connects PostCommentFragment to its inflated layout. The constructor fills the recycler, refresh
 * layout and comment input fields by id, and sends debounced clicks on release_comments_send to
 * the fragment's onClick, which posts the comment. unbind nulls those fields, removes the
 * listener, and throws IllegalStateException if called a second time.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 社区帖子的评论
 */
public class PostCommentFragment_ViewBinding implements Unbinder {
  private PostCommentFragment target;

  /**
   * Held so that unbind can remove the listener from the send button.
   */
  private View view2131230902;

  public PostCommentFragment_ViewBinding(final PostCommentFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.releaseComments = Utils.findRequiredViewAsType(source, R.id.release_comments, "field 'releaseComments'", EditText.class);
    view = Utils.findRequiredView(source, R.id.release_comments_send, "method 'onClick'");
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so any later unbind call fails the check
    // above.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.releaseComments = null;

    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}
