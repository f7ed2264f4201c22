/*
 * Reads one id, which is kept as a String, not a number.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 创建问诊的返回数据
 * The id of the new consultation.
 */
public class ConsultReportInfo {

    private String id;

    public String getId() {
        return id;
    }
}
