/*
 * Generic response wrapper; T fixes the type of data, and all fields are public and read directly.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 服务器返回数据的统一外层
 */
public class BaseBean<T> {

    /**
     * 200 success, 401 login expired, anything else an error described by msg.
     */
    public int code;
    public String msg;
    public T data;
}
