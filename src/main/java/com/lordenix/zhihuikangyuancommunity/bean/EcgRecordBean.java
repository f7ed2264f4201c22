/*
 * Carries one public server record id String, set by the constructor.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

public class EcgRecordBean {
    public String serverRecordId = "";

    public EcgRecordBean(String serverRecordId) {
        this.serverRecordId = serverRecordId;
    }
}
