/*
 * Request body filled through setters only; each field is serialized under its own name, so the
 * field names are the keys the server receives.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 上传手环一天运动数据的请求体
 * The zhbracelet's day of steps: step_data holds the band's step values of the day.
 */
public class StepNumberZhBraceletBean {

    private String user_id;
    private String device_sn;
    private String date;
    /**
     * Primitive fields read 0 when never set, and that 0 is sent as well.
     */
    private int step;
    private float cakl;
    private float des;
    private List<Integer> step_data;
    private int count_type;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCakl(float cakl) {
        this.cakl = cakl;
    }

    public void setDes(float des) {
        this.des = des;
    }

    /**
     * Keeps the caller's list itself, so changing that list afterwards changes what is sent.
     */
    public void setStep_data(List<Integer> step_data) {
        this.step_data = step_data;
    }

    public void setCount_type(int count_type) {
        this.count_type = count_type;
    }
}
