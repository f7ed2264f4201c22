/*
 * Shows the logged-in user's profile and handles logout. Each time the screen returns to the
 * front, onResume reads phone, name, age, sex, height, weight and step count from
 * SharPreferenceUtils into the result TextViews, so values stored while the screen was covered
 * appear on return. Each editable row opens ModifyUserInfoActivity. The exit button asks for
 * confirmation, then disconnects the chosen band SDK, calls cleanBluetoothInfo and loginOut,
 * finishes MainActivity and opens LoginActivity.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.LoginActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.yucheng.ycbtsdk.YCBTClient;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;

/**
  * 描述:用户信息
  **/
public class UserInfoActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.user_info_account_result)
    TextView userInfoAccountResult;
    @BindView(R.id.user_info_name_result)
    TextView userInfoNameResult;
    @BindView(R.id.user_info_age_result)
    TextView userInfoAgeResult;
    @BindView(R.id.user_info_sex_result)
    TextView userInfoSexResult;
    @BindView(R.id.user_info_height_result)
    TextView userInfoHeightResult;
    @BindView(R.id.user_info_weight_result)
    TextView userInfoWeightResult;
    @BindView(R.id.user_info_step_result)
    TextView userInfoStepResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the fixed header is set up here; the profile values are filled in onResume.
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.user_info));
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfoAccountResult.setText(SharPreferenceUtils.getLoginUserPhone(getApplicationContext()));

        userInfoNameResult.setText(SharPreferenceUtils.getLoginUserFullName(getApplicationContext()));

        userInfoAgeResult.setText(SharPreferenceUtils.getLoginUserAge(getApplicationContext()));

        // Sex is stored as a code string: "0" shows the man string, "1" shows the women string,
        // and any other value, for example "2", shows unknown.
        String sex = SharPreferenceUtils.getLoginUserSex(getApplicationContext());
        if (sex.equals("0")) {
            sex = ResourcesUtils.getString(R.string.man);
        }else if(sex.equals("1")){
            sex = ResourcesUtils.getString(R.string.women);
        } else {
            sex = ResourcesUtils.getString(R.string.unknown);
        }
        userInfoSexResult.setText(sex);

        // The units are appended as fixed text, so a stored height of 170 shows as "170cm".
        userInfoHeightResult.setText(SharPreferenceUtils.getLoginUserHeight(getApplicationContext()) + "cm");

        userInfoWeightResult.setText(SharPreferenceUtils.getLoginUserWeight(getApplicationContext()) + "kg");

        // Appending "" turns the argument into a String, so the CharSequence overload of setText
        // is used.
        userInfoStepResult.setText(SharPreferenceUtils.getLoginStepNum(getApplicationContext()) + "");
    }

    /**
     * Nine views route here. The account row matches no case below, so tapping it does nothing.
     */
    @OnClick({R.id.back, R.id.user_info_account, R.id.exit_account_btn, R.id.user_info_name, R.id.user_info_age, R.id.user_info_sex, R.id.user_info_height, R.id.user_info_weight, R.id.user_info_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.exit_account_btn:
                // The dialog is built on AppManager's top activity rather than on this instance.
                EcgDialog.build(AppManager.getAppManager().getTopActivity())
                        .title(ResourcesUtils.getString(R.string.app_tip))
                        .content(ResourcesUtils.getString(R.string.exit_login))
                        .positiveText(ResourcesUtils.getString(R.string.confirm))
                        .negativeText(ResourcesUtils.getString(R.string.cancel))
                        .onPositive(new EcgDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction which) {
                                //断开蓝牙
                                SharPreferenceUtils.getBluetoothMac(getApplicationContext());
                                // The stored device type decides which SDK is disconnected: 2 uses
                                // YCBTClient and 3 uses the Zhbracelet service. Any other value
                                // disconnects nothing before the stored Bluetooth info is cleared.
                                if(SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2){
                                    YCBTClient.disconnectBle();
                                }else if(SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3){
                                    ZhbraceletApplication.getZhBraceletService().UnBindDevice();
                                }
                                SharPreferenceUtils.cleanBluetoothInfo(getApplicationContext());
                                // MainActivity is finished and LoginActivity started before
                                // loginOut runs; this screen finishes last.
                                AppManager.getAppManager().finishActivity(MainActivity.class);
                                startNewActivity(LoginActivity.class);
                                SharPreferenceUtils.loginOut(getApplicationContext());
                                finish();
                            }
                        }).onNegative(new EcgDialog.SingleButtonCallback() {
                            // Cancel runs no code of its own here.
                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction which) {

                            }
                        })
                        .show();
                break;
            case R.id.user_info_name:
            case R.id.user_info_age:
            case R.id.user_info_sex:
            case R.id.user_info_height:
            case R.id.user_info_weight:
            case R.id.user_info_step:
                // All six editable rows open the same ModifyUserInfoActivity, and the tapped row
                // is not passed along.
                startNewActivity(ModifyUserInfoActivity.class);
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the screen reads from SharPreferenceUtils directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
