/*
 * Shows the user's points-spending records as a paged list. It follows the same flow as the
 * earning list but requests type "use" and reads getUse. Pull-to-refresh sends page 1 and replaces
 * the rows; pull-up raises pageIndex, sends that page and appends its rows. The presenter's
 * callbacks use isRefresh to decide whether to finish a refresh or a load-more, and a failed
 * load-more lowers pageIndex again. initShowData starts the first refresh once, guarded by
 * isLoadData.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.IntegralUseListAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.IntegralListBean;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.IntegralListContract;
import com.lordenix.zhihuikangyuancommunity.integralshop.presenter.IntegralListPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IntegralUseFragment extends BaseMVPCompatFragment<IntegralListContract.IntegralListPresenter> implements OnRefreshListener, OnLoadMoreListener, IntegralListContract.IntegralListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int pageIndex = 1;
    private boolean isRefresh = true;

    /**
     * Holds UseBean records and is reassigned to each response list. After a load-more it holds
     * only the last page, not every row shown.
     */
    private List<IntegralListBean.UseBean> getBeanList;
    private IntegralUseListAdapter integralListAdapter;
    /**
     * Passed as the list type on every request; responses are read through getUse.
     */
    private String type = "use";
    private boolean isLoadData = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_use;
    }

    @Override
    public BasePresenter initPresenter() {
        return IntegralListPresenter.newInstance();
    }

    @Override
    public void initUI() {
        // Load-more stays off until a refresh returns at least one record.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        getBeanList = new ArrayList<>();


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.addItemDecoration(new SpaceItemDecoration(ResourcesUtils.getDimen(R.dimen.dp_10)));
        integralListAdapter = new IntegralUseListAdapter(getBeanList);
        recyclerview.setAdapter(integralListAdapter);
    }

    @Override
    protected void initShowData() {
        if (!isLoadData) {
            // The null argument is unused by onRefresh. isLoadData keeps later shows from fetching
            // page 1 again.
            onRefresh(null);
            isLoadData = true;
        }
    }

    @Override
    protected void initHidData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always page 1. For example, after loading pages 1 to 4, pull-to-refresh asks for page 1
        // and its result replaces the rows of all four pages.
        pageIndex = 1;
        isRefresh = true;
        mPresenter.getIntegralList(SharPreferenceUtils.getBluetoothSn(getActivity()), pageIndex + "", type);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Marking a load-more before sending tells the callbacks to append. pageIndex goes up
        // first, so from page 1 this requests page 2.
        isRefresh = false;
        pageIndex++;
        mPresenter.getIntegralList(SharPreferenceUtils.getBluetoothSn(getActivity()), pageIndex + "", type);
    }

    @Override
    public void getIntegralListSuccess(IntegralListBean integralListBean) {
        if (isRefresh) {
            // A null response, null list or empty list ends the refresh with an empty list shown.
            if (integralListBean == null || integralListBean.getUse() == null || integralListBean.getUse().size() <= 0) {
                refreshLayout.finishRefresh();
                getBeanList = new ArrayList<>();
                integralListAdapter.setNewData(getBeanList);
            } else {
                // A non-empty first page becomes the adapter's data and enables load-more.
                getBeanList = integralListBean.getUse();
                if (getBeanList != null && getBeanList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                    integralListAdapter.setNewData(getBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    getBeanList.clear();
                    integralListAdapter.setNewData(getBeanList);
                }
                refreshLayout.finishRefresh();
            }

            // Cleared so the next response counts as a load-more unless onRefresh sets it again.
            isRefresh = false;

        } else {
            // Records are appended and an empty page disables load-more. finishLoadMore runs on
            // every path, including a null response.
            if (integralListBean != null) {
                getBeanList = integralListBean.getUse();
                if (getBeanList != null && getBeanList.size() > 0) {
                    integralListAdapter.addData(getBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showNetworkError(String msg) {
        if(isRefresh)
            refreshLayout.finishRefresh();
        else {
            // Rolls back the increment from onLoadMore, so the next pull-up requests the same page
            // again.
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }

}
