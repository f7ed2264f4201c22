/*
 * Draws a horizontal sleep timeline in which each SleepItemTypeBean becomes a coloured bar whose
 * width is its share of the total. The constructor receives the total length sleepTotal and the
 * width recycleViewType for all bars together. convert picks one of three colours by colour type,
 * then sizes the bar through setLinearLayout.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.SleepItemTypeBean;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class SleepTypeAdapter extends BaseQuickAdapter<SleepItemTypeBean, BaseViewHolder> {
    /**
     * Width that all bars span together, in the units of LayoutParams.width (pixels), used as the
     * numerator scale in convert.
     */
    private int recycleViewType;
    private int sleepTotal;

    public SleepTypeAdapter(Context context, List<SleepItemTypeBean> list, int sleepTotal, int recycleViewType) {
        super(R.layout.activity_sleep_type_item_layout, list);
        this.sleepTotal = sleepTotal;
        this.recycleViewType = recycleViewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SleepItemTypeBean item) {
        SleepItemTypeBean sleepItemTypeBean = item;
        TextView sleepItemTextView = helper.getView(R.id.sleep_item_view);
        // Colour types 1 and 2 each get their own colour, and any other value, including 0, gets
        // the third.
        if (sleepItemTypeBean.getColor_Type() == 1) {
            sleepItemTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.color_E7B37D));
        } else if (sleepItemTypeBean.getColor_Type() == 2) {
            sleepItemTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.color_FFCF9E));
        } else {
            sleepItemTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.color_FCE8D3));
        }
        if (sleepTotal > 0) {
            // Multiplying before dividing keeps integer precision: width 1000, length 90 and total
            // 360 give 1000 * 90 / 360 = 250. When sleepTotal is 0, the width is left as the
            // layout set it, which avoids a division by zero.
            setLinearLayout(sleepItemTextView, recycleViewType * sleepItemTypeBean.getColor_length() / sleepTotal, sleepItemTypeBean.getColor_Type());
        }
    }

    /**
     * 设置条目的宽度和固定高度
     *
     * @param view       条目视图
     * @param useTime    宽度
     * @param lengthType 颜色类型
     */
    private void setLinearLayout(TextView view, int useTime, int lengthType) {
        ViewGroup.LayoutParams lpTop = view.getLayoutParams();
        lpTop.width = useTime;
        // Every bar gets the same fixed height, taken from the dp_120 dimension resource.
        lpTop.height = ResourcesUtils.getDimen(R.dimen.dp_120);
        view.setLayoutParams(lpTop);
    }
}
