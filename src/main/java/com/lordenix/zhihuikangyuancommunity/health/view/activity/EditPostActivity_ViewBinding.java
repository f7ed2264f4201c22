/*
 * Connects EditPostActivity's annotated fields and click handler to views found under a source
 * view, and undoes that in unbind. The constructor looks up each required view by id and stores it
 * in the target; clicks on the back and submit views reach target.onClick through debouncing
 * listeners. unbind clears the fields and listeners and may be called only once.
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

public class EditPostActivity_ViewBinding implements Unbinder {
  private EditPostActivity target;

  private View view7f090073;

  private View view7f090055;

  public EditPostActivity_ViewBinding(EditPostActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditPostActivity_ViewBinding(final EditPostActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is cast to LinearLayout and also
    // kept in view7f090073, which lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'", EditText.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'postContent'", EditText.class);
    target.addPostImgRecycleview = Utils.findRequiredViewAsType(source, R.id.add_post_img_recycleview, "field 'addPostImgRecycleview'", RecyclerView.class);
    // The submit view only has a click handler, so it is kept in view7f090055 and never stored in
    // the activity.
    view = Utils.findRequiredView(source, R.id.add_post_ok, "method 'onClick'");
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPostActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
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
