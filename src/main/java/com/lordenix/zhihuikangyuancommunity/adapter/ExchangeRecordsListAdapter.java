/*
 * Shows redeemed items with a name, a labelled date and a product image loaded with a default
 * placeholder through the stored context.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.ExchangeRecordsBean;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.GlideHelper;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class ExchangeRecordsListAdapter extends BaseQuickAdapter<ExchangeRecordsBean.ListBean, BaseViewHolder> {
    private Context context;
    public ExchangeRecordsListAdapter(Context context,List<ExchangeRecordsBean.ListBean> data) {
        super(R.layout.activity_exchange_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordsBean.ListBean item) {
        helper.setText(R.id.product_title,item.getName());
        // The expiry date string is parsed as a short date and then reformatted, and the result is
        // appended after the localized exchange-time label.
        helper.setText(R.id.product_piece, ResourcesUtils.getString(R.string.exchange_time)+ DatetimeUtils.DateToStrShortTwo(DatetimeUtils.strToDateShort(item.getExpire_date())));
        ImageView imageView = helper.getView(R.id.product_ima);
        // The image URL is passed unchanged, with no API host prefix.
        GlideHelper.setNormalPicDefault(context,item.getUrl(),imageView);
    }
}
