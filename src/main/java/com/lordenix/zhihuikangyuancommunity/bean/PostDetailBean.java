/*
 * Holds one post's detail: the text, the attached images, and the visit, comment and like counts
 * and flags. Only the like count and like state have setters, so these two can be changed in place
 * after loading while every other value stays as received.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

import java.util.List;

/**
 * 帖子详情
 */
public class PostDetailBean {

    private int id;
    private String title;
    private String content;
    private List<ImgBean> img;
    private int visit_count;
    private int comments_count;
    private int like_count;
    /**
     * This and like_count are meant to change together. For example, a like taken back turns true
     * and 12 into false and 11.
     */
    private boolean is_like;
    /**
     * Read as an int rather than a boolean, so callers compare it with numbers.
     */
    private int is_check;
    /**
     * 0 shows content as text with the attached images; otherwise content is HTML.
     */
    private int is_super;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public int getVisit_count() {
        return visit_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public int getIs_check() {
        return is_check;
    }

    public int getIs_super() {
        return is_super;
    }

    /**
     * An attached image, as a server path.
     */
    public static class ImgBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
