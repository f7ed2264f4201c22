/*
 * Holds a blood-oxygen response in three parts: one detail record, a list of summary rows and a
 * list of rows for today. The outer class only stores references, so any part may be null until
 * its setter runs. The two row types share the same four String fields, so sums, counts and
 * averages arrive as text and must be parsed before any arithmetic.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 血氧数据bean
 */

public class BloodOxygenDataBean {

    /**
     * A single reading with an int oxygen value, the device serial and the reading time as text.
     */
    private BloodOxygenDetailBean blood_oxygen_detail;
    /**
     * Summary rows in whatever order the setter receives; nothing here sorts or checks them.
     */
    private List<ListBean> list;
    /**
     * Today's rows, kept apart from the general list even though both row types carry the same
     * fields.
     */
    private List<TodayBloodOxygenListBean> today_blood_oxygen_list;

    public BloodOxygenDetailBean getBlood_oxygen_detail() {
        return blood_oxygen_detail;
    }

    public void setBlood_oxygen_detail(BloodOxygenDetailBean blood_oxygen_detail) {
        this.blood_oxygen_detail = blood_oxygen_detail;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<TodayBloodOxygenListBean> getToday_blood_oxygen_list() {
        return today_blood_oxygen_list;
    }

    public void setToday_blood_oxygen_list(List<TodayBloodOxygenListBean> today_blood_oxygen_list) {
        this.today_blood_oxygen_list = today_blood_oxygen_list;
    }

    /**
     * In a reading, id and oxygen are ints and default to 0 when never set, which looks the same
     * as a real zero; user_id is kept as a String.
     */
    public static class BloodOxygenDetailBean {

        private int id;
        private String device_sn;
        private int oxygen;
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

        public int getOxygen() {
            return oxygen;
        }

        public void setOxygen(int oxygen) {
            this.oxygen = oxygen;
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
     * Aggregate row whose sum, count and average are all Strings, so a null or non-numeric value
     * only fails where a caller parses it, not here.
     */
    public static class ListBean {

        private String sum_oxygen;
        private String counts;
        private String use_time;
        private String avg_oxygen;

        public String getSum_oxygen() {
            return sum_oxygen;
        }

        public void setSum_oxygen(String sum_oxygen) {
            this.sum_oxygen = sum_oxygen;
        }

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public String getAvg_oxygen() {
            return avg_oxygen;
        }

        public void setAvg_oxygen(String avg_oxygen) {
            this.avg_oxygen = avg_oxygen;
        }
    }

    /**
     * Has the same four String fields as ListBean but is a separate type, so code written for one
     * list cannot take the other without conversion.
     */
    public static class TodayBloodOxygenListBean {

        private String sum_oxygen;
        private String counts;
        private String use_time;
        private String avg_oxygen;

        public String getUse_time() {
            return use_time;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public String getSum_oxygen() {
            return sum_oxygen;
        }

        public void setSum_oxygen(String sum_oxygen) {
            this.sum_oxygen = sum_oxygen;
        }

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public String getAvg_oxygen() {
            return avg_oxygen;
        }

        public void setAvg_oxygen(String avg_oxygen) {
            this.avg_oxygen = avg_oxygen;
        }
    }
}
