/*
 * Shows stored run records newest first in a pull-to-refresh list, twenty per page, and opens
 * RunningActivity for a tapped record. initView sets up the list and starts the first load through
 * onRefresh. onRefresh and onLoadMore only set pageIndex and isRefresh, then share
 * getHistoryRunningData, which queries the local database and either replaces or appends the
 * adapter's rows. Load-more stays off until a refresh finds rows, and switches off again when a
 * page comes back empty.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.RunningHistoryAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.SportDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.SportDataBeanDao;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RunningListActivity extends BaseMVPCompatActivity implements OnRefreshListener, OnLoadMoreListener {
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
     * Zero-based page number; the query offset is pageIndex times 20.
     */
    private int pageIndex = 0;
    /**
     * True only for the first load after onRefresh; getHistoryRunningData clears it, so later
     * loads append instead of replacing.
     */
    private boolean isRefresh = true;
    private RunningHistoryAdapter runningHistoryAdapter;
    private List<SportDataBean> sportDataBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_running_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topTitle.setText(ResourcesUtils.getString(R.string.ecg_record));
        back.setVisibility(View.VISIBLE);
        // Load-more stays off until the first refresh finds at least one row.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        if(sportDataBeanList != null && sportDataBeanList.size() > 0){
            sportDataBeanList.clear();
        }
        sportDataBeanList = new ArrayList<>();
        runningHistoryAdapter = new RunningHistoryAdapter(sportDataBeanList);
        runningHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RunningListActivity.this.getApplicationContext(), RunningActivity.class);
                // Passes running mode 0 and the tapped record, and starts the screen for a result
                // under request code 1000.
                intent.putExtra("RunningMode",0);
                // the adapter holds every loaded page, the field only the last one
                intent.putExtra("SportDataBean", (Parcelable) adapter.getData().get(position));
                startActivityForResult(intent, 1000);
            }
        });
        recyclerview.setAdapter(runningHistoryAdapter);
        // Loads page 0 at once; onRefresh never reads its RefreshLayout argument, so passing null
        // is accepted.
        onRefresh(null);
    }

    private void getHistoryRunningData(){
        // Reads one page ordered by Id descending; for pageIndex 2 this skips 40 rows and returns
        // rows 41 to 60, or fewer at the end of the table.
        sportDataBeanList = KyAiApplication.getGreedDao().getSportDataBeanDao().queryBuilder()
                .offset(pageIndex * 20).limit(20).orderDesc(SportDataBeanDao.Properties.Id).list();
        // On refresh the adapter's rows are replaced. Load-more is enabled whenever the page has
        // any row, even fewer than 20, so the following load-more call returns an empty page and
        // turns it off again.
        if (isRefresh) {
            if (sportDataBeanList != null && sportDataBeanList.size() > 0) {
                runningHistoryAdapter.setNewData(sportDataBeanList);
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
                sportDataBeanList.clear();
                runningHistoryAdapter.setNewData(sportDataBeanList);
            }
            // Each branch ends the spinner it belongs to, refresh here and load-more below, or the
            // layout would keep showing it.
            refreshLayout.finishRefresh();
            isRefresh = false;
        } else {
            if (sportDataBeanList != null && sportDataBeanList.size() > 0) {
                runningHistoryAdapter.addData(sportDataBeanList);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            refreshLayout.finishLoadMore();
        }
        // The empty label depends on all rows held by the adapter, not on the last page, so an
        // empty later page keeps the earlier rows visible and the label hidden.
        if(runningHistoryAdapter.getData() != null && runningHistoryAdapter.getData().size() > 0){
            noData.setVisibility(View.GONE);
        }else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        isRefresh = true;
        getHistoryRunningData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before querying; an empty result leaves pageIndex advanced, but
        // load-more is then disabled and the next refresh resets it to 0.
        pageIndex++;
        getHistoryRunningData();
    }
}
