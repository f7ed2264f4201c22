/* Stand-in for the ZH band SDK's SimplePerformerListener: the band's data callbacks, each a no-op
 * that users override as they need. */
package com.zjw.zhbraceletsdk.linstener;

import com.zjw.zhbraceletsdk.bean.DeviceInfo;
import com.zjw.zhbraceletsdk.bean.EcgInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.SleepInfo;

public class SimplePerformerListener {
    public void onResponseEcgInfo(EcgInfo info) {
    }

    public void onResponseDeviceInfo(DeviceInfo info) {
    }

    public void onResponseMotionInfo(MotionInfo info) {
    }

    public void onResponseSleepInfo(SleepInfo info) {
    }

    public void onResponsePoHeartInfo(PoHeartInfo info) {
    }

    public void onResponseOffLineStart() {
    }

    public void onResponseOffLineInfo(OffLineEcgInfo info) {
    }

    public void onResponseOffLineEnd() {
    }

    public void onResponseComplete() {
    }
}
