/*
 * Holds the user id carried in a shared QR code.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 二维码里分享的用户
 */
public class ShareUserBean {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
