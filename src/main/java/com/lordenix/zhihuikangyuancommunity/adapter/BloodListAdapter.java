/*
 * Shows each blood pressure reading as "DBP/SBP mmHg" with its time, choosing one of two icons by
 * range.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListInfo;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class BloodListAdapter extends BaseQuickAdapter<BloodListInfo.BloodListBean, BaseViewHolder> {

    public BloodListAdapter(List<BloodListInfo.BloodListBean> data) {
        super(R.layout.fragment_blood_data_pub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodListInfo.BloodListBean item) {
        helper.setText(R.id.record_data_result, item.getDBP() + "/" + item.getSBP() + "mmHg");
        helper.setText(R.id.record_data_time, item.getRtime());

        // All four bounds are exclusive: DBP 120 with SBP 80 gets the smiling icon, while DBP
        // exactly 90 or SBP exactly 60 gets the other one.
        if (item.getDBP() > 90 && item.getDBP() < 140
                && item.getSBP() > 60 && item.getSBP() < 90) {
            helper.setImageDrawable(R.id.record_data_img, ResourcesUtils.getDrawable(R.drawable.blood_smail));
        } else {
            helper.setImageDrawable(R.id.record_data_img, ResourcesUtils.getDrawable(R.drawable.blood_snivel));
        }
    }
}
