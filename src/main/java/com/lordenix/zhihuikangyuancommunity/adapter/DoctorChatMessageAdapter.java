/*
 * Shows chat messages by toggling between two bubble layouts in one row, according to each
 * message's type.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.ChatDoctorInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DoctorChatMessageAdapter extends BaseQuickAdapter<ChatDoctorInfoBean.DataBean, BaseViewHolder> {
    public DoctorChatMessageAdapter(List<ChatDoctorInfoBean.DataBean> data) {
        super(R.layout.doctor_chat_message_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatDoctorInfoBean.DataBean item) {
        // Appending "" turns the type into text before the comparison, so "2" shows the incoming
        // bubble and "1" the outgoing bubble. Any other type changes neither bubble's visibility.
        if ("2".equals(item.getMessage_type() + "")) {
            helper.setText(R.id.chat_user_from_content, item.getContent() + "");
            helper.getView(R.id.user_from).setVisibility(View.VISIBLE);
            helper.getView(R.id.user_send).setVisibility(View.GONE);

            CircleImageView from = helper.getView(R.id.chat_user_head_from);

        } else if ("1".equals(item.getMessage_type() + "")) {
            helper.setText(R.id.chat_user_send_content, item.getContent() + "");
            helper.getView(R.id.user_from).setVisibility(View.GONE);
            helper.getView(R.id.user_send).setVisibility(View.VISIBLE);
        }
    }
}
