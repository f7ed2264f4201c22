/*
 * Read-only model of a blood pressure response with three independent parts; any part may be null
 * when its key is missing, since only reflection fills the private fields.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 血压数据
 * The latest reading and the daily averages of the last days.
 */
public class BloodDataBean {

    private BloodDetailBean blood_detail;
    private List<ListBean> list;
    /** The asked day's readings (the day detail's line chart). */
    private List<BloodDetailBean> today_blood_list;

    public BloodDetailBean getBlood_detail() {
        return blood_detail;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<BloodDetailBean> getToday_blood_list() {
        return today_blood_list;
    }

    /**
     * The same type serves both the single latest reading and each entry of today_blood_list.
     */
    public static class BloodDetailBean {

        private String user_id;
        private int SBP;
        private int DBP;
        private String rtime;

        public String getUser_id() {
            return user_id;
        }

        public int getSBP() {
            return SBP;
        }

        public int getDBP() {
            return DBP;
        }

        public String getRtime() {
            return rtime;
        }
    }

    public static class ListBean {

        /**
         * Averages are doubles while single readings are ints, so a display must format or round
         * them.
         */
        private double avg_sbp;
        private double avg_dbp;

        public double getAvg_sbp() {
            return avg_sbp;
        }

        public double getAvg_dbp() {
            return avg_dbp;
        }
    }
}
