/*
 * Connects DonotDisturbeActivity's annotated fields to the views in its layout, sends clicks on
 * the back, save, start and end views to onViewClicked, and undoes all of this in unbind. The
 * one-argument constructor searches the activity's decor view, so it must run after the content
 * view is set. Each lookup requires its id to be present and of the stated type. The four
 * clickable views are kept so that unbind can remove their listeners, and a second unbind call
 * throws IllegalStateException.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class DonotDisturbeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks for null to detect a repeated call.
   */
  private DonotDisturbeActivity target;

  /**
   * These four click views are held so that unbind can still clear their listeners after the
   * target's fields are nulled.
   */
  private View backClickView;

  private View titleRightClickView;

  private View donotDisturbeStartClickView;

  private View donotDisturbeEndClickView;

  public DonotDisturbeActivity_ViewBinding(DonotDisturbeActivity target) {
    // Uses the whole window hierarchy as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public DonotDisturbeActivity_ViewBinding(final DonotDisturbeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // The debouncing listener drops taps that follow too closely, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so they are only looked up and cast to their type.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.donotDisturbeSwitch = Utils.findRequiredViewAsType(source, R.id.donot_disturbe_switch, "field 'donotDisturbeSwitch'", Switch.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    titleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donot_disturbe_start, "field 'donotDisturbeStart' and method 'onViewClicked'");
    target.donotDisturbeStart = Utils.castView(view, R.id.donot_disturbe_start, "field 'donotDisturbeStart'", TextView.class);
    donotDisturbeStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donot_disturbe_end, "field 'donotDisturbeEnd' and method 'onViewClicked'");
    target.donotDisturbeEnd = Utils.castView(view, R.id.donot_disturbe_end, "field 'donotDisturbeEnd'", TextView.class);
    donotDisturbeEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DonotDisturbeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.donotDisturbeSwitch = null;
    target.imageRight = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.donotDisturbeStart = null;
    target.donotDisturbeEnd = null;

    // Removing the listeners drops the views' references to these listener objects, which call
    // back into the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    donotDisturbeStartClickView.setOnClickListener(null);
    donotDisturbeStartClickView = null;
    donotDisturbeEndClickView.setOnClickListener(null);
    donotDisturbeEndClickView = null;
  }
}
