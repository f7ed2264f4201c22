/*
 * Response listing step records, each pairing a use_time text with a step count.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 步数记录列表
 */
public class StepNumListInfo {

    /**
     * No setters exist, so this is filled reflectively by key name and stays null when the key is
     * absent.
     */
    private List<SportListBean> sport_list;

    public List<SportListBean> getSport_list() {
        return sport_list;
    }

    public static class SportListBean {

        private String use_time;
        private int step;

        public String getUse_time() {
            return use_time;
        }

        public int getStep() {
            return step;
        }
    }
}
