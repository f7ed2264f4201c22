/*
 * Binds the views of WaterClockZhbraceleActivity's layout to its fields with ButterKnife and
 * clears them on unbind. The constructor finds each view under the root and casts it to its field
 * type. It routes clicks on back, title-right, the interval row and the start and end time labels
 * to the activity's single onViewClicked, which switches on the view id. Each clickable view is
 * kept in its own field so unbind can remove its listener; unbind may be called only once.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class WaterClockZhbraceleActivity_ViewBinding implements Unbinder {
    private WaterClockZhbraceleActivity target;

    private View view7f090073;
    private View view7f0903af;
    private View view7f0901fa;
    private View view7f090200;
    private View view7f0901f8;

    public WaterClockZhbraceleActivity_ViewBinding(WaterClockZhbraceleActivity target) {
        // Searches the whole window by taking the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public WaterClockZhbraceleActivity_ViewBinding(final WaterClockZhbraceleActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing, so the layout must contain every bound view; the
        // description text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view7f090073 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, then forwards the clicked view to onViewClicked.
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
        // The switch and the interval text are bound without listeners; the activity reads the
        // switch only on save.
        target.longSitSwitch = Utils.findRequiredViewAsType(source, R.id.long_sit_switch, "field 'longSitSwitch'", Switch.class);
        target.longSitIntervalTime = Utils.findRequiredViewAsType(source, R.id.long_sit_interval_time, "field 'longSitIntervalTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.long_sit_interval, "field 'longSitInterval' and method 'onViewClicked'");
        target.longSitInterval = Utils.castView(view, R.id.long_sit_interval, "field 'longSitInterval'", RelativeLayout.class);
        view7f0901fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.long_sit_start_one, "field 'longSitStartOne' and method 'onViewClicked'");
        // These TextViews are both bound fields and click targets, so the activity can set their
        // text and open the time picker from them.
        target.longSitStartOne = Utils.castView(view, R.id.long_sit_start_one, "field 'longSitStartOne'", TextView.class);
        view7f090200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.long_sit_end_one, "field 'longSitEndOne' and method 'onViewClicked'");
        target.longSitEndOne = Utils.castView(view, R.id.long_sit_end_one, "field 'longSitEndOne'", TextView.class);
        view7f0901f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WaterClockZhbraceleActivity target = this.target;
        // A second call throws here, so the activity must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.topTitle = null;
        target.imageRight = null;
        target.titleRightTxt = null;
        target.titleRight = null;
        target.longSitSwitch = null;
        target.longSitIntervalTime = null;
        target.longSitInterval = null;
        target.longSitStartOne = null;
        target.longSitEndOne = null;

        // Each kept click view loses its listener so it stops holding the activity after
        // unbinding.
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
        view7f0903af.setOnClickListener(null);
        view7f0903af = null;
        view7f0901fa.setOnClickListener(null);
        view7f0901fa = null;
        view7f090200.setOnClickListener(null);
        view7f090200 = null;
        view7f0901f8.setOnClickListener(null);
        view7f0901f8 = null;
    }
}
