/*
 * Holds one page of messages with a bound friend. Each DataBean is either read from a response or
 * filled through setters. id has only a getter, while uid, bind_uid, content_type and create_time
 * have only setters.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 与好友的聊天记录
 */
public class ChatUserInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message. user_type tells who is viewing (0 doctor, 1 user) and message_type who sent it
     * (1 the viewer, 2 the other side).
     */
    public static class DataBean {

        /**
         * id has no setter, so an entry built in code keeps 0.
         */
        private long id;
        private long uid;
        private long bind_uid;
        private int user_type;
        /**
         * message_type and content_type are long here, while ChatDoctorInfoBean stores them as
         * int, so code moving values between the two must convert.
         */
        private long message_type;
        private long content_type;
        private String content;
        private String create_time;

        public long getId() {
            return id;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setBind_uid(long bind_uid) {
            this.bind_uid = bind_uid;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public long getMessage_type() {
            return message_type;
        }

        public void setMessage_type(long message_type) {
            this.message_type = message_type;
        }

        public void setContent_type(long content_type) {
            this.content_type = content_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
