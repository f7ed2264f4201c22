/*
 * Hosts a two-page forum screen: initTab fills a fragment list with a square page and a personal
 * page, a private FragmentPagerAdapter serves those instances and matching titles to a
 * NoScrollViewPager, and a SlidingTabLayout draws its tabs from that pager. The back button closes
 * the activity, and no presenter is created.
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
import com.lordenix.zhihuikangyuancommunity.health.view.fragment.ForumPersonalFragment;
import com.lordenix.zhihuikangyuancommunity.health.view.fragment.ForumSquareFragment;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;

import java.util.ArrayList;

public class HealthForumActivity extends BaseMVPCompatActivity {
    @BindView(R.id.health_forum_slide_tablayout)
    SlidingTabLayout healthForumSlideTablayout;
    @BindView(R.id.health_forum_no_scroll_viewpager)
    NoScrollViewPager healthForumNoScrollViewpager;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    /**
     * Titles are matched to fragments by index, so this array must keep the same length and order
     * as mFagments or getPageTitle goes out of range.
     */
    private String[] mTitles = {ResourcesUtils.getString(R.string.forum_square), ResourcesUtils.getString(R.string.forum_personal)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTab();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_forum;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    //初始化tab
    private void initTab() {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        mFagments.add(new ForumSquareFragment());
        mFagments.add(new ForumPersonalFragment());

        // The adapter reads mFagments on demand, so the list is filled before the adapter is
        // attached.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        healthForumNoScrollViewpager.setAdapter(mAdapter);
        // The tab layout builds its tabs from the pager's adapter and page titles, so this call
        // has to come after setAdapter.
        healthForumSlideTablayout.setViewPager(healthForumNoScrollViewpager);
    }

    @OnClick(R.id.image_back)
    public void onClick() {
        finish();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same stored instance each time; FragmentPagerAdapter asks for it only
            // when the fragment manager does not already hold that page's fragment.
            return mFagments.get(position);
        }
    }
}
