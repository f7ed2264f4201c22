/*
 * Wraps one list of image path strings; the getter returns the held list itself.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 论坛首页轮播图
 * Each is a server path.
 */
public class BBSIndexImgBean {

    private List<String> img;

    public List<String> getImg() {
        return img;
    }
}
