/* Stand-in for the ZH band SDK's OffLineEcgInfo: an ECG recorded on the band without the phone
 * (plain fields, as the app round-trips it through Gson). */
package com.zjw.zhbraceletsdk.bean;

import java.util.List;

public class OffLineEcgInfo {
    private String offLineEcgDate;
    private List<Integer> offLineEcgData;
    private int offLineEcgHR;

    public OffLineEcgInfo() {
    }

    public OffLineEcgInfo(String offLineEcgDate, List<Integer> offLineEcgData, int offLineEcgHR) {
        this.offLineEcgDate = offLineEcgDate;
        this.offLineEcgData = offLineEcgData;
        this.offLineEcgHR = offLineEcgHR;
    }

    public String getOffLineEcgDate() {
        return offLineEcgDate;
    }

    public List<Integer> getOffLineEcgData() {
        return offLineEcgData;
    }

    public int getOffLineEcgHR() {
        return offLineEcgHR;
    }
}
