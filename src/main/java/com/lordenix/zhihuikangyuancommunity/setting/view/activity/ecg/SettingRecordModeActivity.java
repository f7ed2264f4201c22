/*
 * Lets the user pick 30 or 60 as the snap ECG record time, kept through SharPreferenceUtils.
 * initView reads the stored value, defaulting to 30, and checks the matching radio button.
 * onCheckedChanged saves each new selection at once, so there is no separate save step. The back
 * row closes the screen.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.ecg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;

/**
 * Description: 设置界面
 */
public class SettingRecordModeActivity extends BaseCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;

    @BindView(R.id.rg_record_mode)
    RadioGroup mRecordModeRG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The Bundle is not used; setup is the same for a new or a restored screen.
        initView();
    }

    /**
     * Description: 初始化View
     */
    protected void initView() {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(getApplicationContext().getResources().getString(R.string.recording_mode));
        back.setOnClickListener(this);

        // The listener is attached before the switch calls check, so checking the stored option
        // also fires onCheckedChanged and writes the same value back.
        mRecordModeRG.setOnCheckedChangeListener(this);
        // 30 is the value used when nothing has been stored.
        int recordMode = SharPreferenceUtils.getSnapEcgRecordTime(getApplicationContext(), 30);
        switch (recordMode){
            case 30:
                mRecordModeRG.check(R.id.rb_mode_30);
                break;
            case 60:
                mRecordModeRG.check(R.id.rb_mode_60);
                break;
            // Any other stored value leaves both buttons unchecked.
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_record_mode;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the checked button; an id matching neither case, such as -1 after
        // clearCheck, stores nothing.
        switch (i) {
            case R.id.rb_mode_30:
                SharPreferenceUtils.setSnapEcgRecordTime(getApplicationContext(), 30);
                break;
            case R.id.rb_mode_60:
                SharPreferenceUtils.setSnapEcgRecordTime(getApplicationContext(), 60);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back row has this activity as its click listener.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.back:
                finish();
                break;
        }
    }
}
