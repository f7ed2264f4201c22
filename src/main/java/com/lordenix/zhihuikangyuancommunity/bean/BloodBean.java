/*
 * One blood pressure reading to send. Its fields have setters but no getters and are never read
 * here, so serialization must read the private fields directly. SBP and DBP are ints, and rtime is
 * a plain string.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 一次血压测量
 * Sent to the server inside BloodListBean.
 */
public class BloodBean {

    private String user_id;
    private String device_sn;
    private int SBP;
    private int DBP;
    private String rtime;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setSBP(int SBP) {
        this.SBP = SBP;
    }

    public void setDBP(int DBP) {
        this.DBP = DBP;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }
}
