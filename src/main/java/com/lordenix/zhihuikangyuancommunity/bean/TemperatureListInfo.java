/*
 * Response listing past readings as temperature and rtime text. The nested TemperatureListBean is
 * a separate type from the upload body of the same simple name in this package, so code must name
 * the right one.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 体温记录列表
 */
public class TemperatureListInfo {

    private List<TemperatureListBean> temperature_list;

    public List<TemperatureListBean> getTemperature_list() {
        return temperature_list;
    }

    public static class TemperatureListBean {

        private String temperature;
        private String rtime;

        public String getTemperature() {
            return temperature;
        }

        public String getRtime() {
            return rtime;
        }
    }
}
