/*
 * Lets the user pick an app language (auto, Chinese or English) and applies it by restarting the
 * app. initView reads the stored choice into select and checks the matching radio button, and
 * onCheckedChanged keeps select in step with the group. onClick either leaves, or on save writes
 * select through LocalManageUtil, finishes MainActivity and MineSettingActivity, and 500 ms later
 * relaunches FlashActivity in a cleared task. select is the only state these methods share, and it
 * is compared with the stored value at save time.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.FlashActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.LocalManageUtil;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;

public class SettingLanguesActivity extends BaseMVPCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.image_right)
    ImageView imageRight;

    @BindView(R.id.rg_record_mode)
    RadioGroup mRecordModeRG;

    /**
     * Pending choice: 0 is auto, 1 Chinese and 2 English, matching the radio ids mapped in
     * initView and onCheckedChanged. It is written to storage only when the save button is tapped.
     */
    private int select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Calls the no-argument overload below only after binding, since that overload uses the
        // bound fields.
        initView();
    }

    protected void initView() {
        // 沉浸式状态栏
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(getApplicationContext().getResources().getString(R.string.language));
        back.setOnClickListener(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setOnClickListener(this);
        imageRight.setVisibility(View.GONE);
        titleRightTxt.setVisibility(View.VISIBLE);
        titleRightTxt.setText(getApplicationContext().getResources().getString(R.string.save ));
        // The listener is registered before the stored choice is checked, so the check() call
        // below also fires onCheckedChanged, which sets select to the value it already holds.
        mRecordModeRG.setOnCheckedChangeListener(this);
        select = SharPreferenceUtils.getSelectLanguage(getApplicationContext());
        switch (select) {
            case 0:
                mRecordModeRG.check(R.id.rb_mode_auto);
                break;
            case 1:
                mRecordModeRG.check(R.id.rb_mode_chinese);
                break;
            case 2:
                mRecordModeRG.check(R.id.rb_mode_english);
                break;
            // A stored value outside 0 to 2 leaves every button unchecked while select keeps that
            // value, so saving sees no change until the user picks a button.
            default:
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked id back to select; any other id leaves select unchanged.
        switch (i){
            case R.id.rb_mode_auto:
                select = 0;
                break;
            case R.id.rb_mode_chinese:
                select = 1;
                break;
            case R.id.rb_mode_english:
                select = 2;
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // Back returns RESULT_OK without saving, so an unsaved choice is dropped.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.title_right:
                // Example: the stored value is 1 (Chinese) and the user taps English, so select is
                // 2. Because 2 differs from 1, the choice is saved and the app restarts. Picking
                // the stored value again just closes the screen.
                if(select != SharPreferenceUtils.getSelectLanguage(getApplicationContext())){
                    LocalManageUtil.saveSelectLanguage(getApplicationContext(), select);
                    AppManager.getAppManager().finishActivity(MainActivity.class);
                    AppManager.getAppManager().finishActivity(MineSettingActivity.class);
                    // The relaunch is posted on a Handler tied to the calling thread's looper and
                    // runs 500 ms after the two activities are told to finish.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SettingLanguesActivity.this, FlashActivity.class);
                            // CLEAR_TASK together with NEW_TASK clears the existing task, so
                            // FlashActivity starts as the root of a new one and no earlier
                            // activity stays on the back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    },500);
                }else {
                    finish();
                }
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used, so all of this screen's logic lives in the activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_langues;
    }
}
