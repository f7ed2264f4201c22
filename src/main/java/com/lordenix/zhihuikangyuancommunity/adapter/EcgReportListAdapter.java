/*
 * Shows ECG report rows with the result text, time and heart rate, choosing an icon by the result.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.EcgReportListInfo;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class EcgReportListAdapter extends BaseQuickAdapter<EcgReportListInfo.ListBean, BaseViewHolder> {

    public EcgReportListAdapter(List<EcgReportListInfo.ListBean> data) {
        super(R.layout.fragment_ecg_data_pub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EcgReportListInfo.ListBean item) {
        helper.setVisible(R.id.ecg_data_pub_item,true);
        helper.setText(R.id.record_data_result, item.getPre_result());
        helper.setText(R.id.record_data_time, item.getCreate_time());
        helper.setText(R.id.record_data_hr, item.getPre_result_h()+ "");

        // The smiling icon appears only when the result text exactly equals the localized
        // normal-rhythm string for the current language. Any other wording, case or language gets
        // the other icon.
        if (ResourcesUtils.getString(R.string.normal_sinus_rhythm).equals(item.getPre_result()))
            helper.setImageDrawable(R.id.record_data_img, ResourcesUtils.getDrawable(R.drawable.heart_rate_smail));
        else
            helper.setImageDrawable(R.id.record_data_img, ResourcesUtils.getDrawable(R.drawable.heart_rate_snivel));
    }
}
