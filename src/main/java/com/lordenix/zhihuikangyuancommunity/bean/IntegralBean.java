/*
 * Serializable points summary holding the overall total and today's total as longs, plus a nested
 * breakdown for today. The breakdown covers two activities, signed and inspect. Each has a
 * per-unit value, a maximum count, a current count and an earned value, all plain ints. Nothing
 * here computes one value from another or caps the current count at the maximum.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.io.Serializable;

/**
 * 积分数据
 */
public class IntegralBean implements Serializable {

    /**
     * Both totals are longs, so they reach larger values than the int fields in TodayDataBean.
     */
    private long total_value;
    private long today_value;
    /**
     * Null until set, so callers reading today's breakdown must check it first.
     */
    private TodayDataBean today_data;

    public long getTotal_value() {
        return total_value;
    }

    public void setTotal_value(long total_value) {
        this.total_value = total_value;
    }

    public long getToday_value() {
        return today_value;
    }

    public void setToday_value(long today_value) {
        this.today_value = today_value;
    }

    public TodayDataBean getToday_data() {
        return today_data;
    }

    public void setToday_data(TodayDataBean today_data) {
        this.today_data = today_data;
    }

    /**
     * Also Serializable, which Java serialization requires for this nested object when it is held
     * inside a serialized IntegralBean.
     */
    public static class TodayDataBean implements Serializable {

        private int signed_unit;
        private int signed_max_time;
        /**
         * Stored independently of signed_max_time, so setSigned_now_time accepts a value above the
         * maximum.
         */
        private int signed_now_time;
        private int signed_value;
        /**
         * The four inspect fields follow the same unit, maximum, current-count and value pattern
         * as the four signed fields.
         */
        private int inspect_unit;
        private int inspect_max_time;
        private int inspect_now_time;
        private int inspect_value;

        public int getSigned_value() {
            return signed_value;
        }

        public void setSigned_value(int signed_value) {
            this.signed_value = signed_value;
        }

        public int getSigned_now_time() {
            return signed_now_time;
        }

        public void setSigned_now_time(int signed_now_time) {
            this.signed_now_time = signed_now_time;
        }

        public int getInspect_value() {
            return inspect_value;
        }

        public void setInspect_value(int inspect_value) {
            this.inspect_value = inspect_value;
        }

        public int getInspect_now_time() {
            return inspect_now_time;
        }

        public void setInspect_now_time(int inspect_now_time) {
            this.inspect_now_time = inspect_now_time;
        }

        public int getSigned_unit() {
            return signed_unit;
        }

        public void setSigned_unit(int signed_unit) {
            this.signed_unit = signed_unit;
        }

        public int getSigned_max_time() {
            return signed_max_time;
        }

        public void setSigned_max_time(int signed_max_time) {
            this.signed_max_time = signed_max_time;
        }

        public int getInspect_unit() {
            return inspect_unit;
        }

        public void setInspect_unit(int inspect_unit) {
            this.inspect_unit = inspect_unit;
        }

        public int getInspect_max_time() {
            return inspect_max_time;
        }

        public void setInspect_max_time(int inspect_max_time) {
            this.inspect_max_time = inspect_max_time;
        }
    }
}
