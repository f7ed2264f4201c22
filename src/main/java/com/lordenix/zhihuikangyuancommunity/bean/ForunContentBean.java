/*
 * Holds a page of forum posts. Most fields are read-only, but title, like_count, is_check and
 * is_like have setters, so an entry can be updated in place. is_like and like_count are separate
 * fields, and nothing here keeps them consistent.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 论坛帖子列表
 */
public class ForunContentBean {

    private List<ContentListBean> content_list;

    public List<ContentListBean> getContent_list() {
        return content_list;
    }

    /**
     * One post. is_check is the review state (0, 1 or 2) and is_admin 1 marks an official post.
     */
    public static class ContentListBean {

        private int id;
        private String title;
        private String username;
        private String create_time;
        private int comments_count;
        private int like_count;
        private int visit_count;
        private int is_admin;
        private int is_check;
        /**
         * The boolean is_like gets the getter name isIs_like, following the is-prefix rule for
         * boolean getters.
         */
        private boolean is_like;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUsername() {
            return username;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getComments_count() {
            return comments_count;
        }

        public int getLike_count() {
            return like_count;
        }

        /**
         * Accepts any int, including negatives; no bound is checked.
         */
        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getVisit_count() {
            return visit_count;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public int getIs_check() {
            return is_check;
        }

        /**
         * Takes any int; nothing here restricts it to known states.
         */
        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }
    }
}
