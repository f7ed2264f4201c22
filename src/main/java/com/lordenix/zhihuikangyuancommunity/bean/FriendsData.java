/*
 * Read-only list of friend bindings. Each DataBean carries both sides of a binding in parallel
 * fields, and callers must choose a side by type before reading a name or mobile. All ids are long
 * and read 0 when absent.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 我的好友列表
 */
public class FriendsData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One binding. With type 1 the friend is the user (uid, username, mobile), otherwise the bound
     * user (bind_uid, bind_username, bind_mobile). consult_user_id names the conversation.
     */
    public static class DataBean {

        private int type;
        /**
         * consult_user_id is a long kept apart from both uid and bind_uid.
         */
        private long consult_user_id;
        private long uid;
        /**
         * username and bind_username may each be null when the response omits that side.
         */
        private String username;
        private String mobile;
        private long bind_uid;
        private String bind_username;
        private String bind_mobile;

        public int getType() {
            return type;
        }

        public long getConsult_user_id() {
            return consult_user_id;
        }

        public long getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public long getBind_uid() {
            return bind_uid;
        }

        public String getBind_username() {
            return bind_username;
        }

        public String getBind_mobile() {
            return bind_mobile;
        }
    }
}
