/*
 * Shows a paged list of temperature records for the logged-in user, with pull-to-refresh and
 * load-more. initView sets up the list and adapter and then calls onRefresh, which asks the
 * presenter for page 1 with 15 rows per page; onLoadMore asks for the next page. The fields
 * pageIndex and isRefresh are shared between the requests and the callbacks: the success callback
 * replaces the rows when isRefresh is set and appends them otherwise, and showNetworkError uses
 * the flag to stop the matching spinner and undo a failed page step. Tapping a row opens
 * TemperatureDataDetailActivity with a reformatted date.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.TemperatureListAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureListInfo;
import com.lordenix.zhihuikangyuancommunity.report.contract.TemperatureListContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.TemperatureListPresenter;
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
 * 体温数据页
 */
public class TemperatureListActivity extends BaseMVPCompatActivity<TemperatureListContract.TemperatureListPresenter> implements OnRefreshListener, OnLoadMoreListener, TemperatureListContract.ITemperatureListView {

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
     * 1-based page number sent to the presenter: reset to 1 by onRefresh, raised by onLoadMore and
     * lowered again when that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * True while the pending request is a refresh. Both callbacks read it, so it only describes
     * the most recent request.
     */
    private boolean isRefresh = true;

    /**
     * After a refresh this holds the shown rows; after a load-more it holds only the last page.
     */
    private List<TemperatureListInfo.TemperatureListBean> temperatureListBeanList;
    private TemperatureListAdapter temperatureListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        topTitle.setText(ResourcesUtils.getString(R.string.ecg_record));
        back.setVisibility(View.VISIBLE);
        // Load-more stays off until a refresh returns rows, so an empty screen cannot ask for page
        // 2.
        refreshLayout.setEnableLoadMore(false);//刚开始不能加载更多
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        temperatureListBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        //设置layoutManager的属性
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置滚动方向
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecoration(ResourcesUtils.getDimen(R.dimen.dp_10)));
        // The adapter starts on the empty list created above; later refreshes hand it a new list
        // through setNewData.
        temperatureListAdapter = new TemperatureListAdapter(temperatureListBeanList);
        recyclerview.setAdapter(temperatureListAdapter);
        temperatureListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row's rtime string is parsed by strToDateLong and formatted again by
                // DateToStrShort, and the result goes to the detail screen under the key
                // show_time.
                bundle.putString("show_time", DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateLong(temperatureListAdapter.getItem(position).getRtime())));
                startNewActivity(TemperatureDataDetailActivity.class, bundle);
            }
        });
        // Loads page 1 as soon as the views are ready; onRefresh never reads its argument, so
        // passing null is harmless.
        onRefresh(null);
    }

    @Override
    public BasePresenter initPresenter() {
        return TemperatureListPresenter.newInstance();
    }

    @OnClick({R.id.back, R.id.no_data})
    public void onViewClicked(View view) {
        // no_data is routed here too but matches no branch, so tapping the empty-state text does
        // nothing.
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        isRefresh = true;
        // The user id comes from shared preferences; page number and page size (15) are sent as
        // strings.
        mPresenter.getTemperatureStatisticListInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), pageIndex + "", "15");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // isRefresh is set false here, so the response is appended.
        isRefresh = false;
        // Raised before the request, so a failure must undo it in showNetworkError.
        pageIndex++;
        mPresenter.getTemperatureStatisticListInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), pageIndex + "", "15");
    }

    @Override
    public void getTemperatureStatisticListInfoSuccess(TemperatureListInfo temperatureListInfo) {
        // Refresh path: the response replaces whatever rows are shown.
        if (isRefresh) {
            // A non-empty page replaces the rows and turns load-more on, since another page may
            // follow.
            if (temperatureListInfo != null && temperatureListInfo.getTemperature_list() != null && temperatureListInfo.getTemperature_list().size() > 0) {
                temperatureListBeanList = temperatureListInfo.getTemperature_list();
                if (temperatureListBeanList != null && temperatureListBeanList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                    temperatureListAdapter.setNewData(temperatureListBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    temperatureListBeanList.clear();
                    temperatureListAdapter.setNewData(temperatureListBeanList);
                }
            } else {
                // Missing or empty response: the list is emptied and load-more is left as it was.
                temperatureListBeanList = new ArrayList<>();
                temperatureListAdapter.setNewData(temperatureListBeanList);
            }
            refreshLayout.finishRefresh();
            // Cleared once the refresh is handled, so any later response or error before the next
            // onRefresh takes the load-more path.
            isRefresh = false;
        } else {
            if (temperatureListInfo != null) {
                // Points the field at this page's rows only; addData appends them to the adapter's
                // accumulated data.
                temperatureListBeanList = temperatureListInfo.getTemperature_list();
                if (temperatureListBeanList != null && temperatureListBeanList.size() > 0) {
                    temperatureListAdapter.addData(temperatureListBeanList);
                } else {
                    // An empty or missing page is taken as the end of the data, so load-more stays
                    // off until a refresh returns rows.
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        // The empty-state text follows the adapter's whole data: after a 15-row refresh and an
        // empty second page, 15 rows remain and the text stays hidden.
        if (temperatureListAdapter.getData() != null && temperatureListAdapter.getData().size() > 0) {
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkError(String msg) {
        // The spinner for the pending request is stopped, and a failed load-more page is asked for
        // again next time. The rows already shown stay as they are.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            // Example: load-more raised pageIndex from 2 to 3 and failed, so it drops back to 2
            // and the next load-more asks for page 3 again.
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }
}
