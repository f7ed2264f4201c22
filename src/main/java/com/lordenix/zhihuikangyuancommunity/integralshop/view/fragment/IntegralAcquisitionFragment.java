/*
 * Shows the user's points-earning records as a paged list that fills on pull-to-refresh and grows
 * on pull-up. Both actions ask the presenter for one page, keyed by the Bluetooth serial from
 * preferences, the page number as a string and the type "get". The presenter answers through
 * getIntegralListSuccess or showNetworkError. The shared pageIndex and isRefresh fields tell those
 * callbacks which request they answer: after a refresh the response replaces the list, after a
 * load-more it is appended. initShowData starts the first refresh once, guarded by isLoadData.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.IntegralGetListAdapter;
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

public class IntegralAcquisitionFragment extends BaseMVPCompatFragment<IntegralListContract.IntegralListPresenter> implements OnRefreshListener, OnLoadMoreListener, IntegralListContract.IntegralListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The 1-based page number of the latest request. Load-more raises it before sending, and a
     * failed load-more lowers it back.
     */
    private int pageIndex = 1;
    /**
     * Set by whichever request was sent last. It decides whether the next response or error ends a
     * refresh or a load-more.
     */
    private boolean isRefresh = true;

    private List<IntegralListBean.GetBean> getBeanList;
    private IntegralGetListAdapter integralListAdapter;
    /**
     * Passed as the list type on every request; responses are read through getGet.
     */
    private String type = "get";
    private boolean isLoadData = false;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_acquisition;
    }

    @Override
    public BasePresenter initPresenter() {
        return IntegralListPresenter.newInstance();
    }

    @Override
    public void initUI() {
        // Load-more stays off until a refresh returns at least one record, so an empty list cannot
        // be paged.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        getBeanList = new ArrayList<>();


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.addItemDecoration(new SpaceItemDecoration(ResourcesUtils.getDimen(R.dimen.dp_10)));
        // The adapter starts on this empty list; later data arrives through setNewData and
        // addData.
        integralListAdapter = new IntegralGetListAdapter(getBeanList);
        recyclerview.setAdapter(integralListAdapter);
    }

    @Override
    protected void initShowData() {
        if (!isLoadData) {
            // Passes null because onRefresh never uses its argument. isLoadData keeps later shows
            // from fetching page 1 again.
            onRefresh(null);
            isLoadData = true;
        }
    }

    @Override
    protected void initHidData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 so a refresh after several load-mores starts over. For example, after
        // pages 1 to 3 this requests page 1, and the response replaces all rows.
        pageIndex = 1;
        isRefresh = true;
        mPresenter.getIntegralList(SharPreferenceUtils.getBluetoothSn(getActivity()), pageIndex + "", type);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex advances before the request is sent, and the response is appended.
        isRefresh = false;
        pageIndex++;
        mPresenter.getIntegralList(SharPreferenceUtils.getBluetoothSn(getActivity()), pageIndex + "", type);
    }

    @Override
    public void getIntegralListSuccess(IntegralListBean integralListBean) {
        if (isRefresh) {
            // A null response, null list or empty list ends the refresh with an empty list shown.
            // Load-more keeps its previous setting.
            if (integralListBean == null || integralListBean.getGet() == null || integralListBean.getGet().size() <= 0) {
                refreshLayout.finishRefresh();
                getBeanList = new ArrayList<>();
                integralListAdapter.setNewData(getBeanList);
            } else {
                // The response list becomes the adapter's data, and load-more is enabled so page 2
                // can follow.
                getBeanList = integralListBean.getGet();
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
            // A load-more page with records is appended, and an empty page switches load-more off.
            // finishLoadMore runs on both paths and for a null response, so the footer always
            // stops.
            if (integralListBean != null) {
                getBeanList = integralListBean.getGet();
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
            refreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore. A failed request for page 3 leaves pageIndex
            // at 2, so the next pull-up asks for page 3 again.
            pageIndex--;
        }
    }

}
