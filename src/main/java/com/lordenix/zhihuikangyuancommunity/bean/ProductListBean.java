/*
 * Holds the points-shop product list. Each ListBean carries an id, a name, an image address, a
 * points price and an exchange count, all read-only.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 积分商品列表
 */
public class ProductListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Unlike ProductBean it has an id, which picks out a single product, and it has no detail_url.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String url;
        private int integral;
        private int exchange_number;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getIntegral() {
            return integral;
        }

        public int getExchange_number() {
            return exchange_number;
        }
    }
}
