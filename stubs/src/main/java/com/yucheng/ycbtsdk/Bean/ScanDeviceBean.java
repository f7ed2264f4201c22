/* Stand-in for the YC band SDK's ScanDeviceBean: a band found by a scan (plain fields for Gson). */
package com.yucheng.ycbtsdk.Bean;

public class ScanDeviceBean {
    private String deviceName;
    private String deviceMac;

    public ScanDeviceBean() {
    }

    public ScanDeviceBean(String deviceName, String deviceMac) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }
}
