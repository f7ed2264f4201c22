/*
 * Binds the views of GainPointsActivity from a root view into its fields and connects the back,
 * check-in and test views to onViewClicked, which tells them apart by view id. The three clickable
 * views are also kept in fields of this binding, so that unbind can detach their listeners after
 * it clears the activity's fields. Binding is marked for the UI thread, and unbind may run only
 * once.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class GainPointsActivity_ViewBinding implements Unbinder {
  private GainPointsActivity target;

  private View view7f090073;

  private View view7f090324;

  private View view7f090395;

  @UiThread
  public GainPointsActivity_ViewBinding(GainPointsActivity target) {
    // Without an explicit root, view lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GainPointsActivity_ViewBinding(final GainPointsActivity target, View source) {
    this.target = target;

    View view;
    // A view bound to both a field and the click method is looked up once, cast to the field's
    // type, kept for unbind and given a listener; findRequiredView fails if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    // Each listener passes on the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields are found and cast in one step.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.dailyCheckTitle = Utils.findRequiredViewAsType(source, R.id.daily_check_title, "field 'dailyCheckTitle'", TextView.class);
    target.dailyCheckDes = Utils.findRequiredViewAsType(source, R.id.daily_check_des, "field 'dailyCheckDes'", TextView.class);
    target.gainPointsLayout = Utils.findRequiredViewAsType(source, R.id.gain_points_layout, "field 'gainPointsLayout'", LinearLayout.class);
    target.dailyTestingTitle = Utils.findRequiredViewAsType(source, R.id.daily_testing_title, "field 'dailyTestingTitle'", TextView.class);
    target.dailyTestingDes = Utils.findRequiredViewAsType(source, R.id.daily_testing_des, "field 'dailyTestingDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signed, "field 'signed' and method 'onViewClicked'");
    target.signed = Utils.castView(view, R.id.signed, "field 'signed'", Button.class);
    view7f090324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testing, "field 'testing' and method 'onViewClicked'");
    target.testing = Utils.castView(view, R.id.testing, "field 'testing'", Button.class);
    view7f090395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GainPointsActivity target = this.target;
    // Throws on a second call, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.dailyCheckTitle = null;
    target.dailyCheckDes = null;
    target.gainPointsLayout = null;
    target.dailyTestingTitle = null;
    target.dailyTestingDes = null;
    target.signed = null;
    target.testing = null;

    // Detaching the listeners drops their references to the activity before the kept views are
    // released.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
  }
}
