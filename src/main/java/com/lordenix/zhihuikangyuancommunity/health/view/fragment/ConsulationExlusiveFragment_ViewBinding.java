/*
 * Finds the cancel and subscribe buttons under a fragment's root view, stores them in the fragment
 * and sends their debounced clicks to its onClick(View). unbind may run once; it clears both
 * fields and detaches both listeners.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class ConsulationExlusiveFragment_ViewBinding implements Unbinder {
  private ConsulationExlusiveFragment target;

  private View cancelsClickView;

  private View subscribeClickView;

  @UiThread
  public ConsulationExlusiveFragment_ViewBinding(final ConsulationExlusiveFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is absent or the view is not a Button.
    view = Utils.findRequiredView(source, R.id.cancels, "field 'cancels' and method 'onClick'");
    target.cancels = Utils.castView(view, R.id.cancels, "field 'cancels'", Button.class);
    cancelsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe, "field 'subscribe' and method 'onClick'");
    target.subscribe = Utils.castView(view, R.id.subscribe, "field 'subscribe'", Button.class);
    subscribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsulationExlusiveFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancels = null;
    target.subscribe = null;

    // Detaching the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold.
    cancelsClickView.setOnClickListener(null);
    cancelsClickView = null;
    subscribeClickView.setOnClickListener(null);
    subscribeClickView = null;
  }
}
