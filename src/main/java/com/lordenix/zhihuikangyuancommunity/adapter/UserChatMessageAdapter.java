/*
 * Binds chat history rows into one layout that holds two bubbles and, for each row, shows only one
 * of them, chosen from the pair of user type and message type. Both getters are read through
 * string concatenation, so a numeric field and a string field compare the same way, and a null
 * becomes "null" and matches no branch.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.ChatUserInfoBean;

import java.util.List;

/***
 * 历史聊天列表
 * type : 0 医生，1 用户
 * message_type : 1 用户 ，2 医生
 */
public class UserChatMessageAdapter extends BaseQuickAdapter<ChatUserInfoBean.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ChatUserInfoBean.DataBean item) {
        // The two outer branches mirror each other. For user type 0, message type 2 goes to the
        // send bubble; for user type 1, message type 1 does. For example, the pair (1, 1) shows
        // user_send.
        if("0".equals(""+item.getUser_type())){
            //医生
            if("2".equals(""+item.getMessage_type())){
                helper.setText(R.id.chat_user_send_content,""+item.getContent());
                helper.getView(R.id.user_from).setVisibility(View.GONE);
                helper.getView(R.id.user_send).setVisibility(View.VISIBLE);

            }else if("1".equals(""+item.getMessage_type())){
                helper.setText(R.id.chat_user_from_content,""+item.getContent());
                helper.getView(R.id.user_from).setVisibility(View.VISIBLE);
                helper.getView(R.id.user_send).setVisibility(View.GONE);
            }

        }else if("1".equals(""+item.getUser_type())){
            //当前用户
            if("2".equals(""+item.getMessage_type())){
                helper.setText(R.id.chat_user_from_content,""+item.getContent());
                helper.getView(R.id.user_from).setVisibility(View.VISIBLE);
                helper.getView(R.id.user_send).setVisibility(View.GONE);

            }else if("1".equals(""+item.getMessage_type())){
                helper.setText(R.id.chat_user_send_content,""+item.getContent());
                helper.getView(R.id.user_from).setVisibility(View.GONE);
                helper.getView(R.id.user_send).setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * Every row inflates doctor_chat_message_item_layout, and the given list becomes the base
     * adapter's backing data.
     */
    public UserChatMessageAdapter(List<ChatUserInfoBean.DataBean> data){
        super(R.layout.doctor_chat_message_item_layout,data);
    }
}
