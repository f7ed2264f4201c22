/*
 * Connects LongsitActivity's annotated fields and click handling to its layout. Each view is
 * looked up by id in the source view; a missing id or wrong type makes the lookup throw. The eight
 * clickable views get listeners that all call target.onViewClicked, and the binding keeps a
 * reference to each one so unbind can remove the listener. unbind clears the target's fields and
 * those listeners, and it may run only once.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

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

public class LongsitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LongsitActivity target;

  /**
   * Each of these view fields exists only so unbind can detach the click listener it was given.
   */
  private View backView;

  private View titleRightView;

  private View longSitIntervalView;

  private View longSitRepeatView;

  private View longSitStartOneView;

  private View longSitEndOneView;

  private View longSitStartTwoView;

  private View longSitEndTwoView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set before this
   * binding is made.
   */
  public LongsitActivity_ViewBinding(LongsitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views that are both fields and click targets are found once with findRequiredView, cast into
   * the field and then given a listener; views that are only fields use findRequiredViewAsType.
   */
  public LongsitActivity_ViewBinding(final LongsitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // tells the eight views apart by their id.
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
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.longSitSwitch = Utils.findRequiredViewAsType(source, R.id.long_sit_switch, "field 'longSitSwitch'", Switch.class);
    target.longSitIntervalTime = Utils.findRequiredViewAsType(source, R.id.long_sit_interval_time, "field 'longSitIntervalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.long_sit_interval, "field 'longSitInterval' and method 'onViewClicked'");
    target.longSitInterval = Utils.castView(view, R.id.long_sit_interval, "field 'longSitInterval'", RelativeLayout.class);
    longSitIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.longSitRepeatTime = Utils.findRequiredViewAsType(source, R.id.long_sit_repeat_time, "field 'longSitRepeatTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.long_sit_repeat, "field 'longSitRepeat' and method 'onViewClicked'");
    target.longSitRepeat = Utils.castView(view, R.id.long_sit_repeat, "field 'longSitRepeat'", RelativeLayout.class);
    longSitRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_sit_start_one, "field 'longSitStartOne' and method 'onViewClicked'");
    target.longSitStartOne = Utils.castView(view, R.id.long_sit_start_one, "field 'longSitStartOne'", TextView.class);
    longSitStartOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_sit_end_one, "field 'longSitEndOne' and method 'onViewClicked'");
    target.longSitEndOne = Utils.castView(view, R.id.long_sit_end_one, "field 'longSitEndOne'", TextView.class);
    longSitEndOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_sit_start_two, "field 'longSitStartTwo' and method 'onViewClicked'");
    target.longSitStartTwo = Utils.castView(view, R.id.long_sit_start_two, "field 'longSitStartTwo'", TextView.class);
    longSitStartTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_sit_end_two, "field 'longSitEndTwo' and method 'onViewClicked'");
    target.longSitEndTwo = Utils.castView(view, R.id.long_sit_end_two, "field 'longSitEndTwo'", TextView.class);
    longSitEndTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LongsitActivity target = this.target;
    // A second call throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to views; any later use of these fields in
    // the activity would then throw NullPointerException.
    target.back = null;
    target.topTitle = null;
    target.imageRight = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.longSitSwitch = null;
    target.longSitIntervalTime = null;
    target.longSitInterval = null;
    target.longSitRepeatTime = null;
    target.longSitRepeat = null;
    target.longSitStartOne = null;
    target.longSitEndOne = null;
    target.longSitStartTwo = null;
    target.longSitEndTwo = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    longSitIntervalView.setOnClickListener(null);
    longSitIntervalView = null;
    longSitRepeatView.setOnClickListener(null);
    longSitRepeatView = null;
    longSitStartOneView.setOnClickListener(null);
    longSitStartOneView = null;
    longSitEndOneView.setOnClickListener(null);
    longSitEndOneView = null;
    longSitStartTwoView.setOnClickListener(null);
    longSitStartTwoView = null;
    longSitEndTwoView.setOnClickListener(null);
    longSitEndTwoView = null;
  }
}
