/*
 * Shows a settings screen with four groups of unit choices (distance, weight, temperature and
 * time) in a vertical RecyclerView, and sends the chosen units to the band through YCBTClient.
 * initView sets up the title bar and calls initShowData. initShowData builds the groups from
 * string resources and checks each option whose label equals the value stored by
 * SharPreferenceUtils. Saving reads the adapter's data back, turns each group's checked position
 * into a byte index and passes the four indexes to YCBTClient.settingUnit. The stored labels
 * change only when the callback reports 0, so the order of groups and options also sets the codes
 * sent to the device.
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

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.UnitAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.SettingPubBean;
import com.lordenix.zhihuikangyuancommunity.bean.SettingUnitPubBean;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uses no presenter: the screen builds its own data and calls YCBTClient and SharPreferenceUtils
 * directly.
 */
public class UnitActivity extends BaseMVPCompatActivity {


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
     * Holds the groups in a fixed order: 0 is distance, 1 weight, 2 temperature and 3 time. The
     * save handler uses this order to pick which unit byte a checked option sets, and it replaces
     * this list with the adapter's data on each save.
     */
    private List<SettingUnitPubBean> settingUnitPubBeanArrayList;
    private UnitAdapter unitAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit;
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
        back.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        topTitle.setText(ResourcesUtils.getString(R.string.unit));

        initShowData();
    }

    /**
     * 初始化展示的数据
     */
    private void initShowData() {

        // Each group is a SettingUnitPubBean with a title and a list of SettingPubBean options. An
        // option is checked only if its localized label equals the stored default, so a value
        // stored in another language, or nothing stored, leaves the whole group unchecked.
        settingUnitPubBeanArrayList = new ArrayList<>();
        SettingUnitPubBean distance = new SettingUnitPubBean();
        distance.setTitle(ResourcesUtils.getString(R.string.distance));
        ArrayList<SettingPubBean> distanceSettingPubBeanArrayList = new ArrayList<>();
        SettingPubBean kmSettingPubBean = new SettingPubBean();
        kmSettingPubBean.setItem(ResourcesUtils.getString(R.string.km));
        // For example, if getDefaultDistance returns the same text as R.string.km, km is checked
        // here and mile fails the same test below.
        if (kmSettingPubBean.getItem().equals(SharPreferenceUtils.getDefaultDistance(getApplicationContext()))) {
            kmSettingPubBean.setChecked(true);
        } else {
            kmSettingPubBean.setChecked(false);
        }
        // Add order fixes the index sent to the device: km is 0 and mile is 1.
        distanceSettingPubBeanArrayList.add(kmSettingPubBean);
        SettingPubBean mileSettingPubBean = new SettingPubBean();
        mileSettingPubBean.setItem(ResourcesUtils.getString(R.string.mile));
        if (mileSettingPubBean.getItem().equals(SharPreferenceUtils.getDefaultDistance(getApplicationContext()))) {
            mileSettingPubBean.setChecked(true);
        } else {
            mileSettingPubBean.setChecked(false);
        }
        distanceSettingPubBeanArrayList.add(mileSettingPubBean);
        distance.setSettingPubBeanArrayList(distanceSettingPubBeanArrayList);
        settingUnitPubBeanArrayList.add(distance);


        SettingUnitPubBean weight = new SettingUnitPubBean();
        weight.setTitle(ResourcesUtils.getString(R.string.weight));
        ArrayList<SettingPubBean> weightSettingPubBeanArrayList = new ArrayList<>();
        SettingPubBean kgSettingPubBean = new SettingPubBean();
        kgSettingPubBean.setItem(ResourcesUtils.getString(R.string.kg));
        if (kgSettingPubBean.getItem().equals(SharPreferenceUtils.getDefaultWeight(getApplicationContext()))) {
            kgSettingPubBean.setChecked(true);
        } else {
            kgSettingPubBean.setChecked(false);
        }
        weightSettingPubBeanArrayList.add(kgSettingPubBean);
        SettingPubBean lbSettingPubBean = new SettingPubBean();
        lbSettingPubBean.setItem(ResourcesUtils.getString(R.string.lb));
        if (lbSettingPubBean.getItem().equals(SharPreferenceUtils.getDefaultWeight(getApplicationContext()))) {
            lbSettingPubBean.setChecked(true);
        } else {
            lbSettingPubBean.setChecked(false);
        }
        weightSettingPubBeanArrayList.add(lbSettingPubBean);

        // st is added third, so it sends index 2 (kg is 0 and lb is 1).
        SettingPubBean stSettingPubBean = new SettingPubBean();
        stSettingPubBean.setItem(ResourcesUtils.getString(R.string.st));
        if (stSettingPubBean.getItem().equals(SharPreferenceUtils.getDefaultWeight(getApplicationContext()))) {
            stSettingPubBean.setChecked(true);
        } else {
            stSettingPubBean.setChecked(false);
        }
        weightSettingPubBeanArrayList.add(stSettingPubBean);
        weight.setSettingPubBeanArrayList(weightSettingPubBeanArrayList);
        settingUnitPubBeanArrayList.add(weight);


        SettingUnitPubBean temp = new SettingUnitPubBean();
        temp.setTitle(ResourcesUtils.getString(R.string.temp));
        ArrayList<SettingPubBean> tempSettingPubBeanArrayList = new ArrayList<>();
        SettingPubBean cSettingPubBean = new SettingPubBean();
        // Celsius is added first and maps to index 0; Fahrenheit maps to 1.
        cSettingPubBean.setItem(ResourcesUtils.getString(R.string.temp_c));
        if (cSettingPubBean.getItem().equals(SharPreferenceUtils.getDefaultTemp(getApplicationContext()))) {
            cSettingPubBean.setChecked(true);
        } else {
            cSettingPubBean.setChecked(false);
        }
        tempSettingPubBeanArrayList.add(cSettingPubBean);
        SettingPubBean fSettingPubBean = new SettingPubBean();
        fSettingPubBean.setItem(ResourcesUtils.getString(R.string.temp_f));
        if (fSettingPubBean.getItem().equals(SharPreferenceUtils.getDefaultTemp(getApplicationContext()))) {
            fSettingPubBean.setChecked(true);
        } else {
            fSettingPubBean.setChecked(false);
        }
        tempSettingPubBeanArrayList.add(fSettingPubBean);
        temp.setSettingPubBeanArrayList(tempSettingPubBeanArrayList);
        settingUnitPubBeanArrayList.add(temp);


        SettingUnitPubBean time = new SettingUnitPubBean();
        time.setTitle(ResourcesUtils.getString(R.string.time));
        ArrayList<SettingPubBean> timeSettingPubBeanArrayList = new ArrayList<>();
        SettingPubBean twoFourSettingPubBean = new SettingPubBean();
        // 24-hour is added first, so it maps to index 0 and 12-hour to 1.
        twoFourSettingPubBean.setItem(ResourcesUtils.getString(R.string.time_24));
        if (twoFourSettingPubBean.getItem().equals(SharPreferenceUtils.getDefaultTime(getApplicationContext()))) {
            twoFourSettingPubBean.setChecked(true);
        } else {
            twoFourSettingPubBean.setChecked(false);
        }
        timeSettingPubBeanArrayList.add(twoFourSettingPubBean);
        SettingPubBean twoOneSettingPubBean = new SettingPubBean();
        twoOneSettingPubBean.setItem(ResourcesUtils.getString(R.string.time_12));
        if (twoOneSettingPubBean.getItem().equals(SharPreferenceUtils.getDefaultTime(getApplicationContext()))) {
            twoOneSettingPubBean.setChecked(true);
        } else {
            twoOneSettingPubBean.setChecked(false);
        }
        timeSettingPubBeanArrayList.add(twoOneSettingPubBean);
        time.setSettingPubBeanArrayList(timeSettingPubBeanArrayList);
        settingUnitPubBeanArrayList.add(time);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        settingItemRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets this same list, and the save handler reads it back through getData().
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
                //保存设置
                if (YCBTClient.connectState() == 10) {
                    showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
                    settingUnitPubBeanArrayList = unitAdapter.getData();
                    // Each unit starts at 0x00, so a group with no checked option sends the first
                    // option's index.
                    byte distanceNum = 0x00;
                    byte weightNum = 0x00;
                    byte tempNum = 0x00;
                    byte timeNum = 0x00;
                    // In each group, the index of the checked option becomes that group's byte,
                    // and if more than one were checked the last one wins. Example: mile checked
                    // (j=1) and st checked (j=2) give distanceNum 1 and weightNum 2.
                    for (int i = 0; i < settingUnitPubBeanArrayList.size(); i++) {
                        for (int j = 0; j < settingUnitPubBeanArrayList.get(i).getSettingPubBeanArrayList().size(); j++) {
                            if (settingUnitPubBeanArrayList.get(i).getSettingPubBeanArrayList().get(j).isChecked()) {
                                if (i == 0) {
                                    //距离
                                    distanceNum = (byte) j;
                                } else if (i == 1) {
                                    //重量
                                    weightNum = (byte) j;
                                } else if (i == 2) {
                                    //温度
                                    tempNum = (byte) j;
                                } else if (i == 3) {
                                    //时间
                                    timeNum = (byte) j;
                                }
                            }
                        }
                    }
                    // The four indexes go in the order distance, weight, temperature, time, and a
                    // callback status of 0 counts as success.
                    YCBTClient.settingUnit(distanceNum, weightNum, tempNum, timeNum, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {
                            if (i == 0) {
                                // On success the checked labels, not their indexes, are written
                                // back, so initShowData can match them on the next open. A group
                                // with nothing checked keeps its old stored value.
                                for (int i1 = 0; i1 < settingUnitPubBeanArrayList.size(); i1++) {
                                    for (int j = 0; j < settingUnitPubBeanArrayList.get(i1).getSettingPubBeanArrayList().size(); j++) {
                                        if (settingUnitPubBeanArrayList.get(i1).getSettingPubBeanArrayList().get(j).isChecked()) {
                                            if (i1 == 0) {
                                                //距离
                                                SharPreferenceUtils.setDefaultDistance(getApplicationContext(), settingUnitPubBeanArrayList.get(i1).getSettingPubBeanArrayList().get(j).getItem());
                                            } else if (i1 == 1) {
                                                //重量
                                                SharPreferenceUtils.setDefaultWeight(getApplicationContext(), settingUnitPubBeanArrayList.get(i1).getSettingPubBeanArrayList().get(j).getItem());
                                            } else if (i1 == 2) {
                                                //温度
                                                SharPreferenceUtils.setDefaultTemp(getApplicationContext(), settingUnitPubBeanArrayList.get(i1).getSettingPubBeanArrayList().get(j).getItem());
                                            } else if (i1 == 3) {
                                                //时间
                                                SharPreferenceUtils.setDefaultTime(getApplicationContext(), settingUnitPubBeanArrayList.get(i1).getSettingPubBeanArrayList().get(j).getItem());
                                            }
                                        }
                                    }
                                }
                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                                hideWaitDialog();
                            } else {
                                // A nonzero status shows setting_error and stores nothing, so the
                                // stored defaults stay as they were before the save.
                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_error));
                                hideWaitDialog();
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
        }
    }
}
