/*
 * Binds HealthFragment's title TextView and attaches debounced click listeners to its three
 * background views, each routed to onClick. The clickable views are kept in private fields only so
 * unbind can clear their listeners. unbind must run once; after it the fragment's topTitle is
 * null.
 */
package com.lordenix.zhihuikangyuancommunity.main.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  private View monthlyHealthReportView;

  private View healthForumView;

  private View healthConsultationView;

  /**
   * If any of the four ids is missing from source, the constructor throws IllegalStateException
   * with the quoted field or method in its message.
   */
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.monthly_health_report_background, "method 'onClick'");
    monthlyHealthReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_forum_background, "method 'onClick'");
    healthForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_consultation_background, "method 'onClick'");
    healthConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // A second call finds target already nulled and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;

    // Clearing the listeners drops the reference to the fragment that each one captured.
    monthlyHealthReportView.setOnClickListener(null);
    monthlyHealthReportView = null;
    healthForumView.setOnClickListener(null);
    healthForumView = null;
    healthConsultationView.setOnClickListener(null);
    healthConsultationView = null;
  }
}
