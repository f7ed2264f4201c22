/*
 * Reads a list of pinned post entries, each only an int id and a title; the outer getter returns
 * the held list, or null if absent.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 论坛置顶帖子
 */
public class BBSIndexTopBean {

    private List<ContentListBean> content_list;

    public List<ContentListBean> getContent_list() {
        return content_list;
    }

    public static class ContentListBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
