/*
 * Builds one night's sleep for upload. It has setters only, no getters, so it is filled field by
 * field and then placed in SleepListBean's list. MlistBean gives the night's phases in order, each
 * with its type, start time and length.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 一晚的睡眠
 * Sent to the server inside SleepListBean. ds_times and qs_times are the deep and light sleep in
 * seconds, ds_count and qs_count the number of those phases.
 */
public class SleepBean {

    private String user_id;
    private String device_sn;
    private String begin_time;
    private String end_time;
    /**
     * For example, ds_times 5400 and qs_times 10800 mean 1.5 h of deep and 3 h of light sleep, 4.5
     * h in all.
     */
    private int ds_times;
    private int qs_times;
    private int ds_count;
    private int qs_count;
    /**
     * Left null unless setMlist is called, since no list is created here.
     */
    private List<MlistBean> mlist;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setDs_times(int ds_times) {
        this.ds_times = ds_times;
    }

    public void setQs_times(int qs_times) {
        this.qs_times = qs_times;
    }

    public void setDs_count(int ds_count) {
        this.ds_count = ds_count;
    }

    public void setQs_count(int qs_count) {
        this.qs_count = qs_count;
    }

    public void setMlist(List<MlistBean> mlist) {
        this.mlist = mlist;
    }

    /**
     * One phase: sleepType (0 awake, 1 deep, 2 light), start time and length in seconds.
     */
    public static class MlistBean {

        /**
         * Declared long here, while SleepDataBean's MlistBean reads the phase type back as an int.
         */
        private long sleepType;
        private String stime;
        private int sleepLong;

        public void setSleepType(long sleepType) {
            this.sleepType = sleepType;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public void setSleepLong(int sleepLong) {
            this.sleepLong = sleepLong;
        }
    }
}
