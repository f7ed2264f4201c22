/*
 * Read-only list of redeemed items, each with a name, a url and an expire_date. expire_date stays
 * a raw string, and nothing here compares it with the current date.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 积分兑换记录
 */
public class ExchangeRecordsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String url;
        private String expire_date;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getExpire_date() {
            return expire_date;
        }
    }
}
