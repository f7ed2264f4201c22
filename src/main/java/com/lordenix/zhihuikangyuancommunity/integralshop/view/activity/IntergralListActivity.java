/*
 * Shows the point balance passed in by the caller and a tab strip over two pages, point
 * acquisition and point use, each a fragment. The activity has no presenter of its own. initView
 * builds the fragment list, hands it to a pager adapter that reads that same list and the matching
 * title array, and then links the tab layout to the pager. Both arrays are indexed by the same
 * position, so they must keep the same length and order.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.integralshop.view.fragment.IntegralAcquisitionFragment;
import com.lordenix.zhihuikangyuancommunity.integralshop.view.fragment.IntegralUseFragment;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 积分列表界面
 */
public class IntergralListActivity extends BaseMVPCompatActivity
{
	@BindView(R.id.back)
	LinearLayout back;
	@BindView(R.id.top_title)
	TextView topTitle;
	@BindView(R.id.my_points_result)
	TextView myPointsResult;
	@BindView(R.id.intergral_slide_tablayout)
	SlidingTabLayout intergralSlideTablayout;
	@BindView(R.id.intergral_no_scroll_viewpager)
	NoScrollViewPager intergralNoScrollViewpager;
	private ArrayList<Fragment> mFagments = new ArrayList<Fragment>();
	/**
	 * The titles are read when the activity object is constructed, before onCreate; index 0 labels
	 * the acquisition page and index 1 the use page.
	 */
	private String[] mTitles = {
			ResourcesUtils.getString(R.string.integral_acquisition),
			ResourcesUtils.getString(R.string.integral_use)
	};
	private MyPagerAdapter mAdapter;
	private String myPoints;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView(@Nullable Bundle savedInstanceState)
	{
		initTab();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_intergral_list;
	}

	@Override
	public BasePresenter initPresenter()
	{
		// No presenter is created for this screen; it shows only the intent value and its
		// fragments.
		return null;
	}

	private void initTab()
	{
		StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
		back.setVisibility(View.VISIBLE);
		topTitle.setText(ResourcesUtils.getString(R.string.integral_details));
		// The balance arrives as the string extra "myPoints"; if the caller leaves it out, the
		// value is null.
		myPoints = getIntent().getStringExtra("myPoints");
		myPointsResult.setText(myPoints);
		// The fragments are added before the adapter is set, because getCount reads mFagments and
		// the pager asks for it when the adapter is attached.
		mFagments.add(new IntegralAcquisitionFragment());
		mFagments.add(new IntegralUseFragment());
		mAdapter = new MyPagerAdapter(getSupportFragmentManager());
		intergralNoScrollViewpager.setAdapter(mAdapter);
		// The tab layout builds its tabs from the pager's adapter and page titles, so it is linked
		// only after setAdapter.
		intergralSlideTablayout.setViewPager(intergralNoScrollViewpager);
	}

	private class MyPagerAdapter extends FragmentPagerAdapter
	{

		public MyPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			// The page count follows the fragment list; with two fragments and two titles,
			// positions 0 and 1 are valid for getPageTitle as well.
			return mFagments.size();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position)
		{
			return mFagments.get(position);
		}
	}

	@OnClick({R.id.back})
	public void onViewClicked(View view)
	{
		if (view.getId() == R.id.back)
		{
			finish();
		}
	}
}
