/*
 * Binds CountryActivity's title bar and list into its package-visible fields by view id. A tap on
 * the back view is routed to onViewClicked through a debouncing listener. The one-argument
 * constructor binds against the window's decor view, so the content view must already be set.
 * unbind clears the fields and the listener, and it can run only once.
 */
package com.lordenix.zhihuikangyuancommunity.login.view.activity;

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
 * Binds the country screen's title bar and list; back calls onViewClicked(View). unbind() reverses
 * this.
 */
public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been nulled.
   */
  private View backView;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The message names the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener passes the tapped view to onViewClicked, which ignores it and
    // finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
