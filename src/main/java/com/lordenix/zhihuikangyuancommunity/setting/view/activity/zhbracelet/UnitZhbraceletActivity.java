/*
 * Lets the user pick the bracelet's time format and apply it. initView builds a single group of
 * two rows, checks the one whose text equals the stored zhbraceletTime value, and gives the list
 * to UnitAdapter. The save text in the title bar then reads the adapter's data back and acts on
 * whichever row is checked. Nothing is sent or stored before save, and with no BLE link save only
 * shows a toast.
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

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.UnitAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.SettingPubBean;
import com.lordenix.zhihuikangyuancommunity.bean.SettingUnitPubBean;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.List;

/**
 * The zhbracelet's time format, in the form of UnitActivity: 24-hour or 12-hour; save sends it to
 * the bracelet (true = 24-hour, as DetectionFragment.initZhbraceletData sends the stored value)
 * and stores the checked label under zhbraceletTime.
 */
public class UnitZhbraceletActivity extends BaseMVPCompatActivity {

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
    @BindView(R.id.setting_item_recyclerView)
    RecyclerView settingItemRecyclerView;

    /**
     * Reassigned from unitAdapter.getData() on each save.
     */
    private List<SettingUnitPubBean> settingUnitPubBeanArrayList;
    private UnitAdapter unitAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        // The title bar's right slot shows text instead of an icon, and that slot is the save
        // button handled in onViewClicked.
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        topTitle.setText(ResourcesUtils.getString(R.string.unit));

        // One group, time: 24-hour first, then 12-hour; the stored label is checked.
        settingUnitPubBeanArrayList = new ArrayList<>();
        SettingUnitPubBean time = new SettingUnitPubBean();
        time.setTitle(ResourcesUtils.getString(R.string.time));
        ArrayList<SettingPubBean> timeSettingPubBeanArrayList = new ArrayList<>();
        for (int label : new int[]{R.string.time_24, R.string.time_12}) {
            SettingPubBean settingPubBean = new SettingPubBean();
            settingPubBean.setItem(ResourcesUtils.getString(label));
            // Compared as display text. If the stored value matches neither label, for example
            // because it was saved under another language, both rows start unchecked.
            settingPubBean.setChecked(settingPubBean.getItem().equals(SharPreferenceUtils.getDefaultZhbraceletTime(getApplicationContext())));
            timeSettingPubBeanArrayList.add(settingPubBean);
        }
        time.setSettingPubBeanArrayList(timeSettingPubBeanArrayList);
        settingUnitPubBeanArrayList.add(time);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        settingItemRecyclerView.setLayoutManager(linearLayoutManager);
        unitAdapter = new UnitAdapter(getApplicationContext(), settingUnitPubBeanArrayList);
        settingItemRecyclerView.setAdapter(unitAdapter);
    }

    @OnClick({R.id.back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                // Looked up on every save, so the connection state at that moment decides.
                ZhBraceletService zhBraceletService = ZhbraceletApplication.getZhBraceletService();
                if (zhBraceletService.getBleConnectState()) {
                    // Index 0 below is the only group built in initView, time.
                    settingUnitPubBeanArrayList = unitAdapter.getData();
                    // Every checked row is applied in turn. With none checked, nothing is sent,
                    // stored or toasted.
                    for (SettingPubBean settingPubBean : settingUnitPubBeanArrayList.get(0).getSettingPubBeanArrayList()) {
                        if (settingPubBean.isChecked()) {
                            // The time_24 label sends true and any other label sends false. What
                            // gets stored is the label text, not the boolean.
                            zhBraceletService.setTimeFormat(settingPubBean.getItem().equals(ResourcesUtils.getString(R.string.time_24)));
                            SharPreferenceUtils.setDefaultZhbraceletTime(getApplicationContext(), settingPubBean.getItem());
                            ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                        }
                    }
                } else {
                    // Disconnected: the choice is neither sent nor saved, and the screen stays
                    // open with the selection as edited.
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
        }
    }
}
