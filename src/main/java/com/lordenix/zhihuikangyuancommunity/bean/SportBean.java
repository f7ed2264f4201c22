/*
 * Builds one activity record for upload. It has setters only: the user, the device, the start and
 * end dates, the step count, cakl, des and count_type.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 一段运动记录
 * Sent to the server inside HeartSportBean. count_type 0 is the ring-hand band.
 */
public class SportBean {

    private String user_id;
    private String device_sn;
    private String begindate;
    private String enddate;
    /**
     * These are ints here, while StepNumDataBean reads cakl and des back as doubles.
     */
    private int step;
    private int cakl;
    /**
     * Left at 0 unless set, since this and the counters above are primitives.
     */
    private int des;
    private int count_type;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCakl(int cakl) {
        this.cakl = cakl;
    }

    public void setDes(int des) {
        this.des = des;
    }

    public void setCount_type(int count_type) {
        this.count_type = count_type;
    }
}
