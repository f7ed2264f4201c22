/*
 * Fills one row per post with its counts, title, formatted creation time, a like icon and a
 * check-status icon. It binds the same fields as the comments list and adds the check-status icon.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class MyPostAdapter  extends BaseQuickAdapter<ForunContentBean.ContentListBean, BaseViewHolder>{

private Context context;

public MyPostAdapter(Context context, List<ForunContentBean.ContentListBean> data) {
        super(R.layout.activity_my_post_item_layout, data);
        this.context = context;
        }

@Override
protected void convert(BaseViewHolder helper, ForunContentBean.ContentListBean item) {
    // The counts are turned into text first, so setText does not treat them as resource ids.
    helper.setText(R.id.article_count_num, item.getComments_count() + "");
    helper.setText(R.id.like_count_num, item.getLike_count() + "");
    helper.setText(R.id.visit_count_num, item.getVisit_count() + "");
    helper.setText(R.id.content_title,""+ item.getTitle());
    // Same date handling as the comments list: parsed as a long date-time, then written back
    // through DateToStr.
    helper.setText(R.id.forum_content_title, DatetimeUtils.DateToStr(DatetimeUtils.strToDateLong(item.getCreate_time())));
    ImageView is_check = helper.getView(R.id.forum_is_check);
    // Status 0, 1 and 2 each map to their own drawable. Any other value sets no image, and the
    // ImageView keeps what it held.
    if (item.getIs_check()==0){
        is_check.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.is_check_zero));
    }else  if (item.getIs_check()==1){
        is_check.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.is_check_one));
    }else if (item.getIs_check()==2){
        is_check.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.is_check_two));
    }
    // Both branches set an icon, so the like icon always follows the bound post.
    if (item.isIs_like()) {
        helper.setImageResource(R.id.like_count,R.drawable.like_count_already);
    } else {
        helper.setImageResource(R.id.like_count,R.drawable.like_count);
    }
}
}
