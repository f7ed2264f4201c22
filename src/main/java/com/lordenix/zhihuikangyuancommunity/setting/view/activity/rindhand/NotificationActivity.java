/*
 * Shows four notification switches (phone, SMS, QQ, WeChat) and stores each one through
 * SharPreferenceUtils as soon as it is tapped. initView sets up the title bar first. initViewData
 * then reads each stored flag into a row and attaches a SettingAdapter. A tap flips the row's
 * flag, writes the new value through the setter chosen by matching the row's label, and refreshes
 * the list.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.SettingAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.SettingPubBean;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.setting_item_recyclerView)
    RecyclerView settingItemRecyclerView;

    private SettingAdapter settingAdapter;
    /**
     * Rows drawn by the adapter; each row's checked flag mirrors one stored notification setting.
     */
    private List<SettingPubBean> notificationList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initViewLayout();
        initViewData();
    }

    private void initViewLayout() {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.notice_info));
    }

    private void initViewData() {
        notificationList = new ArrayList<>();
        // Each row starts from its stored value, so the list opens showing the saved settings.
        SettingPubBean bean1 = new SettingPubBean();
        bean1.setItem(ResourcesUtils.getString(R.string.phone));
        bean1.setChecked(SharPreferenceUtils.getPhoneNotification(getApplicationContext()));
        notificationList.add(bean1);
        SettingPubBean bean2 = new SettingPubBean();
        bean2.setItem(ResourcesUtils.getString(R.string.sms));
        bean2.setChecked(SharPreferenceUtils.getSMSNotification(getApplicationContext()));
        notificationList.add(bean2);
        SettingPubBean bean3 = new SettingPubBean();
        bean3.setItem(ResourcesUtils.getString(R.string.qq));
        bean3.setChecked(SharPreferenceUtils.getQQNotification(getApplicationContext()));
        notificationList.add(bean3);
        SettingPubBean bean4 = new SettingPubBean();
        bean4.setItem(ResourcesUtils.getString(R.string.wechat));
        bean4.setChecked(SharPreferenceUtils.getWeChatNotification(getApplicationContext()));
        notificationList.add(bean4);

        LinearLayoutManager leaveLayoutManager = new LinearLayoutManager(this);
        leaveLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingItemRecyclerView.setLayoutManager(leaveLayoutManager);
        settingAdapter = new SettingAdapter(notificationList);
        settingItemRecyclerView.setAdapter(settingAdapter);

        settingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows toggle independently rather than as a single selection. !checked is both
                // the new on-screen state and the value saved.
                boolean checked = notificationList.get(position).isChecked();
                notificationList.get(position).setChecked(!checked);

                // The setting to save is found by comparing the row's label with the string
                // resources. A label matching none of them is toggled on screen but not stored,
                // and if two labels were equal the first branch would win.
                if (notificationList.get(position).getItem().equals(ResourcesUtils.getString(R.string.phone))) {
                    SharPreferenceUtils.setPhoneNotification(getApplicationContext(), !checked);
                } else if (notificationList.get(position).getItem().equals(ResourcesUtils.getString(R.string.sms))) {
                    SharPreferenceUtils.setSMSNotification(getApplicationContext(), !checked);
                } else if (notificationList.get(position).getItem().equals(ResourcesUtils.getString(R.string.qq))) {
                    SharPreferenceUtils.setQQNotification(getApplicationContext(), !checked);
                } else if (notificationList.get(position).getItem().equals(ResourcesUtils.getString(R.string.wechat))) {
                    SharPreferenceUtils.setWeChatNotification(getApplicationContext(), !checked);
                }

                settingAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
