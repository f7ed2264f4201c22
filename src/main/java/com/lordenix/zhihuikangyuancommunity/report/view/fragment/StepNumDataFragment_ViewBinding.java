/*
 * Binds the views of the step-count fragment's layout into that fragment's fields and wires two of
 * them to its onViewClicked handler, through the ButterKnife helper calls. The constructor does
 * all lookups against the given source view. unbind later clears every field and detaches both
 * listeners. unbind can succeed only once, because a second call finds the target already cleared
 * and throws.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StepNumDataFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields are filled. Setting it to null in unbind is what marks the
     * bindings as cleared.
     */
    private StepNumDataFragment target;

    /**
     * The two clickable views are kept here so that unbind can detach their listeners. The field
     * names are used as they stand.
     */
    private View view7f090370;
    private View view7f09036e;

    public StepNumDataFragment_ViewBinding(final StepNumDataFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the source or the view is not of
        // the given class. The quoted text only names the field in that error message.
        target.stepNumDataTime = Utils.findRequiredViewAsType(source, R.id.step_num_data_time, "field 'stepNumDataTime'", TextView.class);
        target.stepNumDataResult = Utils.findRequiredViewAsType(source, R.id.step_num_data_result, "field 'stepNumDataResult'", TextView.class);
        target.stepNumDataStemNumNow = Utils.findRequiredViewAsType(source, R.id.step_num_data_stem_num_now, "field 'stepNumDataStemNumNow'", TextView.class);
        target.stepNumDataStemNumTarget = Utils.findRequiredViewAsType(source, R.id.step_num_data_stem_num_target, "field 'stepNumDataStemNumTarget'", TextView.class);
        target.stepNumData = Utils.findRequiredViewAsType(source, R.id.step_num_data, "field 'stepNumData'", LinearLayout.class);
        target.barChatStepNum = Utils.findRequiredViewAsType(source, R.id.bar_chat_step_num, "field 'barChatStepNum'", BarChart.class);
        // The lookup and the cast are done separately because the same view must both fill the
        // field and receive a click listener.
        view = Utils.findRequiredView(source, R.id.step_num_data_pub_item, "field 'stepNumDataPubItem' and method 'onViewClicked'");
        target.stepNumDataPubItem = Utils.castView(view, R.id.step_num_data_pub_item, "field 'stepNumDataPubItem'", RelativeLayout.class);
        view7f090370 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onViewClicked, so the fragment must tell the two
                // views apart by their id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.step_num_data_last_result, "field 'stepNumDataLastResult' and method 'onViewClicked'");
        target.stepNumDataLastResult = Utils.castView(view, R.id.step_num_data_last_result, "field 'stepNumDataLastResult'", TextView.class);
        view7f09036e = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        target.smartRefreshLayoutData = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_step_num_data, "field 'smartRefreshLayoutData'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local variable and the field is nulled before any other work,
        // so a repeated unbind hits the null check and throws.
        StepNumDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepNumDataTime = null;
        target.stepNumDataResult = null;
        target.stepNumDataStemNumNow = null;
        target.stepNumDataStemNumTarget = null;
        target.stepNumData = null;
        target.barChatStepNum = null;
        target.stepNumDataPubItem = null;
        target.stepNumDataLastResult = null;
        target.smartRefreshLayoutData = null;

        // Clearing the listeners removes the anonymous listeners' references to the old target.
        view7f090370.setOnClickListener(null);
        view7f090370 = null;
        view7f09036e.setOnClickListener(null);
        view7f09036e = null;
    }
}
