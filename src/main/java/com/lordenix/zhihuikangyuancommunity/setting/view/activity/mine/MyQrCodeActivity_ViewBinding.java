/*
 * Connects MyQrCodeActivity's six annotated fields to views under a root view, and sends clicks on
 * back and title_right to onViewClicked. The one-argument constructor uses the window's decor view
 * as the root, and unbind, which may run only once, clears the fields and detaches both listeners.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private MyQrCodeActivity target;

  /**
   * This field and the next keep the two clickable views so that unbind can detach their
   * listeners.
   */
  private View view2131296371;

  private View view2131297199;

  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source.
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
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", LinearLayout.class);
    view2131297199 = view;
    // The debouncing listener ignores rapid repeat taps on the share button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.myQrCode = Utils.findRequiredViewAsType(source, R.id.my_qr_code, "field 'myQrCode'", ImageView.class);
    target.myCodeLayout = Utils.findRequiredViewAsType(source, R.id.my_code_layout, "field 'myCodeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.topTitle = null;
    target.titleRight = null;
    target.imageRight = null;
    target.myQrCode = null;
    target.myCodeLayout = null;

    // Detaching the listeners means the views no longer hold a reference back to the activity.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
  }
}
