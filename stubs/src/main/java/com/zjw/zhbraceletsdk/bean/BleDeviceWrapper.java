/* Stand-in for the ZH band SDK's BleDeviceWrapper: a band found by a scan. */
package com.zjw.zhbraceletsdk.bean;

import android.bluetooth.BluetoothDevice;

public class BleDeviceWrapper {
    private BluetoothDevice device;
    private String deviceName;
    private String deviceAddress;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
