/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each id in the source view, checks its type and assigns it to the matching
 * field of the target. unbind nulls every field and forgets the target, so it can run only once
 * per binding.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.view.ScrollListView;

public class ReportResultActivity_ViewBinding implements Unbinder {
    /**
     * Keeps the activity it filled, so that unbind clears the same instance.
     */
    private ReportResultActivity target;

    /**
     * Uses the window's decor view as the source, so each id is searched in the whole activity
     * layout; the content view must already be set.
     */
    public ReportResultActivity_ViewBinding(ReportResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup passes the id and a field description. findRequiredViewAsType throws an
     * IllegalStateException naming that field if the view is absent or of another class, so a
     * layout lacking any of these ids fails at binding time.
     */
    public ReportResultActivity_ViewBinding(ReportResultActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", LinearLayout.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.reportUserAge = Utils.findRequiredViewAsType(source, R.id.report_user_age, "field 'reportUserAge'", TextView.class);
        target.reportUserSex = Utils.findRequiredViewAsType(source, R.id.report_user_sex, "field 'reportUserSex'", TextView.class);
        target.reportUserLead = Utils.findRequiredViewAsType(source, R.id.report_user_lead, "field 'reportUserLead'", TextView.class);
        target.recordCreateTime = Utils.findRequiredViewAsType(source, R.id.record_create_time, "field 'recordCreateTime'", TextView.class);
        target.reportResult = Utils.findRequiredViewAsType(source, R.id.report_result, "field 'reportResult'", TextView.class);
        target.reportHeart = Utils.findRequiredViewAsType(source, R.id.report_heart, "field 'reportHeart'", TextView.class);
        target.ecgImage = Utils.findRequiredViewAsType(source, R.id.ecg_image, "field 'ecgImage'", ImageView.class);
        target.recordTestLastTime = Utils.findRequiredViewAsType(source, R.id.record_test_last_time, "field 'recordTestLastTime'", TextView.class);
        target.recordTestLastHeart = Utils.findRequiredViewAsType(source, R.id.record_test_last_heart, "field 'recordTestLastHeart'", TextView.class);
        target.recordConfidition = Utils.findRequiredViewAsType(source, R.id.record_confidition, "field 'recordConfidition'", TextView.class);
        // The view is checked against the app's own ScrollListView class, so the layout must
        // declare that custom view, not a plain ListView.
        target.recordListview = Utils.findRequiredViewAsType(source, R.id.record_listview, "field 'recordListview'", ScrollListView.class);
        target.recordTestLastResult = Utils.findRequiredViewAsType(source, R.id.record_test_last_result, "field 'recordTestLastResult'", TextView.class);
        // The type checked is the AndroidX NestedScrollView, so the layout must use that widget.
        target.scrollviewArea = Utils.findRequiredViewAsType(source, R.id.scrollview_area, "field 'scrollviewArea'", NestedScrollView.class);
        target.reportCallNum = Utils.findRequiredViewAsType(source, R.id.report_call_num, "field 'reportCallNum'", TextView.class);
        target.reportResultError = Utils.findRequiredViewAsType(source, R.id.report_result_error, "field 'reportResultError'", ImageView.class);
        target.reportTop = Utils.findRequiredViewAsType(source, R.id.report_top, "field 'reportTop'", ImageView.class);
        target.detectingEcg = Utils.findRequiredViewAsType(source, R.id.detecting_ecg, "field 'detectingEcg'", Button.class);
        target.detectingEcgLl = Utils.findRequiredViewAsType(source, R.id.detecting_ecg_ll, "field 'detectingEcgLl'", LinearLayout.class);
        target.reportResultTitle = Utils.findRequiredViewAsType(source, R.id.report_result_title, "field 'reportResultTitle'", RelativeLayout.class);
        target.reportResultContent = Utils.findRequiredViewAsType(source, R.id.report_result_content, "field 'reportResultContent'", RelativeLayout.class);
        target.wxLogoImg = Utils.findRequiredViewAsType(source, R.id.wx_logo_img, "field 'wxLogoImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local, refuses a second call, and drops the reference before
        // nulling the fields, so any later call throws.
        ReportResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing each view lets the views be collected even while the activity object is still
        // referenced.
        target.back = null;
        target.topTitle = null;
        target.titleRight = null;
        target.imageRight = null;
        target.reportUserAge = null;
        target.reportUserSex = null;
        target.reportUserLead = null;
        target.recordCreateTime = null;
        target.reportResult = null;
        target.reportHeart = null;
        target.ecgImage = null;
        target.recordTestLastTime = null;
        target.recordTestLastHeart = null;
        target.recordConfidition = null;
        target.recordListview = null;
        target.recordTestLastResult = null;
        target.scrollviewArea = null;
        target.reportCallNum = null;
        target.reportResultError = null;
        target.reportTop = null;
        target.detectingEcg = null;
        target.detectingEcgLl = null;
        target.reportResultTitle = null;
        target.reportResultContent = null;
        target.wxLogoImg = null;
    }
}
