/* Stand-in for the YC band SDK's BleRealDataResponse: one piece of live data of a given type. */
package com.yucheng.ycbtsdk.Response;

import java.util.HashMap;

public interface BleRealDataResponse {
    void onRealDataResponse(int dataType, HashMap dataMap);
}
