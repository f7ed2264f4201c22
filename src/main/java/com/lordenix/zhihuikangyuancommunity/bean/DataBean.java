/*
 * Carries one public String; the constructor replaces the empty default with whatever it is given,
 * including null.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

public class DataBean {
    public String data = "";

    public DataBean(String data) {
        this.data = data;
    }
}
