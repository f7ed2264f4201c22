/*
 * The snap ECG settings screen. initView restores the keep-screen-on checkbox from
 * SharPreferenceUtils, defaulting to true, and onCheckedChanged saves each change right away.
 * Tapping the record-mode row opens SettingRecordModeActivity, and the back row closes this
 * screen. It uses the MVP base class but supplies no presenter.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.ecg;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;

/**
 * Description: 设置界面
 */
public class SettingSnapEcgActivity extends BaseMVPCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;

    /**
     * Held as a plain View because it is only used as a click target.
     */
    @BindView(R.id.view_record_mode)
    View mRecordModeView;
    @BindView(R.id.chk_keep_screen_on)
    CheckBox mKeepScreenOnCB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Description: 初始化View
     */
    protected void initView() {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(getApplicationContext().getResources().getString(R.string.setting));
        back.setOnClickListener(this);
        mRecordModeView.setOnClickListener(this);

        // If the stored value differs from the box's current state, setChecked fires this listener
        // and writes the same value back.
        mKeepScreenOnCB.setOnCheckedChangeListener(this);
        // true is used when no value has been stored.
        boolean isKeepScreenOn = SharPreferenceUtils.getScreenStatus(getApplicationContext(), true);
        mKeepScreenOnCB.setChecked(isKeepScreenOn);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter, so null is returned to the base class.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.view_record_mode:
                // startNewActivity comes from the base class.
                startNewActivity(SettingRecordModeActivity.class);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the keep-screen-on checkbox is handled; other buttons would be ignored.
        switch (compoundButton.getId()) {
            case R.id.chk_keep_screen_on:
                SharPreferenceUtils.setScreenStatus(getApplicationContext(), b);
                break;
        }
    }
}
