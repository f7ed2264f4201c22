/*
 * Weekly report response: a star rating, summary texts per section, normal and abnormal counts for
 * four measurements, and per-day lists for steps and sleep. Any missing object or list stays null,
 * and missing numbers read 0.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 健康周报
 */
public class WeekReportData {

    /**
     * 0 to 7 stars.
     */
    private int star;
    /**
     * Summary for the whole week; each *_describe field after it is the text for one section.
     */
    private String describe;
    private String sport_describe;
    private String ecg_describe;
    private String blood_describe;
    private String heart_describe;
    private String blood_oxygen_describe;
    private String sleep_describe;
    /**
     * Four counts of the same shape; a missing section leaves its CountBean null, so check it
     * before calling its getters.
     */
    private CountBean ecg;
    private CountBean blood;
    private CountBean heart;
    private CountBean blood_oxygen;
    /**
     * One entry per day in the order received; nothing here sorts them by date.
     */
    private List<SportBean> sport;
    private List<SleepBean> sleep;

    public int getStar() {
        return star;
    }

    public String getDescribe() {
        return describe;
    }

    public String getSport_describe() {
        return sport_describe;
    }

    public String getEcg_describe() {
        return ecg_describe;
    }

    public String getBlood_describe() {
        return blood_describe;
    }

    public String getHeart_describe() {
        return heart_describe;
    }

    public String getBlood_oxygen_describe() {
        return blood_oxygen_describe;
    }

    public String getSleep_describe() {
        return sleep_describe;
    }

    public CountBean getEcg() {
        return ecg;
    }

    public CountBean getBlood() {
        return blood;
    }

    public CountBean getHeart() {
        return heart;
    }

    public CountBean getBlood_oxygen() {
        return blood_oxygen;
    }

    public List<SportBean> getSport() {
        return sport;
    }

    public List<SleepBean> getSleep() {
        return sleep;
    }

    /**
     * Number of abnormal and normal readings of one kind in the week.
     */
    public static class CountBean {

        /**
         * Both counts may be 0, so check the total before dividing; with unnormal 2 and normal 8,
         * the abnormal share is 2 / (2 + 8) = 20 %.
         */
        private int unnormal;
        private int normal;

        public int getUnnormal() {
            return unnormal;
        }

        public int getNormal() {
            return normal;
        }
    }

    /**
     * Steps of one day ("yyyy-MM-dd").
     */
    public static class SportBean {

        private String date;
        private int step;

        public String getDate() {
            return date;
        }

        public int getStep() {
            return step;
        }
    }

    /**
     * Sleep of one day ("yyyy-MM-dd"), in hours.
     */
    public static class SleepBean {

        private String date;
        /**
         * Fractional, e.g. 7.5 for seven and a half hours.
         */
        private float sleep_time;

        public String getDate() {
            return date;
        }

        public float getSleep_time() {
            return sleep_time;
        }
    }
}
