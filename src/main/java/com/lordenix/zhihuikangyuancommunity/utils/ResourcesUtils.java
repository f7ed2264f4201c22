/*
 * Shortcuts that resolve resource ids through the context from AppUtils.getContext(), so callers
 * need no Context of their own. Results follow that context's locale and configuration.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ResourcesUtils {

    // 通过id获取String
    public static String getString(int id) {
        return AppUtils.getContext().getResources().getString(id);
    }

    // 通过id获取StringArray
    public static String[] getStringArray(int id) {
        return AppUtils.getContext().getResources().getStringArray(id);
    }

    // 通过id获取Drawable
    public static Drawable getDrawable(int id) {
        return AppUtils.getContext().getResources().getDrawable(id);
    }

    // 通过id获取color
    public static int getColor(int id) {
        return AppUtils.getContext().getResources().getColor(id);
    }

    // 通过id获取colorStatelist
    public static ColorStateList getColorStateList(int id) {
        return AppUtils.getContext().getResources().getColorStateList(id);
    }

    // 通过id获取dimens
    public static int getDimen(int id) {
        // Converts the dimension to whole pixels for the current density, rounding, and never
        // returns 0 for a non-zero dimension.
        return AppUtils.getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * 通过 id 变成 view
     */
    public static View inflate(int id) {
        // With a null parent, the inflated root gets no layout parameters from a container until
        // the caller attaches it.
        return View.inflate(AppUtils.getContext(), id, null);
    }
}
