/*
 * Settings for a sitting reminder: two time windows, each given by a start and end hour and
 * minute, plus a reminder gap, an on/off flag and a free-form value string. Every field is stored
 * as given with no range check, so an hour outside 0 to 23, or an end before its start, passes
 * through unchanged.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 防久坐设置的对象封装
 */
public class LongSitInfo {
    /**
     * Window 1 runs from s_hour1:s_min1 to e_hour1:e_min1, and window 2 repeats the pattern with
     * the suffix 2.
     */
    private int s_hour1;
    private int s_min1;
    private int e_hour1;
    private int e_min1;
    private int s_hour2;
    private int s_min2;
    private int e_hour2;
    private int e_min2;
    /**
     * A plain int that defaults to 0; this class does not define its unit.
     */
    private int remindGap;
    /**
     * The reminder starts off; isOpen reports this flag.
     */
    private boolean open = false;
    /**
     * A single String despite its name; nothing here splits it into parts.
     */
    private String valueArray;

    public int getS_hour1() {
        return s_hour1;
    }

    public void setS_hour1(int s_hour1) {
        this.s_hour1 = s_hour1;
    }

    public int getS_min1() {
        return s_min1;
    }

    public void setS_min1(int s_min1) {
        this.s_min1 = s_min1;
    }

    public int getE_hour1() {
        return e_hour1;
    }

    public void setE_hour1(int e_hour1) {
        this.e_hour1 = e_hour1;
    }

    public int getE_min1() {
        return e_min1;
    }

    public void setE_min1(int e_min1) {
        this.e_min1 = e_min1;
    }

    public int getS_hour2() {
        return s_hour2;
    }

    public void setS_hour2(int s_hour2) {
        this.s_hour2 = s_hour2;
    }

    public int getS_min2() {
        return s_min2;
    }

    public void setS_min2(int s_min2) {
        this.s_min2 = s_min2;
    }

    public int getE_hour2() {
        return e_hour2;
    }

    public void setE_hour2(int e_hour2) {
        this.e_hour2 = e_hour2;
    }

    public int getE_min2() {
        return e_min2;
    }

    public void setE_min2(int e_min2) {
        this.e_min2 = e_min2;
    }

    public int getRemindGap() {
        return remindGap;
    }

    public void setRemindGap(int remindGap) {
        this.remindGap = remindGap;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getValueArray() {
        return valueArray;
    }

    public void setValueArray(String valueArray) {
        this.valueArray = valueArray;
    }
}
