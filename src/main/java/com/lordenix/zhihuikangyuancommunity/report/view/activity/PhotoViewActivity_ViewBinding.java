/*
 * Wires a PhotoViewActivity to its layout. Back, the title and the picture are found by id and
 * stored in the activity, and back and the picture both send their clicks to onViewClicked(View).
 * unbind() reverses this once; a second call throws.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

/**
 * Binds PhotoViewActivity's title bar and picture; back and the picture call onViewClicked(View).
 * unbind() reverses this.
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  /**
   * Kept so unbind() can remove the back listener, which holds target.
   */
  private View backView;

  /**
   * Kept so unbind() can remove the picture's listener, which also holds target.
   */
  private View photoViewView;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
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
    // Throws with this description if the layout has no photo_view, and castView throws if that
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.photo_view, "field 'photoView' and method 'onViewClicked'");
    target.photoView = Utils.castView(view, R.id.photo_view, "field 'photoView'", ImageView.class);
    photoViewView = view;
    // Debounced like back, so a quick double tap closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // Once target is cleared, any later call stops here before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.photoView = null;

    backView.setOnClickListener(null);
    backView = null;
    photoViewView.setOnClickListener(null);
    photoViewView = null;
  }
}
