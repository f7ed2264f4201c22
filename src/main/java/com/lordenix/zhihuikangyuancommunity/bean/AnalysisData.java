/*
 * Models an ECG analysis result as three parts read together: a report with the subject and
 * waveform reference, the device's latest record, and a list of per-code findings. Every class is
 * read-only, with private fields and getters only, so values arrive through reflection-based
 * deserialization. A getter returns null for an object or 0 for a number when its key was absent.
 * The nested classes are static, so each can be built without an AnalysisData instance.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 心电分析报告详情
 */
public class AnalysisData {

    /**
     * Null when the response has no report, so callers must check it before reading its fields.
     */
    private ReportBean report;
    private DeviceRecordBean device_record;
    /**
     * getCode_list returns this list itself, not a copy, so a caller changing it changes this
     * object's state.
     */
    private List<CodeListBean> code_list;

    public ReportBean getReport() {
        return report;
    }

    public DeviceRecordBean getDevice_record() {
        return device_record;
    }

    public List<CodeListBean> getCode_list() {
        return code_list;
    }

    /**
     * The report and the person it was made for. lead_data is the server path of the sample
     * file; samples are divided by scale_value.
     */
    public static class ReportBean {

        private String name;
        private int age;
        private String gender;
        private String create_time;
        private String type;
        private int hr;
        private String lead_data;
        private int scale_value;

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getType() {
            return type;
        }

        public int getHr() {
            return hr;
        }

        public String getLead_data() {
            return lead_data;
        }

        public int getScale_value() {
            return scale_value;
        }
    }

    /**
     * The last measurement on the device and how many measurements remain.
     */
    public static class DeviceRecordBean {

        /**
         * create_time stays a raw string; nothing in this class parses it as a date.
         */
        private String create_time;
        private int hr;
        private String code_type;
        private int remain_time;

        public String getCreate_time() {
            return create_time;
        }

        public int getHr() {
            return hr;
        }

        public String getCode_type() {
            return code_type;
        }

        public int getRemain_time() {
            return remain_time;
        }
    }

    /**
     * One screening result: its name, how often it was found and a remark.
     */
    public static class CodeListBean {

        private String code_type;
        private int count;
        private String remark;

        public String getCode_type() {
            return code_type;
        }

        public int getCount() {
            return count;
        }

        public String getRemark() {
            return remark;
        }
    }
}
