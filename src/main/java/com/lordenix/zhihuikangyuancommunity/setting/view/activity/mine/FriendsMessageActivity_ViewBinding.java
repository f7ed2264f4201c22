/*
 * Binds FriendsMessageActivity's views from a root view into its fields, and sends clicks on the
 * back view and the send button to its onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the root, so the layout must already be set. Each lookup throws
 * if the view is missing or of the wrong type. unbind clears the fields and listeners and may run
 * only once, because a second call finds the target already cleared and throws.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsMessageActivity_ViewBinding implements Unbinder {
  private FriendsMessageActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view after the activity's fields
   * are cleared.
   */
  private View view7f090073;

  private View view7f090126;

  public FriendsMessageActivity_ViewBinding(FriendsMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendsMessageActivity_ViewBinding(final FriendsMessageActivity target, View source) {
    this.target = target;

    View view;
    // One view serves both the back field and a click listener, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emotion_send, "field 'emotionSend' and method 'onViewClicked'");
    target.emotionSend = Utils.castView(view, R.id.emotion_send, "field 'emotionSend'", Button.class);
    view7f090126 = view;
    // ButterKnife's debouncing wrapper filters out repeated taps before doClick forwards the
    // click, so the send button and the back view share one handler that switches on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendsMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.editText = null;
    target.emotionSend = null;

    // Removing the listeners drops the anonymous classes' references back to the activity.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
  }
}
