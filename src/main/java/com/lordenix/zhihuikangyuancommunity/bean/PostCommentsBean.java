/*
 * Holds the comments of a post as a list. Each entry has the comment text, its time, and the
 * commenter's name and avatar, all read-only.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 帖子评论列表
 */
public class PostCommentsBean {

    /**
     * No list is created by default, so this is null when nothing has filled it, rather than
     * empty.
     */
    private List<ContentListBean> content_list;

    public List<ContentListBean> getContent_list() {
        return content_list;
    }

    public static class ContentListBean {

        private String content;
        private String create_time;
        private String username;
        private String avatar;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
