/* Stand-in for the ZH band SDK's ZhBraceletService: no Bluetooth. It binds and connects to a band
 * of ZhSimulatedBand.IN_RANGE, keeps on that band what the app sets, and hands the band's
 * readings to the registered listeners on the main looper, as the SDK calls back asynchronously. */
package com.zjw.zhbraceletsdk.service;

import android.os.Handler;
import android.os.Looper;

import com.zjw.zhbraceletsdk.ZhSimulatedBand;
import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;
import com.zjw.zhbraceletsdk.bean.DeviceInfo;
import com.zjw.zhbraceletsdk.bean.DrinkInfo;
import com.zjw.zhbraceletsdk.bean.EcgInfo;
import com.zjw.zhbraceletsdk.bean.MesureInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.SitInfo;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.bean.UserCalibration;
import com.zjw.zhbraceletsdk.linstener.ConnectorListener;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connected band is the connection state: tryConnectDevice looks up the bound address 300 ms
 * later and fires onConnect or onConnectFailed, while UnBindDevice drops the band and fires
 * onDisconnect. While nothing is connected, the band's setters, commands, syncTime and
 * openMeasurement do nothing, and getDrinkInfo and getSitInfo return fresh defaults.
 */
public class ZhBraceletService {
    private interface Call {
        void on(SimplePerformerListener listener);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ConnectorListener> connectorListeners = new CopyOnWriteArrayList<>();
    private final List<SimplePerformerListener> performerListeners = new CopyOnWriteArrayList<>();
    private BleDeviceWrapper bound;
    private ZhSimulatedBand connected;
    private Runnable measurement;

    public boolean getBleConnectState() {
        return connected != null;
    }

    public BleDeviceWrapper getBindDevice() {
        return bound;
    }

    public void BindDevice(BleDeviceWrapper device) {
        bound = device;
    }

    public void UnBindDevice() {
        closeMeasurement();
        bound = null;
        if (connected != null) {
            connected = null;
            handler.post(() -> {
                for (ConnectorListener listener : connectorListeners) {
                    listener.onDisconnect();
                }
            });
        }
    }

    public void tryConnectDevice() {
        handler.postDelayed(() -> {
            if (connected != null) {
                return;
            }
            ZhSimulatedBand band = bound == null ? null : ZhSimulatedBand.find(bound.getDeviceAddress());
            connected = band;
            for (ConnectorListener listener : connectorListeners) {
                if (band != null) {
                    listener.onConnect();
                } else {
                    listener.onConnectFailed();
                }
            }
        }, 300);
    }

    public void addConnectorListener(ConnectorListener listener) {
        if (!connectorListeners.contains(listener)) {
            connectorListeners.add(listener);
        }
    }

    public void removeConnectorListener(ConnectorListener listener) {
        connectorListeners.remove(listener);
    }

    public void addSimplePerformerListenerLis(SimplePerformerListener listener) {
        if (!performerListeners.contains(listener)) {
            performerListeners.add(listener);
        }
    }

    public void removeSimplePerformerListenerLis(SimplePerformerListener listener) {
        performerListeners.remove(listener);
    }

    private void each(Call call) {
        for (SimplePerformerListener listener : performerListeners) {
            call.on(listener);
        }
    }

    /** Streams the band's samples in packets of a fifth of a second until closeMeasurement. */
    public void openMeasurement() {
        closeMeasurement();
        final ZhSimulatedBand band = connected;
        if (band == null) {
            return;
        }
        handler.post(() -> each(l -> l.onResponseDeviceInfo(new DeviceInfo(band.battery))));
        measurement = new Runnable() {
            int next;

            @Override
            public void run() {
                // The loop stops rescheduling itself once this band is no longer the connected
                // one, even if closeMeasurement is never called.
                if (connected != band) {
                    return;
                }
                if (!band.ecgSamples.isEmpty()) {
                    List<Double> data = new ArrayList<>();
                    // next wraps modulo the sample count, so the recording loops, and each 200 ms
                    // packet holds a fifth of ECG_SAMPLE_RATE samples.
                    for (int i = 0; i < ZhSimulatedBand.ECG_SAMPLE_RATE / 5; i++) {
                        data.add(band.ecgSamples.get(next++ % band.ecgSamples.size()));
                    }
                    EcgInfo info = new EcgInfo(band, data);
                    each(l -> l.onResponseEcgInfo(info));
                }
                handler.postDelayed(this, 200);
            }
        };
        handler.postDelayed(measurement, 200);
    }

    public void closeMeasurement() {
        if (measurement != null) {
            handler.removeCallbacks(measurement);
            measurement = null;
        }
    }

    public void setMeasureInfo(MesureInfo info) {
        if (connected != null) {
            connected.measureInfo = info;
        }
    }

    public void setUserCalibration(UserCalibration calibration) {
        if (connected != null) {
            connected.userCalibration = calibration;
        }
    }

    /** Sets the band's clock and hands over its battery, motion, sleep, heart and offline ECG records. */
    public void syncTime() {
        final ZhSimulatedBand band = connected;
        if (band == null) {
            return;
        }
        band.syncedAt = System.currentTimeMillis();
        handler.post(() -> {
            each(l -> l.onResponseDeviceInfo(new DeviceInfo(band.battery)));
            for (MotionInfo info : band.motion) {
                each(l -> l.onResponseMotionInfo(info));
            }
            for (SleepInfo info : band.sleep) {
                each(l -> l.onResponseSleepInfo(info));
            }
            for (PoHeartInfo info : band.poHeart) {
                each(l -> l.onResponsePoHeartInfo(info));
            }
            if (!band.offLineEcg.isEmpty()) {
                // Because the records are copied and then cleared, a later syncTime never sends
                // them again, and the start and end callbacks come only when some records exist.
                List<OffLineEcgInfo> records = new ArrayList<>(band.offLineEcg);
                band.offLineEcg.clear();
                each(SimplePerformerListener::onResponseOffLineStart);
                for (OffLineEcgInfo info : records) {
                    each(l -> l.onResponseOffLineInfo(info));
                }
                each(SimplePerformerListener::onResponseOffLineEnd);
            }
            each(SimplePerformerListener::onResponseComplete);
        });
    }

    public void findDevice() {
        if (connected != null) {
            connected.findDeviceCount++;
        }
    }

    public void restore_factory() {
        if (connected != null) {
            connected.restoreFactory();
        }
    }

    public DrinkInfo getDrinkInfo() {
        return connected != null ? connected.drinkInfo.copy() : new DrinkInfo();
    }

    public void setDrinkInfo(DrinkInfo info) {
        if (connected != null) {
            connected.drinkInfo = info.copy();
        }
    }

    public SitInfo getSitInfo() {
        return connected != null ? connected.sitInfo.copy() : new SitInfo();
    }

    public void setSitInfo(SitInfo info) {
        if (connected != null) {
            connected.sitInfo = info.copy();
        }
    }

    private void keep(String setting, boolean on) {
        if (connected != null) {
            connected.switches.put(setting, on);
        }
    }

    public void setNotDisturb(boolean on) {
        keep("setNotDisturb", on);
    }

    public void setPoHeart(boolean on) {
        keep("setPoHeart", on);
    }

    public void setTaiWan(boolean on) {
        keep("setTaiWan", on);
    }

    public void setZhuanWan(boolean on) {
        keep("setZhuanWan", on);
    }

    public void setWearType(boolean on) {
        keep("setWearType", on);
    }

    public void setTimeFormat(boolean on) {
        keep("setTimeFormat", on);
    }

    public void setLanguagen(boolean on) {
        keep("setLanguagen", on);
    }
}
