/*
 * Reads a push extra into one nested TxtBean of doctor and consultation details. Only txt is
 * mapped, and any other key in the payload has no field here. consult_id is a String while
 * doctor_id is a long, so matching it against numeric ids needs conversion.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 医生消息推送的附加数据
 * { "key": "message", "txt": { ... } }
 */
public class NewDoctorMessageBean {

    private TxtBean txt;

    public TxtBean getTxt() {
        return txt;
    }

    public static class TxtBean {

        private long doctor_id;
        private String consult_id;
        private String create_time;
        private String doctor_name;
        private String doctor_hospital;
        private String doctor_department;
        private String doctor_post;

        public long getDoctor_id() {
            return doctor_id;
        }

        public String getConsult_id() {
            return consult_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getDoctor_hospital() {
            return doctor_hospital;
        }

        public String getDoctor_department() {
            return doctor_department;
        }

        public String getDoctor_post() {
            return doctor_post;
        }
    }
}
