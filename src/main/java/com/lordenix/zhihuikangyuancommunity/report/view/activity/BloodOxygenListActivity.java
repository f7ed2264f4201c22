/*
 * Shows the logged-in user's blood oxygen records as a paged list with pull-to-refresh and
 * load-more, and opens the detail screen when a row is tapped. initView sets up the list and
 * adapter, then calls onRefresh to request page 1; onLoadMore asks for the next page. Both send
 * the user id, the page number and a fixed page size of 15 to the presenter. The result comes back
 * through getBloodOxygenStatisticListInfoSuccess or showNetworkError. pageIndex and isRefresh are
 * the state shared by these calls: isRefresh tells each callback whether to replace or append, and
 * which refresh animation to finish.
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
import com.lordenix.zhihuikangyuancommunity.adapter.BloodOxygenListAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenListInfo;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodOxygenListContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.BloodOxygenListPresenter;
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

public class BloodOxygenListActivity extends BaseMVPCompatActivity<BloodOxygenListContract.BloodOxygenListPresenter>
    implements OnRefreshListener, OnLoadMoreListener, BloodOxygenListContract.IBloodOxygenListView {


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
     * Points at the list from the latest response, not a list the screen owns. After a successful
     * refresh it is the server's own list object, so it is reassigned on each response rather than
     * filled.
     */
    private List<BloodOxygenListInfo.BloodListBean> bloodOxygenListBeanList ;

    /**
     * Page number sent to the server, counting from 1; onRefresh resets it to 1.
     */
    private int pageIndex = 1;

    private BloodOxygenListAdapter bloodOxygenListAdapter;

    /**
     * True while a page-1 request is pending. The response and error callbacks read it to decide
     * between replacing and appending. It starts true so the first load is handled as a refresh.
     */
    private boolean isRefresh = true;




    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(BloodOxygenListActivity.this, ResourcesUtils.getColor(R.color.white));

        topTitle.setText(ResourcesUtils.getString(R.string.ecg_record));

        back.setVisibility(View.VISIBLE);

        // Load-more stays off until a refresh returns at least one row, so the user cannot ask for
        // page 2 before page 1 has arrived.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(this);//下拉刷新监听
        refreshLayout.setOnLoadMoreListener(this);

        bloodOxygenListBeanList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        // item 上下间距
        int spacingInPixel = ResourcesUtils.getDimen(R.dimen.dp_10);
        recyclerview.addItemDecoration(new SpaceItemDecoration(spacingInPixel));

        // The adapter starts on the empty list; responses later swap in new data with setNewData
        // or extend it with addData.
        bloodOxygenListAdapter = new BloodOxygenListAdapter(bloodOxygenListBeanList);
        recyclerview.setAdapter(bloodOxygenListAdapter);

        bloodOxygenListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                Bundle bundle = new Bundle();
                // The tapped row's rtime is parsed with the long date format and reformatted with
                // the short one. The result is passed to the detail screen under the key
                // "show_time".
                bundle.putString("show_time", DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateLong(bloodOxygenListAdapter.getItem(position).getRtime())));
                startNewActivity(BloodOxygenDataDetailActivity.class, bundle);
            }
        });

        // The argument is null because onRefresh does not use it; this call sends the first page-1
        // request.
        onRefresh(null);
    }

    @Override
    public BasePresenter initPresenter() {
        return BloodOxygenListPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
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
        // The counter advances before the request is sent and steps back if the request fails.
        isRefresh = false;
        pageIndex++;
        // The page number and size go as text. For example, after a refresh and two load-mores
        // this sends "3" with "15".
        mPresenter.getBloodOxygenStatisticListInfo(SharPreferenceUtils.getLoginUserId(this.getApplicationContext()), pageIndex+"","15");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        isRefresh = true;
        mPresenter.getBloodOxygenStatisticListInfo(SharPreferenceUtils.getLoginUserId(this.getApplicationContext()), pageIndex+"", "15");
    }


    @Override
    public void getBloodOxygenStatisticListInfoSuccess(BloodOxygenListInfo baseAlarmCountInfo) {
        // Refresh branch: a response with rows replaces the adapter data and enables load-more,
        // while a null or empty response installs a new empty list. isRefresh is cleared
        // afterwards, so later responses are appended unless onRefresh sets it again.
        if(isRefresh){
            if(baseAlarmCountInfo!=null && baseAlarmCountInfo.getBlood_list()!=null && baseAlarmCountInfo.getBlood_list().size()>0){
                bloodOxygenListBeanList = baseAlarmCountInfo.getBlood_list();
                if(bloodOxygenListBeanList != null && bloodOxygenListBeanList.size()>0){
                    refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
                    bloodOxygenListAdapter.setNewData(bloodOxygenListBeanList);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                    bloodOxygenListBeanList.clear();
                    bloodOxygenListAdapter.setNewData(bloodOxygenListBeanList);
                }
            }else{
                bloodOxygenListBeanList = new ArrayList<>();
                bloodOxygenListAdapter.setNewData(bloodOxygenListBeanList);
            }
            refreshLayout.finishRefresh();
            isRefresh = false;
        }else{
            // Append branch: rows are added after the existing ones. A response whose list is null
            // or empty turns load-more off, since that page was the last one. A null response only
            // stops the footer animation.
            if(baseAlarmCountInfo != null){
                bloodOxygenListBeanList = baseAlarmCountInfo.getBlood_list();
                if(bloodOxygenListBeanList != null && bloodOxygenListBeanList.size()>0){
                    bloodOxygenListAdapter.addData(bloodOxygenListBeanList);
                }else{
                    refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
                }
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }

        }
        // The empty-state text depends on the adapter's total rows, not on the latest page, so an
        // empty load-more page keeps the existing rows on screen.
        if(bloodOxygenListAdapter.getData()!=null && bloodOxygenListAdapter.getData().size()>0){
            noData.setVisibility(View.GONE);
        }else{
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkError(String s) {
        // When a refresh fails, the rows already shown stay and only the header animation stops.
        // isRefresh remains true, so the next response is still handled as a refresh.
        if(isRefresh){
            refreshLayout.finishRefresh();
        }else{
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }
}
