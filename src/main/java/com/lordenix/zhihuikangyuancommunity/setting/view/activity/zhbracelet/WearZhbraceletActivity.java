/*
 * Backs a bracelet wear-settings screen: two switches and a left/right wear-position picker send
 * their values to the ZhBraceletService and store them in shared preferences. initView fetches the
 * service once and attaches the switch listeners. onResume then reloads the stored values into the
 * views each time the screen shows, with isInitViewData raised so the listeners ignore those
 * programmatic changes. A switch change is sent and saved only while the service reports a BLE
 * connection; otherwise the switch is flipped back and a toast asks the user to connect. The wear
 * position is picked in a popup wheel whose OK button sends true for left hand and false for right
 * hand.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.List;

public class WearZhbraceletActivity extends BaseMVPCompatActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.setting_lift_the_wrist_switch)
    Switch settingLiftTheWristSwitch;
    @BindView(R.id.screen_intensity_result)
    TextView screenIntensityResult;
    @BindView(R.id.setting_zhuan_wan_switch)
    Switch settingZhuanWanSwitch;

    /**
     * Last state the user asked for on this switch, which tells the listener which way to flip the
     * switch back when there is no connection.
     */
    private boolean isLiftTheWristCheckResult = true;
    private boolean isZhuanWanCheckResult = true;
    /**
     * Kept true only while initViewData sets the switches from preferences, so the listeners
     * return early instead of sending the stored value back to the bracelet.
     */
    private boolean isInitViewData = false;

    private ZhBraceletService zhBraceletService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Read once here, so a service that is null at this point stays null and the listeners
        // then treat every change as "not connected".
        zhBraceletService = ZhbraceletApplication.getZhBraceletService();

        initViewLayout();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wear_zhbracelet;
    }

    @Override
    protected void onResume() {
        super.onResume();

        initViewData();
    }

    /**
     * Runs on every resume, so values changed elsewhere show up when the user comes back; the
     * wear-position text is the stored label string as saved by the picker.
     */
    private void initViewData() {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(getApplicationContext().getResources().getString(R.string.wear_setting));

        isInitViewData = true;
        settingLiftTheWristSwitch.setChecked(SharPreferenceUtils.getZhbraceletLeftTheWristToBright(getApplicationContext()));
        settingZhuanWanSwitch.setChecked(SharPreferenceUtils.getZhbraceletZhuanWan(getApplicationContext()));
        isInitViewData = false;
        screenIntensityResult.setText(SharPreferenceUtils.getZhbraceletWearPosition(getApplicationContext()));
    }

    private void initViewLayout() {

        // Connected: the new state is sent with setTaiWan, saved, and a success toast is shown.
        // Not connected: the switch is set back to the opposite of isChecked, so checking an off
        // switch turns it off again.
        settingLiftTheWristSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isInitViewData) {
                    return;
                }
                isLiftTheWristCheckResult = isChecked;
                if (zhBraceletService != null && zhBraceletService.getBleConnectState()) {

                    if (zhBraceletService != null) {
                        zhBraceletService.setTaiWan(isChecked);

                        SharPreferenceUtils.setZhbraceletLeftTheWristToBright(getApplicationContext(), isLiftTheWristCheckResult);
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                    }
                } else {
                    if (isLiftTheWristCheckResult) {
                        settingLiftTheWristSwitch.setChecked(false);
                    } else {
                        settingLiftTheWristSwitch.setChecked(true);
                    }
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
            }
        });

        // Same flow as the wrist switch, but it sends through setZhuanWan and saves to its own
        // preference key.
        settingZhuanWanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isInitViewData) {
                    return;
                }
                isZhuanWanCheckResult = isChecked;
                if (zhBraceletService != null && zhBraceletService.getBleConnectState()) {

                    if (zhBraceletService != null) {
                        zhBraceletService.setZhuanWan(isChecked);

                        SharPreferenceUtils.setZhbraceletZhuanWan(getApplicationContext(), isZhuanWanCheckResult);
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                    }
                } else {
                    if (isZhuanWanCheckResult) {
                        settingZhuanWanSwitch.setChecked(false);
                    } else {
                        settingZhuanWanSwitch.setChecked(true);
                    }
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.setting_wear_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.setting_wear_position:
                // The type string picks the item set and the OK behaviour in the popup helpers;
                // only "WearZhbraceletPosition" is handled.
                showWheelViewPop("WearZhbraceletPosition");
                break;
        }
    }

    private WheelView wheelview;
    private TextView wheel_view_cancel;
    private TextView wheel_view_ok;
    private List<String> mWearPositionItems;
    private PopupWindow wearWheelViewPop;


    /**
     * The popup is built only while wearWheelViewPop is null. Cancel and OK set it to null, so the
     * next call builds a fresh one. Dismissing with the back key keeps the old popup, and it is
     * reused with its existing wheel and listeners. The item data is reloaded on every call.
     */
    private void showWheelViewPop(String type) {

        View inflate = LayoutInflater.from(this).inflate(R.layout.public_wheel_view_layout, null);
        if (wearWheelViewPop == null) {
            wearWheelViewPop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            wearWheelViewPop.setTouchable(true);
            inflate.setFocusable(true);
            inflate.setFocusableInTouchMode(true);
            // Handles the back key only on ACTION_DOWN. It returns false, so the key event is not
            // marked as consumed.
            inflate.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            wearWheelViewPop.dismiss();
                        }
                    }
                    return false;
                }
            });
            initPopInitView(inflate, type);
            wearWheelViewPop.setBackgroundDrawable(null);

        }
        initWearPopInitData(type);

        wearWheelViewPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Rebuilds the item list from string resources and preselects the entry equal to the stored
     * wear-position label. For example, a stored right-hand label gives index 1. If nothing
     * matches, for example because no position was ever saved, the wheel starts at index 0, the
     * left hand.
     */
    private void initWearPopInitData(String type) {

        if (mWearPositionItems != null)
        {
            mWearPositionItems.clear();
            mWearPositionItems = null;
        }
        mWearPositionItems = new ArrayList<>();

        int current = 0;
        if (type.equals("WearZhbraceletPosition")) {

            mWearPositionItems.add(ResourcesUtils.getString(R.string.left_hand));
            mWearPositionItems.add(ResourcesUtils.getString(R.string.right_hand));

            //获取当前佩戴位置选择的item
            for (int i = 0; i < mWearPositionItems.size(); i++) {
                if (mWearPositionItems.get(i).equals(SharPreferenceUtils.getZhbraceletWearPosition(getApplicationContext()))) {
                    current = i;
                }
            }
            wheelview.setCyclic(false);
        }
        wheelview.setCurrentItem(current);
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(mWearPositionItems);
        wheelview.setAdapter(arrayWheelAdapter);
    }

    /**
     * The handlers capture the type, so the OK branch always matches the item set the popup was
     * first built for.
     */
    private void initPopInitView(View view, String type) {

        wheelview = (WheelView) view.findViewById(R.id.wheelview);
        wheel_view_cancel = (TextView) view.findViewById(R.id.wheel_view_cancel);
        wheel_view_ok = (TextView) view.findViewById(R.id.wheel_view_ok);

        wheel_view_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wearWheelViewPop.dismiss();
                wearWheelViewPop = null;
            }
        });

        wheel_view_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected label is compared with the resource strings rather than with its
                // index. Left hand sends setWearType(true) and right hand sends false. The text
                // and the preference change only when the service is not null, but the success
                // toast is shown in both cases.
                int currentItem = wheelview.getCurrentItem();
                if (type.equals("WearZhbraceletPosition")) {

                    if (mWearPositionItems.get(currentItem).equals(ResourcesUtils.getString(R.string.left_hand))) {
                        if (zhBraceletService != null)
                        {
                            zhBraceletService.setWearType(true);
                            screenIntensityResult.setText(ResourcesUtils.getString(R.string.left_hand));
                            SharPreferenceUtils.setZhbraceletWearPosition(getApplicationContext(), ResourcesUtils.getString(R.string.left_hand));
                        }

                    } else if (mWearPositionItems.get(currentItem).equals(ResourcesUtils.getString(R.string.right_hand))) {
                        if (zhBraceletService != null)
                        {
                            zhBraceletService.setWearType(false);
                            screenIntensityResult.setText(ResourcesUtils.getString(R.string.right_hand));
                            SharPreferenceUtils.setZhbraceletWearPosition(getApplicationContext(), ResourcesUtils.getString(R.string.right_hand));
                        }
                    }
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                }

                // Setting the field to null after dismissing makes the next showWheelViewPop build
                // a new popup.
                wearWheelViewPop.dismiss();
                wearWheelViewPop = null;
            }
        });
    }
}
