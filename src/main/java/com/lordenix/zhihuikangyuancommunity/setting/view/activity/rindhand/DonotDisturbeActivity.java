/*
 * Lets the user pick a quiet-period start and end time and an on/off switch, sends them to a
 * connected wearable through the YCBTClient Bluetooth SDK, and stores them in shared preferences.
 * initViewData shows the saved strings and parses them into the hour and minute fields. Tapping
 * start or end sets isClickNum and opens a time picker, whose callback updates the matching fields
 * and label. Saving sends those fields to the device, and only when the device answers with status
 * 0 are the shown texts and the switch written to preferences.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * @description 勿扰设置
 */
public class DonotDisturbeActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.donot_disturbe_switch)
    Switch donotDisturbeSwitch;
    @BindView(R.id.donot_disturbe_start)
    TextView donotDisturbeStart;
    @BindView(R.id.donot_disturbe_end)
    TextView donotDisturbeEnd;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    LinearLayout titleRight;

    private TimePickerView timePickerView;
    /**
     * The defaults give a quiet period of 22:00 to 07:00, which crosses midnight; initViewData
     * replaces them with the stored values.
     */
    private int startHour = 22;
    private int startMin = 0;
    private int endHour = 7;
    private int endMin = 0;
    /**
     * Tells the picker callback which side to write: 0 for start, 1 for end. It is set just before
     * each picker opens.
     */
    private int isClickNum = 0;
    /**
     * The switch state as 1 or 0, the form settingNotDisturb takes; the save branch recomputes it
     * before sending.
     */
    private int isCheck = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_donot_disturbe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Layout visibility comes first, then the stored values are loaded and parsed into the
        // fields.
        initViewLayout();
        initViewData();
    }
    
    private void initViewLayout(){
        back.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
    }
    
    private void initViewData(){
        //设置标题栏的显示值
        topTitle.setText(ResourcesUtils.getString(R.string.heart_perturbed));
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        //设置初始显示状态
        donotDisturbeStart.setText(SharPreferenceUtils.getStartDonotDisturbe(getApplicationContext()));
        donotDisturbeEnd.setText(SharPreferenceUtils.getEndDonotDisturbe(getApplicationContext()));
        donotDisturbeSwitch.setChecked(SharPreferenceUtils.getDonotDisturbeSwitch(getApplicationContext()));
        // Each label is split at its last ':'; for example "22:05" gives startHour 22 and startMin
        // 5. Stored text must be digits on both sides of a colon, or parseInt or substring throws
        // here.
        startHour = Integer.parseInt(donotDisturbeStart.getText().toString().substring(0,donotDisturbeStart.getText().toString().lastIndexOf(":")));
        startMin = Integer.parseInt(donotDisturbeStart.getText().toString().substring(donotDisturbeStart.getText().toString().lastIndexOf(":")+1));
        endHour = Integer.parseInt(donotDisturbeEnd.getText().toString().substring(0,donotDisturbeEnd.getText().toString().lastIndexOf(":")));
        endMin = Integer.parseInt(donotDisturbeEnd.getText().toString().substring(donotDisturbeEnd.getText().toString().lastIndexOf(":")+1));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Start and end only choose isClickNum and open the picker; title_right is the save action.
     */
    @OnClick({R.id.back, R.id.donot_disturbe_end, R.id.donot_disturbe_start, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.donot_disturbe_end:
                isClickNum = 1;
                showTimePickerView();
                break;
            case R.id.donot_disturbe_start:
                isClickNum = 0;
                showTimePickerView();
                break;
            case R.id.title_right:
                // 10: device connected
                if(YCBTClient.connectState() == 10){
                    showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
                    // Read at save time so the value sent matches the switch as it is now,
                    // whatever the picker callback stored earlier.
                    isCheck = donotDisturbeSwitch.isChecked() ? 1 : 0;
                    // Sends the int fields, not the label text; the two stay matched because the
                    // picker callback writes both together.
                    YCBTClient.settingNotDisturb(isCheck, startHour, startMin, endHour, endMin, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {
                            // Preferences change only on status 0, so a rejected or failed setting
                            // leaves the values from the last successful save.
                            if(i == 0){
                                //保存到standpreference
                                SharPreferenceUtils.setStartDonotDisturbe(getApplicationContext(), donotDisturbeStart.getText().toString().trim());
                                SharPreferenceUtils.setEndDonotDisturbe(getApplicationContext(), donotDisturbeEnd.getText().toString().trim());
                                SharPreferenceUtils.setDonotDisturbeSwitch(getApplicationContext(), donotDisturbeSwitch.isChecked());
                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                                hideWaitDialog();
                            }else {
                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_error));
                                hideWaitDialog();
                            }
                        }
                    });
                }else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            default:
                break;
        }
    }

    /**
     * @description 显示时间选择器
     */
    private void showTimePickerView(){
        Calendar.getInstance();
        // A new picker is built on every tap. Its setType flags leave only the hour and minute
        // wheels, isCyclic lets them wrap (23 to 0, 59 to 0), and taps outside do not dismiss it.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the side chosen by isClickNum changes; the other keeps its previous hour
                // and minute.
                if(isClickNum == 0){
                    startHour = date.getHours();
                    startMin = date.getMinutes();
                    // The label is rebuilt as hour, ':' and minute so initViewData can split it
                    // again later.
                    donotDisturbeStart.setText(DatetimeUtils.timeToString(startHour)+":"+DatetimeUtils.timeToString(startMin));
                }else if(isClickNum == 1){
                    endHour = date.getHours();
                    endMin = date.getMinutes();
                    donotDisturbeEnd.setText(DatetimeUtils.timeToString(endHour)+":"+DatetimeUtils.timeToString(endMin));
                }
                if(donotDisturbeSwitch.isChecked()){
                    isCheck = 1;
                }else {
                    isCheck = 0;
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setOutSideCancelable(false)
                .isCyclic(true)
                .build();
        timePickerView.show();
    }
}
