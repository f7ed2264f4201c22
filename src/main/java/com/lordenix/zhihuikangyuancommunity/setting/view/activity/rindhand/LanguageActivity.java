/*
 * Shows English and Chinese as a single-choice list and checks the entry whose label equals the
 * stored default language; if neither matches, nothing is checked and Save sends nothing. Tapping
 * an item checks it, unchecks the other and refreshes the adapter. Save requires connectState 10
 * and sends the checked position through YCBTClient.settingLanguage. On a zero response code it
 * stores that entry's label as the default language, so only a change the device accepts reaches
 * preferences.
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
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanguageActivity extends BaseMVPCompatActivity {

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

    //语言
    private List<SettingPubBean> languageList;
    private SettingAdapter settingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
            //初始化界面
            back.setVisibility(View.VISIBLE);
            topTitle.setText(ResourcesUtils.getString(R.string.languages));
            titleRightTxt.setText(ResourcesUtils.getString(R.string.save));

            imageRight.setVisibility(View.GONE);
            titleRightTxt.setVisibility(View.VISIBLE);
            titleRight.setVisibility(View.VISIBLE);
            settingItemTitle.setText(ResourcesUtils.getString(R.string.languages));

            languageList=new ArrayList<>();
            SettingPubBean settingPubBean = new SettingPubBean();
            settingPubBean.setItem(ResourcesUtils.getString(R.string.english));
            // The match compares the localized label text with the stored string, so the stored
            // value is whichever label was saved last.
            if (settingPubBean.getItem().equals(SharPreferenceUtils.getDefaultLanguage(getApplicationContext()))) {
                settingPubBean.setChecked(true);
            }else{
                settingPubBean.setChecked(false);
            }
            languageList.add(settingPubBean);

            settingPubBean = new SettingPubBean();
            settingPubBean.setItem(ResourcesUtils.getString(R.string.chinese));
            if (settingPubBean.getItem().equals(SharPreferenceUtils.getDefaultLanguage(getApplicationContext()))){
                settingPubBean.setChecked(true);
            }else{
                settingPubBean.setChecked(false);
            }
            languageList.add(settingPubBean);

            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            settingItemRecyclerView.setLayoutManager(linearLayoutManager);
            settingAdapter=new SettingAdapter(languageList);
            settingItemRecyclerView.setAdapter(settingAdapter);

            // Keeps the list single-choice: a tap at position 1 checks entry 1 and unchecks entry
            // 0.
            settingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                // Without connectState 10 no command is sent, and only a toast appears.
                if (YCBTClient.connectState() == 10) {
                    // The index of the checked entry is sent. With single selection, at most one
                    // command goes out per Save, and the wait shows only when one does.
                    for (int i = 0; i < languageList.size(); i++) {
                        if (languageList.get(i).isChecked()) {
                            showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
                            YCBTClient.settingLanguage(i, new BleDataResponse() {
                                @Override
                                public void onDataResponse(int i, float v, HashMap hashMap) {
                                    // This callback's parameter i hides the loop index and holds
                                    // the response code; 0 means success.
                                    if (i == 0) {
                                        // The checked entry is looked up again instead of using
                                        // the index that was sent, and its label becomes the
                                        // stored default language.
                                        for (int j = 0; j < languageList.size(); j++) {
                                            if (languageList.get(j).isChecked()) {
                                                SharPreferenceUtils.setDefaultLanguage(getApplicationContext(), languageList.get(j).getItem());
                                            }
                                        }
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
