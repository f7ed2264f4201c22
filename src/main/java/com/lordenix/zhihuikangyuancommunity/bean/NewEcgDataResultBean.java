/*
 * Carries one boolean choice; a new instance reads false until setResult is called.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 是否上传AI报告的选择结果事件
 */
public class NewEcgDataResultBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
