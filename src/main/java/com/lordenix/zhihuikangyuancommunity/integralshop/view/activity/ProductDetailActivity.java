/*
 * Shows one product's details and lets the user exchange points for it. initView reads the
 * "product_id" extra and asks the presenter for the details, which arrive in
 * getProductDetailSuccess. Tapping the exchange button sets isExchange and calls productExchange.
 * Both requests report failure through the one showNetworkError, where isExchange decides between
 * opening ProductResultActivity with a failure result and showing a toast. A successful exchange
 * with a non-empty code opens the same result screen with "resultBoolean" set to "true".
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.ProductBean;
import com.lordenix.zhihuikangyuancommunity.bean.ProductExchangeBean;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.ProductContract;
import com.lordenix.zhihuikangyuancommunity.integralshop.presenter.ProductPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.GlideHelper;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;

/**
 * 产品明细
 */
public class ProductDetailActivity extends BaseMVPCompatActivity<ProductContract.ProductPresenter> implements ProductContract.ProductView {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.product_url)
    ImageView productUrl;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_exchange_num)
    TextView productExchangeNum;
    @BindView(R.id.product_detail_url)
    ImageView productDetailUrl;
    @BindView(R.id.product_detail_layout)
    RelativeLayout productDetailLayout;
    @BindView(R.id.product_exchange_fen)
    TextView productExchangeFen;

    /**
     * Read once from the intent in initView and reused for both the detail and the exchange
     * requests.
     */
    private String product_id;

    //是否点击兑换
    private boolean isExchange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.details));
        product_id = getIntent().getStringExtra("product_id");
        showWaitDialog("");
        // The third argument is passed through unchanged; either the success callback or the error
        // callback closes the dialog opened above.
        mPresenter.getProductDetail(SharPreferenceUtils.getBluetoothSn(getApplicationContext()), product_id, "11");
    }

    @Override
    public BasePresenter initPresenter() {
        return ProductPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @OnClick({R.id.back, R.id.product_exchange_bt})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back://关闭页面
                finish();
                break;
            case R.id.product_exchange_bt://兑换
                // Set before the request so that a failure reaching showNetworkError is shown as a
                // failed exchange and not as a toast.
                isExchange = true;
                showWaitDialog(ResourcesUtils.getString(R.string.exchanging));
                mPresenter.productExchange(SharPreferenceUtils.getBluetoothSn(getApplicationContext()), product_id);
                break;
        }
    }

    @Override
    public void getProductDetailSuccess(ProductBean productBean) {
        hideWaitDialog();
        // Clears the flag so a later error is treated as an ordinary network error.
        isExchange = false;
        if (productBean != null) {
            productDetailLayout.setVisibility(View.VISIBLE);
            //产品图片
            GlideHelper.setNormalPicDefaultBig(getApplicationContext(), productBean.getUrl(), productUrl);
            //产品详情
            GlideHelper.setNormalPicDefaultBig(getApplicationContext(), productBean.getDetail_url(), productDetailUrl);
            //产品名称
            productName.setText(productBean.getName());
            //已兑换
            productExchangeNum.setText(ResourcesUtils.getString(R.string.exchange_already) + productBean.getExchange_number() + ResourcesUtils.getString(R.string.piece));
            //所需分数
            productExchangeFen.setText(productBean.getIntegral() + ResourcesUtils.getString(R.string.points));
        }
    }

    @Override
    public void productExchangeSuccess(ProductExchangeBean productExchangeBean) {
        hideWaitDialog();//关闭弹窗
        // A reply without an exchange code only closes the dialog and opens no result screen.
        if (productExchangeBean != null && !TextUtils.isEmpty(productExchangeBean.getExchange_code())) {
            Bundle bundle = new Bundle();
            // Both values are strings, so the result screen receives the text "true" or "false",
            // not a boolean.
            bundle.putString("resultBoolean", "true");
            bundle.putString("result", productExchangeBean.getExchange_code());
            startNewActivity(ProductResultActivity.class, bundle);
        }
    }

    @Override
    public void showNetworkError(String message) {
        hideWaitDialog();
        if (isExchange) {
            // Reset so that only this one error is sent to the result screen.
            isExchange = false;
            Bundle bundle = new Bundle();
            bundle.putString("resultBoolean", "false");
            bundle.putString("result", message);
            startNewActivity(ProductResultActivity.class, bundle);
        } else {
            ToastUtils.showToast(message);
        }
    }
}
