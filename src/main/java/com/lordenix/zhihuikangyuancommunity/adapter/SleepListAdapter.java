/*
 * Shows one row per sleep record with its date, total, deep and light durations and a quality
 * verdict. convert adds the deep and light seconds and formats each value with DatetimeUtils. It
 * then grades the record through a chain of bands on total sleep, with deep sleep refining the
 * verdict in some bands.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListsInfo;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class SleepListAdapter extends BaseQuickAdapter<SleepListsInfo.SportListBean, BaseViewHolder> {

    public SleepListAdapter(List<SleepListsInfo.SportListBean> list) {
        super(R.layout.fragment_sleep_data_pub, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SleepListsInfo.SportListBean item) {
        SleepListsInfo.SportListBean sportListBean = (SleepListsInfo.SportListBean) item;
        // Only the end time is displayed: it is parsed and reformatted as a short date, so the
        // record is listed under the day it ended.
        String endTime = sportListBean.getEnd_time();
        String beginTime = sportListBean.getBegin_time();
        int deepSleep = sportListBean.getDs_times();
        int light_sleep = sportListBean.getQs_times();
        // Durations are in seconds, as the comparisons below with multiples of 3600 and 30 * 60
        // show.
        int total = deepSleep + light_sleep;

        helper.setText(R.id.sleep_data_time, DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateShort(endTime)));
        helper.setText(R.id.sleep_data_total, DatetimeUtils.second2TimeCha(deepSleep + light_sleep));
        helper.setText(R.id.sleep_data_deep_sleep, DatetimeUtils.second2TimeCha(deepSleep));
        helper.setText(R.id.sleep_data_light_sleep, DatetimeUtils.second2TimeCha(light_sleep));

        // Bands are tested from the highest down and each uses a strict greater-than, so exactly 7
        // hours falls into the 6-hour band. Above 7 hours, 30 minutes of deep sleep or more gives
        // excellent and less gives good.
        if (total > 7 * 3600) { /** 睡眠时间大于7小时 */
            if (deepSleep >= 30 * 60) { /** 深度睡眠等于或者大于30分钟 为优秀 */
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.excellent));
            } else if (deepSleep < 30 * 60) {
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.good));
            }
        } else if (total > 6 * 3600) { /** 睡眠时间大于6小时 */
            // Over 6 and up to 7 hours, the verdict is excellent only with at least 2 hours of
            // deep sleep. For example, 6.5 h in total with 1 h of deep sleep gives good.
            if (deepSleep < 30 * 60) {
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.good));
            } else if (deepSleep < 3600 * 2) {
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.good));
            } else if (deepSleep >= 3600 * 2) {
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.excellent));
            }
        } else if (total > 5 * 3600) { /** 睡眠时间大于5小时 */
            // Over 5 and up to 6 hours, both deep-sleep cases give good.
            if (deepSleep >= 30 * 60) {
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.good));
            } else if (deepSleep < 30 * 60) {
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.good));
            }
        } else if (total > 3 * 3600) { /**睡眠时间大于三小时*/
            // Over 3 and up to 5 hours, at least 30 minutes of deep sleep gives good and less
            // gives bad.
            if (deepSleep >= 30 * 60) {
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.good));
            } else if (deepSleep < 30 * 60) {
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.bad));
            }
        } else if (total > 2 * 3600) { /**睡眠时间大于两小时*/
            // Over 2 and up to 3 hours, the verdict is bad whatever the deep sleep.
            if (deepSleep >= 30 * 60) {
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.bad));
            } else if (deepSleep < 30 * 60) {
                helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.bad));
            }
        } else { /**睡眠时间不超过两小时*/
            // Two hours or less, including a total of zero, is always bad.
            helper.setText(R.id.sleep_data_result, ResourcesUtils.getString(R.string.bad));
        }
    }

}
