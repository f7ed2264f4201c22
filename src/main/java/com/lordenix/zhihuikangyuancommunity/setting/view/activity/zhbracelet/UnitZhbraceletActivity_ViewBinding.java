/*
 * Binds the views of UnitZhbraceletActivity's layout to its fields with ButterKnife and clears
 * them again. The constructor looks up each view under the given root and casts it to the field's
 * type. It hooks the back and title-right views to the activity's onViewClicked through debouncing
 * click listeners. It keeps those two views so unbind can detach their listeners; unbind must run
 * at most once, after which the activity's bound fields are null.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class UnitZhbraceletActivity_ViewBinding implements Unbinder {
    private UnitZhbraceletActivity target;

    private View view7f090073;
    private View view7f0903af;

    /**
     * Uses the activity window's decor view as the root, so every id is searched across the whole
     * window.
     */
    public UnitZhbraceletActivity_ViewBinding(UnitZhbraceletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnitZhbraceletActivity_ViewBinding(final UnitZhbraceletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, so a layout missing any bound
        // view fails here rather than leaving a null field for later.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view7f090073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
        view7f0903af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.settingItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_item_recyclerView, "field 'settingItemRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UnitZhbraceletActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.topTitle = null;
        target.imageRight = null;
        target.titleRightTxt = null;
        target.titleRight = null;
        target.settingItemRecyclerView = null;

        // Removing the listeners means the kept views no longer reference the activity after
        // unbinding.
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
        view7f0903af.setOnClickListener(null);
        view7f0903af = null;
    }
}
