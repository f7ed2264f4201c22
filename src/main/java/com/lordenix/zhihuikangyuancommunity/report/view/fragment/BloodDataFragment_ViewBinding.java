/*
 * Connects a BloodDataFragment to the views under a given root. Each required id is looked up and
 * cast onto the fragment's field, and the pub-item and last-result views get listeners that call
 * the fragment's onViewClicked(View). unbind() undoes this by nulling the fragment's view fields
 * and removing both listeners. It throws if called again after the target has been cleared.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BloodDataFragment_ViewBinding implements Unbinder {
  private BloodDataFragment target;

  /**
   * Held only so unbind() can remove the listener; lastResultClickView is kept for the same
   * reason.
   */
  private View pubItemClickView;

  private View lastResultClickView;

  @UiThread
  public BloodDataFragment_ViewBinding(final BloodDataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when an id is missing or the view has
    // another type, so the layout must contain all eight ids.
    target.recordDataImg = Utils.findRequiredViewAsType(source, R.id.record_data_img, "field 'recordDataImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.blood_data_pub_item, "field 'bloodDataPubItem' and method 'onViewClicked'");
    target.bloodDataPubItem = Utils.castView(view, R.id.blood_data_pub_item, "field 'bloodDataPubItem'", RelativeLayout.class);
    pubItemClickView = view;
    // Both clickable views share the fragment's onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barChatTrend = Utils.findRequiredViewAsType(source, R.id.bar_chat_trend, "field 'barChatTrend'", BarChart.class);
    target.bloodData = Utils.findRequiredViewAsType(source, R.id.blood_data, "field 'bloodData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.blood_data_last_result, "field 'bloodDataLastResult' and method 'onViewClicked'");
    target.bloodDataLastResult = Utils.castView(view, R.id.blood_data_last_result, "field 'bloodDataLastResult'", TextView.class);
    lastResultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordDataResult = Utils.findRequiredViewAsType(source, R.id.record_data_result, "field 'recordDataResult'", TextView.class);
    target.recordDataTime = Utils.findRequiredViewAsType(source, R.id.record_data_time, "field 'recordDataTime'", TextView.class);
    target.smartRefreshLayoutData = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_blood_data, "field 'smartRefreshLayoutData'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind() hits the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.recordDataImg = null;
    target.bloodDataPubItem = null;
    target.barChatTrend = null;
    target.bloodData = null;
    target.bloodDataLastResult = null;
    target.recordDataResult = null;
    target.recordDataTime = null;
    target.smartRefreshLayoutData = null;

    // Removing the listeners drops the views' references to the anonymous listener classes, which
    // in turn point to the fragment.
    pubItemClickView.setOnClickListener(null);
    pubItemClickView = null;
    lastResultClickView.setOnClickListener(null);
    lastResultClickView = null;
  }
}
