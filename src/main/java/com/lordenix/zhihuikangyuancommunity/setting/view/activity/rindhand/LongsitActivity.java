/*
 * Lets the user edit a long-sit reminder (an on/off switch, a reminder interval, repeat days and
 * two start/end time windows) and sends it to a band through YCBTClient.settingLongsite.
 * initViewData fills the views from SharPreferenceUtils and copies their parsed values into
 * longSitInfo. Every later edit (wheel popup, time picker, repeat-day screen) updates both a
 * view's text and longSitInfo. On save, the device gets the numbers from longSitInfo, while the
 * preferences get the views' text, and only after the device replies with code 0. The stored text
 * must therefore stay in the "hour:minute" form that initViewData parses back on the next launch.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.lordenix.zhihuikangyuancommunity.bean.LongSitInfo;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 手环
 * 久坐
 */
public class LongsitActivity extends BaseMVPCompatActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.long_sit_switch)
    Switch longSitSwitch;
    @BindView(R.id.long_sit_interval_time)
    TextView longSitIntervalTime;
    @BindView(R.id.long_sit_interval)
    RelativeLayout longSitInterval;
    @BindView(R.id.long_sit_repeat_time)
    TextView longSitRepeatTime;
    @BindView(R.id.long_sit_repeat)
    RelativeLayout longSitRepeat;
    @BindView(R.id.long_sit_start_one)
    TextView longSitStartOne;
    @BindView(R.id.long_sit_end_one)
    TextView longSitEndOne;
    @BindView(R.id.long_sit_start_two)
    TextView longSitStartTwo;
    @BindView(R.id.long_sit_end_two)
    TextView longSitEndTwo;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.image_right)
    ImageView imageRight;
    /**
     * Built again on every showTimePickerView call, so each picker shown is a fresh instance bound
     * to the current isClickNum.
     */
    private TimePickerView timePickerView;
    private int isClickNum = 0;//0,1,2,3 0起始时间1 1结束时间 2起始时间2 3结束时间2
    /**
     * Created once on the first showWheelViewPop call and reused afterwards, so its click and key
     * listeners are attached only once.
     */
    private PopupWindow wheelViewPop;
    private WheelView wheelview;
    /**
     * Interval labels in wheel order; the OK handler maps the selected index 0..3 to 15, 30, 45
     * and 60 minutes, so this order must match that mapping.
     */
    private List<String> mOptionsItems;
    private boolean isCheck = false;
    private TextView wheel_view_cancel;
    private TextView wheel_view_ok;
    /**
     * Created in initViewData, which runs from initView, so it is non-null before any click
     * handler, picker or activity result can use it.
     */
    private LongSitInfo longSitInfo;//存的是久坐的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_longsitctivity;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * The layout setup runs before the data load; both only touch views, and longSitInfo is first
     * created inside initViewData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initViewLayout();
        initViewData();
    }


    /**
     * 初始化页面数据
     */
    private void initViewData() {
        // The view texts come from preferences and are then parsed back into longSitInfo, so the
        // views and longSitInfo hold the same values until the user edits something.
        topTitle.setText(ResourcesUtils.getString(R.string.long_sit));
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        longSitSwitch.setChecked(SharPreferenceUtils.getLongSitSwitch(getApplicationContext()));//久坐开关
        longSitIntervalTime.setText(SharPreferenceUtils.getLongSitIntervalTime(getApplicationContext()));//久坐间隔时长
        longSitRepeatTime.setText(SharPreferenceUtils.getLongSitRepeatTime(getApplicationContext()));//久坐重复日期
        longSitStartOne.setText(SharPreferenceUtils.getStartLongSitOne(getApplicationContext()));//久坐起始时间1
        longSitEndOne.setText(SharPreferenceUtils.getEndLongSitOne(getApplicationContext()));//久坐结束时间1
        longSitStartTwo.setText(SharPreferenceUtils.getStartLongSitTwo(getApplicationContext()));//久坐起始时间2
        longSitEndTwo.setText(SharPreferenceUtils.getEndLongSitTwo(getApplicationContext()));//久坐结束时间2

        //保存到临时变量中
        longSitInfo = new LongSitInfo();
        // Each time string is split at its last colon: "08:30" gives hour 8 and minute 30. A
        // stored value without a colon makes substring throw, and a non-numeric part makes
        // parseInt throw, so preferences must always hold this form.
        longSitInfo.setS_hour1(Integer.parseInt(longSitStartOne.getText().toString().substring(0, longSitStartOne.getText().toString().lastIndexOf(":"))));//久坐起始时间1：时
        longSitInfo.setS_min1(Integer.parseInt(longSitStartOne.getText().toString().substring(longSitStartOne.getText().toString().lastIndexOf(":") + 1)));//久坐起始时间1：分
        longSitInfo.setE_hour1(Integer.parseInt(longSitEndOne.getText().toString().substring(0, longSitEndOne.getText().toString().lastIndexOf(":"))));//久坐结束时间1：时
        longSitInfo.setE_min1(Integer.parseInt(longSitEndOne.getText().toString().substring(longSitEndOne.getText().toString().lastIndexOf(":") + 1)));//久坐结束时间1：分

        longSitInfo.setS_hour2(Integer.parseInt(longSitStartTwo.getText().toString().substring(0, longSitStartTwo.getText().toString().lastIndexOf(":"))));//久坐起始时间2
        longSitInfo.setS_min2(Integer.parseInt(longSitStartTwo.getText().toString().substring(longSitStartTwo.getText().toString().lastIndexOf(":") + 1)));
        longSitInfo.setE_hour2(Integer.parseInt(longSitEndTwo.getText().toString().substring(0, longSitEndTwo.getText().toString().lastIndexOf(":"))));//久坐结束时间2
        longSitInfo.setE_min2(Integer.parseInt(longSitEndTwo.getText().toString().substring(longSitEndTwo.getText().toString().lastIndexOf(":") + 1)));


        // The switch state is copied here, but on save the switch is read directly again, so
        // toggling it needs no handler to update longSitInfo.
        longSitInfo.setOpen(longSitSwitch.isChecked());

        // The gap is chosen by comparing the shown label with the four interval strings. A label
        // matching none of them leaves remindGap at whatever LongSitInfo already held.
        if (longSitIntervalTime.getText().toString().equals(ResourcesUtils.getString(R.string.min_15))) {
            longSitInfo.setRemindGap(15);
        } else if (longSitIntervalTime.getText().toString().equals(ResourcesUtils.getString(R.string.min_30))) {
            longSitInfo.setRemindGap(30);
        } else if (longSitIntervalTime.getText().toString().equals(ResourcesUtils.getString(R.string.min_45))) {
            longSitInfo.setRemindGap(45);
        } else if (longSitIntervalTime.getText().toString().equals(ResourcesUtils.getString(R.string.min_60))) {
            longSitInfo.setRemindGap(60);
        }

        // valueArray is a 7-character 0/1 string, Sunday first. The every-day and work-day labels
        // map to fixed patterns, and any other label is converted by PublicUtils. This mapping must
        // stay identical to the one in onActivityResult.
        if (longSitRepeatTime.getText().toString().equals(ResourcesUtils.getString(R.string.every_data))) {
            longSitInfo.setValueArray("1111111");
        } else if (longSitRepeatTime.getText().toString().equals(ResourcesUtils.getString(R.string.work_day))) {
            longSitInfo.setValueArray("0011111");
        } else {
            longSitInfo.setValueArray(PublicUtils.getWeekDataNum(longSitRepeatTime.getText().toString()));
        }
    }


    /**
     * 初始化页面布局
     */
    private void initViewLayout() {
        // Shows the back button and the text "save" action in the title bar, and hides the
        // right-hand image that the shared title layout also contains.
        back.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
    }

    /**
     * All eight views in the list route here and are told apart by id. The four time fields only
     * set isClickNum before opening the same picker, which later reads that field to know which
     * view and longSitInfo pair to update.
     */
    @OnClick({R.id.back, R.id.long_sit_interval, R.id.long_sit_repeat, R.id.long_sit_start_one,
            R.id.long_sit_end_one, R.id.long_sit_start_two, R.id.long_sit_end_two, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.long_sit_interval:
                showWheelViewPop();
                break;
            case R.id.long_sit_repeat:
                // The current repeat label is passed under "replace" to LongSitReplaceActivity,
                // and onActivityResult reads the same key back for request code 3001.
                Bundle bundle = new Bundle();
                bundle.putString("replace", longSitRepeatTime.getText().toString().trim());
                startNewActivityForResult(LongSitReplaceActivity.class, bundle, 3001);
                break;
            case R.id.title_right:
                // Sending happens only when connectState() returns 10; for any other value a toast
                // asks the user to connect first, and nothing is sent or stored.
                if (YCBTClient.connectState() == 10) {
                    showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
                    String valueArray = longSitInfo.getValueArray();
                    // 开关位放在最高位，与重复日期一起按二进制转成整数
                    String mValueArray = "";
                    if (longSitSwitch.isChecked()) {
                        mValueArray = "1" + valueArray;
                    } else {
                        mValueArray = "0" + valueArray;
                    }
                    // The string is read as base 2. With the switch on and "0011111", "10011111"
                    // gives 159. With the switch off and "1111111", "01111111" gives 127.
                    int value = Integer.valueOf(mValueArray, 2);
                    // The two time windows and the gap come from longSitInfo, not from the views,
                    // so every edit path must keep longSitInfo updated along with the text it
                    // shows.
                    YCBTClient.settingLongsite(longSitInfo.getS_hour1(), longSitInfo.getS_min1(),
                            longSitInfo.getE_hour1(), longSitInfo.getE_min1(),
                            longSitInfo.getS_hour2(), longSitInfo.getS_min2(),
                            longSitInfo.getE_hour2(), longSitInfo.getE_min2(),
                            longSitInfo.getRemindGap(), value, new BleDataResponse() {
                                @Override
                                public void onDataResponse(int i, float v, HashMap hashMap) {
                                    // Preferences are written only on response code 0, so a failed
                                    // send leaves the previously saved values to be reloaded on
                                    // the next launch. The wait dialog is hidden on both branches.
                                    if (i == 0) {
                                        //保存久坐数据
                                        SharPreferenceUtils.setLongSitSwitch(getApplicationContext(), longSitSwitch.isChecked());
                                        // Text is trimmed before storing; the interval label saved
                                        // here is later matched exactly against the option strings
                                        // in initViewData and initPopInitData.
                                        SharPreferenceUtils.setLongSitIntervalTime(getApplicationContext(), longSitIntervalTime.getText().toString().trim());
                                        SharPreferenceUtils.setLongSitRepeatTime(getApplicationContext(), longSitRepeatTime.getText().toString().trim());
                                        SharPreferenceUtils.setStartLongSitOne(getApplicationContext(), longSitStartOne.getText().toString().trim());
                                        SharPreferenceUtils.setEndLongSitOne(getApplicationContext(), longSitEndOne.getText().toString().trim());
                                        SharPreferenceUtils.setStartLongSitTwo(getApplicationContext(), longSitStartTwo.getText().toString().trim());
                                        SharPreferenceUtils.setEndLongSitTwo(getApplicationContext(), longSitEndTwo.getText().toString().trim());
                                        ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                                        hideWaitDialog();
                                    } else {
                                        // On failure the edits stay in the views and in
                                        // longSitInfo, so the user can tap save again without
                                        // redoing them.
                                        ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_error));
                                        hideWaitDialog();
                                    }
                                }
                            });
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            case R.id.long_sit_start_one:
                // Index 0 to 3 selects start one, end one, start two and end two, which is the
                // order the picker callback checks.
                isClickNum = 0;
                showTimePickerView();
                break;
            case R.id.long_sit_end_one:
                isClickNum = 1;
                showTimePickerView();
                break;
            case R.id.long_sit_start_two:
                isClickNum = 2;
                showTimePickerView();
                break;
            case R.id.long_sit_end_two:
                isClickNum = 3;
                showTimePickerView();
                break;
        }

    }

    /**
     * Only request code 3001 is handled, and any result code is accepted as long as data is
     * non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001) {
            if (data != null) {
                // The returned extra is a comma list of day numbers: "1,2,3,4,5,6,7" becomes the
                // every-day label, "1,2,3,4,5" the work-day label, and any other list is turned
                // into a label by PublicUtils.getWeekData. A null data intent is ignored, but data
                // without this extra makes equals throw.
                String replace = data.getStringExtra("replace");
                if (replace.equals("1,2,3,4,5,6,7")) {
                    longSitRepeatTime.setText(ResourcesUtils.getString(R.string.every_data));
                } else if (replace.equals("1,2,3,4,5")) {
                    longSitRepeatTime.setText(ResourcesUtils.getString(R.string.work_day));
                } else {
                    longSitRepeatTime.setText(PublicUtils.getWeekData(replace));
                }
                // The 0/1 pattern is rebuilt from the label just set, in the same way as
                // initViewData, so the day string sent on save matches what is shown.
                if (longSitRepeatTime.getText().toString().equals(ResourcesUtils.getString(R.string.every_data))) {
                    longSitInfo.setValueArray("1111111");
                } else if (longSitRepeatTime.getText().toString().equals(ResourcesUtils.getString(R.string.work_day))) {
                    longSitInfo.setValueArray("0011111");
                } else {
                    longSitInfo.setValueArray(PublicUtils.getWeekDataNum(longSitRepeatTime.getText().toString()));
                }
            }
        }
    }

    /**
     * Shows a full-screen popup holding a wheel of the four interval choices, with cancel and OK
     * buttons.
     */
    private void showWheelViewPop() {
        View wheelViewLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.public_wheel_view_layout, null);
        // The popup and its listeners are made only on the first call; later calls reuse the same
        // window and wheel view.
        if (wheelViewPop == null) {
            wheelViewPop = new PopupWindow(wheelViewLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            wheelViewPop.setTouchable(true);
            wheelViewLayout.setFocusable(true);
            wheelViewLayout.setFocusableInTouchMode(true);
            // Back key presses dismiss the popup; returning false lets the event continue to other
            // handlers.
            wheelViewLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            wheelViewPop.dismiss();
                        }
                    }
                    return false;
                }
            });
            initPopInitView(wheelViewLayout);
            wheelViewPop.setBackgroundDrawable(null);
        }
        // Runs on every show, so the wheel starts at the interval last saved to preferences, not
        // at an unsaved choice made earlier in this screen.
        initPopInitData();
        wheelViewPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Looks up the wheel and its buttons in the popup layout. Cancel only dismisses, while OK
     * writes both longSitInfo and the interval label.
     */
    private void initPopInitView(View wheelViewLayout) {
        wheelview = wheelViewLayout.findViewById(R.id.wheelview);
        wheel_view_cancel = wheelViewLayout.findViewById(R.id.wheel_view_cancel);
        wheel_view_ok = wheelViewLayout.findViewById(R.id.wheel_view_ok);
        wheel_view_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelViewPop.dismiss();
            }
        });

        wheel_view_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2, for example, sets a 45-minute gap and shows mOptionsItems.get(2); an
                // index above 3 changes no gap, and get would then throw.
                int currentItem = wheelview.getCurrentItem();
                if (currentItem == 0) {
                    longSitInfo.setRemindGap(15);
                } else if (currentItem == 1) {
                    longSitInfo.setRemindGap(30);
                } else if (currentItem == 2) {
                    longSitInfo.setRemindGap(45);
                } else if (currentItem == 3) {
                    longSitInfo.setRemindGap(60);
                }
                longSitIntervalTime.setText(mOptionsItems.get(currentItem));
                wheelViewPop.dismiss();
            }
        });
    }

    /**
     * The option list is rebuilt from string resources each time, and the wheel is positioned on
     * the saved interval label.
     */
    private void initPopInitData() {
        if (mOptionsItems != null) {
            mOptionsItems.clear();
            mOptionsItems = null;
        }
        mOptionsItems = new ArrayList<>();
        mOptionsItems.add(ResourcesUtils.getString(R.string.min_15));
        mOptionsItems.add(ResourcesUtils.getString(R.string.min_30));
        mOptionsItems.add(ResourcesUtils.getString(R.string.min_45));
        mOptionsItems.add(ResourcesUtils.getString(R.string.min_60));
        // Starts at index 0 (15 minutes) when the saved label matches no option; if several
        // matched, the last one would win.
        int i = 0;
        for (int j = 0; j < mOptionsItems.size(); j++) {
            if (mOptionsItems.get(j).equals(SharPreferenceUtils.getLongSitIntervalTime(getApplicationContext()))) {
                i = j;
            }
        }
        // The wheel does not wrap around, so scrolling stops at the first and last of the four
        // choices.
        wheelview.setCyclic(false);
        wheelview.setCurrentItem(i);
        wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
    }

    /**
     * Builds a new picker that shows only the hour and minute columns; in this library's type
     * array the true entries are positions four and five. The wheels wrap around, and tapping
     * outside does not close the picker.
     */
    private void showTimePickerView() {
        Calendar instance = Calendar.getInstance();
        timePickerView = new TimePickerBuilder(LongsitActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // isClickNum was set by onViewClicked just before the picker opened, and it picks
                // which text view and which longSitInfo hour/minute pair to update.
                if (isClickNum == 0) {
                    longSitStartOne.setText(DatetimeUtils.timeToString(date.getHours()) + ":" + DatetimeUtils.timeToString(date.getMinutes()));
                    longSitInfo.setS_hour1(date.getHours());//获取整点时间
                    longSitInfo.setS_min1(date.getMinutes());//获取分
                } else if (isClickNum == 1) {
                    longSitEndOne.setText(DatetimeUtils.timeToString(date.getHours()) + ":" + DatetimeUtils.timeToString(date.getMinutes()));
                    longSitInfo.setE_hour1(date.getHours());//获取整点时间
                    longSitInfo.setE_min1(date.getMinutes());//获取分
                } else if (isClickNum == 2) {
                    longSitStartTwo.setText(DatetimeUtils.timeToString(date.getHours()) + ":" + DatetimeUtils.timeToString(date.getMinutes()));
                    longSitInfo.setS_hour2(date.getHours());//获取整点时间
                    longSitInfo.setS_min2(date.getMinutes());//获取分
                } else if (isClickNum == 3) {
                    longSitEndTwo.setText(DatetimeUtils.timeToString(date.getHours()) + ":" + DatetimeUtils.timeToString(date.getMinutes()));
                    longSitInfo.setE_hour2(date.getHours());//获取整点时间
                    longSitInfo.setE_min2(date.getMinutes());//获取分
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setOutSideCancelable(false)
                .isCyclic(true)
                .build();
        // Nothing is kept until save; a picked time changes only the view and longSitInfo.
        timePickerView.show();
    }
}
