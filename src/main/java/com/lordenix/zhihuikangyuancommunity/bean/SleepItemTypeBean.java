/*
 * Holds one segment of the sleep-distribution chart: a sleep-type colour and a length in seconds,
 * both settable.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 睡眠分布图的一段
 * Colour type (sleep type) and length in seconds.
 */
public class SleepItemTypeBean {

    private int color_Type;
    private int color_length;

    public int getColor_Type() {
        return color_Type;
    }

    public void setColor_Type(int color_Type) {
        this.color_Type = color_Type;
    }

    public int getColor_length() {
        return color_length;
    }

    public void setColor_length(int color_length) {
        this.color_length = color_length;
    }
}
