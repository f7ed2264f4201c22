/*
 * Holds the code returned after exchanging a product.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 兑换商品的返回数据
 */
public class ProductExchangeBean {

    private String exchange_code;

    public String getExchange_code() {
        return exchange_code;
    }
}
