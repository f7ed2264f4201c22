/*
 * Shows the forum home: an image banner, a scrolling marquee of top posts, and a one-tab pager
 * holding a ForumContentFragment. initUI sets up the views, builds the tab, shows a wait dialog
 * and asks the presenter for banner images and top posts. The presenter answers through
 * getBBSIndexImgoSuccess, getBBSIndexTopSuccess or showNetworkError. Tapping a marquee entry opens
 * PostDetailNewActivity with that post's id, and the send-post button opens AddPostActivity.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.ForumTopAdapter;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.BBSIndexImgBean;
import com.lordenix.zhihuikangyuancommunity.bean.BBSIndexTopBean;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.HealthForumHomeContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.HealthForumHomePresenter;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.AddPostActivity;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.PostDetailNewActivity;
import com.lordenix.zhihuikangyuancommunity.utils.GlideImageLoader;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.view.MarqueeView.MarqueeView;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ForumSquareFragment extends BaseMVPCompatFragment<HealthForumHomeContract.HealthForumHomePresenter> implements HealthForumHomeContract.IHealthForumHomeView {
    @BindView(R.id.forum_banner)
    Banner forumBanner;
    @BindView(R.id.forum_title_slide_tablayout)
    SlidingTabLayout forumTitleSlideTablayout;
    @BindView(R.id.health_forum_no_scroll_viewpager)
    NoScrollViewPager healthForumNoScrollViewpager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.marqueeView_forum)
    MarqueeView marqueeViewForum;
    /**
     * Pages of the pager, in order. MyPagerAdapter reads both this list and mTitles by position,
     * so each added fragment needs a title at the same index.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    /**
     * Holds one title, matching the one fragment that initTab adds.
     */
    private String[] mTitles = {ResourcesUtils.getString(R.string.all)};
    private MyPagerAdapter mAdapter;
    private ForumTopAdapter forumTopAdapter;
    /**
     * Top posts currently shown in the marquee. It starts empty in initUI, and each non-empty
     * response replaces it rather than merging into it.
     */
    List<BBSIndexTopBean.ContentListBean> content_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void initHidData() {

    }

    @Override
    protected void initShowData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_square_layout;
    }

    @Override
    public void initUI() {
        forumBanner.setImageLoader(new GlideImageLoader());
        forumBanner.setIndicatorGravity(7);
        content_list=new ArrayList<>();
        forumTopAdapter = new ForumTopAdapter();
        forumTopAdapter.setClickListener(getActivity(), new ForumTopAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                Bundle b=new Bundle();
                // The id is taken from the adapter's current data at the clicked position and
                // turned into a string with +"". An id of 42 travels as "42" under the key
                // content_id, the same key PostCommentFragment.newInstance stores.
                b.putString("content_id",((BBSIndexTopBean.ContentListBean) forumTopAdapter.getData().get(position)).getId()+"");
                startNewActivity(PostDetailNewActivity.class,b);
            }
        });
        initTab();
        showWaitDialog("");
        getBBSIndexImg();
        getBBSIndexTop();

    }

    /**
     * Adds the only page, then wires the adapter and the tab strip. The tab layout takes its
     * titles from the pager's adapter, so the adapter is set before setViewPager.
     */
    private void initTab() {
        mFagments.add(new ForumContentFragment());
        // getChildFragmentManager makes the page fragment belong to this fragment rather than to
        // the activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        healthForumNoScrollViewpager.setAdapter(mAdapter);
        forumTitleSlideTablayout.setViewPager(healthForumNoScrollViewpager);
    }

    @Override
    public BasePresenter initPresenter() {
        return HealthForumHomePresenter.newInstance();
    }

    @Override
    public void getBBSIndexContentSuccess(ForunContentBean healthForumContentBean) {
    }

    @Override
    public void getBBSIndexImgoSuccess(BBSIndexImgBean bbbSIndexImgBean) {
        // Only a non-null, non-empty image list updates the banner; otherwise the banner keeps
        // what it already shows.
        if (bbbSIndexImgBean != null && bbbSIndexImgBean.getImg() != null && bbbSIndexImgBean.getImg().size() > 0) {
            List<String> imageList = new ArrayList<>();
            for (int i = 0; i < bbbSIndexImgBean.getImg().size(); i++) {
                // Each entry is a server path prefixed with the API host, with no separator added,
                // so a path "img/a.png" becomes the host string followed directly by "img/a.png".
                imageList.add(UrlApi.getAPIHOST() + bbbSIndexImgBean.getImg().get(i));
            }
            forumBanner.setImages(imageList);
            forumBanner.start();
        }
    }

    @Override
    public void getBBSIndexTopSuccess(BBSIndexTopBean healthForumTopBean) {
        // Dismisses the wait dialog first, whatever the response holds.
        hideWaitDialog();
        if (healthForumTopBean != null && healthForumTopBean.getContent_list() != null && healthForumTopBean.getContent_list().size() > 0) {
            content_list = healthForumTopBean.getContent_list();
            forumTopAdapter.setData(content_list,2);
            // The adapter is attached only after its data is set, and scrolling starts only when
            // there is at least one post; an empty or missing list hides the marquee instead.
            marqueeViewForum.setAdapter(forumTopAdapter);
            marqueeViewForum.setVisibility(View.VISIBLE);
            marqueeViewForum.startScroll();
        } else {
            marqueeViewForum.setVisibility(View.GONE);
        }
    }

    @Override
    public void sendMyLikeSuccess() {
    }

    @Override
    public void showNetworkError(String errorMsg) {
        // A failure of either request only dismisses the wait dialog; errorMsg is not shown to the
        // user.
        hideWaitDialog();
    }

    @OnClick(R.id.send_post)
    public void onClick() {
        startNewActivity(AddPostActivity.class);
    }

    /**
     * Pager adapter over mFagments and mTitles. getPageTitle indexes mTitles directly, so a
     * position beyond its length throws ArrayIndexOutOfBoundsException.
     */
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
            return mFagments.get(position);
        }
    }
    /**
     * Both wrappers forward to the presenter, whose answers arrive in the success callbacks above.
     */
    private void getBBSIndexTop(){
        mPresenter.getBBSIndexTop();
    }
    private void getBBSIndexImg(){
        mPresenter.getBBSIndexImg();
    }
}
