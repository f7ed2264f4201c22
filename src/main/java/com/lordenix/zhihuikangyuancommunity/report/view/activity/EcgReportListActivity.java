/*
 * Shows the logged-in user's ECG reports as a paged list, with pull-to-refresh, load-more, tap to
 * open, long-press to delete and a spinner that filters by record type. initView builds the list
 * and spinner, then loads page 1 by calling onRefresh directly. onRefresh and onLoadMore ask the
 * presenter for a page filtered by code_type and record in isRefresh which kind of request is
 * pending. getEcgTrendListInfoSuccess reads that flag to either replace or append rows. A delete
 * stores the row index in deletePosition, which deleteReportSuccess uses to remove that row once
 * the presenter reports success. showNetworkError undoes the page advance and ends whichever
 * refresh or load animation is running.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.EcgReportListAdapter;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.EcgReportListInfo;
import com.lordenix.zhihuikangyuancommunity.bean.RecordSpinner;
import com.lordenix.zhihuikangyuancommunity.report.contract.EcgReportListContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.EcgReportListPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SpaceItemDecoration;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.view.spinner.NiceSpinner;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The activity is both the view the presenter reports back to and the listener for the refresh
 * layout's pull and load-more gestures.
 */
public class EcgReportListActivity  extends BaseMVPCompatActivity<EcgReportListContract.EcgReportListPresenter> implements OnRefreshListener, OnLoadMoreListener, EcgReportListContract.IEcgReportListView {
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    TextView noData;
    private EcgReportListAdapter ecgReportListAdapter;
    private List<EcgReportListInfo.ListBean> ecgRecordList;
    private ArrayList<RecordSpinner> recordSpinnerList;
    /**
     * Filter sent with every page request. "-1" matches the first spinner entry, and picking any
     * entry replaces it with that entry's value.
     */
    private String code_type = "-1";
    /**
     * 1-based page number: onRefresh resets it to 1, onLoadMore raises it before requesting.
     */
    private int pageIndex = 1;
    /**
     * Read by the success and error callbacks to decide between replacing the list or appending to
     * it, and between ending a refresh or a load-more.
     */
    private boolean isRefresh = true;
    /**
     * Row index captured when a delete is confirmed, consumed by deleteReportSuccess.
     */
    private int deletePosition = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecg_report_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        topTitle.setText(ResourcesUtils.getString(R.string.ecg_record));
        back.setVisibility(View.VISIBLE);
        // Load-more stays off until a refresh returns at least one row, so an empty list cannot
        // ask for page 2.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The adapter starts with this list; later refreshes reassign ecgRecordList and hand the
        // new list to the adapter via setNewData.
        ecgRecordList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecoration(ResourcesUtils.getDimen(R.dimen.dp_10)));
        ecgReportListAdapter = new EcgReportListAdapter(ecgRecordList);
        recyclerview.setAdapter(ecgReportListAdapter);
        ecgReportListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The record id is sent as a string, alongside isFrom 2, to ReportResultActivity.
                bundle.putString("ecgRecord_id","" + ecgReportListAdapter.getItem(position).getRecord_id());
                bundle.putInt("isFrom", 2);
                startNewActivity(ReportResultActivity.class, bundle);
            }
        });
        ecgReportListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The dialog is attached to whatever activity AppManager reports as top, and
                // nothing is deleted unless the positive button is pressed.
                EcgDialog.build(AppManager.getAppManager().getTopActivity())
                        .title(ResourcesUtils.getString(R.string.app_tip))
                        .content(ResourcesUtils.getString(R.string.delete_report))
                        .positiveText(ResourcesUtils.getString(R.string.confirm))
                        .negativeText(ResourcesUtils.getString(R.string.cancel))
                        .onPositive(new EcgDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction which) {
                                showWaitDialog("\'");
                                // Stored so deleteReportSuccess removes the same row that was
                                // confirmed here.
                                deletePosition = position;
                                mPresenter.deleteReport("" + ecgReportListAdapter.getData().get(position).getRecord_id());
                            }
                        }).show();
                // Returning true consumes the long press so it is not also treated as a normal
                // item click.
                return true;
            }
        });
        // The spinner is filled before the first load. code_type is still "-1" at this point, so
        // page 1 shows all records; onRefresh ignores its argument, so null is passed.
        setSpinnerData();
        onRefresh(null);

    }

    /**
     * Builds twelve filter entries, each pairing a display name with the code_type value sent to
     * the presenter. The spinner shows their names in the same order, so a spinner position
     * indexes directly into recordSpinnerList.
     */
    private void setSpinnerData() {
        recordSpinnerList = new ArrayList<>();
        RecordSpinner recordSpinner = new RecordSpinner();
        recordSpinner.setName(getApplicationContext().getResources().getString(R.string.all_record));
        recordSpinner.setValue("-1");
        recordSpinnerList.add(recordSpinner);
        RecordSpinner recordSpinner1 = new RecordSpinner();
        recordSpinner1.setName(getApplicationContext().getResources().getString(R.string.normal_sinus_rhythm));
        recordSpinner1.setValue("0");
        recordSpinnerList.add(recordSpinner1);
        RecordSpinner recordSpinner2 = new RecordSpinner();
        recordSpinner2.setName(getApplicationContext().getResources().getString(R.string.sinus_bradycardia));
        recordSpinner2.setValue("19");
        recordSpinnerList.add(recordSpinner2);
        RecordSpinner recordSpinner3 = new RecordSpinner();
        recordSpinner3.setName(getApplicationContext().getResources().getString(R.string.nodal_tachycardia));
        recordSpinner3.setValue("20");
        recordSpinnerList.add(recordSpinner3);
        RecordSpinner recordSpinner4 = new RecordSpinner();
        recordSpinner4.setName(getApplicationContext().getResources().getString(R.string.auricular_fibrillation));
        recordSpinner4.setValue("12");
        recordSpinnerList.add(recordSpinner4);
        RecordSpinner recordSpinner5 = new RecordSpinner();
        recordSpinner5.setName(getApplicationContext().getResources().getString(R.string.atrial_flutter));
        recordSpinner5.setValue("13");
        recordSpinnerList.add(recordSpinner5);
        RecordSpinner recordSpinner6 = new RecordSpinner();
        recordSpinner6.setName(getApplicationContext().getResources().getString(R.string.atrial_premature_beats));
        recordSpinner6.setValue("3");
        recordSpinnerList.add(recordSpinner6);
        RecordSpinner recordSpinner7 = new RecordSpinner();
        recordSpinner7.setName(getApplicationContext().getResources().getString(R.string.premature_ventricualr_contraction));
        recordSpinner7.setValue("6");
        recordSpinnerList.add(recordSpinner7);
        RecordSpinner recordSpinner8 = new RecordSpinner();
        recordSpinner8.setName(getApplicationContext().getResources().getString(R.string.auricular_tachycardia));
        recordSpinner8.setValue("8");
        recordSpinnerList.add(recordSpinner8);
        RecordSpinner recordSpinner9 = new RecordSpinner();
        recordSpinner9.setName(getApplicationContext().getResources().getString(R.string.supraventricular_tachycardia));
        recordSpinner9.setValue("10");
        recordSpinnerList.add(recordSpinner9);
        RecordSpinner recordSpinner10 = new RecordSpinner();
        recordSpinner10.setName(getApplicationContext().getResources().getString(R.string.complete_right_bundle_branch_block));
        recordSpinner10.setValue("15");
        recordSpinnerList.add(recordSpinner10);
        RecordSpinner recordSpinner11 = new RecordSpinner();
        recordSpinner11.setName(getApplicationContext().getResources().getString(R.string.complete_left_bundle_branch_block));
        recordSpinner11.setValue("14");
        recordSpinnerList.add(recordSpinner11);
        List<String> strings = new LinkedList<>();
        // Copies names in list order, keeping spinner positions aligned with recordSpinnerList
        // indexes.
        for (int i = 0; i < recordSpinnerList.size(); i++) {
            strings.add(recordSpinnerList.get(i).getName());
        }
        niceSpinner.attachDataSource(strings);
        niceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking position 4 sets code_type to "12", then reloads from page 1
                // with that filter.
                code_type = recordSpinnerList.get(position).getValue();
                pageIndex = 1;
                onRefresh(null);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return EcgReportListPresenter.newInstance();
    }

    /**
     * Both back and no_data route here; only the back id has a case, and it closes the screen.
     */
    @OnClick({R.id.back, R.id.no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout)  {
        pageIndex = 1;
        isRefresh = true;
        // The user id comes from saved login preferences, and the page number and filter are sent
        // as strings.
        mPresenter.getEcgTrendListInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), "" + pageIndex, code_type, "15");//每页显示15条
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex advances before the request. isRefresh is set false, so the response is
        // appended.
        isRefresh = false;
        pageIndex = pageIndex + 1;
        mPresenter.getEcgTrendListInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), "" + pageIndex, code_type, "15");//每页显示15条
    }

    @Override
    public void getEcgTrendListInfoSuccess(EcgReportListInfo info) {
        // Refresh branch: a non-empty page replaces the adapter's data and enables load-more. A
        // null info or an empty or null list leaves the adapter empty. For example, 15 rows show
        // and allow page 2, while 0 rows turn load-more off.
        if (isRefresh) {
            if (info != null) {
                ecgRecordList = info.getList();
                if (ecgRecordList != null && ecgRecordList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                    ecgReportListAdapter.setNewData(ecgRecordList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    // A null list is swapped for an empty one so the adapter always gets a
                    // non-null list.
                    if (ecgRecordList == null) {
                        ecgRecordList = new ArrayList<>();
                    }
                    ecgRecordList.clear();
                    ecgReportListAdapter.setNewData(ecgRecordList);
                }
                refreshLayout.finishRefresh();
            } else {
                ecgRecordList = new ArrayList<>();
                ecgReportListAdapter.setNewData(ecgRecordList);
                refreshLayout.finishRefresh();
            }
            // After the first response, later responses are treated as appends until onRefresh
            // sets the flag again.
            isRefresh = false;
        } else {
            // Append branch: a non-empty page is added after the existing rows. An empty page
            // means there is no further data, so load-more is switched off. For example, if page 3
            // returns 0 rows, no page 4 is requested.
            if (info != null) {
                ecgRecordList = info.getList();
                if (ecgRecordList != null && ecgRecordList.size() > 0) {
                    ecgReportListAdapter.addData(ecgRecordList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        // The empty-state text follows the adapter's rows after either branch, so it also appears
        // when a filter matches nothing.
        if (ecgReportListAdapter.getData() != null && ecgReportListAdapter.getData().size() > 0) {
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteReportSuccess() {
        // Closes the wait dialog opened when the delete was confirmed.
        hideWaitDialog();
        ToastUtils.showToast(ResourcesUtils.getString(R.string.delete_success));
        // Removes the stored row locally instead of reloading the page from the server.
        ecgReportListAdapter.remove(deletePosition);
        ecgReportListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNetworkError(String msg) {
        // Also ends a wait dialog left open by a failed delete.
        hideWaitDialog();
        // A failed page is asked for again on the next load-more.
        if (refreshLayout.getState() == RefreshState.Loading) {
            // Example: load-more raised pageIndex from 2 to 3 and the request failed, so it drops
            // back to 2 and the next load-more asks for 3 again.
            pageIndex--;
        }
        // Ends the animation that matches the pending request kind, so the refresh layout does not
        // stay stuck spinning.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
