/* Stand-in for the ZH band SDK's SitInfo: the band's sitting reminder. */
package com.zjw.zhbraceletsdk.bean;

public class SitInfo {
    private boolean sitEnable;
    private int sitStartHour, sitStartMin, sitEndHour, sitEndMin, sitPeriod;

    public SitInfo copy() {
        SitInfo c = new SitInfo();
        c.sitEnable = sitEnable;
        c.sitStartHour = sitStartHour;
        c.sitStartMin = sitStartMin;
        c.sitEndHour = sitEndHour;
        c.sitEndMin = sitEndMin;
        c.sitPeriod = sitPeriod;
        return c;
    }

    public boolean getSitEnable() {
        return sitEnable;
    }

    public void setSitEnable(boolean enable) {
        sitEnable = enable;
    }

    public int getSitStartHour() {
        return sitStartHour;
    }

    public void setSitStartHour(int hour) {
        sitStartHour = hour;
    }

    public int getSitStartMin() {
        return sitStartMin;
    }

    public void setSitStartMin(int min) {
        sitStartMin = min;
    }

    public int getSitEndHour() {
        return sitEndHour;
    }

    public void setSitEndHour(int hour) {
        sitEndHour = hour;
    }

    public int getSitEndMin() {
        return sitEndMin;
    }

    public void setSitEndMin(int min) {
        sitEndMin = min;
    }

    public int getSitPeriod() {
        return sitPeriod;
    }

    public void setSitPeriod(int hours) {
        sitPeriod = hours;
    }
}
