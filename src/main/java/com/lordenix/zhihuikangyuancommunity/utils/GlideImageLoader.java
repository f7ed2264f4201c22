/*
 * Banner library callback that loads each banner item through Glide into the view the banner
 * supplies, cropped to fill it; path is passed to Glide untyped.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the forum banner's pictures (their URLs) with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The scale type is set on every call, so a view keeps CENTER_CROP whatever it was given
        // before.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).into(imageView);
    }
}
