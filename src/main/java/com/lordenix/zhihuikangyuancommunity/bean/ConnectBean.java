/*
 * Wraps one public boolean connection flag, set by the constructor and writable directly
 * afterward.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 连接状态通知实体类
 */
public class ConnectBean {
    public boolean isConnect = false;

    public ConnectBean(boolean isConnect) {
        this.isConnect = isConnect;
    }
}
