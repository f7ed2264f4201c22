/*
 * Binds LongsitZhbraceleActivity's annotated view fields to views in its layout. Clicks on the
 * back bar, the save bar, the interval row and both time labels all go to the activity's
 * onViewClicked, which tells them apart by view id. The one-argument constructor uses the window's
 * decor view as the lookup root. The two-argument constructor does every lookup and fails through
 * Utils when a required view is missing or has the wrong type. unbind nulls all ten fields and
 * detaches all five listeners, and it may be called only once.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class LongsitZhbraceleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LongsitZhbraceleActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131296371;

  /**
   * Holds the title_right save view so unbind can detach its listener.
   */
  private View view2131297199;

  /**
   * Holds the long_sit_interval row, whose click opens the interval wheel.
   */
  private View view2131296762;

  /**
   * Holds the start-time label, whose click opens the time picker for the start time.
   */
  private View view2131296768;

  /**
   * Holds the end-time label, whose click opens the time picker for the end time.
   */
  private View view2131296760;

  public LongsitZhbraceleActivity_ViewBinding(LongsitZhbraceleActivity target) {
    // Needs the activity's content already set, because lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LongsitZhbraceleActivity_ViewBinding(final LongsitZhbraceleActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first and cast second, so the same view can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296371 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The switch and the interval text are read and written by the activity but have no click
    // handler.
    target.longSitSwitch = Utils.findRequiredViewAsType(source, R.id.long_sit_switch, "field 'longSitSwitch'", Switch.class);
    target.longSitIntervalTime = Utils.findRequiredViewAsType(source, R.id.long_sit_interval_time, "field 'longSitIntervalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.long_sit_interval, "field 'longSitInterval' and method 'onViewClicked'");
    target.longSitInterval = Utils.castView(view, R.id.long_sit_interval, "field 'longSitInterval'", RelativeLayout.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The start and end labels are both displays and click targets, so each is kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.long_sit_start_one, "field 'longSitStartOne' and method 'onViewClicked'");
    target.longSitStartOne = Utils.castView(view, R.id.long_sit_start_one, "field 'longSitStartOne'", TextView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_sit_end_one, "field 'longSitEndOne' and method 'onViewClicked'");
    target.longSitEndOne = Utils.castView(view, R.id.long_sit_end_one, "field 'longSitEndOne'", TextView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LongsitZhbraceleActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.imageRight = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.longSitSwitch = null;
    target.longSitIntervalTime = null;
    target.longSitInterval = null;
    target.longSitStartOne = null;
    target.longSitEndOne = null;

    // Detaching each of the five listeners drops their captured references to the activity before
    // the holder fields are nulled.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
  }
}
