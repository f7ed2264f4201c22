/* Stand-in for the ZH band SDK's DeviceInfo: the battery level in percent. */
package com.zjw.zhbraceletsdk.bean;

public class DeviceInfo {
    private final int deviceBattery;

    public DeviceInfo(int deviceBattery) {
        this.deviceBattery = deviceBattery;
    }

    public int getDeviceBattery() {
        return deviceBattery;
    }
}
