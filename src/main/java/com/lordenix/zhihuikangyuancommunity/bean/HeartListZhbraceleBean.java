/*
 * Request body for one day of band heart rates, with every field write-only. po_heart_data is a
 * List<Integer>, so its entries may be null, unlike the int fields elsewhere. date is a plain
 * string with no format check.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 上传手环一天心率数据的请求体
 * The zhbracelet's day of heart rates: po_heart_data holds the band's heart rate values of the
 * day.
 */
public class HeartListZhbraceleBean {

    private String user_id;
    private String device_sn;
    private String date;
    private List<Integer> po_heart_data;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPo_heart_data(List<Integer> po_heart_data) {
        this.po_heart_data = po_heart_data;
    }
}
