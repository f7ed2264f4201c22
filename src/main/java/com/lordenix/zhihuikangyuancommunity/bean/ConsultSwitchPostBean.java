/*
 * Request body with only a user id, which is settable but never read here.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 问诊开关的请求体
 */
public class ConsultSwitchPostBean {

    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
