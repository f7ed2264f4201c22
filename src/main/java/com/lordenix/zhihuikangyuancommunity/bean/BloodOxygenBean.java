/*
 * One blood oxygen reading to upload. Only oxygen has a getter; the other fields are write-only
 * here, so serialization must read the private fields directly. oxygen is an int with no range
 * check.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 一次血氧测量
 * Sent to the server inside BloodOxygenListBean.
 */
public class BloodOxygenBean {

    private String user_id;
    private String device_sn;
    private int oxygen;
    private String rtime;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }
}
