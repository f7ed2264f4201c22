/*
 * Connects BasicSettingActivity's annotated fields and its click handler to the views under a root
 * view. It looks up the three fields by id with required-view checks. It gives each of the eight
 * clickable ids a debouncing listener that forwards to onViewClicked, which then switches on the
 * view id. The clickable views are kept in fields so unbind can detach their listeners later.
 * unbind may run only once: it nulls target and throws if called again.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class BasicSettingActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity until unbind, which uses null here to detect a second call.
   */
  private BasicSettingActivity target;

  private View backView;
  private View synTimeSettingView;
  private View handRingSearchSettingView;
  private View screenIntensitySettingView;
  private View heartPerturbedSettingView;
  private View unitSettingView;
  private View languagesSettingView;
  private View heartRestoreFactorySettingView;

  public BasicSettingActivity_ViewBinding(BasicSettingActivity target) {
    // The window's decor view is used as the search root, so the activity's layout must already be
    // set when this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BasicSettingActivity_ViewBinding(final BasicSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    View view;
    // The back view is both a bound field and a click target, so it is looked up once, cast into
    // the field, and also given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not run
    // onViewClicked, and so open two dialogs or activities, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.screenIntensityResult = Utils.findRequiredViewAsType(source, R.id.screen_intensity_result, "field 'screenIntensityResult'", TextView.class);
    // This row has a click handler but no field. The view is kept only in synTimeSettingView so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.syn_time_setting, "method 'onViewClicked'");
    synTimeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hand_ring_search_setting, "method 'onViewClicked'");
    handRingSearchSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_intensity_setting, "method 'onViewClicked'");
    screenIntensitySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_perturbed_setting, "method 'onViewClicked'");
    heartPerturbedSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_setting, "method 'onViewClicked'");
    unitSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.languages_setting, "method 'onViewClicked'");
    languagesSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_restore_factory_setting, "method 'onViewClicked'");
    heartRestoreFactorySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasicSettingActivity target = this.target;
    // A second unbind hits this check, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and the listeners below releases the references between the
    // views and the activity.
    target.topTitle = null;
    target.back = null;
    target.screenIntensityResult = null;

    // Each of the eight clickable views loses its listener, matching the eight setOnClickListener
    // calls made in the constructor.
    backView.setOnClickListener(null);
    backView = null;
    synTimeSettingView.setOnClickListener(null);
    synTimeSettingView = null;
    handRingSearchSettingView.setOnClickListener(null);
    handRingSearchSettingView = null;
    screenIntensitySettingView.setOnClickListener(null);
    screenIntensitySettingView = null;
    heartPerturbedSettingView.setOnClickListener(null);
    heartPerturbedSettingView = null;
    unitSettingView.setOnClickListener(null);
    unitSettingView = null;
    languagesSettingView.setOnClickListener(null);
    languagesSettingView = null;
    heartRestoreFactorySettingView.setOnClickListener(null);
    heartRestoreFactorySettingView = null;
  }
}
