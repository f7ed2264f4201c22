/*
 * Holds one page of messages with a doctor as a list of DataBean entries. An entry is either read
 * from a response or built in code; every field except id has a setter, so an entry built in code
 * keeps id 0.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 与医生的聊天记录
 */
public class ChatDoctorInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message. message_type 1 is sent by the user, 2 by the doctor.
     */
    public static class DataBean {

        private long id;
        private long uid;
        private long doctor_id;
        private int message_type;
        /**
         * content_type, like uid and doctor_id, can be set but never read back through this class.
         */
        private int content_type;
        private String content;
        private String user_name;
        private String create_time;
        /**
         * status and device_sn have setters but no getters, so nothing in this class reads them
         * back.
         */
        private int status;
        private String device_sn;

        public long getId() {
            return id;
        }

        /**
         * uid and doctor_id are write-only here; they can be set on an outgoing message but cannot
         * be read from a received one.
         */
        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setDoctor_id(long doctor_id) {
            this.doctor_id = doctor_id;
        }

        public int getMessage_type() {
            return message_type;
        }

        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }
    }
}
