/*
 * Holds one mutable title; a new instance has a null title until setTitle is called.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 帖子编辑完成事件
 */
public class IsEditBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
