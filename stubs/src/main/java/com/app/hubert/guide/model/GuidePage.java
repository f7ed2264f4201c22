/* Stand-in for NewbieGuide's GuidePage: one guide screen (background colour, highlighted views, layout, dismiss ids). */
package com.app.hubert.guide.model;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<View> highLights = new ArrayList<>();
    private int backgroundColor = 0xB2000000;
    private boolean everywhereCancelable = true;
    private int layoutRes;
    private int[] clickDismissIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage addHighLight(View view) {
        highLights.add(view);
        return this;
    }

    /** The guide's own layout; a click on any of clickDismissIds closes the page. */
    public GuidePage setLayoutRes(@LayoutRes int layoutRes, @IdRes int... clickDismissIds) {
        this.layoutRes = layoutRes;
        this.clickDismissIds = clickDismissIds;
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int[] getClickDismissIds() {
        return clickDismissIds;
    }
}
