/*
 * Shows a two-entry language picker (English and Chinese) for the bracelet and sends the chosen
 * language to the device on save. initView builds the list and pre-checks the entry whose label
 * equals the language stored in shared preferences. It also wires row taps so that after a tap
 * exactly one entry is checked. The save handler finds the checked entry, calls the bracelet
 * service with false for the first entry or true for the second, and stores that entry's label as
 * the new default. Nothing is sent or stored while the service reports no BLE connection.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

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
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.List;

public class LanguageZhbraceletActivity extends BaseMVPCompatActivity {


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
     * Fetched once in initView and used only by the save branch of onViewClicked.
     */
    private ZhBraceletService zhBraceletService;
    private SettingAdapter settingAdapter;
    /**
     * Backs the adapter; position 0 is English and position 1 is Chinese, and the save handler
     * relies on that order to choose the flag sent to the device.
     */
    private List<SettingPubBean> languageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.languages));
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);

        settingItemTitle.setText(ResourcesUtils.getString(R.string.languages));


        // Must be set here before any click, since onViewClicked calls getBleConnectState on it
        // without a null check.
        zhBraceletService = ZhbraceletApplication.getZhBraceletService();

        languageList = new ArrayList<>();

        SettingPubBean settingPubBean0 = new SettingPubBean();
        settingPubBean0.setItem(ResourcesUtils.getString(R.string.english));
        // Preselection compares the localized label with the stored string, which the save handler
        // writes as a label; if the stored string equals neither label, no entry starts checked.
        if (settingPubBean0.getItem().equals(SharPreferenceUtils.getDefaultZhbraceletLanguage(getApplicationContext()))) {
            settingPubBean0.setChecked(true);
        } else {
            settingPubBean0.setChecked(false);
        }
        languageList.add(settingPubBean0);

        SettingPubBean settingPubBean1 = new SettingPubBean();
        settingPubBean1.setItem(ResourcesUtils.getString(R.string.chinese));
        if (settingPubBean1.getItem().equals(SharPreferenceUtils.getDefaultZhbraceletLanguage(getApplicationContext()))) {
            settingPubBean1.setChecked(true);
        } else {
            settingPubBean1.setChecked(false);
        }
        languageList.add(settingPubBean1);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        settingItemRecyclerView.setLayoutManager(linearLayoutManager);
        settingAdapter = new SettingAdapter(languageList);
        settingItemRecyclerView.setAdapter(settingAdapter);

        // Taps only change the in-memory checked flags; nothing reaches the bracelet or
        // preferences until Save is pressed.
        settingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-choice rule: the tapped row is checked and every other row cleared, e.g.
                // tapping position 1 leaves English false and Chinese true.
                for (int i = 0; i < languageList.size(); i++) {
                    if (position == i) {
                        languageList.get(i).setChecked(true);
                    } else {
                        languageList.get(i).setChecked(false);
                    }
                }

                // A full refresh is used because a tap can change two rows at once, the newly
                // checked one and the previously checked one.
                settingAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen talks to the bracelet service directly.
        return null;
    }

    /**
     * Handles the back bar, which closes the screen, and the save bar, which pushes the selection.
     */
    @OnClick({R.id.back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                // Without a connection only the connect-first toast is shown and the stored
                // default is left unchanged.
                if (zhBraceletService.getBleConnectState()) {

                    // Only the checked entry acts, so if no entry is checked nothing is sent,
                    // stored or toasted; with one checked, exactly one send and one toast happen.
                    for (int i = 0; i < languageList.size(); i++) {
                        if (languageList.get(i).isChecked()) {
                            // index 0 is English, index 1 is Chinese
                            if (i == 0) {
                                if (null != zhBraceletService) {
                                    // English is sent as false.
                                    zhBraceletService.setLanguagen(false);
                                }

                            } else if (i == 1) {
                                if (null != zhBraceletService) {
                                    // Chinese is sent as true.
                                    zhBraceletService.setLanguagen(true);
                                }

                            }
                            // Stores the label text, not the index, because initView matches on
                            // the label when the screen opens next.
                            SharPreferenceUtils.setDefaultZhbraceletLanguage(getApplicationContext(), languageList.get(i).getItem());
                            ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                        }
                    }
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }

                break;
        }
    }
}
