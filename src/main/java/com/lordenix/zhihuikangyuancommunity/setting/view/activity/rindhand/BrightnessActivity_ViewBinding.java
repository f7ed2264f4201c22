/*
 * Binds BrightnessActivity's seven view fields under a root view. Clicks on back and title_right
 * go through debouncing listeners to onViewClicked, which tells the two apart by view id. unbind
 * nulls the fields, detaches the two listeners and throws if it is called a second time.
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

public class BrightnessActivity_ViewBinding implements Unbinder {
  private BrightnessActivity target;

  private View backView;
  private View titleRightView;

  public BrightnessActivity_ViewBinding(BrightnessActivity target) {
    // The search root is the window's decor view, so setContentView must already have run before
    // this constructor, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BrightnessActivity_ViewBinding(final BrightnessActivity target, View source) {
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
    // title_right is both a bound field and the Save click target. It is fetched once, cast into
    // titleRight, and kept in titleRightView so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingItemTitle = Utils.findRequiredViewAsType(source, R.id.setting_item_title, "field 'settingItemTitle'", TextView.class);
    // If the RecyclerView id is missing from the layout or has the wrong type, this throws with
    // the field name, rather than leaving a null that initView would dereference.
    target.settingItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_item_recyclerView, "field 'settingItemRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrightnessActivity target = this.target;
    // The target is nulled on the first call, so calling unbind again fails here instead of
    // touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.imageRight = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.settingItemTitle = null;
    target.settingItemRecyclerView = null;

    // Only back and title_right have listeners; the other five bound views need no cleanup beyond
    // nulling the fields.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
