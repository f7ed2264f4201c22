/*
 * ButterKnife binding for AddPostActivity. The constructor looks up five views by id, stores them
 * in the activity's fields and routes clicks on back and add_post_ok to onClick. unbind reverses
 * all of this.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

/**
 * 发帖
 */

public class AddPostActivity_ViewBinding implements Unbinder {
  private AddPostActivity target;

  /**
   * Kept so that unbind can detach the listener on the back view.
   */
  private View view7f090073;

  /**
   * Kept so that unbind can detach the listener on the add_post_ok view.
   */
  private View view7f090055;

  public AddPostActivity_ViewBinding(AddPostActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddPostActivity_ViewBinding(final AddPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so a layout without
    // these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'", EditText.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'postContent'", EditText.class);
    target.addPostImgRecycleview = Utils.findRequiredViewAsType(source, R.id.add_post_img_recycleview, "field 'addPostImgRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_post_ok, "method 'onClick'");
    view7f090055 = view;
    // The debounced listener passes the clicked view to onClick, which picks the action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddPostActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.postTitle = null;
    target.postContent = null;
    target.addPostImgRecycleview = null;

    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
  }
}
