/*
 * Lists points-earning records, one row each, with type name, creation time and the value after a
 * plus sign. It shares its row layout with the spending list.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.IntegralListBean;

import java.util.List;

public class IntegralGetListAdapter extends BaseQuickAdapter<IntegralListBean.GetBean, BaseViewHolder> {
    public IntegralGetListAdapter(List<IntegralListBean.GetBean> data) {
        super(R.layout.fragment_integral_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListBean.GetBean item) {
        helper.setText(R.id.integral_type_name,item.getType_name());
        helper.setText(R.id.integral_creat_name,item.getCreate_time());
        // The plus sign is added here, e.g. a value of 5 shows as +5.
        helper.setText(R.id.integral_value,"+"+item.getValue());
    }
}
