/*
 * Lists exchangeable products, one per row, with name, points price, exchanged count and an image
 * loaded from the item's own URL.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.ProductListBean;
import com.lordenix.zhihuikangyuancommunity.utils.GlideHelper;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class ProductListAdapter  extends BaseQuickAdapter<ProductListBean.ListBean, BaseViewHolder>{

    private Context context;

    public ProductListAdapter(Context context, List<ProductListBean.ListBean> data) {
        super(R.layout.activity_product_item_layout, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean.ListBean item) {
        helper.setText(R.id.product_title,item.getName());
        // The price is the integral number followed by the points string resource, e.g. 200 and
        // then that suffix.
        helper.setText(R.id.product_point,item.getIntegral()+ ResourcesUtils.getString(R.string.points));
        // Built from the exchange_already text, then the count, then the piece text, with no
        // separators added between them.
        helper.setText(R.id.product_piece,
                ResourcesUtils.getString(R.string.exchange_already)+
                item.getExchange_number()+ ResourcesUtils.getString(R.string.piece));
        ImageView img=helper.getView(R.id.product_ima);
        // The URL is used as given, with no host prefix, unlike the post-image and avatar
        // adapters.
        GlideHelper.setNormalPicDefault(context, item.getUrl(), img);
    }
}
