/*
 * Lets the user pick one of four main themes for the band and writes the choice to it. initView
 * fills a four-row list for a SettingAdapter and makes taps single-select. It then asks the device
 * for its current theme through YCBTClient.getThemeInfo and checks the matching row on the UI
 * thread. Tapping the title-bar action sends the checked row to the device through
 * YCBTClient.settingMainTheme, after turning the row position into a device theme number, but only
 * when connectState() returns 10. languageList is the shared state: the adapter draws it, and the
 * tap handler, the device reply and the save handler all read or change its checked flags.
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
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainThemeActivity extends BaseMVPCompatActivity {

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
     * Adapter over languageList; it draws from that same list, so every change to the checked
     * flags has to be followed by notifyDataSetChanged to show up.
     */
    private SettingAdapter settingAdapter;
    /**
     * Row order is fixed by initView: positions 0 to 3 hold main_theme_one to main_theme_four.
     * Both the device-reply mapping and the save mapping depend on that order.
     */
    private List<SettingPubBean> languageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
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
        // The title bar gets a visible back button and a text-only right action showing the save
        // label; the right icon is hidden so only the text appears.
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.setting_main_theme));

        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);

        settingItemTitle.setText(ResourcesUtils.getString(R.string.setting_main_theme));

        // Four rows in a fixed order, which the theme-number mappings further down depend on.
        languageList = new ArrayList<>();
        SettingPubBean bean1 = new SettingPubBean();
        bean1.setItem(ResourcesUtils.getString(R.string.main_theme_one));
        languageList.add(bean1);
        SettingPubBean bean2 = new SettingPubBean();
        bean2.setItem(ResourcesUtils.getString(R.string.main_theme_two));
        languageList.add(bean2);
        SettingPubBean bean3 = new SettingPubBean();
        bean3.setItem(ResourcesUtils.getString(R.string.main_theme_three));
        languageList.add(bean3);
        SettingPubBean bean4 = new SettingPubBean();
        bean4.setItem(ResourcesUtils.getString(R.string.main_theme_four));
        languageList.add(bean4);

        LinearLayoutManager leaveLayoutManager = new LinearLayoutManager(this);
        leaveLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingItemRecyclerView.setLayoutManager(leaveLayoutManager);
        settingAdapter = new SettingAdapter(languageList);
        settingItemRecyclerView.setAdapter(settingAdapter);

        settingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped position is checked and every other row is cleared.
                // Tapping the row that is already checked leaves it checked.
                for (int i = 0; i < languageList.size(); i++) {
                    if (position == i) {
                        languageList.get(i).setChecked(true);
                    } else {
                        languageList.get(i).setChecked(false);
                    }
                }
                settingAdapter.notifyDataSetChanged();
            }
        });

        // Reads the device's current theme so the list opens with that theme checked; no
        // connection check is made before this request.
        YCBTClient.getThemeInfo(new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {
                // The list and adapter belong to the UI thread, so the reply is applied there,
                // whatever thread the SDK calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Device theme indices 1 and 3 map to list positions 3 and 1
                        Integer integer = hashMap == null ? null : (Integer) hashMap.get("themeCurrentIndex");
                        // A missing reply map or a missing themeCurrentIndex leaves the rows
                        // unchanged.
                        if (integer == null) {
                            return;
                        }
                        // Values 0 and 2 keep the same row position. A value outside 0 to 3
                        // matches no branch and only refreshes the list.
                        if (integer == 0) {
                            languageList.get(0).setChecked(true);
                            languageList.get(1).setChecked(false);
                            languageList.get(2).setChecked(false);
                            languageList.get(3).setChecked(false);
                        } else if (integer == 1) {
                            languageList.get(3).setChecked(true);
                            languageList.get(1).setChecked(false);
                            languageList.get(2).setChecked(false);
                            languageList.get(0).setChecked(false);
                        } else if (integer == 2) {
                            languageList.get(2).setChecked(true);
                            languageList.get(1).setChecked(false);
                            languageList.get(0).setChecked(false);
                            languageList.get(3).setChecked(false);
                        } else if (integer == 3) {
                            languageList.get(1).setChecked(true);
                            languageList.get(0).setChecked(false);
                            languageList.get(2).setChecked(false);
                            languageList.get(3).setChecked(false);
                        }
                        settingAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @OnClick({R.id.back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                // Saving only proceeds when connectState() returns 10; any other state shows the
                // connect-first toast and sends nothing.
                if (YCBTClient.connectState() == 10) {
                    // Each checked row triggers one write and its own wait dialog. With single
                    // selection that is at most one write; if no row is checked, nothing is sent
                    // and no dialog appears.
                    for (int i = 0; i < languageList.size(); i++) {
                        if (languageList.get(i).isChecked()) {
                            showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
                            int themeId = 0;
                            // This is the inverse of the reply mapping. For example, the second
                            // row (position 1) is sent as theme 3, and a device reporting 3 checks
                            // position 1 again.
                            switch (i) {
                                case 0:
                                    themeId = 0;
                                    break;
                                case 1:
                                    themeId = 3;
                                    break;
                                case 2:
                                    themeId = 2;
                                    break;
                                case 3:
                                    themeId = 1;
                                    break;
                            }
                            YCBTClient.settingMainTheme(themeId, new BleDataResponse() {
                                @Override
                                public void onDataResponse(int code, float ratio, HashMap hashMap) {
                                    // A code of 0 counts as success and any other code shows the
                                    // error toast; either way the wait dialog is closed.
                                    if (code == 0) {
                                        ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                                        hideWaitDialog();
                                    } else {
                                        ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_error));
                                        hideWaitDialog();
                                    }
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
        }
    }
}
