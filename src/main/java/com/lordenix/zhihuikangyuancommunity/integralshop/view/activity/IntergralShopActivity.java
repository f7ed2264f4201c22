/*
 * Shows the points shop: the user's points total and a two-column, paged grid of products fetched
 * through the presenter. Each onResume asks for the user's points, and only a successful reply
 * with data shows the totals and calls onRefresh, which requests page 1. Product replies arrive in
 * getProductListSuccess, which reads the isRefresh flag set by onRefresh or onLoadMore to decide
 * between replacing the list and appending a page. showNetworkError reads the same flag to stop
 * the matching spinner. Taps on a product or on the details, records and how-to links open other
 * screens only when the network check passes.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.ProductListAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.IntegralBean;
import com.lordenix.zhihuikangyuancommunity.bean.ProductListBean;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.IntegralContract;
import com.lordenix.zhihuikangyuancommunity.integralshop.presenter.IntegralPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.GridItemDecoration;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */
public class IntergralShopActivity extends BaseMVPCompatActivity<IntegralContract.IntegralPresenter> implements IntegralContract.IntegralView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.my_points_txt)
    TextView myPointsTxt;
    @BindView(R.id.intergral_total_layout)
    LinearLayout intergralTotalLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.exchange_total_layout)
    LinearLayout exchangeTotalLayout;
    @BindView(R.id.gain_my_points_txt)
    TextView gainMyPointsTxt;

    //发布的产品列表
    private List<ProductListBean.ListBean> productList;

    private ProductListAdapter productListAdapter;
    /**
     * Pages start at 1; onRefresh resets to 1 and onLoadMore requests the next page, which is
     * counted once it arrives.
     */
    private int pageIndex = 1;
    /**
     * True while the pending product request is a refresh of page 1 and false for load-more; it is
     * set just before each request and read when the reply or error comes back.
     */
    private boolean isRefresh = true;
    private IntegralBean integralBean;//积分数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.integral_shop));
        gainMyPointsTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Load-more stays off until a first page with items arrives, so a pull-up cannot ask for
        // page 2 before page 1 exists.
        refreshLayout.setEnableLoadMore(false);//是否允许加载更多
        refreshLayout.setOnRefreshListener(this);//刷新监听
        refreshLayout.setOnLoadMoreListener(this);//加载更多监听

        productList = new ArrayList<>();
        // Two columns; the item decoration below uses the same span count of 2 so the spacing
        // matches the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);
        //添加自定义分割线
        recyclerview.addItemDecoration(new GridItemDecoration(2, ResourcesUtils.getDimen(R.dimen.dp_30), false));
        productListAdapter = new ProductListAdapter(getApplicationContext(), productList);
        recyclerview.setAdapter(productListAdapter);
        productListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//点击事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PublicUtils.isConnect(getApplicationContext())) {//网络判断
                    Bundle bundle = new Bundle();
                    // The id is sent as a string, and ProductDetailActivity reads it back under
                    // the same "product_id" key.
                    bundle.putString("product_id", productListAdapter.getItem(position).getId() + "");
                    startNewActivity(ProductDetailActivity.class, bundle);
                }
            }
        });
        // getUserIntegralInfoSuccess or showNetworkError closes this dialog when the points
        // request made in onResume answers.
        showWaitDialog("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the points and, on success, the first product
        // page are reloaded after any screen opened from here closes.
        mPresenter.getUserIntegralInfo(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));//获取当前用户积分信息
    }

    @Override
    public BasePresenter initPresenter() {
        return IntegralPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intergral_shop;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://关闭页面
                finish();
                break;
        }
    }

    @OnClick({R.id.integral_details_result, R.id.exchange_records_result, R.id.gain_my_points_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_details_result://积分明细
                if (PublicUtils.isConnect(getApplicationContext())) {//网络判断
                    Bundle bundle_position = new Bundle();
                    // Passes the displayed text, which starts with the my_points label, not just
                    // the number.
                    bundle_position.putString("myPoints", myPointsTxt.getText().toString());
                    startNewActivity(IntergralListActivity.class, bundle_position);
                }
                break;
            case R.id.exchange_records_result://兑换记录
                if (PublicUtils.isConnect(getApplicationContext())) {//网络判断
                    startNewActivity(ExchangeRecordsActivity.class);
                }
                break;
            case R.id.gain_my_points_txt://如何获取积分？
                if (PublicUtils.isConnect(getApplicationContext())) {//网络判断
                    startNewActivity(GainPointsActivity.class);
                }
                break;
        }
    }

    @Override
    public void getUserIntegralInfoSuccess(IntegralBean integralBean) {
        // A null result leaves the totals hidden and sends no product request, so the grid keeps
        // whatever it showed before.
        this.integralBean = integralBean;
        hideWaitDialog();//关闭弹窗
        if (integralBean != null) {
            intergralTotalLayout.setVisibility(View.VISIBLE);
            myPointsTxt.setText(ResourcesUtils.getString(R.string.my_points) + integralBean.getTotal_value());
            exchangeTotalLayout.setVisibility(View.VISIBLE);
            //获取产品列表
            onRefresh(null);
        }
    }

    @Override
    public void getProductListSuccess(ProductListBean productListBean) {
        // Refresh branch: page 1 replaces the grid and turns load-more on when it has items; an
        // empty or null reply shows an empty grid and leaves the load-more setting unchanged.
        if (isRefresh) {
            if (productListBean != null && productListBean.getList() != null && productListBean.getList().size() > 0) {
                productList = productListBean.getList();
                if (productList != null && productList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);//是否允许加载更多
                    productListAdapter.setNewData(productList);
                } else {
                    refreshLayout.setEnableLoadMore(false);//是否允许加载更多
                    productList.clear();
                    productListAdapter.setNewData(productList);
                }
                refreshLayout.finishRefresh();//刷新
            } else {
                refreshLayout.finishRefresh();//刷新
                productList = new ArrayList<>();
                productListAdapter.setNewData(productList);
            }
            // Cleared so that a later reply with no new onRefresh before it is handled as a
            // load-more page.
            isRefresh = false;
        } else {
            if (productListBean != null) {
                productList = productListBean.getList();
                if (productList != null && productList.size() > 0) {
                    // The page counter moves only when a non-empty page arrives, so an empty or
                    // failed load-more asks for the same page next time. For example, after page
                    // 1, onLoadMore requests page 2, and pageIndex becomes 2 only once page 2
                    // comes back with items.
                    pageIndex = pageIndex + 1;
                    productListAdapter.addData(productList);//追加数据
                } else {
                    // An empty page marks the end of the list, so pull-ups stay disabled until the
                    // next refresh.
                    refreshLayout.setEnableLoadMore(false);//是否允许加载更多
                }
                refreshLayout.finishLoadMore();//加载更多
            } else {
                refreshLayout.finishLoadMore();//加载更多
            }
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        isRefresh = true;
        // Requests page 1 using the device serial from preferences; the third argument is passed
        // through unchanged.
        mPresenter.getProductList(SharPreferenceUtils.getBluetoothSn(getApplicationContext()), pageIndex + "", "11");
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isRefresh = false;
        // Requests pageIndex + 1 without changing pageIndex; getProductListSuccess updates the
        // counter only when the page has items.
        mPresenter.getProductList(SharPreferenceUtils.getBluetoothSn(getApplicationContext()), (pageIndex + 1) + "", "11");
    }

    @Override
    public void signedSuccess() {

    }

    @Override
    public void showNetworkError(String message) {
        hideWaitDialog();//关闭弹窗
        ToastUtils.showToast(message);
        // The flag left by the last product request decides which spinner stops, and an error from
        // the points request goes through the same check.
        if (isRefresh) {
            refreshLayout.finishRefresh();//刷新
        } else {
            refreshLayout.finishLoadMore();//加载更多
        }
    }
}
