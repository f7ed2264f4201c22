/*
 * Upload body grouping readings under one user_id; the list is kept by reference, so later edits
 * to it show up in what is sent.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 上传体温的请求体
 */
public class TemperatureListBean {

    private String user_id;
    private List<TemperatureBean> list;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setList(List<TemperatureBean> list) {
        this.list = list;
    }
}
