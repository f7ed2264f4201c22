/*
 * Shows two consultation pages, free and exclusive, as fragments in a NoScrollViewPager with a
 * SlidingTabLayout to switch between them. initTab creates both fragments once and hands them to
 * MyPagerAdapter, which serves fragments and titles by position, and then links the tab strip to
 * the pager. The screen has no presenter, and a click handler finishes it.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.health.view.fragment.ConsulationExlusiveFragment;
import com.lordenix.zhihuikangyuancommunity.health.view.fragment.ConsulationFreeFragment;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;

import java.util.ArrayList;

public class HealthConsulationActivity extends BaseMVPCompatActivity {
    @BindView(R.id.health_forum_no_scroll_viewpager)
    NoScrollViewPager healthForumNoScrollViewpager;
    @BindView(R.id.health_forum_slide_tablayout)
    SlidingTabLayout healthForumSlideTablayout;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    /**
     * Built when the activity object is constructed, before onCreate. Index 0 must stay the free
     * title and index 1 the exclusive title to line up with the order in which initTab adds the
     * fragments.
     */
    private String[] mTitles = {ResourcesUtils.getString(R.string.free_consultation), ResourcesUtils.getString(R.string.exclusive_consultation)};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_consulation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTab();
    }

    private void initTab() {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        // The order of adds sets the page order: the free page is page 0 and the exclusive page is
        // page 1.
        mFagments.add(new ConsulationFreeFragment());
        mFagments.add(new ConsulationExlusiveFragment());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        healthForumNoScrollViewpager.setAdapter(mAdapter);
        // The adapter is set first, so the strip finds the pages and their titles when it is
        // linked.
        healthForumSlideTablayout.setViewPager(healthForumNoScrollViewpager);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFagments, so mTitles needs at least as many entries or
            // getPageTitle would read past its end.
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances made in initTab rather than creating new ones.
            return mFagments.get(position);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter, since this screen only hosts the two fragments.
        return null;
    }

    // 返回按钮
    @OnClick(2131296668)
    public void onClick() {
        this.finish();
    }
}
