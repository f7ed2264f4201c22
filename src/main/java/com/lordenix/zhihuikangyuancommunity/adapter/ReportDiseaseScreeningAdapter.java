/*
 * Lists the disease-screening results of an ECG report, one row per AnalysisData.CodeListBean.
 * Tapping a row's header expands it to show its remark, and tapping it again collapses it.
 * EcgBaseAdapter takes the row layout from getLayoutResId and a holder from bindHoler, then calls
 * bindData for each position. The single field currentItem records the expanded position, so at
 * most one row is open at a time.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.AnalysisData;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

public class ReportDiseaseScreeningAdapter extends EcgBaseAdapter<AnalysisData.CodeListBean, ReportDiseaseScreeningAdapter.ViewHolder> {
    /**
     * Position of the expanded row, or -1 when every row is collapsed.
     */
    private int currentItem = -1;

    private Context context;

    public ReportDiseaseScreeningAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report_result_disease_screening_layout;
    }

    @Override
    public ViewHolder bindHoler(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(View view, ViewHolder holder, int position, AnalysisData.CodeListBean item) {
        /** 筛查结果数量 */
        holder.reportCodeType.setText(item.getCode_type());
        // Shows the count followed by the localized times_one suffix.
        holder.reportCount.setText(item.getCount() + ResourcesUtils.getString(R.string.times_one));
        holder.reportRemark.setText(item.getRemark());
        // The expanded state is recomputed from currentItem on every bind. A recycled row
        // therefore always shows the background and remark visibility of the position it now
        // holds.
        if (currentItem == position) {
            holder.reportLayoutTop.setBackground(context.getResources().getDrawable(R.drawable.report_result_background_top_second));
            holder.reportRemark.setVisibility(View.VISIBLE);
        } else {
            holder.reportLayoutTop.setBackground(context.getResources().getDrawable(R.drawable.report_result_background_top));
            holder.reportRemark.setVisibility(View.GONE);
        }
        // The listener reads the row's position back from this tag at click time.
        holder.reportLayoutTop.setTag(position);
        holder.reportLayoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (int) view.getTag();
                // Tapping the open row resets currentItem to -1, and tapping another row moves the
                // expansion there. For example, with row 2 open, a tap on 5 gives 5 and a second
                // tap on 5 gives -1. notifyDataSetChanged then rebinds all rows so the previously
                // open one collapses.
                if (tag == currentItem) {
                    currentItem = -1;
                } else {
                    currentItem = tag;
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills these annotated fields by their ids.
     */
    static class ViewHolder {
        @BindView(R.id.report_code_type)
        TextView reportCodeType;
        @BindView(R.id.report_count)
        TextView reportCount;
        @BindView(R.id.report_remark)
        TextView reportRemark;
        @BindView(R.id.report_layout_top)
        RelativeLayout reportLayoutTop;
        @BindView(R.id.report_layout)
        LinearLayout reportLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
