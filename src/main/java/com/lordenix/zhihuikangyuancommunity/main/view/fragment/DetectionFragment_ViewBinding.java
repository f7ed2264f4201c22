/*
 * Wires DetectionFragment to its layout. The constructor finds each view by id inside source and
 * stores it on the fragment's fields. Clicks on five views (back, title right, connect, start and
 * start detecting ECG) all go to the fragment's single onViewClicked method, which must tell them
 * apart by id. Each clickable view is also kept in a private field so unbind can detach its
 * listener later. unbind must follow construction and run only once; it nulls the fragment's view
 * fields and clears the listeners so neither side keeps the other alive.
 */
package com.lordenix.zhihuikangyuancommunity.main.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.ProgressWheel;

public class DetectionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private DetectionFragment target;

  /**
   * Kept only so unbind can remove the listener attached to the back view; the other four View
   * fields below follow the same pattern.
   */
  private View backView;

  private View titleRightView;

  private View connectView;

  private View startView;

  private View startDetectingEcgView;

  /**
   * source is the root searched for every id. findRequiredView throws IllegalStateException naming
   * the quoted field or method when an id is absent, and castView throws when the view has a
   * different class. So a layout change that drops or retypes a view fails here rather than later.
   */
  public DetectionFragment_ViewBinding(final DetectionFragment target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup, its cast into the fragment field and its
    // listener setup.
    View view;
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.backText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before its reset is posted
    // back to the main thread, so a double tap does not call onViewClicked twice; every listener
    // passes on the clicked View itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageViewGif = Utils.findRequiredViewAsType(source, R.id.image_view_gif, "field 'imageViewGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.connect, "field 'connect' and method 'onViewClicked'");
    target.connect = Utils.castView(view, R.id.connect, "field 'connect'", Button.class);
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noConnectedView = Utils.findRequiredViewAsType(source, R.id.no_connected_view, "field 'noConnectedView'", LinearLayout.class);
    target.progressBarCollect = Utils.findRequiredViewAsType(source, R.id.progressBarCollect, "field 'progressBarCollect'", ProgressWheel.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.connectedView = Utils.findRequiredViewAsType(source, R.id.connected_view, "field 'connectedView'", RelativeLayout.class);
    target.batImageview = Utils.findRequiredViewAsType(source, R.id.bat_imageview, "field 'batImageview'", ImageView.class);
    target.gainValue = Utils.findRequiredViewAsType(source, R.id.gain_value, "field 'gainValue'", TextView.class);
    target.speedValue = Utils.findRequiredViewAsType(source, R.id.speed_value, "field 'speedValue'", TextView.class);
    target.startDetectingEcgLayout = Utils.findRequiredViewAsType(source, R.id.start_detecting_ecg_layout, "field 'startDetectingEcgLayout'", RelativeLayout.class);
    target.ringHandCheck = Utils.findRequiredViewAsType(source, R.id.ring_hand_check, "field 'ringHandCheck'", ImageView.class);
    // start_detecting_ecg only gets a listener and no fragment field holds it, so it has no line
    // in the field nulling below; its listener is still cleared through startDetectingEcgView.
    view = Utils.findRequiredView(source, R.id.start_detecting_ecg, "method 'onViewClicked'");
    startDetectingEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be nulled before the fields are cleared, so a second
    // call sees null and throws.
    DetectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references lets the views be collected once the fragment's view hierarchy is
    // gone, even if the fragment object itself lives on.
    target.imageBack = null;
    target.backText = null;
    target.back = null;
    target.topTitle = null;
    target.imageRight = null;
    target.titleRight = null;
    target.imageViewGif = null;
    target.connect = null;
    target.noConnectedView = null;
    target.progressBarCollect = null;
    target.start = null;
    target.deviceName = null;
    target.connectedView = null;
    target.batImageview = null;
    target.gainValue = null;
    target.speedValue = null;
    target.startDetectingEcgLayout = null;
    target.ringHandCheck = null;

    // Each anonymous listener captures target, so leaving them attached would keep the fragment
    // reachable from its views.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    connectView.setOnClickListener(null);
    connectView = null;
    startView.setOnClickListener(null);
    startView = null;
    startDetectingEcgView.setOnClickListener(null);
    startDetectingEcgView = null;
  }
}
