/*
 * Fills MainActivity's two @BindView fields. The constructor looks up each id in the given view
 * tree, the decor view by default, and assigns it with a type check, and unbind clears the fields
 * again.
 */
package com.lordenix.zhihuikangyuancommunity.main.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mainNoScrollViewpager = Utils.findRequiredViewAsType(source, R.id.main_no_scroll_viewpager, "field 'mainNoScrollViewpager'", NoScrollViewPager.class);
        target.commonTablayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout, "field 'commonTablayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainNoScrollViewpager = null;
        target.commonTablayout = null;
    }
}
