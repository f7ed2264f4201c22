/*
 * Holds one points-shop product: its name, image and detail addresses, its price in points and its
 * exchange count. All of it is read-only.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 积分商品详情
 */
public class ProductBean {

    private String name;
    private String url;
    private String detail_url;
    private int integral;
    private int exchange_number;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public int getIntegral() {
        return integral;
    }

    public int getExchange_number() {
        return exchange_number;
    }
}
