/*
 * Binds the ECG data screen's views into the fields of an EcgDataFragment and sends clicks on
 * eight of those views to the fragment's single onViewClicked handler. The constructor looks up
 * every view under the given root view and, for each clickable one, stores both the fragment field
 * and a private reference to the same view. unbind reverses this. It nulls the fragment's fields,
 * then uses the private references to remove the listeners, so it depends on the constructor
 * having completed. unbind may run only once per instance.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.TrendCustomNumberLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EcgDataFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment. Setting it to null is what marks the bindings as
   * cleared, so a second unbind fails.
   */
  private EcgDataFragment target;

  /**
   * Each bound* field keeps the clickable view for unbind. The fragment's own field is nulled
   * first, so unbind needs this separate reference to detach the listener afterwards.
   */
  private View boundEcgDataPubItem;

  private View boundEcgDataLastResult;

  private View boundLineChatTrend;

  private View boundTextview01;

  private View boundTextview02;

  private View boundTextview03;

  private View boundTextview04;

  private View boundEcgDataTrend;

  /**
   * source is the root of the inflated layout. Every Utils lookup throws IllegalStateException
   * naming the field when the id is absent or the view has the wrong type, so the layout must hold
   * all these ids. A failure partway leaves the fields bound before it already set on the
   * fragment.
   */
  public EcgDataFragment_ViewBinding(final EcgDataFragment target, View source) {
    this.target = target;

    View view;
    target.recordDataImg = Utils.findRequiredViewAsType(source, R.id.record_data_img, "field 'recordDataImg'", ImageView.class);
    target.recordDataResult = Utils.findRequiredViewAsType(source, R.id.record_data_result, "field 'recordDataResult'", TextView.class);
    target.recordDataTime = Utils.findRequiredViewAsType(source, R.id.record_data_time, "field 'recordDataTime'", TextView.class);
    target.recordDataHr = Utils.findRequiredViewAsType(source, R.id.record_data_hr, "field 'recordDataHr'", TextView.class);
    target.trendCustomNumberLayout = Utils.findRequiredViewAsType(source, R.id.trend_num_layout, "field 'trendCustomNumberLayout'", TrendCustomNumberLayout.class);
    target.ecgData = Utils.findRequiredViewAsType(source, R.id.ecg_data, "field 'ecgData'", LinearLayout.class);
    // The lookup and the cast are two steps so the untyped view can be kept for listener removal
    // while the typed one goes into the fragment field. The description names both the field and
    // the method, so a missing id reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.ecg_data_pub_item, "field 'ecgDataPubItem' and method 'onViewClicked'");
    target.ecgDataPubItem = Utils.castView(view, R.id.ecg_data_pub_item, "field 'ecgDataPubItem'", RelativeLayout.class);
    boundEcgDataPubItem = view;
    // The anonymous listener captures target, so the view holds a path back to the fragment until
    // unbind clears it. DebouncingOnClickListener drops a further click on any debounced view
    // until the re-enable it posts after the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_data_last_result, "field 'ecgDataLastResult' and method 'onViewClicked'");
    target.ecgDataLastResult = Utils.castView(view, R.id.ecg_data_last_result, "field 'ecgDataLastResult'", TextView.class);
    boundEcgDataLastResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chart is also wired to onViewClicked, so that handler must tell all eight sources apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.line_chat_trend, "field 'lineChatTrend' and method 'onViewClicked'");
    target.lineChatTrend = Utils.castView(view, R.id.line_chat_trend, "field 'lineChatTrend'", LineChart.class);
    boundLineChatTrend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayoutData = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_ecg_data, "field 'smartRefreshLayoutData'", SmartRefreshLayout.class);
    target.healthIndexResult = Utils.findRequiredViewAsType(source, R.id.health_index_result, "field 'healthIndexResult'", TextView.class);
    target.healthIndexPass = Utils.findRequiredViewAsType(source, R.id.health_index_pass, "field 'healthIndexPass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview01, "field 'textview01' and method 'onViewClicked'");
    target.textview01 = Utils.castView(view, R.id.textview01, "field 'textview01'", TextView.class);
    boundTextview01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview02, "field 'textview02' and method 'onViewClicked'");
    target.textview02 = Utils.castView(view, R.id.textview02, "field 'textview02'", TextView.class);
    boundTextview02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview03, "field 'textview03' and method 'onViewClicked'");
    target.textview03 = Utils.castView(view, R.id.textview03, "field 'textview03'", TextView.class);
    boundTextview03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview04, "field 'textview04' and method 'onViewClicked'");
    target.textview04 = Utils.castView(view, R.id.textview04, "field 'textview04'", TextView.class);
    boundTextview04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pieChatTrend = Utils.findRequiredViewAsType(source, R.id.pie_chat_trend, "field 'pieChatTrend'", PieChart.class);
    target.trendHealthDescribe = Utils.findRequiredViewAsType(source, R.id.trend_health_describe, "field 'trendHealthDescribe'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.animation_layout = Utils.findRequiredView(source, R.id.animation_layout, "field 'animation_layout'");
    // This id has only a click binding and no fragment field. Its single reference is
    // boundEcgDataTrend.
    view = Utils.findRequiredView(source, R.id.ecg_data_trend, "method 'onViewClicked'");
    boundEcgDataTrend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before any other work makes a repeated unbind throw
    // instead of touching cleared state.
    EcgDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's view references so the view tree can be collected while the fragment
    // itself survives. Fragment code that reads these fields after unbind sees null.
    target.recordDataImg = null;
    target.recordDataResult = null;
    target.recordDataTime = null;
    target.recordDataHr = null;
    target.trendCustomNumberLayout = null;
    target.ecgData = null;
    target.ecgDataPubItem = null;
    target.ecgDataLastResult = null;
    target.lineChatTrend = null;
    target.smartRefreshLayoutData = null;
    target.healthIndexResult = null;
    target.healthIndexPass = null;
    target.textview01 = null;
    target.textview02 = null;
    target.textview03 = null;
    target.textview04 = null;
    target.pieChatTrend = null;
    target.trendHealthDescribe = null;
    target.animation_layout = null;

    // Removing each listener breaks the view-to-fragment link held by the captured target. These
    // references are non-null only if the constructor ran to the end.
    boundEcgDataPubItem.setOnClickListener(null);
    boundEcgDataPubItem = null;
    boundEcgDataLastResult.setOnClickListener(null);
    boundEcgDataLastResult = null;
    boundLineChatTrend.setOnClickListener(null);
    boundLineChatTrend = null;
    boundTextview01.setOnClickListener(null);
    boundTextview01 = null;
    boundTextview02.setOnClickListener(null);
    boundTextview02 = null;
    boundTextview03.setOnClickListener(null);
    boundTextview03 = null;
    boundTextview04.setOnClickListener(null);
    boundTextview04 = null;
    boundEcgDataTrend.setOnClickListener(null);
    boundEcgDataTrend = null;
  }
}
