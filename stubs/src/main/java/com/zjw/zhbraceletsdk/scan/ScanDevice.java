/* Stand-in for the ZH band SDK's ScanDevice: a scan reports each band of ZhSimulatedBand.IN_RANGE
 * to the scanner listeners once, on the main looper, unless stopped first. */
package com.zjw.zhbraceletsdk.scan;

import android.os.Handler;
import android.os.Looper;

import com.zjw.zhbraceletsdk.ZhSimulatedBand;
import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;
import com.zjw.zhbraceletsdk.linstener.ScannerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * startSCan cancels any pending report and schedules it again 500 ms out, stopSCan cancels it, and
 * a listener already added is ignored.
 */
public class ScanDevice {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ScannerListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable report = () -> {
        for (ZhSimulatedBand band : ZhSimulatedBand.IN_RANGE) {
            BleDeviceWrapper wrapper = new BleDeviceWrapper();
            wrapper.setDeviceName(band.name);
            wrapper.setDeviceAddress(band.mac);
            wrapper.setDevice(band.device());
            for (ScannerListener listener : listeners) {
                listener.onScan(wrapper);
            }
        }
    };

    public void startSCan() {
        handler.removeCallbacks(report);
        handler.postDelayed(report, 500);
    }

    public void stopSCan() {
        handler.removeCallbacks(report);
    }

    public void addScannerListener(ScannerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeScannerListener(ScannerListener listener) {
        listeners.remove(listener);
    }
}
