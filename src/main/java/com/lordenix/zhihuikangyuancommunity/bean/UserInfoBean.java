/*
 * Public fields hold the signed-in user's profile and AccessToken with no getters, so any code may
 * write them directly.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 登录用户信息
 * A new instance holds no user, so storing it logs the user out.
 */
public class UserInfoBean {

    public String user_id;
    public String user_fullname;
    public String user_image;
    public String user_phone;
    public String user_sex;
    public String user_age;
    public int user_weight;
    public int user_height;
    public String AccessToken;
    /**
     * "0" for a new user who still has to fill in the profile.
     */
    public String user_is_old;
    /**
     * Text, not a number, unlike user_weight and user_height.
     */
    public String user_target_step;
    public int is_subscribe;
}
