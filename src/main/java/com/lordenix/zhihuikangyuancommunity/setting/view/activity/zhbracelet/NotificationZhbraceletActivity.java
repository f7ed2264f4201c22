/*
 * Shows four bracelet notification switches and saves each change the moment it is tapped.
 * initView reads the four stored flags, in a fixed order, into SettingPubBean rows and hands that
 * list to SettingAdapter. The click listener then flips the tapped bean in the same list, writes
 * the preference that matches its label, redraws the list, and may then ask ZhBraceletUtils about
 * access. There is no presenter, so all state lives in the list and the preferences.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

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
import com.zjw.zhbraceletsdk.ZhBraceletUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The zhbracelet's notification switches (call, SMS, QQ, WeChat), in the form of the ring-hand
 * NotificationActivity and stored under the same preferences. Forwarding needs notification
 * access: switching a channel on without it opens the system's access screen.
 */
public class NotificationZhbraceletActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.setting_item_recyclerView)
    RecyclerView settingItemRecyclerView;

    private SettingAdapter settingAdapter;
    /**
     * The click listener indexes this list by adapter position, so its order (phone, SMS, QQ,
     * WeChat) must match the rows the adapter shows.
     */
    private List<SettingPubBean> notificationList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: the screen only reads and writes preferences and calls the bracelet SDK
        // statically.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.notice_info));

        notificationList = new ArrayList<>();
        // Each row starts from its saved flag rather than a default.
        notificationList.add(item(R.string.phone, SharPreferenceUtils.getPhoneNotification(getApplicationContext())));
        notificationList.add(item(R.string.sms, SharPreferenceUtils.getSMSNotification(getApplicationContext())));
        notificationList.add(item(R.string.qq, SharPreferenceUtils.getQQNotification(getApplicationContext())));
        notificationList.add(item(R.string.wechat, SharPreferenceUtils.getWeChatNotification(getApplicationContext())));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingItemRecyclerView.setLayoutManager(layoutManager);
        settingAdapter = new SettingAdapter(notificationList);
        settingItemRecyclerView.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The new state is the inverse of what the row showed. The preference is then set
                // to this same value, so the row and the stored flag stay equal.
                boolean checked = !notificationList.get(position).isChecked();
                notificationList.get(position).setChecked(checked);
                String item = notificationList.get(position).getItem();
                // The preference is chosen by matching the row's text against the same string
                // resources used to build it. A row matching none of the four would flip on screen
                // but save nothing.
                if (item.equals(ResourcesUtils.getString(R.string.phone))) {
                    SharPreferenceUtils.setPhoneNotification(getApplicationContext(), checked);
                } else if (item.equals(ResourcesUtils.getString(R.string.sms))) {
                    SharPreferenceUtils.setSMSNotification(getApplicationContext(), checked);
                } else if (item.equals(ResourcesUtils.getString(R.string.qq))) {
                    SharPreferenceUtils.setQQNotification(getApplicationContext(), checked);
                } else if (item.equals(ResourcesUtils.getString(R.string.wechat))) {
                    SharPreferenceUtils.setWeChatNotification(getApplicationContext(), checked);
                }
                // Redraws the list so the flipped switch shows its new state.
                settingAdapter.notifyDataSetChanged();
                // The preference is already saved when the access prompt opens, so switching a
                // channel on counts even if access is then refused. Switching one off never
                // prompts.
                if (checked && !ZhBraceletUtils.isEnabled(NotificationZhbraceletActivity.this)) {
                    ZhBraceletUtils.openNotificationAccess(NotificationZhbraceletActivity.this);
                }
            }
        });
    }

    /**
     * The stored label is the resolved string, not the id, and the click listener later compares
     * against that text.
     */
    private SettingPubBean item(int name, boolean checked) {
        SettingPubBean bean = new SettingPubBean();
        bean.setItem(ResourcesUtils.getString(name));
        bean.setChecked(checked);
        return bean;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
