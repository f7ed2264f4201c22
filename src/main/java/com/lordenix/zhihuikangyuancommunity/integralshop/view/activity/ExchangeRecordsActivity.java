/*
 * Shows the user's product exchange records as a paged, vertically scrolling list with
 * pull-to-refresh and load-more. Each request goes through the presenter with the stored Bluetooth
 * serial and the page number as a string. The presenter answers through
 * getProductExchangeListSuccess or showNetworkError. The fields pageIndex and isRefresh are state
 * shared between the request methods and these callbacks: a refresh resets to page 1 and replaces
 * the list, a load-more moves to the next page and appends, and a failed load-more steps the page
 * back.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.ExchangeRecordsListAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.ExchangeRecordsBean;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.ExchangeContract;
import com.lordenix.zhihuikangyuancommunity.integralshop.presenter.ExchangePresenter;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SpaceItemDecoration;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordsActivity extends BaseMVPCompatActivity<ExchangeContract.ExchangePresenter> implements
        OnRefreshListener, OnLoadMoreListener, ExchangeContract.ExchangeView
{
	@BindView(R.id.back)
	LinearLayout back;
	@BindView(R.id.top_title)
	TextView topTitle;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	/**
	 * Holds the list last received from the server, since each success reassigns it: after a
	 * refresh it is the first page, after a load-more only the newest page.
	 */
	private List<ExchangeRecordsBean.ListBean> exchangeRecordsList;
	private ExchangeRecordsListAdapter exchangeRecordsListAdapter;
	/**
	 * 1-based page number sent to the server; refresh sets it to 1, each load-more adds 1 and a
	 * failed load-more subtracts 1 again.
	 */
	private int pageIndex = 1;
	/**
	 * Tells the shared callbacks whether the outstanding request was a refresh (replace the list,
	 * finishRefresh) or a load-more (append, finishLoadMore).
	 */
	private boolean isRefresh = true;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView(@Nullable Bundle savedInstanceState)
	{
		topTitle.setText(ResourcesUtils.getString(R.string.exchange_records));
		back.setVisibility(View.VISIBLE);

		// Load-more stays off until a refresh returns a non-empty first page, so an empty screen
		// cannot ask for page 2.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		exchangeRecordsList = new ArrayList<>();
		LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerview.setLayoutManager(layoutManager);
		recyclerview.addItemDecoration(new SpaceItemDecoration(ResourcesUtils.getDimen(R.dimen.dp_10)));
		// The adapter starts with the empty list; data arrives later through setNewData or
		// addData.
		exchangeRecordsListAdapter = new ExchangeRecordsListAdapter(getApplicationContext(), exchangeRecordsList);
		recyclerview.setAdapter(exchangeRecordsListAdapter);
		// Called directly with null to load page 1 on open; onRefresh never reads its argument, so
		// null is accepted.
		onRefresh(null);
	}

	@OnClick({R.id.back})
	public void onViewClicked(View view)
	{
		if (view.getId() == R.id.back)
		{
			finish();
		}
	}

	@Override
	public BasePresenter initPresenter()
	{
		return ExchangePresenter.newInstance();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout)
	{
		pageIndex = 1;
		isRefresh = true;
		// The page number is sent as text, e.g. page 1 becomes "1".
		mPresenter.getProductExchangeList(SharPreferenceUtils.getBluetoothSn(getApplicationContext()), pageIndex + "");
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout)
	{
		// The page number goes up before the request. isRefresh is set to false here, so the
		// result is appended.
		isRefresh = false;
		pageIndex++;
		mPresenter.getProductExchangeList(SharPreferenceUtils.getBluetoothSn(getApplicationContext()), pageIndex + "");
	}

	@Override
	public void getProductExchangeListSuccess(ExchangeRecordsBean bean)
	{
		if (isRefresh)
		{
			// A non-empty first page replaces the shown data and turns load-more on; a null bean,
			// null list or empty list clears the shown data and leaves the load-more setting
			// unchanged.
			if (bean != null && bean.getList() != null && bean.getList().size() > 0)
			{
				exchangeRecordsList = bean.getList();
				if (exchangeRecordsList != null && exchangeRecordsList.size() > 0)
				{
					refreshLayout.setEnableLoadMore(true);
					exchangeRecordsListAdapter.setNewData(exchangeRecordsList);
				} else
				{
					refreshLayout.setEnableLoadMore(false);
					exchangeRecordsList.clear();
					exchangeRecordsListAdapter.setNewData(exchangeRecordsList);
				}
			} else
			{
				exchangeRecordsList.clear();
				exchangeRecordsListAdapter.setNewData(exchangeRecordsList);
			}
			refreshLayout.finishRefresh();
			isRefresh = false;
		} else
		{
			if (bean != null)
			{
				// A null list from the server is treated as an empty page.
				exchangeRecordsList = bean.getList() != null ? bean.getList() : new ArrayList<ExchangeRecordsBean.ListBean>();
				if (exchangeRecordsList != null && exchangeRecordsList.size() > 0)
				{
					exchangeRecordsListAdapter.addData(exchangeRecordsList);
				} else
				{
					// An empty page means there are no further pages, so load-more is switched off
					// until the next non-empty refresh turns it on again.
					refreshLayout.setEnableLoadMore(false);
				}
				refreshLayout.finishLoadMore();
			} else
			{
				refreshLayout.finishLoadMore();
			}
		}
	}

	@Override
	public void showNetworkError(String message)
	{
		ToastUtils.showToast(message);
		if (isRefresh)
		{
			refreshLayout.finishRefresh();
		} else
		{
			// Undoes the increment made in onLoadMore so a retry asks for the same page, e.g. the
			// request for page 3 fails, pageIndex returns to 2 and the next load-more requests 3
			// again.
			pageIndex--;
			refreshLayout.finishLoadMore();
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_exchange_records;
	}
}
