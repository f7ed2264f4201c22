/*
 * Shows one friend per row as a name and an account number. It draws them from different fields of
 * the same record depending on its type.
 */
package com.lordenix.zhihuikangyuancommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.FriendsData;

import java.util.List;

public class MyFriendsListAdapter extends BaseQuickAdapter<FriendsData.DataBean,BaseViewHolder>{

    public MyFriendsListAdapter(List<FriendsData.DataBean> data) {
        super(R.layout.activity_my_friend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsData.DataBean item) {
        // Type 1 uses username and mobile; every other type value, 0 included, uses bind_username
        // and bind_mobile.
        if(item.getType()==1){
            helper.setText(R.id.my_friends_name,item.getUsername());
            helper.setText(R.id.my_friends_account,item.getMobile());
        }else {
            helper.setText(R.id.my_friends_name,item.getBind_username());
            helper.setText(R.id.my_friends_account,item.getBind_mobile());
        }
    }

}
