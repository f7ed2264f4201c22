/*
 * Holds the step data read from the server, all read-only. sport_detail is a single record,
 * today_sport_list holds the asked day's records, and list holds the daily step sums. Both lists
 * reuse or define small nested types, and each stays null when its key is absent.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 步数数据
 * The latest day and the daily sums of the last days.
 */
public class StepNumDataBean {

    private SportDetailBean sport_detail;
    private List<ListBean> list;
    /** The asked day's records (the day detail's chart). */
    private List<SportDetailBean> today_sport_list;

    public SportDetailBean getSport_detail() {
        return sport_detail;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<SportDetailBean> getToday_sport_list() {
        return today_sport_list;
    }

    /**
     * Shared by sport_detail and each entry of today_sport_list.
     */
    public static class SportDetailBean {

        private String user_id;
        private String use_time;
        private int step;
        /** Calories (kcal) and distance (m); rtime is a record's start. */
        private double cakl;
        private double des;
        private String rtime;

        public String getUser_id() {
            return user_id;
        }

        public String getUse_time() {
            return use_time;
        }

        public int getStep() {
            return step;
        }

        public double getCakl() {
            return cakl;
        }

        public double getDes() {
            return des;
        }

        public String getRtime() {
            return rtime;
        }
    }

    /**
     * Carries only the day's step sum, with no date, so each day is known by its position in the
     * list.
     */
    public static class ListBean {

        private int sum_step;

        public int getSum_step() {
            return sum_step;
        }
    }
}
