/*
 * Connects a CalibrationMeasurementActivity to its inflated layout through ButterKnife. The
 * constructor looks up each required view by id under a source view, casts it to the field's type
 * and stores it on the activity. It also routes clicks on back and start to the activity's
 * onViewClicked. Those two clickable views are also kept in private fields so unbind can detach
 * their listeners after the activity fields are cleared. unbind may run only once, after which the
 * activity holds no view references.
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

public class CalibrationMeasurementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as already cleared.
   */
  private CalibrationMeasurementActivity target;

  private View view7f090073;

  private View view7f090363;

  public CalibrationMeasurementActivity_ViewBinding(CalibrationMeasurementActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CalibrationMeasurementActivity_ViewBinding(final CalibrationMeasurementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    // Kept so unbind can still reach this view after target.back has been nulled.
    view7f090073 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks and passes the clicked view
    // on, so onViewClicked tells back and start apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.progressBarCollect = Utils.findRequiredViewAsType(source, R.id.progressBarCollect, "field 'progressBarCollect'", ProgressWheel.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.ecg = Utils.findRequiredViewAsType(source, R.id.ecg, "field 'ecg'", TextView.class);
    target.ecgSurfaceView = Utils.findRequiredViewAsType(source, R.id.ecg_surface_view, "field 'ecgSurfaceView'", EcgSurfaceView.class);
    target.gain = Utils.findRequiredViewAsType(source, R.id.gain, "field 'gain'", TextView.class);
    target.connectedView = Utils.findRequiredViewAsType(source, R.id.connected_view, "field 'connectedView'", RelativeLayout.class);
    target.batImageview = Utils.findRequiredViewAsType(source, R.id.bat_imageview, "field 'batImageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalibrationMeasurementActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.progressBarCollect = null;
    target.start = null;
    target.deviceName = null;
    target.ecg = null;
    target.ecgSurfaceView = null;
    target.gain = null;
    target.connectedView = null;
    target.batImageview = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
  }
}
