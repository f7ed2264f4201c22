/*
 * Request body holding a user id and a list of BloodBean readings, each of which also has its own
 * user_id field.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 上传血压的请求体
 */
public class BloodListBean {

    private String user_id;
    private List<BloodBean> bloodBeanList;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setBloodBeanList(List<BloodBean> bloodBeanList) {
        this.bloodBeanList = bloodBeanList;
    }
}
