/*
 * Connects BloodOxygenFragment's annotated fields to the views in its layout and routes clicks on
 * two of them to onViewClicked, using ButterKnife's lookup helpers. The constructor does every
 * lookup at once. unbind reverses that work, nulling the fragment's fields and removing both click
 * listeners, and it may run only once.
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

import com.github.mikephil.charting.charts.BarChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target until unbind; a null target marks the bindings as already cleared.
 */
public class BloodOxygenFragment_ViewBinding implements Unbinder {
    private BloodOxygenFragment target;

    /**
     * Keep the two clickable views so unbind can detach their listeners after the fragment's
     * fields are nulled.
     */
    private View view2131296633;
    private View view2131297170;

    public BloodOxygenFragment_ViewBinding(final BloodOxygenFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: findRequiredViewAsType fails with the quoted field name when
        // the id is missing or the view has another type.
        target.recordDataImg = Utils.findRequiredViewAsType(source, R.id.record_data_img, "field 'recordDataImg'", ImageView.class);
        target.recordDataTime = Utils.findRequiredViewAsType(source, R.id.record_data_time, "field 'recordDataTime'", TextView.class);
        target.recordDataTemperature = Utils.findRequiredViewAsType(source, R.id.record_data_temperature, "field 'recordDataTemperature'", TextView.class);
        target.recordDataRight = Utils.findRequiredViewAsType(source, R.id.record_data_right, "field 'recordDataRight'", LinearLayout.class);
        // The view is found untyped first so the same view can be cast into the field and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.heart_rate_data_pub_item, "field 'heartRateDataPubItem' and method 'onViewClicked'");
        target.heartRateDataPubItem = Utils.castView(view, R.id.heart_rate_data_pub_item, "field 'heartRateDataPubItem'", RelativeLayout.class);
        view2131296633 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before passing the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.temperature_data_last_result, "field 'temperatureDataLastResult' and method 'onViewClicked'");
        target.temperatureDataLastResult = Utils.castView(view, R.id.temperature_data_last_result, "field 'temperatureDataLastResult'", TextView.class);
        view2131297170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.barChatTrend = Utils.findRequiredViewAsType(source, R.id.bar_chat_trend, "field 'barChatTrend'", BarChart.class);
        target.temperatureTrend = Utils.findRequiredViewAsType(source, R.id.temperature_trend, "field 'temperatureTrend'", LinearLayout.class);
        target.temperatureData = Utils.findRequiredViewAsType(source, R.id.temperature_data, "field 'temperatureData'", LinearLayout.class);
        target.smartRefreshLayoutTemperatureData = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_temperature_data, "field 'smartRefreshLayoutTemperatureData'", SmartRefreshLayout.class);
        target.recordDataDate = Utils.findRequiredViewAsType(source, R.id.record_data_date, "field 'recordDataDate'", TextView.class);
    }

    @Override
    public void unbind() {
        BloodOxygenFragment target = this.target;
        // A second call throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordDataImg = null;
        target.recordDataTime = null;
        target.recordDataTemperature = null;
        target.recordDataRight = null;
        target.heartRateDataPubItem = null;
        target.temperatureDataLastResult = null;
        target.barChatTrend = null;
        target.temperatureTrend = null;
        target.temperatureData = null;
        target.smartRefreshLayoutTemperatureData = null;
        target.recordDataDate = null;

        // Clearing the listeners drops the anonymous listeners' references to the fragment.
        view2131296633.setOnClickListener(null);
        view2131296633 = null;
        view2131297170.setOnClickListener(null);
        view2131297170 = null;
    }
}
