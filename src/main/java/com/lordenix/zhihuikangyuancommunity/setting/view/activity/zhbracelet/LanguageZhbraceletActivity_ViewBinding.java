/*
 * Binds LanguageZhbraceletActivity's annotated view fields to views in its layout and routes
 * clicks on the back and save bars to its onViewClicked. The one-argument constructor uses the
 * window's decor view as the lookup root, so it can run only once the activity's content is set.
 * The two-argument constructor does every lookup and fails through Utils when a required view is
 * missing or has the wrong type. unbind nulls all fields and detaches both click listeners, and it
 * may be called only once.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class LanguageZhbraceletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LanguageZhbraceletActivity target;

  /**
   * Holds the back view so unbind can detach its click listener.
   */
  private View view2131296371;

  /**
   * Holds the title_right save view so unbind can detach its click listener.
   */
  private View view2131297199;

  public LanguageZhbraceletActivity_ViewBinding(LanguageZhbraceletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageZhbraceletActivity_ViewBinding(final LanguageZhbraceletActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296371 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // back or save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.settingItemTitle = Utils.findRequiredViewAsType(source, R.id.setting_item_title, "field 'settingItemTitle'", TextView.class);
    target.settingItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_item_recyclerView, "field 'settingItemRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageZhbraceletActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.imageRight = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.settingItemTitle = null;
    target.settingItemRecyclerView = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // capture.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
  }
}
