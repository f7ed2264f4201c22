/*
 * Edits the bracelet's long-sit reminder and sends it to the device on save. The reminder has an
 * on/off switch, an interval in hours, and a start and end time. initView fetches a SitInfo from
 * the bracelet service and fills the views from it. The interval wheel popup and the time picker
 * write their picks into that same SitInfo field as soon as the user confirms. The save bar copies
 * the switch state into it and sends the whole object only while the service reports a BLE
 * connection.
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
import com.zjw.zhbraceletsdk.bean.SitInfo;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LongsitZhbraceleActivity extends BaseMVPCompatActivity {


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
     * Obtained in initView and used again on save for the connection check and setSitInfo.
     */
    private ZhBraceletService zhBraceletService;
    /**
     * Shared by every picker callback and the save handler; each edit writes into this one object,
     * and save sends it as a whole.
     */
    private SitInfo sitInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        zhBraceletService = ZhbraceletApplication.getZhBraceletService();

        // Must run before initViewData and before any click handler, since all of them read
        // sitInfo without a null check.
        sitInfo = zhBraceletService.getSitInfo();

        initViewLayout();

        initViewData();

    }

    private void initViewData() {
        topTitle.setText(ResourcesUtils.getString(R.string.long_sit));
        titleRightTxt.setText(ResourcesUtils.getString(R.string.save));

        longSitSwitch.setChecked(sitInfo.getSitEnable());

        // The interval label is built as the number plus the hour string; initPopInitData matches
        // wheel items against this same form.
        longSitIntervalTime.setText(sitInfo.getSitPeriod() + ResourcesUtils.getString(R.string.hour));
        // Raw ints are joined here, e.g. hour 9 and minute 5 display as 9:5; later picks are
        // formatted through DatetimeUtils.timeToString instead.
        longSitStartOne.setText(sitInfo.getSitStartHour() + ":" + sitInfo.getSitStartMin());
        longSitEndOne.setText(sitInfo.getSitEndHour() + ":" + sitInfo.getSitEndMin());

    }

    private void initViewLayout() {
        back.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_longsit_zhbracele_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @OnClick({R.id.back, R.id.title_right, R.id.long_sit_interval, R.id.long_sit_start_one, R.id.long_sit_end_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right:
                // The switch is copied into sitInfo only at save time, so toggling it alone
                // changes nothing in the object.
                sitInfo.setSitEnable(longSitSwitch.isChecked());

                if (zhBraceletService.getBleConnectState()) {
                    zhBraceletService.setSitInfo(sitInfo);
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }

                break;
            case R.id.long_sit_interval:
                showWheelViewPop();
                break;
            case R.id.long_sit_start_one:
                // isClickNum tells the shared time-picker callback which field to update: 0 for
                // the start time and 1 for the end time.
                isClickNum = 0;
                showTimePickerView();
                break;
            case R.id.long_sit_end_one:
                isClickNum = 1;
                showTimePickerView();
                break;
            default:
                break;
        }
    }

    /**
     * Created on first use and then reused, so its view setup runs only once.
     */
    private PopupWindow wheelViewPop;
    private WheelView wheelview;
    private TextView wheel_view_cancel, wheel_view_ok;

    private void showWheelViewPop() {

        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.public_wheel_view_layout, null);


        if (wheelViewPop == null) {
            wheelViewPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            wheelViewPop.setTouchable(true);

            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // The back key closes the popup; returning false leaves the key event unconsumed.
            view.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            wheelViewPop.dismiss();
                        }
                        return false;
                    }
                    return false;
                }
            });

            initPopInitView(view);


            wheelViewPop.setBackgroundDrawable(null);

        }


        // Runs on every show, so the wheel reopens on the current sitInfo period even though the
        // popup is reused.
        initPopInitData();

        //设置popupwindow在窗口正中显示
        wheelViewPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void initPopInitView(View popView) {
        wheelview = popView.findViewById(R.id.wheelview);
        wheel_view_cancel = popView.findViewById(R.id.wheel_view_cancel);
        wheel_view_ok = popView.findViewById(R.id.wheel_view_ok);

        wheel_view_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelViewPop.dismiss();
            }
        });

        wheel_view_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel index is zero-based while the period counts hours from 1, e.g. picking
                // the third item (index 2) sets the period to 3 and shows that item's label.
                int IntervalTime = wheelview.getCurrentItem();
                sitInfo.setSitPeriod(IntervalTime + 1);
                longSitIntervalTime.setText(mOptionsItems.get(IntervalTime));

                wheelViewPop.dismiss();
            }
        });
    }

    private List<String> mOptionsItems;

    private void initPopInitData() {

        // The options list is rebuilt on each show; the OK handler reads labels from whichever
        // list was built last.
        if (null != mOptionsItems) {
            mOptionsItems.clear();
            mOptionsItems = null;
        }
        mOptionsItems = new ArrayList<>();

        mOptionsItems.add(ResourcesUtils.getString(R.string.one_hour));
        mOptionsItems.add(ResourcesUtils.getString(R.string.two_hour));
        mOptionsItems.add(ResourcesUtils.getString(R.string.three_hour));
        mOptionsItems.add(ResourcesUtils.getString(R.string.four_hour));

        int setNum = 0;

        for (int i = 0; i < mOptionsItems.size(); i++) {
            // Selects the item whose text equals the period followed by the hour label; if no item
            // matches, index 0 stays selected.
            if (mOptionsItems.get(i).equals(sitInfo.getSitPeriod() + ResourcesUtils.getString(R.string.hour))) {
                setNum = i;
            }
        }
        // The wheel does not wrap, so the index stays within 0 to 3 and the period set on OK
        // within 1 to 4.
        wheelview.setCyclic(false);
        wheelview.setCurrentItem(setNum);
        wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
    }


    /**
     * Written by onViewClicked just before the picker is shown and read when a time is confirmed.
     */
    private int isClickNum = 0;
    private TimePickerView timePickerView;

    private void showTimePickerView() {
        Calendar selectedDate = Calendar.getInstance();

        // A new picker is built on each click showing only the hour and minute columns (the fourth
        // and fifth setType flags); wheels wrap around, and touches outside do not dismiss it.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                if (isClickNum == 0) {
                    longSitStartOne.setText(DatetimeUtils.timeToString(date.getHours()) + ":" + DatetimeUtils.timeToString(date.getMinutes()));
                    // Hour and minute come from the picked Date, so the stored hour is on the 0 to
                    // 23 scale.
                    sitInfo.setSitStartHour(date.getHours());
                    sitInfo.setSitStartMin(date.getMinutes());

                } else if (isClickNum == 1) {
                    longSitEndOne.setText(DatetimeUtils.timeToString(date.getHours()) + ":" + DatetimeUtils.timeToString(date.getMinutes()));

                    sitInfo.setSitEndHour(date.getHours());
                    sitInfo.setSitEndMin(date.getMinutes());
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
        // No extra teardown is done here.
        super.onDestroy();
    }
}
