/*
 * Shows one heart-rate record per row. The recorded time string is parsed twice to fill a date
 * field and a time field, the beat count is printed, and an icon is picked by whether the count is
 * in range.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.HeartRateListInfo;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class HeartRateListAdapter extends BaseQuickAdapter<HeartRateListInfo.HeartListBean,BaseViewHolder>{
    public HeartRateListAdapter(List<HeartRateListInfo.HeartListBean> data) {
        super(R.layout.fragment_heart_rate_data_pub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartRateListInfo.HeartListBean item) {
        LogUtils.i("时间时间"+item.getRtime());
        // The same rtime string is read by the short date parser here and by the long date-time
        // parser on the next line.
        helper.setText(R.id.record_data_result, DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateShort(item.getRtime())));
        helper.setText(R.id.record_data_time, DatetimeUtils.DateTimeToStrShort(DatetimeUtils.strToDateLong(item.getRtime())));
        // Appending an empty string turns the count into text, so setText does not take it as a
        // string resource id.
        helper.setText(R.id.record_data_hr, item.getHeart_times() + "");
        // The in-range bounds are inclusive: 60 and 100 get heart_rate_smail, while 59 and 101 get
        // heart_rate_snivel.
        if (item.getHeart_times() < 60 || item.getHeart_times() > 100) {
            helper.setImageDrawable(R.id.record_data_img, ResourcesUtils.getDrawable(R.drawable.heart_rate_snivel));
        } else {
            helper.setImageDrawable(R.id.record_data_img, ResourcesUtils.getDrawable(R.drawable.heart_rate_smail));
        }
    }
}
