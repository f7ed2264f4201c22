/*
 * Shows a paged list of forum posts in a pull-to-refresh RecyclerView, fetching pages of 15
 * through the presenter and letting the user like or unlike each post. onRefresh and onLoadMore
 * set pageIndex and isRefresh before calling getBBSIndexContent, and getBBSIndexContentSuccess
 * reads isRefresh to decide whether the reply replaces the rows or is appended to them. Clicking a
 * post opens PostDetailNewActivity and stores its position in chooisePosition, so an IsLikeBean
 * event arriving later through EventBus toggles that row. Clicking a row's like area stores
 * selectPosition, and sendMyLikeSuccess toggles that row when the server answers. initUI must run
 * first, because it creates the adapter that every callback reads.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.ForumContentAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.BBSIndexImgBean;
import com.lordenix.zhihuikangyuancommunity.bean.BBSIndexTopBean;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;
import com.lordenix.zhihuikangyuancommunity.bean.IsLikeBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.HealthForumHomeContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.HealthForumHomePresenter;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.PostDetailNewActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SpaceItemDecorations;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumContentFragment extends BaseMVPCompatFragment<HealthForumHomeContract.HealthForumHomePresenter> implements HealthForumHomeContract.IHealthForumHomeView, OnRefreshListener,
        OnLoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the list last handed to the adapter. After a load-more it refers to the newest page
     * only, so row lookups go through forumContentAdapter.getData() instead.
     */
    private ForumContentAdapter                     forumContentAdapter;
    private List<ForunContentBean.ContentListBean> dataBeanList;


    private int     pageIndex        = 1;           //当前第几页
    private boolean isRefresh        = true;        //当前是否刷新
    /**
     * Position of the row whose like area was clicked last. sendMyLikeSuccess reads it when the
     * reply arrives, not when the request is sent.
     */
    private int selectPosition = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initUI() {
        // Subscribes updateIsLikeCount to IsLikeBean events; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
        // Load-more stays off until a refresh returns at least one post, so an empty list never
        // asks for page 2.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Created before the adapter so the adapter starts out bound to an empty list.
        dataBeanList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.addItemDecoration(new SpaceItemDecorations(getActivity()));
        forumContentAdapter = new ForumContentAdapter(getActivity(),dataBeanList);
        recyclerview.setAdapter(forumContentAdapter);
        forumContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored so that updateIsLikeCount can toggle this row when an IsLikeBean is
                // posted after the detail screen opens.
                chooisePosition = position;
                Bundle bundle = new Bundle();
                // The post id is passed as a string under the key "content_id".
                bundle.putString("content_id","" + forumContentAdapter.getData().get(position).getId());
                startNewActivity(PostDetailNewActivity.class, bundle);
            }
        });
        forumContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition = position;

                switch (view.getId()) {
                    case R.id.like_count_layout:
                        // Sends "0" to unlike a post that is already liked and "1" to like one
                        // that is not. The row itself only changes later, in sendMyLikeSuccess.
                        if (forumContentAdapter.getData().get(position).isIs_like()) {
                            mPresenter.sendMyLike("" + forumContentAdapter.getData().get(selectPosition).getId(), "" + SharPreferenceUtils.getLoginUserId(getActivity()), "0");
                        } else {
                            mPresenter.sendMyLike("" + forumContentAdapter.getData().get(selectPosition).getId(), "" + SharPreferenceUtils.getLoginUserId(getActivity()), "1");
                        }
                        break;
                }
            }
        });

        // Loads page 1 straight away; null is passed because onRefresh ignores its argument.
        onRefresh(null);
    }

    @Override
    protected void initHidData() {
    }

    @Override
    protected void initShowData() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, since initUI may not have run before the fragment is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and ignores the bean's contents: it flips the row at
     * chooisePosition. For example, a liked row with 5 likes becomes unliked with 4, and an
     * unliked row with 5 becomes liked with 6. notifyDataSetChanged then redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIsLikeCount(IsLikeBean bean) {
        if (forumContentAdapter.getData().get(chooisePosition).isIs_like()) {
            int count = forumContentAdapter.getData().get(chooisePosition).getLike_count() - 1;
            forumContentAdapter.getData().get(chooisePosition).setLike_count(count);
            forumContentAdapter.getData().get(chooisePosition).setIs_like(false);

            forumContentAdapter.notifyDataSetChanged();
        } else {
            int count = forumContentAdapter.getData().get(chooisePosition).getLike_count() + 1;
            forumContentAdapter.getData().get(chooisePosition).setLike_count(count);
            forumContentAdapter.getData().get(chooisePosition).setIs_like(true);

            forumContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return HealthForumHomePresenter.newInstance();
    }

    @Override
    public void getBBSIndexTopSuccess(BBSIndexTopBean bean) {

    }

    @Override
    public void getBBSIndexImgoSuccess(BBSIndexImgBean bean) {


    }

    /**
     * On a refresh reply, a non-empty list replaces all rows and turns load-more on, while an
     * empty list clears the rows and keeps load-more off. On a load-more reply, a non-empty page
     * is appended and an empty page turns load-more off. Each branch finishes the matching
     * spinner.
     */
    @Override
    public void getBBSIndexContentSuccess(ForunContentBean bean) {
        if (isRefresh) {
            if (null != bean && null != bean.getContent_list()) {
                dataBeanList = bean.getContent_list();
                if (null != dataBeanList && dataBeanList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                    forumContentAdapter.setNewData(dataBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    dataBeanList.clear();
                    forumContentAdapter.setNewData(dataBeanList);

                }
                refreshLayout.finishRefresh();
            } else {
                //数据为空时数据的处理
                dataBeanList.clear();
                forumContentAdapter.setNewData(dataBeanList);
                refreshLayout.finishRefresh();
            }
            // Every later reply counts as a load-more until onRefresh sets this flag again.
            isRefresh = false;
        } else {
            if (null != bean && null != bean.getContent_list()) {
                // Points dataBeanList at this page alone; the full set of rows stays in the
                // adapter.
                dataBeanList = bean.getContent_list();
                if (null != dataBeanList && dataBeanList.size() > 0) {
                    forumContentAdapter.addData(dataBeanList);
                } else {
                    // An empty page marks the end of the list, so load-more stays off until a
                    // non-empty refresh turns it back on.
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void sendMyLikeSuccess() {
        // Chooses by the row's current state: a liked row becomes unliked with its count reduced
        // by one, and an unliked row becomes liked with its count raised by one. Each case shows
        // its own toast.
        if (forumContentAdapter.getData().get(selectPosition).isIs_like()) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.cancel_like_success));
            forumContentAdapter.getData().get(selectPosition).setIs_like(false);

            int likeCount = forumContentAdapter.getData().get(selectPosition).getLike_count();
            int count = likeCount - 1;

            forumContentAdapter.getData().get(selectPosition).setLike_count(count);
            forumContentAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.like_success));
            forumContentAdapter.getData().get(selectPosition).setIs_like(true);

            int likeCount = forumContentAdapter.getData().get(selectPosition).getLike_count();
            int count = likeCount + 1;
            forumContentAdapter.getData().get(selectPosition).setLike_count(count);
            forumContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetworkError(String s) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.showToast(s);
        }
        // A failed page is asked for again on the next load-more.
        if (refreshLayout.getState() == RefreshState.Loading) {
            pageIndex--;
        }
        // Both spinners are finished, because the error may belong to either a refresh or a
        // load-more request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 and setting isRefresh makes the reply replace the list. "15" is the
        // page size, sent as a string.
        pageIndex = 1;
        isRefresh = true;
        mPresenter.getBBSIndexContent(SharPreferenceUtils.getLoginUserId(getActivity()), "" + pageIndex, "15");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        // The response is appended, even after a failed refresh.
        isRefresh = false;
        pageIndex++;
        mPresenter.getBBSIndexContent(SharPreferenceUtils.getLoginUserId(getActivity()), "" + pageIndex, "15");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_content_layout;
    }

    /**
     * Position of the post opened last, read by updateIsLikeCount. It is initialised when the
     * fragment is constructed, like the fields above.
     */
    private int chooisePosition = 0;
}
