/*
 * Stand-in for NewbieGuide (com.app.hubert.guide): shows guide pages over an activity's decor view, once per label.
 * Each page dims the screen in its background colour except around its highlighted views, shows its layout on top,
 * and closes on a click of one of its dismiss ids (or anywhere, when everywhere-cancelable); the next page follows.
 * Shown labels are kept in the activity's SharedPreferences "NewbieGuide".
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    private static final String PREFS = "NewbieGuide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        /** Shows the pages unless this label was shown before; the label is remembered once shown. */
        public void show() {
            if (activity == null || pages.isEmpty()) {
                return;
            }
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getBoolean(label, false)) {
                return;
            }
            prefs.edit().putBoolean(label, true).apply();
            showPage((ViewGroup) activity.getWindow().getDecorView(), 0);
        }

        private void showPage(final ViewGroup decor, final int index) {
            if (index >= pages.size()) {
                return;
            }
            final GuideLayout guide = new GuideLayout(activity, pages.get(index));
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decor.removeView(guide);
                    showPage(decor, index + 1);
                }
            };
            guide.setClickable(true);
            if (pages.get(index).isEverywhereCancelable()) {
                guide.setOnClickListener(dismiss);
            }
            for (int id : pages.get(index).getClickDismissIds()) {
                View view = guide.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(dismiss);
                }
            }
            decor.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The dimmed overlay with holes over the highlighted views and the page's layout on top. */
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Rect rect = new Rect();
        private final int[] location = new int[2];
        private final int[] own = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            if (page.getLayoutRes() != 0) {
                LayoutInflater.from(context).inflate(page.getLayoutRes(), this, true);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            getLocationInWindow(own);
            for (View view : page.getHighLights()) {
                if (view != null && view.isShown()) {
                    view.getLocationInWindow(location);
                    rect.set(location[0] - own[0], location[1] - own[1],
                            location[0] - own[0] + view.getWidth(), location[1] - own[1] + view.getHeight());
                    canvas.clipRect(rect, Region.Op.DIFFERENCE);
                }
            }
            canvas.drawColor(page.getBackgroundColor());
            canvas.restore();
        }
    }
}
