/*
 * One heart rate reading to upload. Every field is write-only, with setters but no getters, so
 * serialization must read the private fields directly. heart_times is an int.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 一次心率测量
 * Sent to the server inside HeartListBean.
 */
public class HeartBean {

    private String user_id;
    private String device_sn;
    private int heart_times;
    private String rtime;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setHeart_times(int heart_times) {
        this.heart_times = heart_times;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }
}
