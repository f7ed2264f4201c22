/*
 * One reading set field by field before it goes into an upload list; only temperature can be read
 * back.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 一次体温测量
 * Sent to the server inside TemperatureListBean. The temperature is text such as "36.5".
 */
public class TemperatureBean {

    private String user_id;
    private String device_sn;
    private String temperature;
    private String rtime;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getTemperature() {
        return temperature;
    }

    /**
     * Stored as given: no parsing or range check happens here.
     */
    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }
}
