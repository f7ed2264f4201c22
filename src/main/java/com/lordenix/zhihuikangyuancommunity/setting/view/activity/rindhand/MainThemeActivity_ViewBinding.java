/*
 * Connects MainThemeActivity's annotated fields and its click handler to views in the layout, and
 * undoes that on unbind. The constructor looks up each view by id under the given root, or under
 * the window's decor view, and stores it in the activity's field. Clicks on back and title_right
 * are routed to onViewClicked. unbind clears the fields and both listeners, and it may be called
 * only once.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class MainThemeActivity_ViewBinding implements Unbinder {
  private MainThemeActivity target;

  /**
   * These views are kept so unbind can remove the click listeners from the same views they were
   * set on.
   */
  private View backView;
  private View titleRightView;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  public MainThemeActivity_ViewBinding(MainThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainThemeActivity_ViewBinding(final MainThemeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // missing any of these views fails at binding time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // A debounced listener, so rapid repeated taps don't reach onViewClicked several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingItemTitle = Utils.findRequiredViewAsType(source, R.id.setting_item_title, "field 'settingItemTitle'", TextView.class);
    target.settingItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_item_recyclerView, "field 'settingItemRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainThemeActivity target = this.target;
    // Guards against a second unbind, since target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.imageRight = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.settingItemTitle = null;
    target.settingItemRecyclerView = null;

    // Listeners are detached so the views stop holding a reference to the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
