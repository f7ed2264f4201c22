/*
 * Connects MyFriendsActivity's annotated fields to views found under a root view, and sends clicks
 * on back, title_right and no_data to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. unbind reverses all of this by clearing the fields and
 * detaching the click listeners, and it may run only once.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private MyFriendsActivity target;

  /**
   * This field and the two below keep the three clickable views so that unbind can detach their
   * listeners.
   */
  private View view2131296371;

  private View view2131297199;

  private View view2131296820;

  public MyFriendsActivity_ViewBinding(MyFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFriendsActivity_ViewBinding(final MyFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description text is
    // used in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296371 = view;
    // DebouncingOnClickListener ignores rapid repeat taps before passing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onViewClicked'");
    target.noData = Utils.castView(view, R.id.no_data, "field 'noData'", TextView.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myFriendsLayout = Utils.findRequiredViewAsType(source, R.id.my_friends_layout, "field 'myFriendsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyFriendsActivity target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.titleRight = null;
    target.imageRight = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.noData = null;
    target.myFriendsLayout = null;

    // Detaching the listeners means these views no longer hold a reference back to the activity.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}
