/*
 * Response with three parts: the newest reading's detail and two lists of ListBean points. Any
 * part missing from the response stays null, and every value is text that must be parsed before it
 * can be plotted.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 体温数据
 * The latest reading and the daily averages of the last days, as text.
 */
public class TemperatureDataBean {

    private TemperatureDetailBean temperature_detail;
    private List<ListBean> list;
    /** The asked day hour by hour (the day detail's line chart). */
    private List<ListBean> today_temperature_list;

    public TemperatureDetailBean getTemperature_detail() {
        return temperature_detail;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getToday_temperature_list() {
        return today_temperature_list;
    }

    public static class TemperatureDetailBean {

        private String user_id;
        private String temperature;
        private String rtime;

        public String getUser_id() {
            return user_id;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getRtime() {
            return rtime;
        }
    }

    /**
     * One chart point shared by both lists: avg_temperature is the value for the day or hour given
     * by use_time, depending on which list holds it.
     */
    public static class ListBean {

        private String avg_temperature;
        private String use_time;

        public String getAvg_temperature() {
            return avg_temperature;
        }

        public String getUse_time() {
            return use_time;
        }
    }
}
