/*
 * Shows each blood oxygen reading as a date, a time and a percentage, with an icon chosen by a
 * threshold.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenListInfo;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class BloodOxygenListAdapter extends BaseQuickAdapter<BloodOxygenListInfo.BloodListBean, BaseViewHolder> {

    public BloodOxygenListAdapter(List<BloodOxygenListInfo.BloodListBean> data) {
        super(R.layout.fragment_bloodoxygen_data_pub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodOxygenListInfo.BloodListBean item) {

        // The same rtime string is parsed twice, once as a short date for the date text and once
        // as a full date-time for the time text.
        helper.setText(R.id.record_data_date,DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateShort(item.getRtime())));
        helper.setText(R.id.record_data_time, DatetimeUtils.DateTimeToStrShort(DatetimeUtils.strToDateLong(item.getRtime())));
        helper.setText(R.id.record_data_temperature, item.getOxygen() + "%");

        // The threshold is inclusive: 90 gets the smiling icon and 89 the other one.
        if (item.getOxygen() >= 90) {
            helper.setImageDrawable(R.id.record_data_img, ResourcesUtils.getDrawable(R.drawable.bloodoxygen_smail));
        } else {
            helper.setImageDrawable(R.id.record_data_img, ResourcesUtils.getDrawable(R.drawable.bloodoxygen_snivel));
        }
    }
}
