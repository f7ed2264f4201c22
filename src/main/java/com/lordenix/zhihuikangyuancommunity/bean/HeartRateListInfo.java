/*
 * Read-only list of past heart rate readings, each an int heart_times and a raw rtime string; a
 * missing heart_times reads 0.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 心率记录列表
 */
public class HeartRateListInfo {

    private List<HeartListBean> heart_list;

    public List<HeartListBean> getHeart_list() {
        return heart_list;
    }

    public static class HeartListBean {

        private int heart_times;
        private String rtime;

        public int getHeart_times() {
            return heart_times;
        }

        public String getRtime() {
            return rtime;
        }
    }
}
