/*
 * Event payload carrying a single result text in data, read and written through its getter and
 * setter.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 同步时间结果事件
 * data "0" means success.
 */
public class SynTimetBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
