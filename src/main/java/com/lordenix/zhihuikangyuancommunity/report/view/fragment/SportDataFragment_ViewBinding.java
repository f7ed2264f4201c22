/*
 * Wires five buttons of the sport data screen to SportDataFragment.onViewClicked without storing
 * any of them in fragment fields. The constructor keeps each view privately, and unbind, allowed
 * once, uses those references to remove the listeners.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class SportDataFragment_ViewBinding implements Unbinder {
  /**
   * Its only role after construction is to mark the bindings as live. unbind nulls it, so a repeat
   * call throws.
   */
  private SportDataFragment target;

  /**
   * These five references exist solely so unbind can detach the listeners. The fragment has no
   * fields for these views.
   */
  private View sportWalkView;

  private View sportRunningView;

  private View sportCycleView;

  private View sportBuildingView;

  private View sportHistoryListView;

  /**
   * Each lookup throws IllegalStateException naming onViewClicked when its id is absent from the
   * layout. Listeners already set before a failure stay attached.
   */
  public SportDataFragment_ViewBinding(final SportDataFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sport_walk, "method 'onViewClicked'");
    sportWalkView = view;
    // The listener captures target and debounces rapid repeat clicks. It calls the same handler
    // for every view, and that handler switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_running, "method 'onViewClicked'");
    sportRunningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_cycle, "method 'onViewClicked'");
    sportCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_building, "method 'onViewClicked'");
    sportBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_history_list, "method 'onViewClicked'");
    sportHistoryListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing listeners makes a second unbind fail at the check rather than
    // run twice.
    SportDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners drops each view's captured reference to the fragment. The views must
    // be non-null, which holds only if the constructor completed.
    sportWalkView.setOnClickListener(null);
    sportWalkView = null;
    sportRunningView.setOnClickListener(null);
    sportRunningView = null;
    sportCycleView.setOnClickListener(null);
    sportCycleView = null;
    sportBuildingView.setOnClickListener(null);
    sportBuildingView = null;
    sportHistoryListView.setOnClickListener(null);
    sportHistoryListView = null;
  }
}
