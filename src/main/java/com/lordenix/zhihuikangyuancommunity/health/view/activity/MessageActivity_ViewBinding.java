/*
 * Looks up the doctor chat screen's views, stores them in the activity's fields, and sends clicks
 * on the back view and the send button to onViewClicked. Binding happens in the constructor.
 * unbind() clears those fields and removes both click listeners, so the binding no longer holds
 * the activity.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view2131296371;

  private View view2131296550;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong class.
   */
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Both clickable views share onViewClicked, which switches on the view id.
    // DebouncingOnClickListener drops rapid repeat clicks, such as a double tap on send.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emotion_send, "field 'emotionSend' and method 'onViewClicked'");
    target.emotionSend = Utils.castView(view, R.id.emotion_send, "field 'emotionSend'", Button.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatUserHead = Utils.findRequiredViewAsType(source, R.id.chat_user_head, "field 'chatUserHead'", CircleImageView.class);
    target.chatDoctorhospital = Utils.findRequiredViewAsType(source, R.id.chat_doctorhospital, "field 'chatDoctorhospital'", TextView.class);
    target.doctorDepartment = Utils.findRequiredViewAsType(source, R.id.doctor_department, "field 'doctorDepartment'", TextView.class);
    target.doctorPost = Utils.findRequiredViewAsType(source, R.id.doctor_post, "field 'doctorPost'", TextView.class);
  }

  /**
   * Clears the fields and listeners in a fixed order. A second call throws instead of failing on
   * null fields.
   */
  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.editText = null;
    target.emotionSend = null;
    target.chatUserHead = null;
    target.chatDoctorhospital = null;
    target.doctorDepartment = null;
    target.doctorPost = null;

    // The listeners capture the activity, so detaching them releases it from these views.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
