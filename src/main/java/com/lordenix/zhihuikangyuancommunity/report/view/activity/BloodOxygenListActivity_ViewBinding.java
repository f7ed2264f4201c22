/*
 * Binds the list screen's back button, title, recycler view, refresh layout and empty-state text
 * to the activity's fields. Clicks on the back button and the empty-state text go to onViewClicked
 * together with the tapped view. unbind sets those fields to null, detaches both listeners, and
 * can run only once.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BloodOxygenListActivity_ViewBinding implements Unbinder {
  private BloodOxygenListActivity target;

  /**
   * The back view is kept here so unbind can remove its listener after clearing the activity's
   * field.
   */
  private View view2131296371;

  /**
   * The empty-state view is kept for the same reason, because target.noData is already null by the
   * time the listeners are removed.
   */
  private View view2131296820;

  @UiThread
  public BloodOxygenListActivity_ViewBinding(BloodOxygenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodOxygenListActivity_ViewBinding(final BloodOxygenListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onViewClicked tell the back and empty-state clicks apart by
        // their ids.
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onViewClicked'");
    target.noData = Utils.castView(view, R.id.no_data, "field 'noData'", TextView.class);
    view2131296820 = view;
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
    BloodOxygenListActivity target = this.target;
    // Throws on a second call, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.noData = null;

    // Listeners are removed through the saved references, and each reference is then set to null
    // so the binding holds no views.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}
