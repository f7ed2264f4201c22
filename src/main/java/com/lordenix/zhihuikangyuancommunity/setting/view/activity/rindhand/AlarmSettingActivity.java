/*
 * Lets the user create or edit one alarm on a connected band through YCBTClient. In "modify" mode
 * initViewData decodes the alarm map from the intent into the time, repeat, label and delay texts
 * and the switch; in "add" mode the views keep their layout values. Each row opens an editor that
 * writes its choice back into a TextView: a time picker, a wheel popup for the label or the delay,
 * or LongSitReplaceActivity for the weekdays. saveAlarmData then reads every value back from those
 * TextViews and packs the switch and the weekdays into one 8-bit number. It sends an add or a
 * modify request and finishes the screen only when the band reports success.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.lordenix.zhihuikangyuancommunity.bean.AlarmSettingBean;
import com.lordenix.zhihuikangyuancommunity.common.ContantParameter;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmSettingActivity extends BaseMVPCompatActivity {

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
    @BindView(R.id.alarm_setting_time)
    TextView alarmSettingTime;
    @BindView(R.id.alarm_setting_repeat_time)
    TextView alarmSettingRepeatTime;
    @BindView(R.id.alarm_setting_label_txt)
    TextView alarmSettingLabelTxt;
    @BindView(R.id.alarm_setting_uplater_txt)
    TextView alarmSettingUplaterTxt;
    @BindView(R.id.alarm_setting_switch)
    Switch alarmSettingSwitch;

    /**
     * Holds the intent's "type" extra, "add" or "modify"; with any other value saveAlarmData sends
     * nothing, even when the band is connected.
     */
    private String type = "";
    /**
     * Alarm map from the "ClockInfo" extra, set only in modify mode; its hour and minute are sent
     * again in the modify request next to the edited values.
     */
    private HashMap tHashMapData;
    /**
     * Null whenever no popup is showing, because every dismiss path resets it; the next
     * showWheelViewPop then builds a fresh popup.
     */
    private PopupWindow wheelViewPop;
    private WheelView wheelview;
    private TextView wheelViewCancel;
    private TextView wheelViewOk;
    /**
     * Items of the wheel currently shown; the OK handler reads the label text from it by the
     * selected index.
     */
    private List<String> mPositionItems;
    private TimePickerView timePickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        initViewLayout();
        initViewData();
    }

    /**
     * Fills the form only for "modify"; the "ClockInfo" map must then hold Integer values under
     * alarmHour, alarmMin and alarmType, since they are cast to int.
     */
    private void initViewData() {
        type = getIntent().getStringExtra("type");
        if (type.equals("modify")) {
            tHashMapData = (HashMap) getIntent().getSerializableExtra("ClockInfo");
            String h = "";
            String m = "";
            // Pads to two digits, so hour 7 becomes "07" and the text always has the HH:MM form
            // that saveAlarmData splits on the colon.
            if ((int) tHashMapData.get("alarmHour") < 10) {
                h = "0" + tHashMapData.get("alarmHour");
            } else {
                h = tHashMapData.get("alarmHour") + "";
            }

            if ((int) tHashMapData.get("alarmMin") < 10) {
                m = "0" + tHashMapData.get("alarmMin");
            } else {
                m = tHashMapData.get("alarmMin") + "";
            }
            alarmSettingTime.setText(h + ":" + m);

            // Decodes alarmRepeat as 8 bits. For example, 159 gives "10011111": the first bit
            // turns the switch on and "0011111" yields days 5,4,3,2,1, shown as work days. 31
            // gives "11111", which is padded to "0011111" and then to "00011111": the switch is
            // off and the days are the same.
            String bString = Integer.toBinaryString(Integer.parseInt(tHashMapData.get("alarmRepeat") + ""));
            // Pads to at least seven digits; the check below adds the eighth, so any value under
            // 256 ends up exactly 8 characters long.
            while (bString.length() < 7) {
                bString = "0" + bString;
            }

            if (bString != null && bString.length() == 7) {
                bString = "0" + bString;
            }
            boolean isOpen = false;
            String sub = bString.substring(0, 1);
            if (sub.equals("1")) {
                isOpen = true;
            }
            // The remaining seven characters run from day 7 on the left to day 1 on the right.
            String day = bString.substring(1, bString.length());
            String weekStr = "";

            for (int i = 0; i < day.length(); i++) {
                String subStr = day.substring(i, i + 1);
                if (subStr.equals("1")) {
                    // Position i maps to day 7 - i, so the list comes out in descending order, for
                    // example "7,5,1".
                    weekStr = weekStr + (7 - i) + ",";
                }
            }
            // Strips the trailing comma; if no day bit is set, weekStr stays empty and is passed
            // as such to PublicUtils.getWeekData.
            if (weekStr != null && weekStr.length() > 0) {
                weekStr = weekStr.substring(0, weekStr.length() - 1);
            }

            // Matches the descending lists built above; onActivityResult matches the ascending
            // lists returned by LongSitReplaceActivity.
            if (weekStr.equals("7,6,5,4,3,2,1")) {
                alarmSettingRepeatTime.setText(ResourcesUtils.getString(R.string.every_data));
            } else if (weekStr.equals("5,4,3,2,1")) {
                alarmSettingRepeatTime.setText(ResourcesUtils.getString(R.string.work_day));
            } else {
                alarmSettingRepeatTime.setText(PublicUtils.getWeekData(weekStr));
            }
            // Shows the numeric alarm type as label text; saveAlarmData maps the text back with
            // PublicUtils.getAlarmType(String).
            alarmSettingLabelTxt.setText(PublicUtils.getAlarmType((int) tHashMapData.get("alarmType")));
            // Shows the delay as a bare number so that saveAlarmData can parse it with parseInt.
            alarmSettingUplaterTxt.setText(tHashMapData.get("alarmDelayTime") + "");
            alarmSettingSwitch.setChecked(isOpen);
        }
    }

    /**
     * Hides the right-hand image and shows the save text; tapping titleRight runs saveAlarmData
     * through onViewClicked.
     */
    private void initViewLayout() {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.alarm_clock));
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmSettingBean(AlarmSettingBean bean) {
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * All six bound views route here, and the view id chooses the editor or action.
     */
    @OnClick({R.id.title_right, R.id.alarm_setting_time, R.id.alarm_setting_repeat, R.id.alarm_setting_label, R.id.alarm_setting_uplater, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                saveAlarmData();
                break;
            case R.id.alarm_setting_time:
                showTimePickerView();
                break;
            case R.id.alarm_setting_repeat:
                // Passes the current repeat text on; the chosen days come back under request code
                // 3001 in onActivityResult.
                Bundle bundle = new Bundle();
                String replaceText = alarmSettingRepeatTime.getText().toString().trim();
                bundle.putString("replace", replaceText);
                startNewActivityForResult(LongSitReplaceActivity.class, bundle, 3001);
                break;
            case R.id.alarm_setting_label:
                showWheelViewPop("label");
                break;
            case R.id.alarm_setting_uplater:
                showWheelViewPop("uplater");
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Rebuilds the SDK arguments from the form's texts; parseInt throws if the time or delay text
     * isn't numeric.
     */
    private void saveAlarmData() {
        String isAlarmOpen = "";
        if (alarmSettingSwitch.isChecked()) {
            isAlarmOpen = "1";
        } else {
            isAlarmOpen = "0";
        }
        String alarmId = "";
        // Turns the repeat text into seven day bits: every day is "1111111", work days are
        // "0011111", and any other text goes through PublicUtils.getWeekDataNum.
        String textContent = alarmSettingRepeatTime.getText().toString().trim();
        if (textContent.equals(ResourcesUtils.getString(R.string.every_data))) {
            alarmId = isAlarmOpen + "1111111";
        } else if (textContent.equals(ResourcesUtils.getString(R.string.work_day))) {
            alarmId = isAlarmOpen + "0011111";
        } else {
            alarmId = isAlarmOpen + PublicUtils.getWeekDataNum(alarmSettingRepeatTime.getText().toString().trim());
        }
        // Parses the 8-character binary string: switch on plus work days, "10011111", gives 159;
        // switch off plus every day, "01111111", gives 127. This is the same layout that
        // initViewData decodes.
        alarmId = Integer.valueOf(alarmId, 2) + "";
        // 10: device connected and ready for read/write
        if ((YCBTClient.connectState() == 10)) {
            if (type.equals("add")) {
                ContantParameter.TYPE_DETECTION_DEFAULT = 308;
                // Hour is the text before the last colon and minute the text after it, so "07:05"
                // gives 7 and 5; the label text becomes a type code and the delay text an int.
                YCBTClient.settingAddAlarm(PublicUtils.getAlarmType(alarmSettingLabelTxt.getText().toString().trim()),
                        Integer.parseInt(alarmSettingTime.getText().toString().substring(0, alarmSettingTime.getText().toString().lastIndexOf(":"))),
                        Integer.parseInt(alarmSettingTime.getText().toString().substring(alarmSettingTime.getText().toString().lastIndexOf(":") + 1)), Integer.parseInt(alarmId),
                        Integer.parseInt(alarmSettingUplaterTxt.getText().toString().trim()), new BleDataResponse() {
                            @Override
                            public void onDataResponse(int i, float v, HashMap hashMap) {
                                // A code of 0 counts as success; the screen closes only then, so
                                // after a failure the form stays filled for another try.
                                if (i == 0) {
                                    ToastUtils.showToast(ResourcesUtils.getString(R.string.add_success));
                                    finish();
                                } else {
                                    ToastUtils.showToast(ResourcesUtils.getString(R.string.add_fail));
                                }
                            }
                        });
            } else if (type.equals("modify")) {
                ContantParameter.TYPE_DETECTION_DEFAULT = 307;
                // Parses the edited values first; the request below sends the alarm's hour and
                // minute from the intent map, then the new label, time, repeat and delay.
                int biaoqianType = PublicUtils.getAlarmType(alarmSettingLabelTxt.getText().toString().trim());
                int hour = Integer.parseInt(alarmSettingTime.getText().toString().substring(0, alarmSettingTime.getText().toString().lastIndexOf(":")));
                int minute = Integer.parseInt(alarmSettingTime.getText().toString().substring(alarmSettingTime.getText().toString().lastIndexOf(":") + 1));
                int uplater = Integer.parseInt(alarmSettingUplaterTxt.getText().toString().trim());
                YCBTClient.settingModfiyAlarm((int) tHashMapData.get("alarmHour"), (int) tHashMapData.get("alarmMin"),
                        biaoqianType, hour, minute, Integer.parseInt(alarmId), uplater, new BleDataResponse() {
                            @Override
                            public void onDataResponse(int i, float v, HashMap hashMap) {
                                if (i == 0) {
                                    ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                                    finish();
                                } else {
                                    ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_error));
                                }
                            }
                        });
            }
        } else {
            // Not connected: only a toast is shown, and nothing is sent.
            ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
        }
    }

    /**
     * Builds the popup only when wheelViewPop is null. Back key, cancel, OK and the dismiss
     * listener all reset it to null, so each opening creates a popup whose OK handler captured the
     * current type.
     */
    private void showWheelViewPop(String type) {
        View layout = LayoutInflater.from(this).inflate(R.layout.public_wheel_view_layout, null);
        if (wheelViewPop == null) {
            wheelViewPop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            wheelViewPop.setTouchable(true);
            layout.setFocusable(true);
            layout.setFocusableInTouchMode(true);
            layout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Closes on the back key's ACTION_DOWN; returning false leaves the event
                    // unconsumed.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                        wheelViewPop.dismiss();
                        wheelViewPop = null;
                    }
                    return false;
                }
            });
            // Must run before initPopInitData, which configures the wheelview assigned here.
            initPopInitView(layout, type);
            wheelViewPop.setBackgroundDrawable(null);
            wheelViewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    wheelViewPop = null;
                }
            });
        }
        // The items are reloaded and the wheel reset on every showing.
        initPopInitData(type);
        wheelViewPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * "label" loads eight fixed texts on a non-cyclic wheel; "uplater" loads 60 entries, 0 to 59
     * with the minute suffix, on a cyclic wheel. Any other type leaves the list empty.
     */
    private void initPopInitData(String type) {
        if (mPositionItems != null) {
            mPositionItems.clear();
            mPositionItems = null;
        }
        mPositionItems = new ArrayList<>();
        if (type.equals("label")) {
            mPositionItems.add(ResourcesUtils.getString(R.string.rise));
            mPositionItems.add(ResourcesUtils.getString(R.string.sleeping));
            mPositionItems.add(ResourcesUtils.getString(R.string.take_exercise));
            mPositionItems.add(ResourcesUtils.getString(R.string.take_medicine));
            mPositionItems.add(ResourcesUtils.getString(R.string.appointment));
            mPositionItems.add(ResourcesUtils.getString(R.string.party));
            mPositionItems.add(ResourcesUtils.getString(R.string.meeting));
            mPositionItems.add(ResourcesUtils.getString(R.string.custom));
            this.wheelview.setCyclic(false);
        } else if (type.equals("uplater")) {
            for (int i = 0; i < 60; i++) {
                mPositionItems.add(i + ResourcesUtils.getString(R.string.min));
            }
            this.wheelview.setCyclic(true);
        }
        this.wheelview.setCurrentItem(0);
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(mPositionItems);
        this.wheelview.setAdapter(arrayWheelAdapter);
    }

    /**
     * Looks up the wheel and its two buttons in the freshly inflated layout; the captured type
     * decides which field the OK button fills.
     */
    private void initPopInitView(View layout, String type) {
        wheelview = (WheelView) layout.findViewById(R.id.wheelview);
        wheelViewCancel = (TextView) layout.findViewById(R.id.wheel_view_cancel);
        wheelViewOk = (TextView) layout.findViewById(R.id.wheel_view_ok);
        wheelViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelViewPop.dismiss();
                wheelViewPop = null;
            }
        });
        wheelViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectIndex = wheelview.getCurrentItem();
                if (type.equals("label")) {
                    // The label stores the item's text, which saveAlarmData later maps back to a
                    // type code.
                    alarmSettingLabelTxt.setText(mPositionItems.get(selectIndex));
                } else if (type.equals("uplater")) {
                    // Stores the index, which equals the minutes because entry i reads i minutes;
                    // index 15 becomes "15".
                    alarmSettingUplaterTxt.setText(selectIndex + "");
                }
                wheelViewPop.dismiss();
                wheelViewPop = null;
            }
        });
    }

    /**
     * For request 3001, "replace" holds comma-separated day numbers: "1,2,3,4,5,6,7" shows every
     * day, "1,2,3,4,5" shows work days, and other lists are formatted by PublicUtils.getWeekData.
     * With no data, the text stays unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001) {
            if (data != null) {
                String textContent = data.getStringExtra("replace");
                if (textContent.equals("1,2,3,4,5,6,7")) {
                    alarmSettingRepeatTime.setText(ResourcesUtils.getString(R.string.every_data));
                } else if (textContent.equals("1,2,3,4,5")) {
                    alarmSettingRepeatTime.setText(ResourcesUtils.getString(R.string.work_day));
                } else {
                    alarmSettingRepeatTime.setText(PublicUtils.getWeekData(textContent + ""));
                }
            }
        }
    }

    /**
     * Builds a new picker on each tap. The type array enables only the hour and minute columns,
     * wheels wrap around and outside taps don't cancel; the choice is written as hour:minute
     * through DatetimeUtils.timeToString.
     */
    private void showTimePickerView() {
        Calendar now = Calendar.getInstance();
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                alarmSettingTime.setText(DatetimeUtils.timeToString(date.getHours()) + ":" + DatetimeUtils.timeToString(date.getMinutes()));
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setOutSideCancelable(false)
                .isCyclic(true).build();
        timePickerView.show();
    }
}
