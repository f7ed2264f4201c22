/*
 * Shows forum posts with comment, like and visit counts, the title, the author and the like state.
 * Taps on the like area reach the host through the adapter's child-click listener.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.util.List;

public class ForumContentAdapter extends BaseQuickAdapter<ForunContentBean.ContentListBean, BaseViewHolder> {

    private Context context;

    public ForumContentAdapter(Context context, List<ForunContentBean.ContentListBean> data) {
        super(R.layout.fragment_forum_content_data_pub, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForunContentBean.ContentListBean item) {
        helper.setText(R.id.article_count_num, item.getComments_count() + "");
        helper.setText(R.id.like_count_num, item.getLike_count() + "");
        helper.setText(R.id.visit_count_num, item.getVisit_count() + "");
        String title = item.getTitle();
        // Only is_admin equal to 1 gets the colored "official" label, added as an HTML font tag
        // ahead of the title. Any other value shows the plain title.
        if (item.getIs_admin() == 1){
            helper.setText(R.id.forum_content_title, Html.fromHtml("<font color = '"+ResourcesUtils.getColor(R.color.color_F25858)+"'>"+ ResourcesUtils.getString(R.string.official)+"</font>"+title));
        }else {
            helper.setText(R.id.forum_content_title, title);
        }
        helper.setText(R.id.user_name, item.getUsername() + "");
        ImageView like_count = helper.getView(R.id.like_count);
        // Both branches set a drawable, so a recycled row never keeps the previous post's like
        // state.
        if (item.isIs_like()){
            like_count.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.like_count_already));
        }else {
            like_count.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.like_count));
        }
        // Registering the child id sends like taps to the adapter's item-child-click listener
        // instead of the row's item click.
        helper.addOnClickListener(R.id.like_count_layout);
    }
}
