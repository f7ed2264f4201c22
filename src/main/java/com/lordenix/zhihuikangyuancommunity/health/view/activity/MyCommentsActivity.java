/*
 * Shows the logged-in user's content list in a paged RecyclerView with pull-to-refresh, and keeps
 * each row's like state in step with the screen opened from it. initView builds the list and calls
 * onRefresh(null) to load page 1. onRefresh and onLoadMore ask the presenter for a page, and the
 * reply arrives in getContentListSuccess or showNetworkError, which use isRefresh to tell a
 * refresh reply from a load-more reply. The tapped row's index is kept in chooisePosition, so a
 * later IsLikeBean event, delivered on the main thread by EventBus, flips that same row. The
 * EventBus registration made in initView is undone in onDestroy.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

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
import com.lordenix.zhihuikangyuancommunity.adapter.MyCommentsAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;
import com.lordenix.zhihuikangyuancommunity.bean.IsLikeBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PersonalInfoContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.PersonalInfoPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SpaceItemDecorations;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommentsActivity extends BaseMVPCompatActivity<PersonalInfoContract.PersonalInfoPresenter> implements PersonalInfoContract.IPersonalInfoView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_title)
    TextView topTitle;
    /**
     * Reassigned on every successful reply, so after a load-more it holds only the latest page;
     * the handlers below read rows through the adapter's getData() instead.
     */
    private List<ForunContentBean.ContentListBean> dataBeanList;
    private MyCommentsAdapter myCommentsAdapter;
    //数据加载的页数
    private int pageIndex = 1;
    //是否进行下拉刷新
    private boolean isRefresh = true;
    //记录选择的item 位置
    private int chooisePosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comments_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        EventBus.getDefault().register(this);

        topTitle.setText(ResourcesUtils.getString(R.string.my_comments));
        back.setVisibility(View.VISIBLE);
        // Load-more stays off until a refresh returns at least one row, so an empty screen cannot
        // ask for page 2.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        dataBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecorations(getApplicationContext()));
        myCommentsAdapter = new MyCommentsAdapter(getApplicationContext(), dataBeanList);
        recyclerview.setAdapter(myCommentsAdapter);
        myCommentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored so updateIsLikeCount can change this row later; the index is kept as is
                // even if the list is refreshed before the event arrives.
                chooisePosition = position;
                Bundle bundle = new Bundle();
                // The row's id is passed to the detail screen as a String under the key
                // content_id.
                bundle.putString("content_id", "" + myCommentsAdapter.getData().get(position).getId());
                startNewActivity(PostDetailNewActivity.class, bundle);
            }
        });


        // Loads page 1 at once; passing null works because onRefresh never reads its parameter.
        onRefresh(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check makes sure unregister runs only for an instance that EventBus actually holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    //根据信息更新显示相应点赞信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIsLikeCount(IsLikeBean isLikeBean) {
        // The event's contents are ignored, so every IsLikeBean toggles the chosen row. For
        // example, is_like true with like_count 5 becomes false with 4, and is_like false with 5
        // becomes true with 6.
        if (myCommentsAdapter.getData().get(chooisePosition).isIs_like()) {
            int likeCount = myCommentsAdapter.getData().get(chooisePosition).getLike_count();
            likeCount = likeCount - 1;
            myCommentsAdapter.getData().get(chooisePosition).setLike_count(likeCount);
            myCommentsAdapter.getData().get(chooisePosition).setIs_like(false);
            myCommentsAdapter.notifyDataSetChanged();
        } else {
            int likeCount = myCommentsAdapter.getData().get(chooisePosition).getLike_count();
            likeCount = likeCount + 1;
            myCommentsAdapter.getData().get(chooisePosition).setLike_count(likeCount);
            myCommentsAdapter.getData().get(chooisePosition).setIs_like(true);
            myCommentsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 and setting isRefresh makes the reply replace the list instead of
        // appending to it.
        pageIndex = 1;
        isRefresh = true;
        // Sends the stored login user id, the fixed value "1", the page number and the fixed value
        // "15", all as strings.
        mPresenter.getContentList(SharPreferenceUtils.getLoginUserId(getApplicationContext()) + "", "1", pageIndex + "", "15");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so the reply is the next page. Load-more is switched on
        // only by a refresh reply, which also clears isRefresh, so this reply normally takes the
        // append path.
        pageIndex++;
        mPresenter.getContentList(SharPreferenceUtils.getLoginUserId(getApplicationContext()) + "", "1", pageIndex + "", "15");
    }

    @Override
    public BasePresenter initPresenter() {
        // Provides the presenter whose getContentList is called by onRefresh and onLoadMore.
        return PersonalInfoPresenter.newInstance();
    }

    /**
     * 网络请求错误和网络失败统一在这个位置
     *
     * @param string 运行过程中产生的问题
     */
    @Override
    public void showNetworkError(String string) {
        // A failed refresh only stops the spinner and keeps the list. A failed load-more steps
        // pageIndex back, so the retry asks for the same page: a failure on page 3 leaves
        // pageIndex at 2, and the next pull requests 3 again.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            isRefresh = false;
        } else {
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }


    @OnClick(R.id.image_back)
    public void onClick() {
        finish();
    }

    @Override
    public void getContentListSuccess(ForunContentBean bean) {
        // Refresh replies replace the adapter's contents; an empty or missing list clears the
        // screen and turns load-more off.
        if (isRefresh) {
            if (bean != null && bean.getContent_list() != null) {
                this.dataBeanList = bean.getContent_list();
                if (this.dataBeanList != null && this.dataBeanList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                    myCommentsAdapter.setNewData(dataBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    this.dataBeanList.clear();
                    myCommentsAdapter.setNewData(dataBeanList);
                }
                refreshLayout.finishRefresh();
            } else {
                // Either the bean or its list is null here, so the list currently held is emptied
                // and shown as empty.
                this.dataBeanList.clear();
                myCommentsAdapter.setNewData(dataBeanList);
                refreshLayout.finishRefresh();
            }
            // Cleared so that the next reply counts as a load-more unless onRefresh sets it again.
            isRefresh = false;

        } else {
            // Load-more replies are appended. An empty page disables further load-more. A null
            // reply only stops the footer and leaves pageIndex advanced.
            if (bean != null && bean.getContent_list() != null) {
                this.dataBeanList = bean.getContent_list();
                if (this.dataBeanList != null && this.dataBeanList.size() > 0) {
                    myCommentsAdapter.addData(this.dataBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
