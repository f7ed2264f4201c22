/*
 * Wraps the app's common Glide requests, each tied to the lifecycle of the given context. The
 * variants differ only in placeholder and error drawable, scaling, and whether the result animates
 * in.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordenix.zhihuikangyuancommunity.R;

/**
 * Glide calls of the app. The "Default" loads show load_img while loading and when loading
 * fails; user pictures are not cross-faded, because CircleImageView cannot draw a fade.
 */
public class GlideHelper {

    /** Loads a picture (a URL or a local file path) as it is. */
    public static void setNormalPic(Context context, String url, ImageView imageView) {
        // Glide chooses how to fetch from the string itself, so both URLs and file paths work
        // without conversion.
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads a list picture, cropped to its view, with load_img in its place until it is there. */
    public static void setNormalPicDefault(Context context, String url, ImageView imageView) {
        // centerCrop fills the view and trims the overflow: a 400×300 picture in a 200×200 view is
        // scaled to 267×200 and cut at the sides.
        Glide.with(context).load(url)
                .placeholder(R.drawable.load_img)
                .error(R.drawable.load_img)
                .centerCrop()
                .into(imageView);
    }

    /** Loads a large picture whole (fitted to its view), with load_img until it is there. */
    public static void setNormalPicDefaultBig(Context context, String url, ImageView imageView) {
        // fitCenter keeps the whole picture and scales it down to fit: 400×300 in a 200×200 view
        // becomes 200×150, with empty bands above and below.
        Glide.with(context).load(url)
                .placeholder(R.drawable.load_img)
                .error(R.drawable.load_img)
                .fitCenter()
                .into(imageView);
    }

    /** Loads a user's avatar, with load_img until it is there. */
    public static void setNormalUserPic(Context context, String url, ImageView imageView) {
        // The error drawable is the same as the placeholder, so a failed avatar looks the same as
        // one that is still loading.
        Glide.with(context).load(url)
                .placeholder(R.drawable.load_img)
                .error(R.drawable.load_img)
                .dontAnimate()
                .into(imageView);
    }

    /** Loads a user's avatar with no placeholder: the view keeps its own picture until then. */
    public static void setNormalUserNotPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /** Shows a drawable resource; an animated GIF is played. */
    public static void setGif(Context context, int resId, ImageView imageView) {
        // Loading by resource id lets Glide decode and play GIF frames, which a plain
        // setImageResource would show as a still image.
        Glide.with(context).load(resId).into(imageView);
    }
}
