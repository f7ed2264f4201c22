/*
 * Runs one timed scan with whichever SDK the saved device choice picks, lists each MAC once, and
 * returns the band the user taps. onRefresh stops any scan, clears the list and the stored beans,
 * and starts again; scanEnd, posted on the refresh layout, ends the scan after SCAN_SECONDS and
 * shows the empty text if nothing was found. A new refresh, a pick and onDestroy all go through
 * stopScan, so neither a scan nor a pending scanEnd outlives the screen.
 */
package com.lordenix.zhihuikangyuancommunity.device.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yucheng.ycbtsdk.Bean.ScanDeviceBean;
import com.yucheng.ycbtsdk.Response.BleScanResponse;
import com.yucheng.ycbtsdk.YCBTClient;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;
import com.zjw.zhbraceletsdk.linstener.ScannerListener;
import com.zjw.zhbraceletsdk.scan.ScanDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Scans for bands of the chosen device type and lists them; pull down scans again. The tapped
 * band goes back to DetectionFragment (request 10002) with result code 10003 and the extra
 * "device": a ScanDeviceBean as JSON for the ring-hand (choice 2), the BluetoothDevice for the
 * zhbracelet (choice 3).
 */
public class BleDeviceListActivity extends BaseMVPCompatActivity implements OnRefreshListener {

    /** Seconds a scan runs. */
    private static final int SCAN_SECONDS = 6;

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    TextView noData;

    private BaseQuickAdapter<BleDeviceWrapper, BaseViewHolder> deviceAdapter;
    /** The ring-hand SDK's beans of the listed bands, by MAC. */
    private Map<String, ScanDeviceBean> scanDeviceBeans = new HashMap<>();
    /**
     * The application's shared zhbracelet scanner; it stays null until a choice 3 scan starts, and
     * stopScan checks for that.
     */
    private ScanDevice mScanDevice;

    /**
     * Runs on the main thread; it closes the pull-down spinner and shows the empty text only if
     * the final list is empty.
     */
    private final Runnable scanEnd = new Runnable() {
        @Override
        public void run() {
            stopScan();
            refreshLayout.finishRefresh();
            noData.setVisibility(deviceAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    private final ScannerListener mScannerListener = new ScannerListener() {
        @Override
        public void onScan(BleDeviceWrapper bleDeviceWrapper) {
            // Hits without a BluetoothDevice are dropped, because chooseDevice returns that device
            // for choice 3.
            if (bleDeviceWrapper != null && bleDeviceWrapper.getDevice() != null) {
                addDevice(bleDeviceWrapper);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_device_list;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.choice_device));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        deviceAdapter = new BaseQuickAdapter<BleDeviceWrapper, BaseViewHolder>(R.layout.item_ble_device_layout, new ArrayList<BleDeviceWrapper>()) {
            @Override
            protected void convert(BaseViewHolder helper, BleDeviceWrapper item) {
                helper.setText(R.id.device_name, item.getDeviceName());
                helper.setText(R.id.device_mac, item.getDeviceAddress());
            }
        };
        recyclerview.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseDevice(deviceAdapter.getItem(position));
            }
        });

        onRefresh(null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Stopping first also cancels a pending scanEnd, so the previous timer cannot end this new
        // scan early.
        stopScan();
        scanDeviceBeans.clear();
        deviceAdapter.setNewData(new ArrayList<BleDeviceWrapper>());
        noData.setVisibility(View.GONE);
        if (SharPreferenceUtils.getChoiceDevice(this) == 2) {
            // Each hit is posted to the main thread, where the adapter and its views must be
            // changed.
            YCBTClient.startScanBle(new BleScanResponse() {
                @Override
                public void onScanResponse(int code, final ScanDeviceBean bean) {
                    // 0: a band was found; the end of the scan is handled by scanEnd.
                    if (code == 0 && bean != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Wrapping lets both SDKs share one adapter; this wrapper has no
                                // BluetoothDevice, hence the stored bean for choice 2.
                                BleDeviceWrapper wrapper = new BleDeviceWrapper();
                                wrapper.setDeviceName(bean.getDeviceName());
                                wrapper.setDeviceAddress(bean.getDeviceMac());
                                // Only a newly listed band stores its bean, so a repeat hit keeps
                                // the first one.
                                if (addDevice(wrapper)) {
                                    scanDeviceBeans.put(bean.getDeviceMac(), bean);
                                }
                            }
                        });
                    }
                }
            }, SCAN_SECONDS);
        } else if (SharPreferenceUtils.getChoiceDevice(this) == 3) {
            mScanDevice = ZhbraceletApplication.getScanDevice();
            // stopScan removes the listener again, as the scanner comes from the application and
            // outlives this screen.
            mScanDevice.addScannerListener(mScannerListener);
            mScanDevice.startSCan();
        }
        // Posted for every choice, so with any other choice scanEnd just shows the empty text
        // after 6 s. The field is named through this because the parameter shadows it and is null
        // on the first call.
        this.refreshLayout.postDelayed(scanEnd, SCAN_SECONDS * 1000L);
    }

    /** Lists a band with a name that is not listed yet; true when it was added. */
    private boolean addDevice(BleDeviceWrapper device) {
        if (TextUtils.isEmpty(device.getDeviceName()) || TextUtils.isEmpty(device.getDeviceAddress())) {
            return false;
        }
        for (BleDeviceWrapper listed : deviceAdapter.getData()) {
            if (listed.getDeviceAddress().equals(device.getDeviceAddress())) {
                return false;
            }
        }
        deviceAdapter.add(deviceAdapter.getData().size(), device);
        noData.setVisibility(View.GONE);
        return true;
    }

    /**
     * For choice 2, the stored bean is looked up by the tapped MAC and sent as JSON.
     */
    private void chooseDevice(BleDeviceWrapper device) {
        stopScan();
        Intent intent = new Intent();
        if (SharPreferenceUtils.getChoiceDevice(this) == 2) {
            intent.putExtra("device", new Gson().toJson(scanDeviceBeans.get(device.getDeviceAddress())));
        } else {
            intent.putExtra("device", device.getDevice());
        }
        setResult(10003, intent);
        finish();
    }

    /**
     * Can run repeatedly: it cancels a pending scanEnd, always stops the YCBTClient scan, and
     * stops the zhbracelet scanner only if one was obtained, taking the listener off so it stops
     * calling into this screen.
     */
    private void stopScan() {
        refreshLayout.removeCallbacks(scanEnd);
        YCBTClient.stopScanBle();
        if (mScanDevice != null) {
            mScanDevice.stopSCan();
            mScanDevice.removeScannerListener(mScannerListener);
        }
    }

    @Override
    protected void onDestroy() {
        stopScan();
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // No setResult here, so the caller receives the default canceled result and no device.
        finish();
    }
}
