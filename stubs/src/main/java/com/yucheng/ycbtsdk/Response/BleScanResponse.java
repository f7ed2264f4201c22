/* Stand-in for the YC band SDK's BleScanResponse (code 0 = a band found, 2 = scan over). */
package com.yucheng.ycbtsdk.Response;

import com.yucheng.ycbtsdk.Bean.ScanDeviceBean;

public interface BleScanResponse {
    void onScanResponse(int code, ScanDeviceBean bean);
}
