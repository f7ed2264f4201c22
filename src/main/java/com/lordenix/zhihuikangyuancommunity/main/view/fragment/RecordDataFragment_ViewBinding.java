/*
 * Connects RecordDataFragment's bound fields to views in its inflated layout. The constructor
 * looks up five views by id and assigns them to the target's fields, failing if any view is
 * missing or has the wrong type. unbind sets those fields back to null and can run only once.
 */
package com.lordenix.zhihuikangyuancommunity.main.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPagerRecord;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class RecordDataFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private RecordDataFragment target;

    public RecordDataFragment_ViewBinding(RecordDataFragment target, View source) {
        this.target = target;

        // The quoted field description is used in the error message if the view is missing or
        // cannot be cast.
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        target.pageContainer = Utils.findRequiredViewAsType(source, R.id.page_container, "field 'pageContainer'", RelativeLayout.class);
        target.clipViewpager = Utils.findRequiredViewAsType(source, R.id.clip_viewpager, "field 'clipViewpager'", DiscreteScrollView.class);
        target.recordDataViewpager = Utils.findRequiredViewAsType(source, R.id.record_data_viewpager, "field 'recordDataViewpager'", NoScrollViewPagerRecord.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RecordDataFragment target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after its layout has been
        // unbound.
        target.topTitle = null;
        target.pageContainer = null;
        target.clipViewpager = null;
        target.recordDataViewpager = null;
        target.rlRoot = null;
    }
}
