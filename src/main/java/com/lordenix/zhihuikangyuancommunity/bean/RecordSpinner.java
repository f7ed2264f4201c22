/*
 * Pairs a filter option's shown name with the value sent to the server. Both can be set and read.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 报告筛选项
 * The shown name and the value sent to the server.
 */
public class RecordSpinner {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
