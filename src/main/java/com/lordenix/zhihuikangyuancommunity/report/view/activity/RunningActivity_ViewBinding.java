/*
 * Binds RunningActivity's views to its fields and routes clicks from the back, running and finish
 * views into its single onViewClicked handler, which receives the clicked view so it can tell the
 * three apart. The constructor looks up every view in the given root by id and fails if one is
 * missing or has the wrong type. unbind must then be called once, clearing the activity's fields
 * and detaching the three listeners.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lordenix.zhihuikangyuancommunity.R;

public class RunningActivity_ViewBinding implements Unbinder {
  private RunningActivity target;

  /**
   * Kept for each clickable view so unbind can still remove its listener after the activity's own
   * field has been set to null.
   */
  private View backView;

  private View runningButtonView;

  private View finishButtonView;

  public RunningActivity_ViewBinding(RunningActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must
    // already be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public RunningActivity_ViewBinding(final RunningActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'rightIcon'", ImageView.class);
    target.operation = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'operation'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mMapView'", MapView.class);
    // The same view is both stored in the field and given a listener, so it is looked up once and
    // then cast, rather than found twice.
    view = Utils.findRequiredView(source, R.id.running_button, "field 'runningButton' and method 'onViewClicked'");
    target.runningButton = Utils.castView(view, R.id.running_button, "field 'runningButton'", Button.class);
    runningButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_button, "field 'finishButton' and method 'onViewClicked'");
    target.finishButton = Utils.castView(view, R.id.finish_button, "field 'finishButton'", Button.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.kmLal = Utils.findRequiredViewAsType(source, R.id.km_lal, "field 'kmLal'", TextView.class);
    target.heardLal = Utils.findRequiredViewAsType(source, R.id.heard_lal, "field 'heardLal'", TextView.class);
    target.runTime = Utils.findRequiredViewAsType(source, R.id.run_time, "field 'runTime'", TextView.class);
    target.sdLal = Utils.findRequiredViewAsType(source, R.id.sd_lal, "field 'sdLal'", TextView.class);
    target.psLal = Utils.findRequiredViewAsType(source, R.id.ps_lal, "field 'psLal'", TextView.class);
    target.klLal = Utils.findRequiredViewAsType(source, R.id.kl_lal, "field 'klLal'", TextView.class);
  }

  @Override
  public void unbind() {
    RunningActivity target = this.target;
    // A second call fails here instead of doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.rightIcon = null;
    target.operation = null;
    target.mMapView = null;
    target.runningButton = null;
    target.finishButton = null;
    target.kmLal = null;
    target.heardLal = null;
    target.runTime = null;
    target.sdLal = null;
    target.psLal = null;
    target.klLal = null;

    // Each anonymous listener holds the activity, so removing the listeners here lets the activity
    // be collected once it is unbound.
    backView.setOnClickListener(null);
    backView = null;
    runningButtonView.setOnClickListener(null);
    runningButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
