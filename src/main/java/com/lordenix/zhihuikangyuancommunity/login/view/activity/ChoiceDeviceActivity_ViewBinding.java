/*
 * Wires ChoiceDeviceActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id, assigns it to the activity field, and gives the three
 * clickable ones a listener that forwards to onViewClicked. Those three views are kept in fields
 * so unbind can detach their listeners. unbind must run at most once, and after it the activity's
 * view fields are null.
 */
package com.lordenix.zhihuikangyuancommunity.login.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class ChoiceDeviceActivity_ViewBinding implements Unbinder {
    private ChoiceDeviceActivity target;

    /**
     * Each of these holds one clicked view so unbind can remove its listener.
     */
    private View view2131296371;
    private View view2131296503;
    private View view2131296506;

    public ChoiceDeviceActivity_ViewBinding(ChoiceDeviceActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceDeviceActivity_ViewBinding(final ChoiceDeviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, using the given description, if the id is missing or the
        // view has another type, so layout changes surface at bind time.
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view2131296371 = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.device_ring_hand, "field 'deviceRingHand' and method 'onViewClicked'");
        target.deviceRingHand = Utils.castView(view, R.id.device_ring_hand, "field 'deviceRingHand'", RelativeLayout.class);
        view2131296503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_zhbracelet, "field 'deviceZhbracelet' and method 'onViewClicked'");
        target.deviceZhbracelet = Utils.castView(view, R.id.device_zhbracelet, "field 'deviceZhbracelet'", RelativeLayout.class);
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChoiceDeviceActivity target = this.target;
        // A second unbind throws instead of silently detaching listeners from views already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so a later unbind sees null and fails fast.
        this.target = null;

        target.imageBack = null;
        target.back = null;
        target.topTitle = null;
        target.deviceRingHand = null;
        target.deviceZhbracelet = null;

        // Detaching the listeners stops them from calling into the activity after its fields have
        // been nulled.
        view2131296371.setOnClickListener(null);
        view2131296371 = null;
        view2131296503.setOnClickListener(null);
        view2131296503 = null;
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
    }
}
