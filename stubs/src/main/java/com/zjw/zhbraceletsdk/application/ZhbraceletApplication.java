/* Stand-in for the ZH band SDK's ZhbraceletApplication: the Application base that creates the
 * band service and scanner and hands them out. */
package com.zjw.zhbraceletsdk.application;

import android.app.Application;

import com.zjw.zhbraceletsdk.scan.ScanDevice;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

public class ZhbraceletApplication extends Application {
    private static ZhBraceletService zhBraceletService;
    private static ScanDevice scanDevice;

    @Override
    public void onCreate() {
        super.onCreate();
        zhBraceletService = new ZhBraceletService();
        scanDevice = new ScanDevice();
    }

    public static ZhBraceletService getZhBraceletService() {
        return zhBraceletService;
    }

    public static ScanDevice getScanDevice() {
        return scanDevice;
    }
}
