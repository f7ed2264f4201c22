/* Stand-in for the YC band SDK's YCBTClient: no Bluetooth. Scans find the bands of
 * YcSimulatedBand.IN_RANGE, commands act on the connected simulated band and answer through the
 * given callbacks on the main looper, as the SDK answers asynchronously. connectState() is 10 while
 * connected. */
package com.yucheng.ycbtsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yucheng.ycbtsdk.Bean.ScanDeviceBean;
import com.yucheng.ycbtsdk.Response.BleConnectResponse;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.Response.BleRealDataResponse;
import com.yucheng.ycbtsdk.Response.BleScanResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.yucheng.ycbtsdk.YcSimulatedBand.map;

public class YCBTClient {
    private static final Handler H = new Handler(Looper.getMainLooper());
    private static final Object SCAN = new Object(), ECG = new Object(), RUN = new Object();
    private static YcSimulatedBand connected;

    public static int connectState() {
        return connected != null ? 10 : 0;
    }

    public static void startScanBle(final BleScanResponse response, int timeoutSeconds) {
        stopScanBle();
        for (final YcSimulatedBand band : YcSimulatedBand.IN_RANGE) {
            later(SCAN, 300, () -> response.onScanResponse(0, new ScanDeviceBean(band.name, band.mac)));
        }
        later(SCAN, timeoutSeconds * 1000L, () -> response.onScanResponse(2, null));
    }

    public static void stopScanBle() {
        H.removeCallbacksAndMessages(SCAN);
    }

    public static void connectBle(final String mac, final BleConnectResponse response) {
        later(null, 300, () -> {
            YcSimulatedBand band = mac == null ? null : YcSimulatedBand.find(mac);
            if (band != null) {
                connected = band;
            }
            response.onConnectResponse(band != null ? 0 : 1);
        });
    }

    public static void disconnectBle() {
        H.removeCallbacksAndMessages(ECG);
        H.removeCallbacksAndMessages(RUN);
        connected = null;
    }

    public static void healthHistoryData(int dataType, BleDataResponse response) {
        List<HashMap> items = history(dataType);
        if (items == null) {
            answer(response, 1, map("dataType", dataType));
            return;
        }
        HashMap result = map("dataType", dataType);
        if (!items.isEmpty()) {
            result.put("data", new ArrayList<>(items));
        }
        answer(response, 0, result);
    }

    /** 0x540 sport, 0x541 sleep, 0x542 heart, 0x543 blood. */
    public static void deleteHealthHistoryData(int dataType, BleDataResponse response) {
        List<HashMap> items = history(0x502 + 2 * (dataType - 0x540));
        if (items != null) {
            items.clear();
        }
        answer(response, items != null ? 0 : 1, map("dataType", dataType));
    }

    /** 0x502 sport, 0x504 sleep, 0x506 heart, 0x508 blood, 0x509 temperature and oxygen. */
    private static List<HashMap> history(int dataType) {
        YcSimulatedBand b = connected;
        if (b == null) {
            return null;
        }
        switch (dataType) {
            case 0x502: return b.sport;
            case 0x504: return b.sleep;
            case 0x506: return b.heart;
            case 0x508: return b.blood;
            case 0x509: return b.tempOxygen;
            default: return null;
        }
    }

    /** Streams the band's samples as 0x605 every 100 ms at ECG_SAMPLE_RATE, and 0x603/0x6F0/0x6F1 each second. */
    public static void appEcgTestStart(BleDataResponse response, final BleRealDataResponse real) {
        H.removeCallbacksAndMessages(ECG);
        answer(response, connected != null ? 0 : 1, map());
        if (connected == null) {
            return;
        }
        final int batch = YcSimulatedBand.ECG_SAMPLE_RATE / 10;
        later(ECG, 100, new Runnable() {
            int next, tick;

            @Override
            public void run() {
                YcSimulatedBand b = connected;
                if (b == null) {
                    return;
                }
                if (!b.ecgSamples.isEmpty()) {
                    ArrayList<Integer> data = new ArrayList<>();
                    for (int i = 0; i < batch; i++) {
                        data.add(b.ecgSamples.get(next++ % b.ecgSamples.size()));
                    }
                    real.onRealDataResponse(0x605, map("dataType", 0x605, "data", data));
                }
                if (++tick % 10 == 0) {
                    if (b.heartRate != null && b.bloodSBP != null && b.bloodDBP != null) {
                        real.onRealDataResponse(0x603, map("dataType", 0x603, "heartValue", b.heartRate,
                                "bloodDBP", b.bloodSBP, "bloodSBP", b.bloodDBP));
                    }
                    if (b.hrv != null) {
                        real.onRealDataResponse(0x6F0, map("dataType", 0x6F0, "data", b.hrv));
                    }
                    if (b.rr != null) {
                        real.onRealDataResponse(0x6F1, map("dataType", 0x6F1, "data", b.rr));
                    }
                }
                later(ECG, 100, this);
            }
        });
    }

    public static void appEcgTestEnd(BleDataResponse response) {
        H.removeCallbacksAndMessages(ECG);
        answer(response, 0, map());
    }

    /** Sends the band's heart rate as 0x600 each second until appRunModeEnd. */
    public static void appRunModeStart(int mode, BleDataResponse response, final BleRealDataResponse real) {
        H.removeCallbacksAndMessages(RUN);
        answer(response, connected != null ? 0 : 1, map("mode", mode));
        later(RUN, 1000, new Runnable() {
            @Override
            public void run() {
                YcSimulatedBand b = connected;
                if (b == null) {
                    return;
                }
                if (b.heartRate != null) {
                    real.onRealDataResponse(0x600, map("dataType", 0x600, "heartValue", b.heartRate));
                }
                later(RUN, 1000, this);
            }
        });
    }

    public static void appRunModeEnd(int mode, BleDataResponse response) {
        H.removeCallbacksAndMessages(RUN);
        answer(response, 0, map("mode", mode));
    }

    /** The band's stored ECG recordings: "data" holds one map per recording with its "collectSendTime" (Long). */
    public static void collectEcgList(BleDataResponse response) {
        ArrayList<HashMap> items = new ArrayList<>();
        if (connected != null) {
            for (Long time : connected.ecgRecords.keySet()) {
                items.add(map("collectSendTime", time));
            }
        }
        answer(response, connected != null ? 0 : 1, map("data", items));
    }

    public static void collectEcgDataWithTimestamp(int timestamp, BleDataResponse response) {
        ArrayList<Integer> samples = null;
        if (connected != null) {
            for (Map.Entry<Long, ArrayList<Integer>> e : connected.ecgRecords.entrySet()) {
                if (e.getKey().intValue() == timestamp) {
                    samples = e.getValue();
                }
            }
        }
        answer(response, samples != null ? 0 : 1, samples != null ? map("data", new ArrayList<>(samples)) : map());
    }

    public static void collectDeleteEcgPpg(int timestamp, BleDataResponse response) {
        boolean found = false;
        if (connected != null) {
            for (Iterator<Long> it = connected.ecgRecords.keySet().iterator(); it.hasNext(); ) {
                if (it.next().intValue() == timestamp) {
                    it.remove();
                    found = true;
                }
            }
        }
        answer(response, found ? 0 : 1, map());
    }

    public static void appFindDevice(int on, int interval, int count, BleDataResponse response) {
        keep("appFindDevice", response, on, interval, count);
    }

    public static void appSengMessageToDevice(int type, String title, String content, BleDataResponse response) {
        if (connected != null) {
            connected.messages.add(new String[]{String.valueOf(type), title, content});
        }
        answer(response, connected != null ? 0 : 1, map());
    }

    public static void getThemeInfo(BleDataResponse response) {
        answer(response, connected != null ? 0 : 1, connected != null ? map("themeCurrentIndex", connected.theme) : map());
    }

    public static void settingGetAllAlarm(BleDataResponse response) {
        YcSimulatedBand b = connected;
        if (b == null) {
            answer(response, 1, map());
            return;
        }
        ArrayList<HashMap> copies = new ArrayList<>();
        for (HashMap alarm : b.alarms) {
            copies.add(new HashMap(alarm));
        }
        answer(response, 0, map("tSupportAlarmNum", b.alarmSupport, "tSettedAlarmNum", b.alarms.size(), "data", copies));
    }

    public static void settingAddAlarm(int type, int hour, int min, int repeat, int delay, BleDataResponse response) {
        YcSimulatedBand b = connected;
        boolean ok = b != null && b.alarms.size() < b.alarmSupport;
        if (ok) {
            b.alarms.add(alarm(type, hour, min, repeat, delay));
        }
        answer(response, ok ? 0 : 1, map());
    }

    public static void settingModfiyAlarm(int oldHour, int oldMin, int type, int hour, int min, int repeat, int delay,
                                          BleDataResponse response) {
        int i = alarmIndex(oldHour, oldMin);
        if (i >= 0) {
            connected.alarms.set(i, alarm(type, hour, min, repeat, delay));
        }
        answer(response, i >= 0 ? 0 : 1, map());
    }

    public static void settingDeleteAlarm(int hour, int min, BleDataResponse response) {
        int i = alarmIndex(hour, min);
        if (i >= 0) {
            connected.alarms.remove(i);
        }
        answer(response, i >= 0 ? 0 : 1, map());
    }

    private static HashMap alarm(int type, int hour, int min, int repeat, int delay) {
        return map("alarmType", type, "alarmHour", hour, "alarmMin", min, "alarmRepeat", repeat, "alarmDelayTime", delay);
    }

    private static int alarmIndex(int hour, int min) {
        if (connected != null) {
            for (int i = 0; i < connected.alarms.size(); i++) {
                HashMap a = connected.alarms.get(i);
                if ((int) a.get("alarmHour") == hour && (int) a.get("alarmMin") == min) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static void settingDisplayBrightness(int level, BleDataResponse response) {
        keep("settingDisplayBrightness", response, level);
    }

    public static void settingHandWear(int leftOrRight, BleDataResponse response) {
        keep("settingHandWear", response, leftOrRight);
    }

    public static void settingHeartAlarm(int enable, int high, int low, BleDataResponse response) {
        keep("settingHeartAlarm", response, enable, high, low);
    }

    public static void settingLanguage(int language, BleDataResponse response) {
        keep("settingLanguage", response, language);
    }

    public static void settingLongsite(int startHour1, int startMin1, int endHour1, int endMin1, int startHour2,
                                       int startMin2, int endHour2, int endMin2, int interval, int repeat,
                                       BleDataResponse response) {
        keep("settingLongsite", response, startHour1, startMin1, endHour1, endMin1, startHour2, startMin2,
                endHour2, endMin2, interval, repeat);
    }

    public static void settingMainTheme(int themeId, BleDataResponse response) {
        if (connected != null) {
            connected.theme = themeId;
        }
        keep("settingMainTheme", response, themeId);
    }

    public static void settingNotDisturb(int enable, int startHour, int startMin, int endHour, int endMin,
                                         BleDataResponse response) {
        keep("settingNotDisturb", response, enable, startHour, startMin, endHour, endMin);
    }

    public static void settingRaiseScreen(int on, BleDataResponse response) {
        keep("settingRaiseScreen", response, on);
    }

    public static void settingSkin(int skin, BleDataResponse response) {
        keep("settingSkin", response, skin);
    }

    /** Sets the band's clock to the phone's: kept as year, month, day, hour, minute, second. */
    public static void settingTime(BleDataResponse response) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        keep("settingTime", response, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH), c.get(java.util.Calendar.HOUR_OF_DAY),
                c.get(java.util.Calendar.MINUTE), c.get(java.util.Calendar.SECOND));
    }

    public static void settingUnit(int distance, int weight, int temp, int timeFormat, BleDataResponse response) {
        keep("settingUnit", response, distance, weight, temp, timeFormat);
    }

    public static void settingRestoreFactory(BleDataResponse response) {
        YcSimulatedBand b = connected;
        if (b != null) {
            b.settings.clear();
            b.alarms.clear();
            b.theme = 0;
        }
        answer(response, b != null ? 0 : 1, map());
    }

    private static void keep(String setting, BleDataResponse response, int... values) {
        if (connected != null) {
            connected.settings.put(setting, values);
        }
        answer(response, connected != null ? 0 : 1, map());
    }

    private static void answer(final BleDataResponse response, final int code, final HashMap result) {
        if (response != null) {
            later(null, 0, () -> response.onDataResponse(code, 0f, result));
        }
    }

    private static void later(Object token, long delayMillis, Runnable r) {
        H.postAtTime(r, token, SystemClock.uptimeMillis() + delayMillis);
    }
}
