/*
 * Holds a list of sleep nights, read-only. Each night has its day, start and end times, and its
 * deep and light sleep totals.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 睡眠记录列表
 */
public class SleepListsInfo {

    /**
     * Null when absent, as no list is created here.
     */
    private List<SportListBean> sport_list;

    public List<SportListBean> getSport_list() {
        return sport_list;
    }

    /**
     * One night; use_time is its day.
     */
    public static class SportListBean {

        private String use_time;
        private String begin_time;
        private String end_time;
        private int ds_times;
        private int qs_times;

        public String getUse_time() {
            return use_time;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getDs_times() {
            return ds_times;
        }

        public int getQs_times() {
            return qs_times;
        }
    }
}
