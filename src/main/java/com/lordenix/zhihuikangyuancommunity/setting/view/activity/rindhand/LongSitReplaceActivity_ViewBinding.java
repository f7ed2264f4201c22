/*
 * Connects a LongSitReplaceActivity to its layout. Each required view is found by id in the source
 * view and stored in the activity's fields. The back and title-right containers forward debounced
 * clicks to onViewClicked, where the activity tells them apart by id. unbind nulls those fields
 * and detaches both listeners, and can succeed only once.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class LongSitReplaceActivity_ViewBinding implements Unbinder {
  private LongSitReplaceActivity target;

  private View backView;

  /**
   * Retained so unbind can detach the save container's click listener.
   */
  private View titleRightView;

  public LongSitReplaceActivity_ViewBinding(LongSitReplaceActivity target) {
    // Searches the whole window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LongSitReplaceActivity_ViewBinding(final LongSitReplaceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    // If the title_right id is missing or is not a LinearLayout, binding throws an exception whose
    // message uses the given description.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_item_recyclerView, "field 'settingItemRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LongSitReplaceActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.imageRight = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.settingItemRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
