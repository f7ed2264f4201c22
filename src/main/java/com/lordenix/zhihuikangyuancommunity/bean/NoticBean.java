/*
 * Holds the id of one notice, through a plain getter and setter pair.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 通知确认事件
 */
public class NoticBean {

    private String notic_id;

    public String getNotic_id() {
        return notic_id;
    }

    public void setNotic_id(String notic_id) {
        this.notic_id = notic_id;
    }
}
