/*
 * Shows a paged list of the logged-in user's sleep records in a pull-to-refresh RecyclerView and
 * opens a detail screen when a record is tapped. initView wires up the refresh layout and the
 * adapter, then requests the first page. onRefresh and onLoadMore set pageIndex and the isRefresh
 * flag before asking the presenter for a page of 15 items. The presenter answers through
 * getSleepStatisticListInfoSuccess or showNetworkError, which read isRefresh to decide whether to
 * replace or append the data and which refresh animation to finish, so the flag must be set before
 * each request.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.SleepListAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListsInfo;
import com.lordenix.zhihuikangyuancommunity.report.contract.SleepListContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.SleepListPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SpaceItemDecoration;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SleepListActivity extends BaseMVPCompatActivity<SleepListContract.SleepListPresenter> implements SleepListContract.ISleepListView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    TextView noData;

    private SleepListAdapter sleepListAdapter;
    /**
     * Holds the list from the most recent response; it starts as the empty list handed to the
     * adapter and is replaced by each response's list rather than merged with it.
     */
    private List<SleepListsInfo.SportListBean> sportListBeanList;
    /**
     * One-based page number sent to the presenter; it is rolled back by one when a load-more
     * request fails, so the next attempt asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * True while a first-page request is pending; it tells the response handlers whether to
     * replace the adapter data or append to it.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        topTitle.setText(ResourcesUtils.getString(R.string.ecg_record));
        back.setVisibility(View.VISIBLE);
        // Load-more stays off until a first page with items arrives, so an empty list cannot
        // trigger a request for page 2.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        sportListBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new SpaceItemDecoration(ResourcesUtils.getDimen(R.dimen.dp_10)));
        sleepListAdapter = new SleepListAdapter(sportListBeanList);
        recyclerview.setAdapter(sleepListAdapter);
        sleepListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The record's use_time is passed to SleepDetailActivity as the "show_time" extra.
                SleepListsInfo.SportListBean sleepListInfo = sleepListAdapter.getItem(position);
                bundle.putString("show_time",sleepListInfo.getUse_time());
                startNewActivity(SleepDetailActivity.class,bundle);
            }
        });
        // Loads page 1 at startup; onRefresh does not read its parameter, so null is passed.
        onRefresh(null);
    }

    @OnClick({R.id.back, R.id.no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.no_data:
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return SleepListPresenter.newInstance();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        isRefresh = true;
        String userId = SharPreferenceUtils.getLoginUserId(getApplicationContext());
        // Page size is fixed at 15 and both numbers are sent as strings, for example page "1" and
        // size "15" on a refresh.
        mPresenter.getSleepStatisticListInfo(userId,""+pageIndex,"15");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // Incremented before the request is sent; showNetworkError undoes this if the request
        // fails.
        pageIndex = pageIndex + 1;
        String userId = SharPreferenceUtils.getLoginUserId(getApplicationContext());
        mPresenter.getSleepStatisticListInfo(userId,""+pageIndex,"15");
    }

    @Override
    public void getSleepStatisticListInfoSuccess(SleepListsInfo sleepListsInfo) {
        if(isRefresh){
            // A null response, a null list or an empty list all go to the else branch, which
            // clears the adapter.
            if(sleepListsInfo != null && sleepListsInfo.getSport_list() != null && sleepListsInfo.getSport_list().size()>0){
                this.sportListBeanList = sleepListsInfo.getSport_list();
                if(this.sportListBeanList != null && this.sportListBeanList.size() > 0){
                    // Only a non-empty first page turns load-more on.
                    refreshLayout.setEnableLoadMore(true);
                    sleepListAdapter.setNewData(sportListBeanList);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                    this.sportListBeanList.clear();
                    sleepListAdapter.setNewData(sportListBeanList);
                }
                refreshLayout.finishRefresh();
            }else{
                refreshLayout.finishRefresh();
                this.sportListBeanList = new ArrayList<>();
                sleepListAdapter.setNewData(sportListBeanList);
            }
            // Cleared so that a response arriving without a new onRefresh call is treated as an
            // append.
            isRefresh = false;
        }else{
            if(sleepListsInfo != null){
                this.sportListBeanList = sleepListsInfo.getSport_list();
                if(this.sportListBeanList != null && this.sportListBeanList.size() > 0){
                    // Appends the new page; for example, after pages 1 and 2 with 15 items each,
                    // the adapter holds 30.
                    sleepListAdapter.addData(sportListBeanList);
                }else{
                    // An empty or null list marks the end of the data, so load-more is switched
                    // off; a null response leaves it on.
                    refreshLayout.setEnableLoadMore(false);
                }
            }
            // Stops the load-more animation whether or not any items arrived.
            refreshLayout.finishLoadMore();
        }
        // The empty-state text depends on all of the adapter's data, not just the latest page, so
        // it covers both refresh and append results.
        if(sleepListAdapter.getData() == null || sleepListAdapter.getData().size() <= 0){
            noData.setVisibility(View.VISIBLE);
        }else{
            noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkError(String thr) {
        if(isRefresh){
            refreshLayout.finishRefresh();
        }else{
            // Undoes the increment made in onLoadMore so a retry asks for the page that failed; a
            // failed refresh leaves pageIndex at 1.
            pageIndex = pageIndex - 1;
            refreshLayout.finishLoadMore();
        }
    }
}
