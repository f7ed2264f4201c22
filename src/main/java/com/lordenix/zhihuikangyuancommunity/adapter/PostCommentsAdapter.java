/*
 * Binds one comment per row: its text, the author name, a reformatted creation time and a round
 * avatar loaded through GlideHelper. The context given to the constructor is used only for those
 * image loads.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.bean.PostCommentsBean;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PostCommentsAdapter extends BaseQuickAdapter<PostCommentsBean.ContentListBean,BaseViewHolder>{

    private Context context;
    public PostCommentsAdapter(Context context,List<PostCommentsBean.ContentListBean> data) {
        super(R.layout.fragment_post_comments_data_pub, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostCommentsBean.ContentListBean item) {
        helper.setText(R.id.forum_content_title,item.getContent()+"");
        // The creation time is parsed as a long date-time and printed through DateToStr, the same
        // format the post lists use.
        helper.setText(R.id.user_time, DatetimeUtils.DateToStr(DatetimeUtils.strToDateLong(item.getCreate_time())));
        helper.setText(R.id.user_name,item.getUsername()+"");
        // The avatar view is a CircleImageView from the hdodenhof library, so the loaded picture
        // is drawn clipped to a circle.
        CircleImageView user_avatar = helper.getView(R.id.user_avatar);
        // The avatar path is relative and gets the API host added in front. An empty path skips
        // loading and clears the view's earlier image.
        if (!TextUtils.isEmpty(item.getAvatar())){
            GlideHelper.setNormalUserPic(context, UrlApi.getAPIHOST() + item.getAvatar(), user_avatar);
        } else {
            user_avatar.setImageDrawable(null);
        }
    }
}
