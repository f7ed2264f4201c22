/*
 * Attaches NotificationZhbraceletActivity's back row, title and list views once the layout is
 * inflated. Only back gets a debounced listener, which forwards to onViewClicked(View). The list
 * is just stored, because row taps reach the activity through its adapter. unbind() clears the
 * fields and the listener, and it throws if called twice.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

/**
 * Binds the zhbracelet notification screen's title bar and switch list; back calls
 * onViewClicked(View). unbind() reverses this.
 */
public class NotificationZhbraceletActivity_ViewBinding implements Unbinder {
  private NotificationZhbraceletActivity target;

  /**
   * Kept only so unbind() can detach the back row's listener.
   */
  private View backView;

  @UiThread
  public NotificationZhbraceletActivity_ViewBinding(NotificationZhbraceletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationZhbraceletActivity_ViewBinding(final NotificationZhbraceletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    // Throws at bind time if the id is missing or its view is not a RecyclerView.
    target.settingItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_item_recyclerView, "field 'settingItemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationZhbraceletActivity target = this.target;
    // A non-null target marks the binding live; nulling it next makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.settingItemRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
