/* Not part of the ZH band SDK: the simulated band(s) behind the ZhBraceletService and ScanDevice
 * stand-ins. A run or test puts bands in range with putInRange and sets their readings and stored
 * records; the stand-ins hand these to the app's listeners, and keep here what the app sent. */
package com.zjw.zhbraceletsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zjw.zhbraceletsdk.bean.DrinkInfo;
import com.zjw.zhbraceletsdk.bean.MesureInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.SitInfo;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.bean.UserCalibration;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZhSimulatedBand {
    /** ECG samples per second that openMeasurement streams (the app draws at 125 Hz). */
    public static final int ECG_SAMPLE_RATE = 125;
    public static final List<ZhSimulatedBand> IN_RANGE = new CopyOnWriteArrayList<>();

    public final String name;
    public final String mac;
    public int battery;
    /** Live measurement: samples streamed (repeated) by openMeasurement, with these values in each packet. */
    public final List<Double> ecgSamples = new ArrayList<>();
    public int ecgHR, ecgSBP, ecgDBP;
    public boolean ecgFallOff, guideOff;
    public int healthHrvIndex, healthFatigueIndex, healthLoadIndex, healthBodyIndex, healthHeartIndex;
    /** Records handed over at each syncTime; offline ECGs are handed over once. */
    public final List<MotionInfo> motion = new ArrayList<>();
    public final List<SleepInfo> sleep = new ArrayList<>();
    public final List<PoHeartInfo> poHeart = new ArrayList<>();
    public final List<OffLineEcgInfo> offLineEcg = new ArrayList<>();
    /** What the app sent: reminders, measure and calibration values, switches by SDK method name. */
    public DrinkInfo drinkInfo = new DrinkInfo();
    public SitInfo sitInfo = new SitInfo();
    public MesureInfo measureInfo;
    public UserCalibration userCalibration;
    public final HashMap<String, Boolean> switches = new HashMap<>();
    public int findDeviceCount;
    public long syncedAt;
    private BluetoothDevice device;

    public ZhSimulatedBand(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public static ZhSimulatedBand putInRange(String name, String mac) {
        ZhSimulatedBand band = new ZhSimulatedBand(name, mac);
        IN_RANGE.add(band);
        return band;
    }

    public static ZhSimulatedBand find(String mac) {
        for (ZhSimulatedBand band : IN_RANGE) {
            if (band.mac.equalsIgnoreCase(mac)) {
                return band;
            }
        }
        return null;
    }

    /** The Bluetooth device of this band's address, named as the band (kept), or null
     *  where there is no adapter or the address is not a valid upper-case MAC. */
    public BluetoothDevice device() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (device == null && adapter != null && BluetoothAdapter.checkBluetoothAddress(mac)) {
            device = adapter.getRemoteDevice(mac);
            Shadows.shadowOf(device).setName(name);
        }
        return device;
    }

    public void restoreFactory() {
        drinkInfo = new DrinkInfo();
        sitInfo = new SitInfo();
        measureInfo = null;
        userCalibration = null;
        switches.clear();
    }
}
