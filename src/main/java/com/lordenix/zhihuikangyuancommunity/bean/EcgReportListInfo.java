/*
 * Read-only list of ECG report summaries. record_id is a String, while pre_result_h is an int that
 * reads 0 when its key is missing, so a real 0 cannot be told apart from an absent value.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 心电报告列表
 */
public class EcgReportListInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One report. pre_result is the result text and pre_result_h the heart rate.
     */
    public static class ListBean {

        private String record_id;
        private String pre_result;
        private int pre_result_h;
        private String create_time;

        public String getRecord_id() {
            return record_id;
        }

        public String getPre_result() {
            return pre_result;
        }

        public int getPre_result_h() {
            return pre_result_h;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
