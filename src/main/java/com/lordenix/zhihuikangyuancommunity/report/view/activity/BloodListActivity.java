/*
 * Shows the signed-in user's blood pressure records as a paged list that supports pull-to-refresh
 * and load-more. initView sets up the list and starts a first refresh. onRefresh and onLoadMore
 * both ask the presenter for page pageIndex with 15 rows, and isRefresh records which of the two
 * the next reply belongs to. getBloodStatisticListInfoSuccess then either replaces or appends the
 * adapter data and closes the matching indicator, while showNetworkError undoes the page step of a
 * failed load-more. Tapping a row opens BloodDetailActivity for that row's date.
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
import com.lordenix.zhihuikangyuancommunity.adapter.BloodListAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListInfo;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodListContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.BloodListPresenter;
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
import java.util.Date;
import java.util.List;

public class BloodListActivity extends BaseMVPCompatActivity<BloodListContract.BloodListPresenter>
        implements OnRefreshListener, OnLoadMoreListener, BloodListContract.IBloodListView {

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
     * Points at the most recent page received, not at the full list; after a load-more it holds
     * only that page and may be null.
     */
    private List<BloodListInfo.BloodListBean> bloodListBeanList;
    private BloodListAdapter bloodListAdapter;
    /**
     * Page last requested, starting at 1; it goes up by one per load-more and back down by one
     * when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * True while the pending reply belongs to a refresh; both the reply handler and the error
     * handler branch on it.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUtils.setColor(BloodListActivity.this, ResourcesUtils.getColor(R.color.white));

        topTitle.setText(ResourcesUtils.getString(R.string.ecg_record));
        back.setVisibility(View.VISIBLE);
        // Load-more stays off until a refresh returns at least one row.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        bloodListBeanList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new SpaceItemDecoration(ResourcesUtils.getDimen(R.dimen.dp_10)));
        // The adapter starts from bloodListBeanList; later replies replace or extend the adapter's
        // data through setNewData and addData.
        bloodListAdapter = new BloodListAdapter(bloodListBeanList);
        recyclerview.setAdapter(bloodListAdapter);
        bloodListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                // The row's rtime is parsed in the long date form and rewritten in the short form,
                // and that string is what the detail screen receives as show_time.
                Date date = DatetimeUtils.strToDateLong(bloodListAdapter.getItem(i).getRtime());
                String strDate = DatetimeUtils.DateToStrShort(date);
                bundle.putString("show_time", strDate);
                startNewActivity(BloodDetailActivity.class, bundle);
            }
        });

        // The first page is requested straight away; onRefresh ignores its argument, so passing
        // null does no harm.
        onRefresh(null);
    }

    @Override
    public BasePresenter initPresenter() {
        return BloodListPresenter.newInstance();
    }

    @OnClick({R.id.back, R.id.no_data})
    public void onViewClicked(View view) {
        // The no_data view also routes here, but only back has a case, so tapping no_data has no
        // effect.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1, dropping any load-more progress.
        pageIndex = 1;
        isRefresh = true;
        // The user id comes from stored preferences; the page number and the page size of 15 are
        // sent as strings.
        mPresenter.getBloodStatisticListInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()),
                pageIndex + "", "15");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // isRefresh is set false here. Example: after a refresh and two load-mores, the request
        // asks for page 3.
        isRefresh = false;
        pageIndex = pageIndex + 1;
        mPresenter.getBloodStatisticListInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()),
                pageIndex + "", "15");

    }

    /**
     * 血压列表
     */
    @Override
    public void getBloodStatisticListInfoSuccess(BloodListInfo bloodListInfo) {
        if (isRefresh) {
            if (bloodListInfo != null && bloodListInfo.getBloodList() != null && bloodListInfo.getBloodList().size() > 0) {
                // A non-empty first page replaces whatever the adapter showed and turns load-more
                // on.
                bloodListBeanList = bloodListInfo.getBloodList();
                if (bloodListBeanList != null && bloodListBeanList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                    bloodListAdapter.setNewData(bloodListBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    bloodListBeanList.clear();
                    bloodListAdapter.setNewData(bloodListBeanList);
                }
                refreshLayout.finishRefresh();
            } else {
                // a previous load-more may have left the list null
                if (bloodListBeanList == null) {
                    bloodListBeanList = new ArrayList<>();
                }
                bloodListBeanList.clear();
                bloodListAdapter.setNewData(bloodListBeanList);
                refreshLayout.finishRefresh();
            }
            // Cleared after any refresh reply, so a later reply that comes without a new refresh
            // is handled as a load-more.
            isRefresh = false;
        } else {
            if (bloodListInfo != null) {
                // Only the new page is kept here, and addData appends it to what the adapter
                // already shows. Example: a refresh with 15 rows followed by a load-more with 15
                // more leaves 30 rows in the adapter but 15 in this field.
                bloodListBeanList = bloodListInfo.getBloodList();
                if (bloodListBeanList != null && bloodListBeanList.size() > 0) {
                    bloodListAdapter.addData(bloodListBeanList);
                } else {
                    // An empty or null page means there is no more data, so load-more stays off
                    // until the next refresh turns it on.
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishLoadMore();
            } else {
                // A null reply only closes the load-more indicator; pageIndex stays advanced.
                refreshLayout.finishLoadMore();
            }
        }

        // The empty-state text follows the adapter's data rather than the last page, so an empty
        // load-more does not bring it up.
        if (bloodListAdapter.getData() != null && bloodListAdapter.getData().size() > 0){
            noData.setVisibility(View.GONE);
        }else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkError(String msg) {
        // On error, the indicator for the current mode is closed and a failed load-more page is
        // requested again next time; the list keeps what it had.
        if (isRefresh) {
            // isRefresh is still true here only when the failing request was a refresh, which
            // leaves pageIndex at 1.
            refreshLayout.finishRefresh();
        } else {
            pageIndex = pageIndex - 1;
            refreshLayout.finishLoadMore();
        }
    }
}
