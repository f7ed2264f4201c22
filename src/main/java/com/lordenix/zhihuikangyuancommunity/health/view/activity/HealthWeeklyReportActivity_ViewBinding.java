/*
 * Looks up the weekly health report screen's views in a root view, stores them in the activity's
 * fields, and sends clicks on four of them to the activity's onClick. Binding happens once, in the
 * constructor. unbind() later clears every field and removes the four click listeners, so the
 * binding no longer holds the activity or its views. The fields named view2131296371,
 * view2131296486, view2131296487 and view2131297100 keep the clickable views only so that unbind
 * can detach their listeners.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.CircularStatisticsView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity between construction and unbind(). A null target marks a binding that has
 * already been cleared.
 */
public class HealthWeeklyReportActivity_ViewBinding implements Unbinder {
  private HealthWeeklyReportActivity target;

  /**
   * Kept only so unbind() can remove the listener placed on the back view.
   */
  private View view2131296371;

  private View view2131296486;

  private View view2131296487;

  private View view2131297100;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set before this runs.
   */
  public HealthWeeklyReportActivity_ViewBinding(HealthWeeklyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails fast: Butterknife's findRequiredView throws when the id is missing, and the
   * typed variants also throw when the view has the wrong class. A layout change that drops or
   * retypes one of these ids therefore fails here, not later at first use.
   */
  public HealthWeeklyReportActivity_ViewBinding(final HealthWeeklyReportActivity target,
      View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296371 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All four clickable views call the same
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.selectWeeklyTime = Utils.findRequiredViewAsType(source, R.id.select_weekly_time, "field 'selectWeeklyTime'", TextView.class);
    target.userHealthAvatar = Utils.findRequiredViewAsType(source, R.id.user_health_avatar, "field 'userHealthAvatar'", CircleImageView.class);
    target.starOne = Utils.findRequiredViewAsType(source, R.id.star_one, "field 'starOne'", ImageView.class);
    target.starTwo = Utils.findRequiredViewAsType(source, R.id.star_two, "field 'starTwo'", ImageView.class);
    target.starThree = Utils.findRequiredViewAsType(source, R.id.star_three, "field 'starThree'", ImageView.class);
    target.starFour = Utils.findRequiredViewAsType(source, R.id.star_four, "field 'starFour'", ImageView.class);
    target.starFive = Utils.findRequiredViewAsType(source, R.id.star_five, "field 'starFive'", ImageView.class);
    target.starSix = Utils.findRequiredViewAsType(source, R.id.star_six, "field 'starSix'", ImageView.class);
    target.starSeven = Utils.findRequiredViewAsType(source, R.id.star_seven, "field 'starSeven'", ImageView.class);
    target.weeklyDescribe = Utils.findRequiredViewAsType(source, R.id.weekly_describe, "field 'weeklyDescribe'", TextView.class);
    target.lineChatSport = Utils.findRequiredViewAsType(source, R.id.line_chat_sport, "field 'lineChatSport'", LineChart.class);
    target.stepDescribe = Utils.findRequiredViewAsType(source, R.id.step_describe, "field 'stepDescribe'", TextView.class);
    target.ecgCircularStatisticsView = Utils.findRequiredViewAsType(source, R.id.ecg_circular_statistics_view, "field 'ecgCircularStatisticsView'", CircularStatisticsView.class);
    target.ecgDescribe = Utils.findRequiredViewAsType(source, R.id.ecg_describe, "field 'ecgDescribe'", TextView.class);
    // The right arrow is stored as a field, unlike the left arrow below, which is only wired for
    // clicks.
    view = Utils.findRequiredView(source, R.id.data_to_right, "field 'dataToRight' and method 'onClick'");
    target.dataToRight = Utils.castView(view, R.id.data_to_right, "field 'dataToRight'", ImageView.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bloodCircularStatisticsView = Utils.findRequiredViewAsType(source, R.id.blood_circular_statistics_view, "field 'bloodCircularStatisticsView'", CircularStatisticsView.class);
    target.bloodDescribe = Utils.findRequiredViewAsType(source, R.id.blood_describe, "field 'bloodDescribe'", TextView.class);
    target.heartCircularStatisticsView = Utils.findRequiredViewAsType(source, R.id.heart_circular_statistics_view, "field 'heartCircularStatisticsView'", CircularStatisticsView.class);
    target.heartDescribe = Utils.findRequiredViewAsType(source, R.id.heart_describe, "field 'heartDescribe'", TextView.class);
    target.bloodOxygenCircularStatisticsView = Utils.findRequiredViewAsType(source, R.id.blood_oxygen_circular_statistics_view, "field 'bloodOxygenCircularStatisticsView'", CircularStatisticsView.class);
    target.bloodOxygenDescribe = Utils.findRequiredViewAsType(source, R.id.blood_oxygen_describe, "field 'bloodOxygenDescribe'", TextView.class);
    target.lineChatSleep = Utils.findRequiredViewAsType(source, R.id.line_chat_sleep, "field 'lineChatSleep'", LineChart.class);
    target.sleepDescribe = Utils.findRequiredViewAsType(source, R.id.sleep_describe, "field 'sleepDescribe'", TextView.class);
    target.ecgNoData = Utils.findRequiredViewAsType(source, R.id.ecg_no_data, "field 'ecgNoData'", ImageView.class);
    target.bloodNoData = Utils.findRequiredViewAsType(source, R.id.blood_no_data, "field 'bloodNoData'", ImageView.class);
    target.heartNoData = Utils.findRequiredViewAsType(source, R.id.heart_no_data, "field 'heartNoData'", ImageView.class);
    target.bloodOxygenNoData = Utils.findRequiredViewAsType(source, R.id.blood_oxygen_no_data, "field 'bloodOxygenNoData'", ImageView.class);
    // data_to_left and sports_tips get no field on the activity. Their views are held only here,
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.data_to_left, "method 'onClick'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sports_tips, "method 'onClick'");
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing must run at most once. A second call throws instead of dereferencing null fields.
   */
  @Override
  public void unbind() {
    HealthWeeklyReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a failure partway through still
    // leaves the binding marked as cleared.
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.selectWeeklyTime = null;
    target.userHealthAvatar = null;
    target.starOne = null;
    target.starTwo = null;
    target.starThree = null;
    target.starFour = null;
    target.starFive = null;
    target.starSix = null;
    target.starSeven = null;
    target.weeklyDescribe = null;
    target.lineChatSport = null;
    target.stepDescribe = null;
    target.ecgCircularStatisticsView = null;
    target.ecgDescribe = null;
    target.dataToRight = null;
    target.bloodCircularStatisticsView = null;
    target.bloodDescribe = null;
    target.heartCircularStatisticsView = null;
    target.heartDescribe = null;
    target.bloodOxygenCircularStatisticsView = null;
    target.bloodOxygenDescribe = null;
    target.lineChatSleep = null;
    target.sleepDescribe = null;
    target.ecgNoData = null;
    target.bloodNoData = null;
    target.heartNoData = null;
    target.bloodOxygenNoData = null;

    // The anonymous listeners capture target, so removing them is what stops these views from
    // keeping the activity alive.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}
