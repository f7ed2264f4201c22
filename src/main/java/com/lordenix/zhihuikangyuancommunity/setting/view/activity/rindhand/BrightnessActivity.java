/*
 * Lets the user pick one of three display brightness levels (low, middle, high) and send it to the
 * band. The list is built from localized strings, and the row whose text equals the stored
 * preference starts checked. Tapping a row makes it the only checked row. Save in the title bar
 * sends the checked row's list index as the brightness byte. Only when the SDK reports code 0 is
 * that row's text written back to preferences, which BasicSettingActivity shows when it resumes.
 * The preference holds the display string itself, so the starting check depends on it matching the
 * current language's text.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrightnessActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.setting_item_title)
    TextView settingItemTitle;
    @BindView(R.id.setting_item_recyclerView)
    RecyclerView settingItemRecyclerView;
    /**
     * The row order is significant: index 0 is low, 1 is middle and 2 is high, and that index is
     * the byte sent to the SDK.
     */
    private List<SettingPubBean> brightneessList;
    private SettingAdapter settingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brightness;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString (R.string.screen_intensity));
        titleRightTxt.setText(ResourcesUtils.getString (R.string.save));
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        settingItemTitle.setVisibility(View.GONE);
        // 配置列表
        brightneessList = new ArrayList<>();
        //低
        SettingPubBean lowBean = new SettingPubBean();
        lowBean.setItem(ResourcesUtils.getString (R.string.low));
        // If the stored value matches none of the three strings, for example when nothing has been
        // saved yet, no row starts checked, and Save sends nothing until a row is tapped.
        if (lowBean.getItem().equals(SharPreferenceUtils.getBrightnessSetting(getApplicationContext()))) {
            lowBean.setChecked(true);
        } else {
            lowBean.setChecked(false);
        }
        brightneessList.add(lowBean);
        //中
        SettingPubBean middleBean = new SettingPubBean();
        middleBean.setItem(ResourcesUtils.getString (R.string.middle));
        if (middleBean.getItem().equals(SharPreferenceUtils.getBrightnessSetting(getApplicationContext()))) {
            middleBean.setChecked(true);
        } else {
            middleBean.setChecked(false);
        }
        brightneessList.add(middleBean);
        //高
        SettingPubBean highBean = new SettingPubBean();
        highBean.setItem(ResourcesUtils.getString (R.string.hight));
        if (highBean.getItem().equals(SharPreferenceUtils.getBrightnessSetting(getApplicationContext()))) {
            highBean.setChecked(true);
        } else {
            highBean.setChecked(false);
        }
        brightneessList.add(highBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingItemRecyclerView.setLayoutManager(linearLayoutManager);
        // 创建适配器
        settingAdapter = new SettingAdapter(brightneessList);
        settingItemRecyclerView.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection is kept by clearing every row except the tapped one. For
                // example, tapping position 2 sets rows 0 and 1 to false and row 2 to true.
                for (int i = 0; i < brightneessList.size(); i++) {
                    if (position == i) {
                        brightneessList.get(i).setChecked(true);
                    } else {
                        brightneessList.get(i).setChecked(false);
                    }
                }
                // A full refresh is used because up to two rows change state: the old checked row
                // and the new one.
                settingAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the SDK is called directly from this activity.
        return null;
    }


    @OnClick({R.id.back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                if (YCBTClient.connectState() == 10) {
                    // One command is sent per checked row. The item click handler keeps that to at
                    // most one, and none is sent, nor the wait shown, if no row is checked.
                    for (int i = 0; i < brightneessList.size(); i++) {
                        if (brightneessList.get(i).isChecked()) {
                            showWaitDialog(ResourcesUtils.getString (R.string.setting_load));
                            // The row index is sent as the brightness value. For example, with
                            // middle checked, i is 1 and (byte) 1 is sent.
                            YCBTClient.settingDisplayBrightness((byte) i, new BleDataResponse() {
                                @Override
                                public void onDataResponse(int i, float v, HashMap hashMap) {
                                    // 回调数据
                                    //协议0成功，其他失败
                                    if (i == 0) {
                                        // Inside this callback, i is the response code, so j scans
                                        // the list. The checked row's text, such as the middle
                                        // string, becomes the stored brightness setting.
                                        for (int j = 0; j < brightneessList.size(); j++) {
                                            if (brightneessList.get(j).isChecked()) {
                                                SharPreferenceUtils.setBrightnessSetting(getApplicationContext(), brightneessList.get(j).getItem());
                                            }
                                        }
                                        ToastUtils.showToast(ResourcesUtils.getString (R.string.setting_success));
                                        hideWaitDialog();
                                    } else {
                                        // On failure the preference is left unchanged, so
                                        // BasicSettingActivity keeps showing the previously saved
                                        // level.
                                        ToastUtils.showToast(ResourcesUtils.getString (R.string.setting_error));
                                        hideWaitDialog();
                                    }
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString (R.string.connect_device_first));
                }
                break;
        }
    }
}
