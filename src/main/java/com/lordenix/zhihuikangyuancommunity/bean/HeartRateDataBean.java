/*
 * Holds a heart-rate response in three parts: one detail record, a list of summary rows and
 * today's rows. The outer class only stores references, so each part may be null until set. The
 * two row types use different field types: ListBean keeps the sum as a String and the count as an
 * int, while TodayHeartListBean keeps both as ints. Both keep the average as a double and the time
 * as a String.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 全天心率数据
 */

public class HeartRateDataBean {

    /**
     * A single reading holding heart_times as an int and rtime as text.
     */
    private HeartDetailBean heart_detail;
    private List<ListBean> list;
    private List<TodayHeartListBean> today_heart_list;

    public HeartDetailBean getHeart_detail() {
        return heart_detail;
    }

    public void setHeart_detail(HeartDetailBean heart_detail) {
        this.heart_detail = heart_detail;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<TodayHeartListBean> getToday_heart_list() {
        return today_heart_list;
    }

    public void setToday_heart_list(List<TodayHeartListBean> today_heart_list) {
        this.today_heart_list = today_heart_list;
    }

    /**
     * id and heart_times are ints that default to 0 when unset, which looks the same as a reading
     * of zero.
     */
    public static class HeartDetailBean {

        private int id;
        private String device_sn;
        private int heart_times;
        private String rtime;
        private String user_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public int getHeart_times() {
            return heart_times;
        }

        public void setHeart_times(int heart_times) {
            this.heart_times = heart_times;
        }

        public String getRtime() {
            return rtime;
        }

        public void setRtime(String rtime) {
            this.rtime = rtime;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Mixed types: sum_times is a String while counts is an int and avg_times a double, so
     * comparing the sum with the others requires parsing it first.
     */
    public static class ListBean {

        private String sum_times;
        private double avg_times;
        private int counts;
        /**
         * The time is kept as text; nothing here parses it or orders rows by it.
         */
        private String use_time;

        public String getSum_times() {
            return sum_times;
        }

        public void setSum_times(String sum_times) {
            this.sum_times = sum_times;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public double getAvg_times() {
            return avg_times;
        }

        public void setAvg_times(double avg_times) {
            this.avg_times = avg_times;
        }
    }

    /**
     * Unlike ListBean, sum_times is an int here, so code that reads the sum cannot serve both row
     * types without converting.
     */
    public static class TodayHeartListBean {

        private int sum_times;
        private int counts;
        private double avg_times;
        private String use_time;

        public String getUse_time() {
            return use_time;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public int getSum_times() {
            return sum_times;
        }

        public void setSum_times(int sum_times) {
            this.sum_times = sum_times;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public double getAvg_times() {
            return avg_times;
        }

        public void setAvg_times(double avg_times) {
            this.avg_times = avg_times;
        }
    }
}
