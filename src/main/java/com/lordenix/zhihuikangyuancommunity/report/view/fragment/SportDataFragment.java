/*
 * Lets the user pick a sport mode, then clears location checks before starting a run. A click on a
 * mode stores that mode and calls requestPermissions. requestPermissions asks for fine location,
 * then checks GPS, then checks the saved device choice and the device connection, and only then
 * shows a confirm dialog whose positive button opens RunningActivity with the stored mode. When
 * permission or GPS is missing, the user is sent to a settings screen with request code 10001, and
 * onActivityResult restarts the chain once both are satisfied. The history button skips all
 * checks.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.RunningActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.RunningListActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yucheng.ycbtsdk.YCBTClient;

import io.reactivex.functions.Consumer;

public class SportDataFragment extends BaseMVPCompatFragment {

    /**
     * Written on every mode click and read later in the dialog's positive callback. A second mode
     * click before confirming therefore changes which mode gets launched.
     */
    private int indexSelectPosition = 1; //1、运动 2、跑步 3、骑行 4、爬楼

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * The ids listed here must match those wired in SportDataFragment_ViewBinding, which calls
     * this method for each of the five views.
     */
    @OnClick({R.id.sport_history_list, R.id.sport_building, R.id.sport_cycle, R.id.sport_running, R.id.sport_walk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // History opens directly, with no permission, GPS or device checks.
            case R.id.sport_history_list:
                //历史记录
                startNewActivity(RunningListActivity.class);
                break;
            // The four mode cases differ only in the stored value (4, 3, 2, 1) before the same
            // check chain.
            case R.id.sport_building:
                //爬楼
                indexSelectPosition = 4;
                requestPermissions();
                break;
            case R.id.sport_cycle:
                //骑行
                indexSelectPosition = 3;
                requestPermissions();
                break;
            case R.id.sport_running:
                //跑步
                indexSelectPosition = 2;
                requestPermissions();
                break;
            case R.id.sport_walk:
                //运动
                indexSelectPosition = 1;
                requestPermissions();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // A new RxPermissions is made per call from the hosting activity. requestEachCombined with
        // one permission emits one combined Permission result to the consumer.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //如果定位权限允许
                            //判断GPS是否打开
                            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                            // Permission alone is not enough. The GPS provider must also be
                            // enabled, or the user is sent to location settings.
                            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                //检查设备是否连接
                                int choiceDevice = SharPreferenceUtils.getChoiceDevice(getActivity());
                                // Only a choice of 2 continues to the connection check. Any other
                                // saved device value ends here with no toast and no dialog.
                                if (choiceDevice == 2) {
                                    //如果定位开启，并且选择的是戒指，则判断是否连接（10 为已连接可读写）
                                    if (YCBTClient.connectState() != 10) {
                                        ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                                    } else {
                                        showDialog();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(ResourcesUtils.getString(R.string.open_gps));
                                //如果定位权限允许，但是Gps未开启
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Request code 10001 ties this return to the check in
                                // onActivityResult.
                                startActivityForResult(intent, 10001);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            requestPermissions();
                        } else {
                            showToast(ResourcesUtils.getString(R.string.allow_all_permissions));
                            //启动获取定位权限
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                            startActivityForResult(intent, 10001);
                        }
                    }
                });
    }

    /**
     * 弹框
     */
    private void showDialog() {
        // The dialog is shown on the top activity from AppManager rather than on getActivity().
        // Cancel adds no action of its own.
        EcgDialog.build(AppManager.getAppManager().getTopActivity())
                .title(ResourcesUtils.getString(R.string.app_tip))
                .content(ResourcesUtils.getString(R.string.sport_outside))
                .positiveText(ResourcesUtils.getString(R.string.confirm))
                .negativeText(ResourcesUtils.getString(R.string.cancel))
                .onPositive(new EcgDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull EcgDialog dialog, @NonNull EcgDialogAction which) {
                        Bundle bundle = new Bundle();
                        // RunningMode is always 1 from this screen. RunningType carries the mode
                        // chosen by the last click, for example 2 after tapping running.
                        bundle.putInt("RunningMode", 1);
                        bundle.putInt("RunningType", indexSelectPosition);
                        startNewActivity(RunningActivity.class, bundle);
                    }
                }).onNegative(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull EcgDialog dialog, @NonNull EcgDialogAction which) {

            }
        })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. Settings screens are left with back, so a return with 10001
        // re-runs the whole check only once permission and GPS are both on.
        if (requestCode == 10001) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // Both conditions are tested here before calling requestPermissions. Calling it while
            // GPS is still off would toast and open location settings again.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                requestPermissions();
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain the five ids bound in SportDataFragment_ViewBinding.
        return R.layout.fragment_sport_data;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null, so this fragment builds no presenter.
        return null;
    }

    @Override
    public void initUI() {

    }

    @Override
    protected void initShowData() {

    }

    @Override
    protected void initHidData() {

    }
}
