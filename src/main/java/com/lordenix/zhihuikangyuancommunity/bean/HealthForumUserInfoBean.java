/*
 * Read-only forum profile: a name, an avatar and three counts. is_admin is an int flag, not a
 * boolean, so callers compare it with a number. Every count reads 0 when absent.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 论坛个人信息
 */
public class HealthForumUserInfoBean {

    private String username;
    private String avatar;
    private int article_count;
    private int visit_count;
    private int like_count;
    private int is_admin;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getArticle_count() {
        return article_count;
    }

    public int getVisit_count() {
        return visit_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getIs_admin() {
        return is_admin;
    }
}
