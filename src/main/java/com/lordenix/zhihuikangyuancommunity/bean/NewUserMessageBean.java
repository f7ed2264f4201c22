/*
 * Wraps the extra data of a pushed user-message notification. The outer object holds only txt, and
 * txt holds the conversation, bound-account and sender ids with a creation time. There are no
 * setters, so the values only ever arrive from outside by field name, as the key txt in the JSON
 * above.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 好友消息推送的附加数据
 * { "key": "user_message", "txt": { ... } }
 */
public class NewUserMessageBean {

    private TxtBean txt;

    public TxtBean getTxt() {
        return txt;
    }

    /**
     * Has the same fields as NewUserItemMessageBean minus the message type and content, all
     * read-only.
     */
    public static class TxtBean {

        private long consult_user_id;
        private long bind_uid;
        private String bind_username;
        private String user_id;
        private String username;
        private String create_time;

        public long getConsult_user_id() {
            return consult_user_id;
        }

        public long getBind_uid() {
            return bind_uid;
        }

        public String getBind_username() {
            return bind_username;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
