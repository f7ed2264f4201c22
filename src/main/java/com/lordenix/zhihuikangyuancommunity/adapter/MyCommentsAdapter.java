/*
 * Fills one row per forum post with its comment, like and visit counts, its title and a
 * reformatted creation time. The like icon is chosen by whether the post is liked.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;

import java.util.List;

public class MyCommentsAdapter extends BaseQuickAdapter<ForunContentBean.ContentListBean, BaseViewHolder> {

    private Context context;

    public MyCommentsAdapter(Context context, List<ForunContentBean.ContentListBean> data) {
        super(R.layout.activity_my_comments_item_layout, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, ForunContentBean.ContentListBean item) {
        // The counts are appended to an empty string so setText gets text rather than an int it
        // would read as a string resource id.
        helper.setText(R.id.article_count_num, item.getComments_count() + "");
        helper.setText(R.id.like_count_num, item.getLike_count() + "");
        helper.setText(R.id.visit_count_num, item.getVisit_count() + "");
        helper.setText(R.id.content_title,""+ item.getTitle());
        // create_time goes through the long date-time parser and back out through DateToStr, so
        // the shown format is that of DateToStr.
        helper.setText(R.id.forum_content_title, DatetimeUtils.DateToStr(DatetimeUtils.strToDateLong(item.getCreate_time())));
        // Both branches set an icon, so a reused row always shows the like state of the post now
        // bound.
        if (item.isIs_like()) {
            helper.setImageResource(R.id.like_count,R.drawable.like_count_already);
        } else {
            helper.setImageResource(R.id.like_count,R.drawable.like_count);
        }
    }
}
