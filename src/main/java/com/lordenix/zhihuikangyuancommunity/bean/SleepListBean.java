/*
 * Holds the upload request: a user id and the nights to send as SleepBean entries. It has setters
 * only.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 上传睡眠的请求体
 */
public class SleepListBean {

    /**
     * Set separately from the user_id inside each SleepBean, so both need filling.
     */
    private String user_id;
    private List<SleepBean> sleepBeanList;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSleepBeanList(List<SleepBean> sleepBeanList) {
        this.sleepBeanList = sleepBeanList;
    }
}
