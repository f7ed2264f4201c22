/*
 * A single incoming doctor message built field by field. Every field except status has a setter,
 * so status stays 0 unless a deserializer fills it. report_id is write-only.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 医生发来的新消息事件
 */
public class NewMessageBean {

    private long uid;
    private long report_id;
    /**
     * message_type is a String here, while ChatDoctorInfoBean.DataBean holds it as an int, so
     * copying a value across needs parsing.
     */
    private String message_type;
    private String content;
    private String user_name;
    /**
     * create_time stays a raw string; nothing here parses it.
     */
    private String create_time;
    private int status;
    private String device_sn;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setReport_id(long report_id) {
        this.report_id = report_id;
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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }
}
