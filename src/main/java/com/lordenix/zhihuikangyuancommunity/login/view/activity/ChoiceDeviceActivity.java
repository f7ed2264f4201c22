/*
 * Lets the user pick which wearable the app works with and stores the choice in
 * SharPreferenceUtils: 2 for the ring-hand tile and 3 for the zhbracelet tile. The isFrom intent
 * extra selects the flow. With 0, a tap stores the device and defaults, opens MainActivity and
 * closes this screen, and the back key is blocked. With any other value, a back link is shown and
 * a tap first asks for confirmation, then drops the old device's connection, stores the new choice
 * and posts a sticky ChoiceDeviceBean.
 */
package com.lordenix.zhihuikangyuancommunity.login.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.ChoiceDeviceBean;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.yucheng.ycbtsdk.YCBTClient;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;

import org.greenrobot.eventbus.EventBus;

public class ChoiceDeviceActivity extends BaseMVPCompatActivity {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.device_ring_hand)
    RelativeLayout deviceRingHand;
    @BindView(R.id.device_zhbracelet)
    RelativeLayout deviceZhbracelet;
    /**
     * Holds the intent extra read in initView; 0 also applies when the extra is absent.
     */
    private int isFrom = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Delegates to the private overload, which needs the bound views, so it must run after
        // view binding.
        this.initView();
    }

    private void initView() {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        topTitle.setText(ResourcesUtils.getString(R.string.choice_device));
        isFrom = getIntent().getIntExtra("isFrom", 0);
        // The back link appears only for isFrom 1; for other non-zero values it keeps its layout
        // visibility while taps still take the confirm-dialog path.
        if (isFrom == 1) {
            back.setVisibility(View.VISIBLE);
        }
        // Overlays a guide that highlights the ring-hand tile; the label, built from the class,
        // identifies this guide to NewbieGuide. Because setEverywhereCancelable is false, only the
        // R.id.i_see_ok view in the guide layout dismisses it.
        NewbieGuide.with(this)
                .setLabel(ChoiceDeviceActivity.class.toString())
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(ResourcesUtils.getColor(R.color.alpha_50_black))
                        .setEverywhereCancelable(false)
                        .addHighLight(deviceRingHand)
                        .setLayoutRes(R.layout.activity_choice_device_guide, R.id.i_see_ok)
                )
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the first-time flow, returning false without calling super.onKeyDown skips the
        // default back handling, so the user cannot leave without choosing a device.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFrom == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter; it only writes preferences and navigates.
        return null;
    }

    @OnClick({R.id.back, R.id.device_ring_hand, R.id.device_zhbracelet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.device_ring_hand:
                // First-time flow: the choice, screen status and default record time are saved
                // before MainActivity starts, so MainActivity can read them when it opens.
                if (isFrom == 0) {
                    SharPreferenceUtils.setChoiceDevice(getApplicationContext(), 2);
                    SharPreferenceUtils.setScreenStatus(getApplicationContext(), true);
                    SharPreferenceUtils.setRindHandRecordTime(getApplicationContext(), 30);//默认测量30秒
                    startNewActivity(MainActivity.class);
                    // The alias is "user_" plus the stored login user id; for example, a user id
                    // of 15 gives "user_15".
                    SharPreferenceUtils.setAlias(getApplicationContext(), "user_" + SharPreferenceUtils.getLoginUserId(getApplicationContext()));
                    finish();
                } else {
                    // Switching devices is confirmed in a dialog built on the activity that
                    // AppManager reports as topmost.
                    EcgDialog.build(AppManager.getAppManager().getTopActivity())
                            .title(ResourcesUtils.getString(R.string.app_tip))
                            .content(ResourcesUtils.getString(R.string.change_device_notify))
                            .positiveText(ResourcesUtils.getString(R.string.confirm))
                            .negativeText(ResourcesUtils.getString(R.string.cancel))
                            .onPositive(new EcgDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(EcgDialog dialog, EcgDialogAction which) {
                                    // The MAC is read before cleanBluetoothInfo wipes it, because
                                    // the check below needs to know whether a band was ever
                                    // paired.
                                    String blueToothMac = SharPreferenceUtils.getBluetoothMac(getApplicationContext());
                                    SharPreferenceUtils.cleanBluetoothInfo(getApplicationContext());
                                    // getChoiceDevice still returns the old device here, since the
                                    // new value is written afterwards; that old value picks which
                                    // SDK to disconnect. With 2, YCBTClient disconnects only if a
                                    // MAC was saved; with 3, the zhbracelet service unbinds;
                                    // anything else disconnects nothing.
                                    if(SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2){
                                        if (!TextUtils.isEmpty(blueToothMac)) {
                                            YCBTClient.disconnectBle();
                                        }
                                    }else if(SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3){
                                        ZhbraceletApplication.getZhBraceletService().UnBindDevice();
                                    }
                                    SharPreferenceUtils.setChoiceDevice(getApplicationContext(), 2);
                                    SharPreferenceUtils.setRindHandRecordTime(getApplicationContext(), 30);//默认测量30秒
                                    // The event is posted sticky, so a subscriber that registers
                                    // after this screen closes still receives it.
                                    EventBus.getDefault().postSticky(new ChoiceDeviceBean());
                                    finish();
                                }
                            }).onNegative(new EcgDialog.SingleButtonCallback() {
                        // Cancel leaves every stored setting and connection as it was.
                        @Override
                        public void onClick(EcgDialog dialog, EcgDialogAction which) {

                        }
                    }).show();
                }
                break;
            case R.id.device_zhbracelet:
                // Mirrors the ring-hand flow but stores device 3 and the zhbracelet record time.
                if (isFrom == 0) {
                    SharPreferenceUtils.setChoiceDevice(getApplicationContext(), 3);
                    SharPreferenceUtils.setScreenStatus(getApplicationContext(), true);
                    SharPreferenceUtils.setZhbraceletRecordTime(getApplicationContext(), 45);//默认测量45秒
                    startNewActivity(MainActivity.class);
                    SharPreferenceUtils.setAlias(getApplicationContext(), "user_" + SharPreferenceUtils.getLoginUserId(getApplicationContext()));
                    finish();
                } else {
                    EcgDialog.build(AppManager.getAppManager().getTopActivity())
                            .title(ResourcesUtils.getString(R.string.app_tip))
                            .content(ResourcesUtils.getString(R.string.change_device_notify))
                            .positiveText(ResourcesUtils.getString(R.string.confirm))
                            .negativeText(ResourcesUtils.getString(R.string.cancel))
                            .onPositive(new EcgDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(EcgDialog dialog, EcgDialogAction which) {
                                    // As above, the saved MAC is captured before the Bluetooth
                                    // info is cleared.
                                    String blueToothMac = SharPreferenceUtils.getBluetoothMac(getApplicationContext());
                                    SharPreferenceUtils.cleanBluetoothInfo(getApplicationContext());
                                    // The old device is disconnected using the stored choice
                                    // before it is overwritten with 3 below.
                                    if(SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2){
                                        if (!TextUtils.isEmpty(blueToothMac)) {
                                            YCBTClient.disconnectBle();
                                        }
                                    }else if(SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3){
                                        ZhbraceletApplication.getZhBraceletService().UnBindDevice();
                                    }
                                    // Unlike the first-time flow, switching does not set screen
                                    // status or the alias; only the device and its record time
                                    // change.
                                    SharPreferenceUtils.setChoiceDevice(getApplicationContext(), 3);
                                    SharPreferenceUtils.setZhbraceletRecordTime(getApplicationContext(), 45);//默认测量45秒
                                    EventBus.getDefault().postSticky(new ChoiceDeviceBean());
                                    finish();
                                }
                            }).onNegative(new EcgDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(EcgDialog dialog, EcgDialogAction which) {

                        }
                    }).show();
                }

                break;
        }
    }
}
