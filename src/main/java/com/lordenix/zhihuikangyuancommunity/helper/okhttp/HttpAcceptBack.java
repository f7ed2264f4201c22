/*
 * Callback pair the response consumers use to hand back either data or an error message.
 */
package com.lordenix.zhihuikangyuancommunity.helper.okhttp;

public interface HttpAcceptBack {
    //接口调用成功的回调方法
    void acceptSuccess(Object object);

    //接口调用失败的回调方法
    void acceptError(String errorMessage);
}
