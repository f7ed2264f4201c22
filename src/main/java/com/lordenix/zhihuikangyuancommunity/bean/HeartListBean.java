/*
 * Request body: one user id plus the HeartBean list. This is a different type from the nested
 * HeartRateListInfo.HeartListBean, which shares its name.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 上传心率的请求体
 */
public class HeartListBean {

    private String user_id;
    private List<HeartBean> heartBeanList;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setHeartBeanList(List<HeartBean> heartBeanList) {
        this.heartBeanList = heartBeanList;
    }
}
