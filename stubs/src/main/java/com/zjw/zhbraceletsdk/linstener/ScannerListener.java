/* Stand-in for the ZH band SDK's ScannerListener. */
package com.zjw.zhbraceletsdk.linstener;

import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;

public interface ScannerListener {
    void onScan(BleDeviceWrapper device);
}
