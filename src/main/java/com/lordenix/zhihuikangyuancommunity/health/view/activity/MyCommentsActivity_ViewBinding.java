/*
 * Connects MyCommentsActivity to its layout. The constructor finds four views under the window's
 * decor view, or under a given root, and stores them in the activity's fields. It also attaches a
 * debounced click listener to image_back that calls the activity's onClick. unbind reverses this
 * by nulling the fields and removing the listener; a second call throws IllegalStateException
 * because target is already null.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentsActivity_ViewBinding implements Unbinder {
  private MyCommentsActivity target;

  private View imageBackView;

  public MyCommentsActivity_ViewBinding(MyCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCommentsActivity_ViewBinding(final MyCommentsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has the wrong view type, so a layout
    // without these views fails at bind time rather than at first use.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.back = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
