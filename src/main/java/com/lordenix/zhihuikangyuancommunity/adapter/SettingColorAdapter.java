/*
 * Lists colour choices as round swatches, with a check mark on the selected one. Each
 * SettingPubBean carries a drawable resource id as decimal text in its item, and convert parses
 * that text back into an int.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.SettingPubBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SettingColorAdapter extends BaseQuickAdapter<SettingPubBean, BaseViewHolder> {

    public SettingColorAdapter(List<SettingPubBean> list) {
        super(R.layout.public_color_setting_item_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingPubBean item) {
        CircleImageView heart_skin_item = helper.getView(R.id.heart_skin_item);
        // Integer.parseInt throws NumberFormatException for text that is not a whole number, so
        // item must hold the resource id as digits.
        heart_skin_item.setImageResource(Integer.parseInt(item.getItem()));
        helper.setVisible(R.id.setting_item_item_checked, item.isChecked());
    }

}
