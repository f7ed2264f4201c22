/*
 * Request body: one user id and the list of BloodOxygenBean readings, each still carrying its own
 * user_id.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 上传血氧的请求体
 */
public class BloodOxygenListBean {

    private String user_id;
    private List<BloodOxygenBean> list;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setList(List<BloodOxygenBean> list) {
        this.list = list;
    }
}
