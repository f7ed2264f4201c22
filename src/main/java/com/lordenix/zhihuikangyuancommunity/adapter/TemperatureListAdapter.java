/*
 * Shows one row per body-temperature reading with its date, time of day, value and a face icon.
 * The time string rtime is parsed twice, once as a short date and once as a full date-time. The
 * temperature string is parsed as a double to choose the icon.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureListInfo;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class TemperatureListAdapter extends BaseQuickAdapter<TemperatureListInfo.TemperatureListBean, BaseViewHolder> {

    public TemperatureListAdapter(List<TemperatureListInfo.TemperatureListBean> list) {
        super(R.layout.fragment_temperature_data_pub, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemperatureListInfo.TemperatureListBean item) {
        TemperatureListInfo.TemperatureListBean temperatureListBean = (TemperatureListInfo.TemperatureListBean) item;

        helper.setText(R.id.record_data_date, DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateShort(temperatureListBean.getRtime())));
        helper.setText(R.id.record_data_time, DatetimeUtils.DateTimeToStrShort(DatetimeUtils.strToDateLong(temperatureListBean.getRtime())));
        helper.setText(R.id.record_data_temperature, temperatureListBean.getTemperature() + "");

        // Both bounds are inclusive, so 36 and 37.5 get temperature_smail, while 35.9 or 37.6 get
        // temperature_snivel. parseDouble throws on text that is not a number, so getTemperature
        // must return a numeric string.
        if (Double.parseDouble(temperatureListBean.getTemperature()) >= 36 && Double.parseDouble(temperatureListBean.getTemperature()) <= 37.5) { /** 表情 */
            helper.setImageDrawable(R.id.record_data_img, ResourcesUtils.getDrawable(R.drawable.temperature_smail));
        } else {
            helper.setImageDrawable(R.id.record_data_img, ResourcesUtils.getDrawable(R.drawable.temperature_snivel));
        }

    }

}
