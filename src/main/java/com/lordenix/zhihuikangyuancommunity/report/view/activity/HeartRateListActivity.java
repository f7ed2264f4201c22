/*
 * Shows the logged-in user's heart rate records as a pull-to-refresh list, loaded page by page
 * from HeartRateListPresenter. onRefresh and onLoadMore set pageIndex and isRefresh and ask the
 * presenter for a page. The presenter answers through getHeartRateStatisticListInfoSuccess or
 * showNetworkError, which read isRefresh to decide whether to replace or append rows and which
 * spinner to stop. Because isRefresh and pageIndex are shared state, each reply is assumed to
 * belong to the last request made.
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
import com.lordenix.zhihuikangyuancommunity.adapter.HeartRateListAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.HeartRateListInfo;
import com.lordenix.zhihuikangyuancommunity.report.contract.HeartRateListContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.HeartRateListPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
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

/**
 * Paged list of heart rate records, in the form of BloodOxygenListActivity. Pull-down reloads page
 * 1, pull-up appends the next page of 15, and tapping a row opens HeartRateDataDetailActivity for
 * that record's day.
 */
public class HeartRateListActivity extends BaseMVPCompatActivity<HeartRateListContract.HeartRateListPresenter>
    implements OnRefreshListener, OnLoadMoreListener, HeartRateListContract.IHeartRateListView {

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

    /**
     * Holds whichever list the presenter handed in last: the whole first page after a refresh, but
     * only the newest page after a load-more, not everything on screen.
     */
    private List<HeartRateListInfo.HeartListBean> heartListBeanList;
    private HeartRateListAdapter heartRateListAdapter;
    /**
     * 1-based number of the page last requested.
     */
    private int pageIndex = 1;
    /**
     * True while the pending request is a refresh; it is cleared once a refresh reply has been
     * handled.
     */
    private boolean isRefresh = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(HeartRateListActivity.this, ResourcesUtils.getColor(R.color.white));
        topTitle.setText(ResourcesUtils.getString(R.string.heart_rate));
        back.setVisibility(View.VISIBLE);

        // Pull-up stays off until a first page with rows arrives, so load-more cannot run before
        // page 1 is loaded.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        heartListBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecoration(ResourcesUtils.getDimen(R.dimen.dp_10)));
        heartRateListAdapter = new HeartRateListAdapter(heartListBeanList);
        recyclerview.setAdapter(heartRateListAdapter);
        heartRateListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                Bundle bundle = new Bundle();
                // rtime is parsed as a full date-time and reformatted as a short date, so the
                // detail screen receives the record's day under show_time.
                bundle.putString("show_time", DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateLong(heartRateListAdapter.getItem(position).getRtime())));
                startNewActivity(HeartRateDataDetailActivity.class, bundle);
            }
        });

        // Loads page 1 at start; onRefresh does not use its RefreshLayout argument, so null is
        // fine here.
        onRefresh(null);
    }

    @Override
    public BasePresenter initPresenter() {
        return HeartRateListPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        // This screen reuses activity_blood_list, so that layout must keep every id bound above.
        return R.layout.activity_blood_list;
    }

    @OnClick({R.id.back, R.id.no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // The page number is advanced before the request, and showNetworkError steps it back if
        // that page fails, so a retry asks for the same page again.
        pageIndex++;
        // The contract names its parameters userId, startDate, endDate, but the values reach
        // /heartRateStatisticList in order as user_id, page and max.
        mPresenter.getHeartRateStatisticListInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), pageIndex + "", "15");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1. For example, after pages 1 to 3 have loaded, a
        // refresh followed by a pull-up asks for page 2.
        pageIndex = 1;
        isRefresh = true;
        mPresenter.getHeartRateStatisticListInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), pageIndex + "", "15");
    }

    @Override
    public void getHeartRateStatisticListInfoSuccess(HeartRateListInfo heartRateListInfo) {
        if (isRefresh) {
            // Only a non-empty first page turns pull-up on. A null or empty reply leaves pull-up
            // as it was and shows an empty list.
            if (heartRateListInfo != null && heartRateListInfo.getHeart_list() != null && heartRateListInfo.getHeart_list().size() > 0) {
                heartListBeanList = heartRateListInfo.getHeart_list();
                refreshLayout.setEnableLoadMore(true);
                heartRateListAdapter.setNewData(heartListBeanList);
            } else {
                heartListBeanList = new ArrayList<>();
                heartRateListAdapter.setNewData(heartListBeanList);
            }
            refreshLayout.finishRefresh();
            // From here on, replies are handled as load-more replies until the next onRefresh.
            isRefresh = false;
        } else {
            if (heartRateListInfo != null) {
                heartListBeanList = heartRateListInfo.getHeart_list();
                // An empty or null page marks the end and turns pull-up off. For example, 40 rows
                // arrive as pages of 15, 15 and 10; the request for page 4 returns nothing and
                // stops further loading.
                if (heartListBeanList != null && heartListBeanList.size() > 0) {
                    heartRateListAdapter.addData(heartListBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        // The empty text follows all of the adapter's data, not just this reply.
        if (heartRateListAdapter.getData() != null && heartRateListAdapter.getData().size() > 0) {
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkError(String msg) {
        // A failed refresh leaves isRefresh true and keeps the old rows on screen.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }
}
