/*
 * Binds ForumContentFragment's recyclerview and refreshLayout fields to views found under the
 * given root, and sets them back to null on unbind. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind may be called only once; a second call throws
 * IllegalStateException, because target has already been cleared.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumContentFragment_ViewBinding implements Unbinder {
  private ForumContentFragment target;

  public ForumContentFragment_ViewBinding(ForumContentFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForumContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
