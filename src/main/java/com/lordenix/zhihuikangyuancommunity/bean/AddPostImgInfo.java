/*
 * Carries one upload result; image_path has no setter, so only reflection-based deserialization
 * can fill it.
 */
package com.lordenix.zhihuikangyuancommunity.bean;

/**
 * 上传帖子图片的返回数据
 */
public class AddPostImgInfo {

    /**
     * Server path of the uploaded image, later sent back in the post's image list.
     */
    private String image_path;

    public String getImage_path() {
        return image_path;
    }
}
