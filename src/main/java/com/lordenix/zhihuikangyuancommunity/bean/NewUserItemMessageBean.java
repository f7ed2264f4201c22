/*
 * Carries one incoming chat message from a user: the conversation id, the bound account and the
 * sender fields, the message type, the text and its creation time. Every field is filled one by
 * one through its setter, and there is no constructor or logic. The consult_user_id, message_type,
 * content and create_time fields can be read back.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 好友发来的新消息事件
 */
public class NewUserItemMessageBean {

    /**
     * Kept as a long, while user_id further down is a String, so the two ids need a conversion
     * before any comparison.
     */
    private long consult_user_id;
    private long bind_uid;
    private String bind_username;
    private String user_id;
    private String username;
    private String message_type;
    private String content;
    private String create_time;

    public long getConsult_user_id() {
        return consult_user_id;
    }

    public void setConsult_user_id(long consult_user_id) {
        this.consult_user_id = consult_user_id;
    }

    public void setBind_uid(long bind_uid) {
        this.bind_uid = bind_uid;
    }

    public void setBind_username(String bind_username) {
        this.bind_username = bind_username;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
