/*
 * Connects a DetectionActivity to its layout through ButterKnife, using the same lookup-and-cast
 * pattern for ten views. Three of them, back, start and titleRight, also get debounced click
 * listeners that all forward to the activity's single onViewClicked, which must branch on the view
 * id. Each of those three views is also held in a private field so unbind can remove its listener.
 * unbind nulls the activity's fields and listeners once; a second call throws
 * IllegalStateException.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.EcgSurfaceView;
import com.lordenix.zhihuikangyuancommunity.view.ProgressWheel;

public class DetectionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private DetectionActivity target;

  private View view7f090073;

  private View view7f090363;

  private View view7f0903af;

  public DetectionActivity_ViewBinding(DetectionActivity target) {
    // Uses the decor view as the search root, so this must run after the activity's content view
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  public DetectionActivity_ViewBinding(final DetectionActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description in the message if R.id.back is not in the layout, so a layout
    // missing it fails at bind time rather than later.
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
    target.ecgSurfaceView = Utils.findRequiredViewAsType(source, R.id.ecg_surface_view, "field 'ecgSurfaceView'", EcgSurfaceView.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBarCollect = Utils.findRequiredViewAsType(source, R.id.progressBarCollect, "field 'progressBarCollect'", ProgressWheel.class);
    target.connectedView = Utils.findRequiredViewAsType(source, R.id.connected_view, "field 'connectedView'", RelativeLayout.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    // titleRightTxt is bound as plain text, while its container titleRight is the clickable part.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    // Third stored view; unbind removes listeners from exactly the three views kept in these
    // fields.
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.batImageview = Utils.findRequiredViewAsType(source, R.id.bat_imageview, "field 'batImageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetectionActivity target = this.target;
    // Guards against a double unbind, which would otherwise reach the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.ecgSurfaceView = null;
    target.start = null;
    target.progressBarCollect = null;
    target.connectedView = null;
    target.deviceName = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.batImageview = null;

    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    // Detaching listeners stops each view from holding the listener and, through it, the activity.
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
  }
}
