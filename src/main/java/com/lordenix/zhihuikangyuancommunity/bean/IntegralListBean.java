/*
 * Read-only points history split into two lists. GetBean and UseBean have identical fields but are
 * separate types, so code handling both must treat them separately or copy values across.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 积分明细
 * Points earned (get) and points spent (use).
 */
public class IntegralListBean {

    private List<GetBean> get;
    private List<UseBean> use;

    public List<GetBean> getGet() {
        return get;
    }

    public List<UseBean> getUse() {
        return use;
    }

    public static class GetBean {

        private String type_name;
        private String create_time;
        /**
         * value is an int, and this class sets no sign rule for it, so a running total must pick
         * the sign per list.
         */
        private int value;

        public String getType_name() {
            return type_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getValue() {
            return value;
        }
    }

    public static class UseBean {

        private String type_name;
        private String create_time;
        private int value;

        public String getType_name() {
            return type_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getValue() {
            return value;
        }
    }
}
