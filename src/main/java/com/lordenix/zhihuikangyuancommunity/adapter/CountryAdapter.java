/*
 * Lists countries as a localized name followed by "+" and the dialing code, for example "name
 * +44".
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.CountryDetailDataBean;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<CountryDetailDataBean, BaseViewHolder> {

    public CountryAdapter(List<CountryDetailDataBean> data) {
        super(R.layout.activity_country_layout_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryDetailDataBean item) {
        // A stored language value of 2 selects the English name; any other value selects the
        // Chinese name.
        if (SharPreferenceUtils.getSelectLanguage(KyAiApplication.getContext()) == 2){
            helper.setText(R.id.item_city_name,item.getEnglish_name()+" +"+item.getPhone_code());
        }else {
            helper.setText(R.id.item_city_name,item.getChinese_name()+" +"+item.getPhone_code());
        }
    }
}
