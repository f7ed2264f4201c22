/*
 * Lists points-spending records in the same row layout as the earning list, filling type name,
 * creation time and value.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.IntegralListBean;

import java.util.List;

public class IntegralUseListAdapter extends BaseQuickAdapter<IntegralListBean.UseBean,BaseViewHolder>{
    public IntegralUseListAdapter(List<IntegralListBean.UseBean> data) {
        super(R.layout.fragment_integral_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListBean.UseBean item) {
        helper.setText(R.id.integral_type_name,item.getType_name());
        helper.setText(R.id.integral_creat_name,item.getCreate_time());
        // Unlike the earning list, no sign is added, so 5 shows as 5 and -5 as -5.
        helper.setText(R.id.integral_value,item.getValue()+"");
    }
}
