/*
 * Shows the wear settings screen: a raise-wrist switch, the skin colour image and the wear hand,
 * each loaded from SharPreferenceUtils in onResume, so changes made on SkinColorActivity show on
 * return. Toggling the switch sends settingRaiseScreen, and picking a hand in a wheel popup sends
 * settingHandWear; in both cases the stored value changes only when the callback status is 0.
 * isLoadingSwitchState mutes the switch listener while stored state is applied. The popup's wheel
 * and buttons live in fields shared by showWheelViewPop, initPopInitView and initWearPopInitData.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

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
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WearActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.setting_lift_the_wrist_switch)
    Switch settingLiftTheWristSwitch;
    @BindView(R.id.heart_skin_circle_imageview)
    CircleImageView heartSkinCircleImageview;
    @BindView(R.id.screen_intensity_result)
    TextView screenIntensityResult;

    private PopupWindow wearWheelViewPop;
    private WheelView wheelview;
    private TextView wheel_view_cancel;
    private TextView wheel_view_ok;
    private List<String> mWearPositionItems;
    /**
     * Holds the value the user last moved the switch to. The raise-screen callback stores this
     * field, not a value captured when the command was sent.
     */
    private boolean isCheckResult = true;
    // leftOrRight：0：左手，1：右手
    private int leftOrRight = 0;
    // True while the screen loads the stored switch state, so the listener does not send it back.
    private boolean isLoadingSwitchState = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wear;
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
        initViewLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume rather than once in initView, so values changed on
        // other screens appear when the user comes back.
        initViewData();
    }

    /**
     * 初始化数据
     */
    private void initViewData() {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(getApplicationContext().getResources().getString(R.string.wear_setting));
        // setChecked fires the listener set in initViewLayout whenever it changes the switch state;
        // the listener ignores it while the stored value is loaded.
        isLoadingSwitchState = true;
        settingLiftTheWristSwitch.setChecked(SharPreferenceUtils.getLeftTheWristToBright(getApplicationContext()));
        isLoadingSwitchState = false;
        // The stored skin colour is a string holding a drawable resource id. It is parsed as a
        // long and cast to int, so a non-numeric stored value throws NumberFormatException.
        heartSkinCircleImageview.setImageResource((int) Long.parseLong(SharPreferenceUtils.getSkinColor(getApplicationContext())));
        // The hand label is shown as stored, in whatever language it was saved.
        screenIntensityResult.setText(SharPreferenceUtils.getWearPosition(getApplicationContext()));
    }

    /**
     * 初始化布局
     */
    private void initViewLayout() {
        settingLiftTheWristSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isLoadingSwitchState) {
                    return;
                }
                // Recorded before the connection check, so the callback that arrives later stores
                // the choice the user made.
                isCheckResult = isChecked;
                if (YCBTClient.connectState() == 10) {
                    showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
                    // A checked switch sends 0x01 and an unchecked one sends 0x00.
                    YCBTClient.settingRaiseScreen(isChecked ? 0x01 : 0x00, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {
                            if (i == 0) {
                                SharPreferenceUtils.setLeftTheWristToBright(getApplicationContext(), isCheckResult);
                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                                hideWaitDialog();
                            } else {
                                ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_error));
                                hideWaitDialog();
                            }
                        }
                    });
                } else {
                    // With no connection, the switch is set to the opposite of the new value, so
                    // it shows the state from before the tap.
                    if (isCheckResult) {
                        settingLiftTheWristSwitch.setChecked(false);
                    } else {
                        settingLiftTheWristSwitch.setChecked(true);
                    }
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.setting_wear_position, R.id.setting_heart_skin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting_wear_position:
                //佩戴位置
                showWheelViewPop("WearPosition");
                break;
            case R.id.setting_heart_skin:
                //肤色
                if (YCBTClient.connectState() == 10) {
                    // The skin colour screen opens only when connectState() returns 10.
                    startNewActivity(SkinColorActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
        }
    }

    /**
     * 弹出滚轮选择框
     */
    private void showWheelViewPop(final String type) {
        // A new view is inflated on every call, but it is used only when the popup has to be
        // created; an existing popup keeps the view it was built with.
        View view = LayoutInflater.from(this).inflate(R.layout.public_wheel_view_layout, null);
        // The popup is null on first use and after cancel or OK, since both set it to null. After
        // a back-key dismiss it is kept and reused.
        if (wearWheelViewPop == null) {
            wearWheelViewPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            wearWheelViewPop.setTouchable(true);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                wearWheelViewPop.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                    // Returning false lets the key event carry on after the popup is dismissed.
                    return false;
                }
            });
            initPopInitView(view, type);
            wearWheelViewPop.setBackgroundDrawable(null);
        }
        // Item data is rebuilt on every show, so the wheel starts at the stored hand even when the
        // popup is reused.
        initWearPopInitData(type);
        wearWheelViewPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化佩戴位置的数据
     *
     * @param type
     */
    private void initWearPopInitData(String type) {
        // The old list is cleared and dropped before a new one is built.
        if (mWearPositionItems != null) {
            mWearPositionItems.clear();
            mWearPositionItems = null;
        }
        int currentIndex = 0;
        mWearPositionItems = new ArrayList<>();
        if (type.equals("WearPosition")) {
            mWearPositionItems.add(ResourcesUtils.getString(R.string.left_hand));
            mWearPositionItems.add(ResourcesUtils.getString(R.string.right_hand));
            // currentIndex stays 0 (left hand) when the stored label matches neither option, for
            // example when nothing has been stored.
            for (int j = 0; j < mWearPositionItems.size(); j++) {
                if (mWearPositionItems.get(j).equals(SharPreferenceUtils.getWearPosition(getApplicationContext()))) {
                    currentIndex = j;
                }
            }
            wheelview.setCyclic(false);
        }
        wheelview.setCurrentItem(currentIndex);
        final ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(mWearPositionItems);
        wheelview.setAdapter(arrayWheelAdapter);
    }

    /**
     * 初始化控件
     *
     * @param view
     * @param type
     */
    private void initPopInitView(View view, final String type) {
        // Fills the wheel and button fields from the popup view, so these fields always point at
        // the views of the most recently created popup.
        wheelview = view.findViewById(R.id.wheelview);
        wheel_view_cancel = view.findViewById(R.id.wheel_view_cancel);
        wheel_view_ok = view.findViewById(R.id.wheel_view_ok);
        wheel_view_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the popup to null makes the next showWheelViewPop build a fresh popup
                // with a fresh view.
                wearWheelViewPop.dismiss();
                wearWheelViewPop = null;
            }
        });

        wheel_view_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected label is mapped back to 0 for left hand or 1 for right hand; if it
                // matches neither, leftOrRight keeps its previous value. The wait dialog is hidden
                // in the device callback.
                int i = wheelview.getCurrentItem();
                showWaitDialog(ResourcesUtils.getString(R.string.setting_load));
                if (type.equals("WearPosition")) {
                    if (mWearPositionItems.get(i).equals(ResourcesUtils.getString(R.string.left_hand))) {
                        leftOrRight = 0;
                    } else if (mWearPositionItems.get(i).equals(ResourcesUtils.getString(R.string.right_hand))) {
                        leftOrRight = 1;
                    }
                    YCBTClient.settingHandWear(leftOrRight, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {
                            if (i == 0) {
                                // The result is applied through runOnUiThread because it updates a
                                // TextView. Both the shown label and the stored value follow
                                // leftOrRight: for example, 1 writes right_hand to both.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (leftOrRight == 0) {
                                            screenIntensityResult.setText(ResourcesUtils.getString(R.string.left_hand));
                                            SharPreferenceUtils.setWearPosition(getApplicationContext(), ResourcesUtils.getString(R.string.left_hand));
                                        } else if (leftOrRight == 1) {
                                            screenIntensityResult.setText(ResourcesUtils.getString(R.string.right_hand));
                                            SharPreferenceUtils.setWearPosition(getApplicationContext(), ResourcesUtils.getString(R.string.right_hand));
                                        }
                                        ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                                        hideWaitDialog();
                                    }
                                });

                            } else {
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
                }
                // The popup is dismissed and dropped right after the command is sent, without
                // waiting for the callback.
                wearWheelViewPop.dismiss();
                wearWheelViewPop = null;
            }
        });
    }
}
