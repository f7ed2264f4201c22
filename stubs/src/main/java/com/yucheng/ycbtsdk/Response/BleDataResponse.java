/* Stand-in for the YC band SDK's BleDataResponse: the answer to one command (code 0 = success). */
package com.yucheng.ycbtsdk.Response;

import java.util.HashMap;

public interface BleDataResponse {
    void onDataResponse(int code, float ratio, HashMap resultMap);
}
