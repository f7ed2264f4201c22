/*
 * Binds AboutSettingActivity's views by id from a root view. back, topTitle and version are
 * written into the activity's package-private fields, and both back and check_update get
 * debouncing listeners that forward to onViewClicked. unbind reverses this once, nulling the
 * fields and detaching both listeners.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class AboutSettingActivity_ViewBinding implements Unbinder {

    private AboutSettingActivity target;
    private View backClickView;
    private View checkUpdateView;

    public AboutSettingActivity_ViewBinding(AboutSettingActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public AboutSettingActivity_ViewBinding(final AboutSettingActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent, and the quoted text names the field and
        // method in the error.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backClickView = view;
        // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
        // on back or check_update reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check_update, "method 'onViewClicked'");
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutSettingActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.topTitle = null;
        target.version = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
    }
}
