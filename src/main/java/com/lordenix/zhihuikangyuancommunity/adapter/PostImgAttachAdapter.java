/*
 * Shows each image attached to a post in its own row, loading it through
 * GlideHelper.setNormalPicDefault.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.PostDetailBean;
import com.lordenix.zhihuikangyuancommunity.utils.GlideHelper;

import java.util.List;

public class PostImgAttachAdapter extends BaseQuickAdapter<PostDetailBean.ImgBean,BaseViewHolder>{

    public PostImgAttachAdapter(List<PostDetailBean.ImgBean> data) {
        super(R.layout.activity_post_img_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDetailBean.ImgBean item) {
        ImageView img=helper.getView(R.id.post_img_item_img);
        // The image path is joined to UrlApi.APP_HOST_NAME, a different prefix from the
        // getAPIHOST() one the comment avatars use. Loading runs on the application context rather
        // than an activity.
        GlideHelper.setNormalPicDefault(KyAiApplication.getContext(), UrlApi.APP_HOST_NAME + item.getImg_url(), img);
    }
}
