/*
 * Shows a web page under a title bar with a close control. The caller passes the page title and
 * address in the launching intent under the two extra keys. initView reads both extras, puts the
 * title in the bar and loads the address into the progress web view. Tapping the back container
 * ends the activity.
 */
package com.lordenix.zhihuikangyuancommunity.widgets;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;

public class CommonWebviewActivity extends BaseCompatActivity {

    /**
     * Intent extra keys. initView reads both with no fallback, so a caller should set them before
     * starting this activity.
     */
    public static final String ExtraStringTitle = "ExtraStringTitle";
    public static final String ExtraStringUrl = "ExtraStringUrl";

    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.webView)
    ProgressWebView mWebView;
    @BindView(R.id.back)
    LinearLayout back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * If an extra is absent, getStringExtra returns null, and that null goes on to setText or
     * loadUrl.
     */
    private void initView() {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        // Replaces the layout's back icon with a close drawable, so the control reads as closing
        // the page.
        image_back.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.closed));
        String title = getIntent().getStringExtra(ExtraStringTitle);
        String url = getIntent().getStringExtra(ExtraStringUrl);
        topTitle.setText(title);
        LogUtils.i("h5加载url:" + url);
        mWebView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only the back container is bound to this handler, so the single case covers every click that
     * reaches it.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
