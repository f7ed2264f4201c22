/*
 * Shows the outcome of a points exchange from two Intent string extras: "resultBoolean" chooses
 * between a success panel and a failure panel, and "result" is shown in an editable field on
 * success or appended to an apology on failure. initView reads the extras and switches the two
 * layouts. A long press on the result field copies "result" to the clipboard. onClick handles the
 * back button and the underlined link that opens GainPointsActivity. The view fields are filled by
 * ProductResultActivity_ViewBinding.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;

public class ProductResultActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.product_result_fail)
    TextView productResultFail;
    @BindView(R.id.product_fail_layout)
    LinearLayout productFailLayout;
    @BindView(R.id.product_result_gain)
    TextView productResultGain;
    @BindView(R.id.product_success_layout)
    LinearLayout productSuccessLayout;
    @BindView(R.id.product_result_success)
    TextView productResultSuccess;
    @BindView(R.id.product_result_code)
    EditText productResultCode;

    /**
     * These hold the raw flag and payload from the Intent. They start as "", but getStringExtra
     * returns null when an extra is absent.
     */
    private String resultBoolean = "";
    private String result = "";
    private boolean isExchange = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));

        back.setVisibility(View.VISIBLE);

        resultBoolean = getIntent().getStringExtra("resultBoolean");
        result = getIntent().getStringExtra("result");

        // Only the exact string "true" selects success. null, "false" or "TRUE" all go to the
        // failure branch.
        if ("true".equals(resultBoolean)){
            topTitle.setText(ResourcesUtils.getString(R.string.exchange_success));
            productFailLayout.setVisibility(View.GONE);
            productSuccessLayout.setVisibility(View.VISIBLE);

            productResultSuccess.setText(ResourcesUtils.getString(R.string.congratulations) + "," + ResourcesUtils.getString(R.string.exchange_success) + "！");
            productResultCode.setText(result);
        }else {
            topTitle.setText(ResourcesUtils.getString(R.string.exchange_error));
            productFailLayout.setVisibility(View.VISIBLE);
            productSuccessLayout.setVisibility(View.GONE);

            productResultFail.setText(ResourcesUtils.getString(R.string.sorry) + result);
            // setFlags replaces every other paint flag with underline alone, so anti-aliasing has
            // to be switched back on afterwards.
            productResultGain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            //设置抗锯齿
            productResultGain.getPaint().setAntiAlias(true);
        }


        // A long press opens the field's context menu and copies the stored result string, not the
        // field's current text, to the clipboard under the app name as label. Returning false
        // leaves the event unconsumed.
        productResultCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                registerForContextMenu(v);
                openContextMenu(v);

                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(ResourcesUtils.getString(R.string.app_name), result);
                cmb.setPrimaryClip(clipData);
                return false;
            }
        });

    }

    @Override
    public BasePresenter initPresenter() {
        // This screen does no loading of its own, so it creates no presenter.
        return null;
    }

    @OnClick({R.id.back, R.id.product_result_gain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.product_result_gain:
                // Without a connection the tap does nothing and shows no message.
                if (PublicUtils.isConnect(getApplicationContext())) {
                    startNewActivity(GainPointsActivity.class);
                }

                break;
        }
    }


}
