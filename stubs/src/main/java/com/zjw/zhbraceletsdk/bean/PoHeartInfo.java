/* Stand-in for the ZH band SDK's PoHeartInfo: one day's heart-rate values. */
package com.zjw.zhbraceletsdk.bean;

import java.util.List;

public class PoHeartInfo {
    private final String poHeartDate;
    private final List<Integer> poHeartData;

    public PoHeartInfo(String poHeartDate, List<Integer> poHeartData) {
        this.poHeartDate = poHeartDate;
        this.poHeartData = poHeartData;
    }

    public String getPoHeartDate() {
        return poHeartDate;
    }

    public List<Integer> getPoHeartData() {
        return poHeartData;
    }
}
