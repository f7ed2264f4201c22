/* Stand-in for the YC band SDK's BleConnectResponse (code 0 = connected, 1 = failed). */
package com.yucheng.ycbtsdk.Response;

public interface BleConnectResponse {
    void onConnectResponse(int code);
}
