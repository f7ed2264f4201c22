/*
 * Read-only list of doctors, each a DataBean with an id and text fields for display. Any string
 * may be null when its key is absent, and id is a long that defaults to 0.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 医生列表
 */
public class DoctorListInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One doctor. special lists the skills, separated by a full-width comma "，".
     */
    public static class DataBean {

        private long id;
        private String username;
        /**
         * avatar is a plain string; this class does no URL handling.
         */
        private String avatar;
        private String hospital;
        private String department;
        private String post;
        private String describe;
        /**
         * special is one combined string; nothing here splits it, so callers must split it and
         * handle null.
         */
        private String special;

        public long getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getPost() {
            return post;
        }

        public String getDescribe() {
            return describe;
        }

        public String getSpecial() {
            return special;
        }
    }
}
