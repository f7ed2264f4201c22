/*
 * Lists the choices of one setting group, showing each choice's text and a check mark on the
 * chosen one. UnitAdapter creates one of these per group and updates the checked flags when a
 * choice is tapped.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.SettingPubBean;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter<SettingPubBean, BaseViewHolder> {

    public SettingAdapter(List<SettingPubBean> list) {
        super(R.layout.public_setting_item_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingPubBean item) {
        SettingPubBean innerBean = item;
        helper.setText(R.id.setting_item_item_title, innerBean.getItem());
        // BaseViewHolder.setVisible switches between visible and invisible, so an unchecked row
        // still keeps the space for the mark.
        helper.setVisible(R.id.setting_item_item_checked, innerBean.isChecked());
    }

}
