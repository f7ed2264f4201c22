/*
 * Binds the trend activity's annotated fields to views looked up by id under a root view, failing
 * with the field's description when an id is missing or has the wrong type. The back and
 * title_right views also get debouncing click listeners that forward to onViewClicked, and those
 * two views are kept in fields. unbind nulls every field and removes both listeners, and it throws
 * if called a second time.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.TrendCustomNumberLayout;

public class EcgTrendDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EcgTrendDataActivity target;

  /**
   * Holds the back view, so unbind can detach its click listener.
   */
  private View view7f090073;

  /**
   * Holds the title_right view, for the same reason.
   */
  private View view7f0903af;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public EcgTrendDataActivity_ViewBinding(EcgTrendDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgTrendDataActivity_ViewBinding(final EcgTrendDataActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, naming the field in the message.
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    // Fetched as a plain View first, so the same instance gets the typed field, the stored
    // reference and the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    // Debouncing drops rapid repeat taps; the click goes to onViewClicked, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.trendCustomNumberLayout = Utils.findRequiredViewAsType(source, R.id.trend_num_layout, "field 'trendCustomNumberLayout'", TrendCustomNumberLayout.class);
    // Declared as a plain View, so no cast is needed.
    target.animation_layout = Utils.findRequiredView(source, R.id.animation_layout, "field 'animation_layout'");
    target.trendHealthDescribe = Utils.findRequiredViewAsType(source, R.id.trend_health_describe, "field 'trendHealthDescribe'", TextView.class);
    target.lineChatTrend = Utils.findRequiredViewAsType(source, R.id.line_chat_trend, "field 'lineChatTrend'", LineChart.class);
    target.pieChatTrend = Utils.findRequiredViewAsType(source, R.id.pie_chat_trend, "field 'pieChatTrend'", PieChart.class);
    target.scrollviewTrendHealth = Utils.findRequiredViewAsType(source, R.id.scrollview_trend_health, "field 'scrollviewTrendHealth'", NestedScrollView.class);
    target.imgNormal = Utils.findRequiredViewAsType(source, R.id.img_normal, "field 'imgNormal'", ImageView.class);
    target.imgSlight = Utils.findRequiredViewAsType(source, R.id.img_slight, "field 'imgSlight'", ImageView.class);
    target.imgConcern = Utils.findRequiredViewAsType(source, R.id.img_concern, "field 'imgConcern'", ImageView.class);
    target.imgGuard = Utils.findRequiredViewAsType(source, R.id.img_guard, "field 'imgGuard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trendHealthLl = Utils.findRequiredViewAsType(source, R.id.trend_health_ll, "field 'trendHealthLl'", LinearLayout.class);
    target.trendHealthTodayTime = Utils.findRequiredViewAsType(source, R.id.trend_health_today_time, "field 'trendHealthTodayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    EcgTrendDataActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageRight = null;
    target.back = null;
    target.topTitle = null;
    target.trendCustomNumberLayout = null;
    target.animation_layout = null;
    target.trendHealthDescribe = null;
    target.lineChatTrend = null;
    target.pieChatTrend = null;
    target.scrollviewTrendHealth = null;
    target.imgNormal = null;
    target.imgSlight = null;
    target.imgConcern = null;
    target.imgGuard = null;
    target.titleRight = null;
    target.trendHealthLl = null;
    target.trendHealthTodayTime = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
  }
}
