/*
 * Displays one picture, named by the "url" intent extra, in an ImageView under an ECG title, and
 * closes on any tap on back or on the picture. It has no presenter and makes no other request.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.GlideHelper;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

/**
 * Shows the picture at the "url" extra (a file path or a URL; ReportResultActivity passes the
 * drawn ECG strip) whole on the screen. Back or a tap on the picture closes it.
 */
public class PhotoViewActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.photo_view)
    ImageView photoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is needed; the screen only loads and shows the picture.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.ecg));
        // A missing extra gives null here, which is passed as is to GlideHelper.
        GlideHelper.setNormalPicDefaultBig(this, getIntent().getStringExtra("url"), photoView);
    }

    @OnClick({R.id.back, R.id.photo_view})
    public void onViewClicked(View view) {
        // Both bound ids close the screen, so the clicked view is never checked.
        finish();
    }
}
