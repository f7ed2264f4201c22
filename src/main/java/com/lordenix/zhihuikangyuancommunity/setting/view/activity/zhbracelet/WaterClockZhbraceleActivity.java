/*
 * Edits the bracelet's drink-reminder settings: an on/off switch, a reminder period of one to four
 * hours, and start and end times. initView fetches the bracelet service from the application and
 * reads its DrinkInfo, which every later step shares. The wheel popup and the time picker write
 * their choices straight into that object and into the labels. Only the save action copies the
 * switch state in and pushes the whole object to the bracelet, and only while the Bluetooth link
 * is up. Clicks arrive through onViewClicked, which ButterKnife binds from the layout.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.bean.DrinkInfo;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WaterClockZhbraceleActivity extends BaseMVPCompatActivity {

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
    @BindView(R.id.long_sit_switch)
    Switch longSitSwitch;
    @BindView(R.id.long_sit_interval_time)
    TextView longSitIntervalTime;
    @BindView(R.id.long_sit_interval)
    RelativeLayout longSitInterval;
    @BindView(R.id.long_sit_start_one)
    TextView longSitStartOne;
    @BindView(R.id.long_sit_end_one)
    TextView longSitEndOne;

    /**
     * Created on the first showWheelViewPop call and reused after that.
     */
    private PopupWindow wheelViewPop;
    /**
     * Period labels; index i stands for a period of i + 1 hours, which the OK handler relies on.
     */
    private List<String> mOptionsItems;
    private WheelView wheelview;
    private TextView wheel_view_cancel;
    private TextView wheel_view_ok;
    private TimePickerView timePickerView;
    /**
     * Chooses which time the picker edits: 0 for start, 1 for end. The picker reads it when the
     * user confirms, not when it opens.
     */
    private int isClickNum = 0;

    private ZhBraceletService zhBraceletService;
    /**
     * Shared settings object; edits stay local until the save action sends it.
     */
    private DrinkInfo drinkInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waterclock_zhbracele_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before initViewData, which reads drinkInfo for every label.
        zhBraceletService = ZhbraceletApplication.getZhBraceletService();
        drinkInfo = zhBraceletService.getDrinkInfo();

        initViewLayout();
        initViewData();
    }

    private void initViewData() {
        topTitle.setText(ResourcesUtils.getString(R.string.water_clock));
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        longSitSwitch.setChecked(drinkInfo.getDrinkEnable());
        // Shows the stored period as the number followed by the hour string, e.g. period 2 gives
        // "2" plus that string; initPopInitData matches labels against this same form.
        longSitIntervalTime.setText(drinkInfo.getDrinkPeriod() + ResourcesUtils.getString(R.string.hour));
        // Hour and minute each go through DatetimeUtils.timeToString and are joined with a colon.
        longSitStartOne.setText(DatetimeUtils.timeToString(drinkInfo.getDrinkStartHour()) + ":"
                + DatetimeUtils.timeToString(drinkInfo.getDrinkStartMin()));
        longSitEndOne.setText(DatetimeUtils.timeToString(drinkInfo.getDrinkEndHour()) + ":"
                + DatetimeUtils.timeToString(drinkInfo.getDrinkEndMin()));
    }

    private void initViewLayout() {
        back.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back, R.id.title_right, R.id.long_sit_interval, R.id.long_sit_start_one, R.id.long_sit_end_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                // The switch is read only here, so toggling it without saving changes nothing.
                drinkInfo.setDrinkEnable(longSitSwitch.isChecked());
                // When not connected, drinkInfo keeps the edits in memory but nothing is sent to
                // the bracelet.
                if (zhBraceletService.getBleConnectState()) {
                    zhBraceletService.setDrinkInfo(drinkInfo);
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            case R.id.long_sit_interval:
                showWheelViewPop();
                break;
            case R.id.long_sit_start_one:
                isClickNum = 0;
                showTimePickerView();
                break;
            case R.id.long_sit_end_one:
                isClickNum = 1;
                showTimePickerView();
                break;
        }
    }

    private void showWheelViewPop() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.public_wheel_view_layout, null);
        // Popup setup, view lookups and listeners happen only once; later calls reuse them and
        // just refresh the data.
        if (wheelViewPop == null) {
            wheelViewPop = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            wheelViewPop.setTouchable(true);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // Lets the back key close the popup; returning false leaves the event unconsumed.
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                wheelViewPop.dismiss();
                                break;
                        }

                    }
                    return false;
                }
            });
            initPopInitView(view);
            wheelViewPop.setBackgroundDrawable(null);
        }

        // Runs on every show so the wheel reflects the current drinkInfo period.
        initPopInitData();
        wheelViewPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void initPopInitView(View view) {
        wheelview = view.findViewById(R.id.wheelview);
        wheel_view_cancel = view.findViewById(R.id.wheel_view_cancel);
        wheel_view_ok = view.findViewById(R.id.wheel_view_ok);

        wheel_view_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelViewPop.dismiss();
            }
        });

        wheel_view_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the index to a period, e.g. the third entry (index 2) stores 3 hours; its
                // label is copied to the interval text.
                int currentItem = wheelview.getCurrentItem();
                drinkInfo.setDrinkPeriod(currentItem + 1);
                longSitIntervalTime.setText(mOptionsItems.get(currentItem));
                wheelViewPop.dismiss();
            }
        });
    }

    private void initPopInitData() {
        if (mOptionsItems != null) {
            mOptionsItems.clear();
            mOptionsItems = null;
        }
        // Four labels in order, for one to four hours.
        mOptionsItems = new ArrayList<>();
        mOptionsItems.add(ResourcesUtils.getString(R.string.one_hour));
        mOptionsItems.add(ResourcesUtils.getString(R.string.two_hour));
        mOptionsItems.add(ResourcesUtils.getString(R.string.three_hour));
        mOptionsItems.add(ResourcesUtils.getString(R.string.four_hour));

        // Stays 0, the one-hour entry, if no label equals the current period text.
        int item = 0;
        for (int i = 0; i < mOptionsItems.size(); i++) {
            if (mOptionsItems.get(i).equals(drinkInfo.getDrinkPeriod() + ResourcesUtils.getString(R.string.hour))) {
                item = i;
            }
        }

        // Non-cyclic, so the wheel stops at the one-hour and four-hour ends.
        wheelview.setCyclic(false);
        wheelview.setCurrentItem(item);
        wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
    }

    private void showTimePickerView() {
        Calendar.getInstance();
        // A new picker is built on each call. Its listener writes the chosen hour and minute to
        // the label and to drinkInfo for the field chosen by isClickNum. setType enables only the
        // hour and minute wheels, tapping outside does not dismiss it, and the wheels wrap around.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                if (isClickNum == 0) {
                    longSitStartOne.setText(DatetimeUtils.timeToString(date.getHours()) + ":"
                            + DatetimeUtils.timeToString(date.getMinutes()));
                    // Start time is stored as separate hour and minute fields, e.g. 08:30 becomes
                    // hour 8 and minute 30.
                    drinkInfo.setDrinkStartHour(date.getHours());
                    drinkInfo.setDrinkStartMin(date.getMinutes());

                } else if (isClickNum == 1) {
                    longSitEndOne.setText(DatetimeUtils.timeToString(date.getHours()) + ":"
                            + DatetimeUtils.timeToString(date.getMinutes()));
                    // End time is stored the same way as the start time.
                    drinkInfo.setDrinkEndHour(date.getHours());
                    drinkInfo.setDrinkEndMin(date.getMinutes());
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setOutSideCancelable(false)
                .isCyclic(true)
                .build();
        timePickerView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
