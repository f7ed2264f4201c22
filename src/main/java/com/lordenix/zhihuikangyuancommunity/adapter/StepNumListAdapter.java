/*
 * Shows one row per step record with its date text, the steps taken, the user's step goal and
 * whether the goal was reached. The goal is read from shared preferences through
 * SharPreferenceUtils on each bind, so a changed goal appears on the next redraw.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumListInfo;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import java.util.List;

public class StepNumListAdapter extends BaseQuickAdapter<StepNumListInfo.SportListBean, BaseViewHolder> {
    public StepNumListAdapter(List<StepNumListInfo.SportListBean> list) {
        super(R.layout.fragment_step_num_data_pub, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StepNumListInfo.SportListBean item) {
        StepNumListInfo.SportListBean sportListBean = item;

        helper.setText(R.id.step_num_data_time, sportListBean.getUse_time());
        helper.setText(R.id.step_num_data_stem_num_now, sportListBean.getStep() + ResourcesUtils.getString(R.string.steps));
        helper.setText(R.id.step_num_data_stem_num_target, SharPreferenceUtils.getLoginStepNum(KyAiApplication.getContext()) + ResourcesUtils.getString(R.string.steps));
        // Meeting the goal exactly counts as reached. For example, 8000 steps against a goal of
        // 8000 gives the alredy_standard text.
        if (sportListBean.getStep() >= SharPreferenceUtils.getLoginStepNum(KyAiApplication.getContext())) {
            helper.setText(R.id.step_num_data_result, ResourcesUtils.getString(R.string.alredy_standard));
        } else {
            helper.setText(R.id.step_num_data_result, ResourcesUtils.getString(R.string.alredy_standard_no));
        }
    }
}
