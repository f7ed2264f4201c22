/*
 * Read-only entry of a country list; phone_code is a String, so any leading characters stay
 * exactly as sent.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 国家和地区的电话区号
 */
public class CountryDetailDataBean {

    private String chinese_name;
    private String english_name;
    private String phone_code;

    public String getChinese_name() {
        return chinese_name;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public String getPhone_code() {
        return phone_code;
    }
}
