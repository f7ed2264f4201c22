/*
 * Request body: one user id plus a list of SportBean entries; both fields are write-only here.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 上传运动步数的请求体
 */
public class HeartSportBean {

    private String user_id;
    private List<SportBean> sportBeanList;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSportBeanList(List<SportBean> sportBeanList) {
        this.sportBeanList = sportBeanList;
    }
}
