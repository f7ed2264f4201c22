/*
 * Lets the user turn a wristband heart-rate alarm on or off, pick an upper limit from 100 to 240
 * and a lower limit from 30 to 60, and send them to the device through YCBTClient. On start, the
 * values stored in SharPreferenceUtils fill the two result labels and set the switch. The switch
 * listener keeps isCheckSwith and the limits panel in step. Tapping a limit row opens a
 * full-screen PopupWindow holding a WheelView whose list is rebuilt for that row's type, and OK
 * writes the pick into selectPostionResult or selectPostionResultLow. Save pushes the switch and
 * both limits, and the settings are written to preferences only when the device reports success.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeartRateAlarmActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.heart_rate_alarm_ll)
    LinearLayout heartRateAlarmLl;
    @BindView(R.id.heart_rate_alarm_switch)
    Switch heartRateAlarmSwitch;
    @BindView(R.id.heart_rate_result_txt)
    TextView heartRateResultTxt;
    @BindView(R.id.heart_rate_alarm_shock_low)
    RelativeLayout heartRateAlarmShockLow;
    @BindView(R.id.heart_rate_result_txt_low)
    TextView heartRateResultTxtLow;

    /**
     * Mirrors the switch through its listener; saveHeartAlarm sends it as 1 or 0 and, after
     * success, stores it as the saved switch flag.
     */
    private boolean isCheckSwith = false;
    //弹窗 wheelview
    private PopupWindow wheelViewPop;
    private WheelView wheelview;//弹窗选择器
    private TextView wheel_view_cancel;//弹出选择取消按钮
    private TextView wheel_view_ok;//弹出选择确认按钮
    /**
     * Labels for the wheel, rebuilt on each opening; index i holds the text of base + i, where
     * base is 100 for the upper list and 30 for the lower list.
     */
    private List<String> mOptionsItems;
    /**
     * Chosen upper limit; the default is replaced from preferences in initViewLayout before
     * anything reads it.
     */
    private int selectPostionResult = 100;
    /**
     * Chosen lower limit; the picker offers 30 to 60, but the default and a stored value are shown
     * as they are.
     */
    private int selectPostionResultLow = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_rate_alarm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Layout setup runs first because it loads the stored limits that initViewData then checks
        // against the picker ranges.
        initViewLayout();
        initViewData();

    }

    private void initViewLayout() {

        back.setVisibility(View.VISIBLE);
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        heartRateAlarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckSwith = isChecked;
                if (isChecked) {
                    heartRateAlarmLl.setVisibility(View.VISIBLE);
                } else {
                    heartRateAlarmLl.setVisibility(View.GONE);
                }
            }
        });
        // The stored limits replace the field defaults and appear in the two result labels as
        // plain numbers.
        selectPostionResult = SharPreferenceUtils.getHeartRataAlarm(getApplicationContext());
        selectPostionResultLow = SharPreferenceUtils.getHeartRataAlarmLow(getApplicationContext());
        heartRateResultTxt.setText(selectPostionResult + "");
        heartRateResultTxtLow.setText(selectPostionResultLow + "");

    }

    private void initViewData() {
        topTitle.setText(ResourcesUtils.getString(R.string.heart_rate_alarm));
        // Scans the picker range: a stored value inside 100 to 240 is assigned again, and one
        // outside it leaves the field as initViewLayout set it.
        for (int i = 100; i <= 240; i++) {
            if (i == SharPreferenceUtils.getHeartRataAlarm(getApplicationContext())) {
                selectPostionResult = i;
            }
        }
        for (int i = 30; i <= 60; i++) {
            if (i == SharPreferenceUtils.getHeartRataAlarmLow(getApplicationContext())) {
                selectPostionResultLow = i;
            }
        }
        // setChecked fires the switch listener only when the state changes from the unchecked
        // default, so isCheckSwith becomes true for a stored true and stays false otherwise; the
        // explicit visibility below covers both cases.
        boolean isAlarm = SharPreferenceUtils.getHeartRataAlarmSwitch(getApplicationContext());
        heartRateAlarmSwitch.setChecked(isAlarm);
        if (isAlarm) {
            heartRateAlarmLl.setVisibility(View.VISIBLE);
        } else {
            heartRateAlarmLl.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * One handler serves the four views wired by the binding class; the two row ids open the
     * picker with the key "hight" or "low", which initPopInitData and the OK handler compare
     * against.
     */
    @OnClick({R.id.back, R.id.title_right, R.id.heart_rate_alarm_shock, R.id.heart_rate_alarm_shock_low})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                saveHeartAlarm();
                break;
            case R.id.heart_rate_alarm_shock://心率设置
                showWheelViewPop("hight");
                break;
            case R.id.heart_rate_alarm_shock_low://心率设置
                showWheelViewPop("low");
                break;
        }
    }

    private void saveHeartAlarm() {
        // Nothing is sent unless connectState returns 10; in every other case the user only gets a
        // toast asking them to connect first.
        if (YCBTClient.connectState() == 10) {
            showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
            // Sends the switch as 1 or 0, then the upper and lower limits. The answer comes
            // through a callback, so the UI and preference work is posted with runOnUiThread, and
            // a code of 0 counts as success.
            YCBTClient.settingHeartAlarm(isCheckSwith ? 1 : 0, selectPostionResult, selectPostionResultLow, new BleDataResponse() {
                @Override
                public void onDataResponse(int code, float v, HashMap hashMap) {
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Preferences change only after the device accepts, so a failed
                                // save leaves the stored values and switch as they were, while the
                                // labels still show any picker choice.
                                if (isCheckSwith) {
                                    SharPreferenceUtils.setHeartRataAlarmSwitch(getApplicationContext(), true);
                                } else {
                                    SharPreferenceUtils.setHeartRataAlarmSwitch(getApplicationContext(), false);
                                }
                                SharPreferenceUtils.setHeartRataAlarm(getApplicationContext(), selectPostionResult);
                                SharPreferenceUtils.setHeartRataAlarmLow(getApplicationContext(), selectPostionResultLow);
                                heartRateResultTxt.setText(selectPostionResult + "");
                                heartRateResultTxtLow.setText(selectPostionResultLow + "");
                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                                hideWaitDialog();
                            }
                        });

                    } else {
                        // Any nonzero code only shows an error and closes the wait dialog; the
                        // picked values stay in the fields for another try.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_error));
                                hideWaitDialog();
                            }
                        });
                    }
                }
            });
        } else {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
        }
    }

    private void showWheelViewPop(String type) {
        View wheelView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.public_wheel_view_layout, null);
        // The popup is built only when wheelViewPop is null, and every dismiss clears it, so each
        // opening normally makes a new popup whose OK handler captures the current type.
        if (wheelViewPop == null) {
            //设置PopupWindow的宽高
            wheelViewPop = new PopupWindow(wheelView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            //设置PopupWindow可触摸
            wheelViewPop.setTouchable(true);
            //让弹窗布局获取焦点以响应返回键
            wheelView.setFocusable(true);
            wheelView.setFocusableInTouchMode(true);
            // On key-down, Back dismisses and clears the popup; returning false leaves the event
            // unconsumed.
            wheelView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                wheelViewPop.dismiss();
                                wheelViewPop = null;
                            }
                            break;
                    }
                    return false;
                }
            });
            // Binding the buttons with this call's type makes OK write to the matching limit.
            initPopInitView(wheelView, type);
            wheelViewPop.setBackgroundDrawable(null);
            // Clears the reference on any dismissal, including a touch outside, so the next tap
            // rebuilds the popup.
            wheelViewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    wheelViewPop = null;
                }
            });
        }
        // Filling the wheel must come after initPopInitView, which assigns wheelview.
        initPopInitData(type);
        //在窗口中央显示弹窗
        wheelViewPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    private void initPopInitData(String type) {
        if (mOptionsItems != null) {
            mOptionsItems.clear();
            mOptionsItems = null;
        }
        mOptionsItems = new ArrayList<>();
        // Wheel index = value - base. With an upper limit of 130 the wheel starts at 130 - 100 =
        // 30, and a value outside 100 to 240 falls back to index 0, which is 100.
        if (type.equals("hight")) {
            int select = 100;
            for (int i = 100; i <= 240; i++) {
                if (i == selectPostionResult) {
                    select = i;
                }
                mOptionsItems.add(i + "");
            }
            wheelview.setCurrentItem(select - 100);
            wheelview.setAdapter(new ArrayWheelAdapter<String>(mOptionsItems));

        } else if (type.equals("low")) {
            // Same mapping for the lower list: 45 gives 45 - 30 = 15, while the default 20 is
            // outside the range and starts the wheel at index 0, which is 30.
            int select = 30;
            for (int i = 30; i <= 60; i++) {
                if (i == selectPostionResultLow) {
                    select = i;
                }
                mOptionsItems.add(i + "");
            }
            wheelview.setCurrentItem(select - 30);
            wheelview.setAdapter(new ArrayWheelAdapter<String>(mOptionsItems));
        }
    }

    private void initPopInitView(View view, String heartType) {
        //wheelView初始化
        wheelview = view.findViewById(R.id.wheelview);
        wheel_view_cancel = (TextView) view.findViewById(R.id.wheel_view_cancel);
        wheel_view_ok = (TextView) view.findViewById(R.id.wheel_view_ok);

        //弹出选项取消按钮
        wheel_view_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel leaves both limits untouched.
                wheelViewPop.dismiss();
                wheelViewPop = null;
            }
        });

        //弹出选项确定按钮
        wheel_view_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reverses the index mapping: index 30 on the upper wheel gives 30 + 100 = 130,
                // and index 15 on the lower wheel gives 15 + 30 = 45. The value lives only in the
                // field and label until a Save succeeds.
                int currentItem = wheelview.getCurrentItem();
                if (heartType.equals("hight")) {
                    selectPostionResult = currentItem + 100;//从100开始
                    heartRateResultTxt.setText(selectPostionResult + "");
                } else if (heartType.equals("low")) {
                    selectPostionResultLow = currentItem + 30;//从30开始
                    heartRateResultTxtLow.setText(selectPostionResultLow + "");
                }

                wheelViewPop.dismiss();
                wheelViewPop = null;
            }
        });
    }
}
