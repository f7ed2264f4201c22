/*
 * Fills AlarmActivity's view fields by id from the layout and sends clicks on back and title_right
 * to its onViewClicked; unbind reverses this by clearing the fields and listeners.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class AlarmActivity_ViewBinding implements Unbinder {
    private AlarmActivity target;

    private View backView;
    private View titleRightView;

    public AlarmActivity_ViewBinding(AlarmActivity target) {
        // Uses the window's decor view as the root, so the id lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method in this text if the
        // layout lacks the id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        // The view is kept so unbind can remove its listener later.
        backView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not
        // finish or open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.settingItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_item_recyclerView, "field 'settingItemRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlarmActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.topTitle = null;
        target.imageRight = null;
        target.titleRightTxt = null;
        target.titleRight = null;
        target.settingItemRecyclerView = null;

        // Removing the listeners stops the views from holding on to the activity through the click
        // callbacks.
        backView.setOnClickListener(null);
        backView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
