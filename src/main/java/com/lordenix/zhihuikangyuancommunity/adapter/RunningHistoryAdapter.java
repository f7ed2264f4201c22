/*
 * Shows one row per recorded sport session: its start time, an activity label and icon, the
 * distance in kilometres and the duration. convert reads a SportDataBean and formats its values
 * through DatetimeUtils, PublicUtils and ResourcesUtils.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.SportDataBean;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class RunningHistoryAdapter extends BaseQuickAdapter<SportDataBean, BaseViewHolder> {

    public RunningHistoryAdapter(List<SportDataBean> sportDataList) {
        super(R.layout.list_item_running_history_layout, sportDataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportDataBean item) {
        SportDataBean sportDataBean = item;
        helper.setText(R.id.running_start_time, sportDataBean.getDataTime());
        // Only running types 0, 1, 3 and 4 set a label and icon. Any other value sets neither, so
        // a recycled row keeps the text and picture of the session it showed before.
        if (sportDataBean.getRunningType() == 0) {
            helper.setText(R.id.running_type, ResourcesUtils.getString(R.string.sport_walk));
            helper.setImageResource(R.id.running_type_img, R.drawable.sport_walk);
        } else if (sportDataBean.getRunningType() == 1) {
            helper.setText(R.id.running_type, ResourcesUtils.getString(R.string.sport_running));
            helper.setImageResource(R.id.running_type_img, R.drawable.sport_run);
        } else if (sportDataBean.getRunningType() == 3) {
            helper.setText(R.id.running_type, ResourcesUtils.getString(R.string.sport_cycle));
            helper.setImageResource(R.id.running_type_img, R.drawable.sport_ride);
        } else if (sportDataBean.getRunningType() == 4) {
            helper.setText(R.id.running_type, ResourcesUtils.getString(R.string.sport_building));
            helper.setImageResource(R.id.running_type_img, R.drawable.sport_fitness);
        }
        // The distance goes through PublicUtils.getThreeDecimal and gets the suffix KM, which is
        // fixed text and not a localized string.
        helper.setText(R.id.running_distance, PublicUtils.getThreeDecimal(sportDataBean.getDistance()) + "KM");

        // second2Time takes an int, so the value is cast, which drops any fractional part or
        // anything beyond int range.
        helper.setText(R.id.running_time, DatetimeUtils.second2Time((int)sportDataBean.getTime()));


    }
}
