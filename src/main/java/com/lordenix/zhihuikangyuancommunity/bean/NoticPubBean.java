/*
 * Exposes only the key of a pushed payload, read-only, with no setter.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 推送附加数据的类型
 * The key: "message", "user_message" or "notic".
 */
public class NoticPubBean {

    private String key;

    public String getKey() {
        return key;
    }
}
