/*
 * Lets the user view and change the systolic and diastolic calibration values kept in shared
 * preferences, then start a calibration measurement. initView shows the stored pair. Two dialogs
 * change it: an edit dialog for typing both numbers, and a radio dialog that chooses one of five
 * preset grades. Each dialog's confirm handler updates both result texts and writes both values
 * back to preferences before dismissing, so the screen and the stored pair stay in step. The start
 * button opens CalibrationMeasurementActivity without passing any extras.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EditDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.RadioGroundDialog;

public class CalibrationActivity extends BaseMVPCompatActivity {

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.user_systolic_pressure_result)
    TextView userSystolicPressureResult;
    @BindView(R.id.user_diastolic_pressure_result)
    TextView userDiastolicPressureResult;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(CalibrationActivity.this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.measurement_calibration));

        // The stored ints become text by concatenation with an empty string.
        userSystolicPressureResult.setText(SharPreferenceUtils.getCalibrationHightBlood(this.getApplicationContext())+"");
        userDiastolicPressureResult.setText(SharPreferenceUtils.getCalibrationLowBlood(this.getApplicationContext())+"");
    }

    @OnClick({R.id.back, R.id.user_systolic_pressure, R.id.user_diastolic_pressure, R.id.precision_value_btn, R.id.blood_pressure_grade_btn, R.id.start_calibration_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The systolic row, the diastolic row and the precision button all open the same
            // dialog, which edits both values at once.
            case R.id.user_systolic_pressure:
                showEditDialog();
                break;
            case R.id.user_diastolic_pressure:
                showEditDialog();
                break;
            case R.id.precision_value_btn:
                showEditDialog();
                break;
            case R.id.blood_pressure_grade_btn:
                showRadioGroundDialog();
                break;
            case R.id.start_calibration_btn:

                startNewActivity(CalibrationMeasurementActivity.class);

                break;
        }
    }

    private void showRadioGroundDialog() {
        final RadioGroundDialog radioGroundDialog = new RadioGroundDialog(CalibrationActivity.this);
        radioGroundDialog.setYesOnclickListener(ResourcesUtils.getString(R.string.confirm), new RadioGroundDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int checkStatus) {
                // 120/70 is the starting value and also the result for any status outside 1 to 5.
                // For example, checkStatus 4 gives 140 systolic and 80 diastolic, and checkStatus
                // 0 gives 120 and 70.
                int max = 120;
                int min = 70;
                if (checkStatus == 1) {
                    max = 90;
                    min = 55;
                } else if (checkStatus == 2) {
                    max = 100;
                    min = 65;
                } else if (checkStatus == 3) {
                    max = 120;
                    min = 70;
                } else if (checkStatus == 4) {
                    max = 140;
                    min = 80;
                } else if (checkStatus == 5) {
                    max = 160;
                    min = 90;
                } else {
                    max = 120;
                    min = 70;
                }
                userSystolicPressureResult.setText(max + "");
                userDiastolicPressureResult.setText(min + "");

                // The choice is saved at once, so the next initView or edit dialog shows it.
                SharPreferenceUtils.setCalibrationHightBlood(CalibrationActivity.this.getApplicationContext(), max);
                SharPreferenceUtils.setCalibrationLowBlood(CalibrationActivity.this.getApplicationContext(), min);

                radioGroundDialog.dismiss();
            }
        });
        radioGroundDialog.setNoOnclickListener(ResourcesUtils.getString(R.string.cancel), new RadioGroundDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                radioGroundDialog.dismiss();
            }
        });
        radioGroundDialog.show();
    }

    private void showEditDialog() {
        final EditDialog editDialog = new EditDialog(CalibrationActivity.this);
        // The dialog is pre-filled with the stored pair as text, so confirming without edits saves
        // the same values.
        editDialog.setHightBloodValue(SharPreferenceUtils.getCalibrationHightBlood(CalibrationActivity.this.getApplicationContext()) + "");
        editDialog.setLowBloodValue(SharPreferenceUtils.getCalibrationLowBlood(CalibrationActivity.this.getApplicationContext()) + "");
        editDialog.setYesOnclickListener(ResourcesUtils.getString(R.string.confirm), new EditDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String hightBlood, String lowBlood) {

                // If either field is empty, a toast names the missing value and the handler
                // returns before anything is shown or saved, so the dialog stays open.
                if (TextUtils.isEmpty(hightBlood)) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.input_hight_blood));
                    return;
                }

                if (TextUtils.isEmpty(lowBlood)) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.input_low_blood));
                    return;
                }

                // The raw text is shown, and the same strings are then parsed to ints for storage.
                userSystolicPressureResult.setText(hightBlood);
                userDiastolicPressureResult.setText(lowBlood);

                SharPreferenceUtils.setCalibrationHightBlood(CalibrationActivity.this.getApplicationContext(), Integer.parseInt(hightBlood));
                SharPreferenceUtils.setCalibrationLowBlood(CalibrationActivity.this.getApplicationContext(), Integer.parseInt(lowBlood));

                editDialog.dismiss();
            }
        });
        editDialog.setNoOnclickListener(ResourcesUtils.getString(R.string.cancel), new EditDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calibration;
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter; it reads and writes preferences itself.
        return null;
    }
}
