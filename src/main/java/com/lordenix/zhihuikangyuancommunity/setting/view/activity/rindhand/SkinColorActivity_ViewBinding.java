/*
 * Connects SkinColorActivity to its layout. The constructor finds six required views by id and
 * assigns them to the activity's fields. It attaches debouncing click listeners to back and
 * title_right, and each listener forwards the click to onViewClicked. Those two views are also
 * held here, so unbind can remove their listeners and clear every field. unbind may run only once,
 * since a second call finds target null and throws.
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

public class SkinColorActivity_ViewBinding implements Unbinder {
  private SkinColorActivity target;

  private View backView;

  private View titleRightView;

  /**
   * Uses the window's decor view as the source, so the activity's layout must be set before this
   * constructor runs.
   */
  public SkinColorActivity_ViewBinding(SkinColorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkinColorActivity_ViewBinding(final SkinColorActivity target, View source) {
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
    // title_right is both a field and a click target, so it is found untyped and cast, and the
    // untyped reference is kept for removing the listener.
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
    // target is nulled first so that any further unbind call fails fast at the guard.
    SkinColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.imageRight = null;
    target.titleRightTxt = null;
    target.titleRight = null;
    target.settingItemRecyclerView = null;

    // Only these two views received listeners, so only they need detaching.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
