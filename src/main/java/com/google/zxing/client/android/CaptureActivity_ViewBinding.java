/*
 * Binds the capture screen's views to its fields when constructed and clears them in unbind. The
 * back row is bound as both a field and a click target that forwards taps to
 * target.onViewClicked(); the title text is bound as a field only. Construction must run on the UI
 * thread after the layout is set, because findRequiredView fails on a missing id. unbind must be
 * called at most once.
 */
package com.google.zxing.client.android;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import com.lordenix.zhihuikangyuancommunity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CaptureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw instead of clearing twice.
   */
  private CaptureActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  private View view7f090073;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Binds against the window's decor view, so it works only after the activity's content view
    // exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    // The debouncing listener drops repeat taps that arrive while a previous click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, com.lordenix.zhihuikangyuancommunity.R.id.top_title, "field 'topTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // Taking a local copy first, then nulling the field, ensures the fields are cleared through
    // the activity captured at entry.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;

    // Removing the listener stops the anonymous class from keeping the activity reachable through
    // the view.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
