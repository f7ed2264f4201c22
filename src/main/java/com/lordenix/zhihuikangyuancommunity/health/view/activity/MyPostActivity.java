/*
 * Shows the logged-in user's posts in a paged list with pull-to-refresh. A tapped post opens its
 * detail screen, or the edit screen when its is_check value is 2. Paging follows the same cycle as
 * MyCommentsActivity: onRefresh or onLoadMore asks the presenter for a page, and
 * getContentListSuccess or showNetworkError handles the reply according to isRefresh. The tapped
 * row's index is kept in chooisePosition. EventBus events then update that row on the main thread:
 * IsLikeBean toggles its like state, and IsEditBean sets the new title and resets is_check.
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
import com.lordenix.zhihuikangyuancommunity.adapter.MyPostAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;
import com.lordenix.zhihuikangyuancommunity.bean.IsEditBean;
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

public class MyPostActivity extends BaseMVPCompatActivity<PersonalInfoContract.PersonalInfoPresenter> implements PersonalInfoContract.IPersonalInfoView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_title)
    TextView topTitle;
    /**
     * Replaced by each reply, so after a load-more it holds only that page; the row handlers read
     * the adapter's getData() instead.
     */
    private List<ForunContentBean.ContentListBean> dataBeanList;
    private MyPostAdapter myPostAdapter;
    //数据加载的页数
    private int pageIndex = 1;
    //是否进行下拉刷新
    private boolean isRefresh = true;
    //记录选择的item 位置
    private int chooisePosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        EventBus.getDefault().register(this);
        topTitle.setText(ResourcesUtils.getString(R.string.my_post));
        back.setVisibility(View.VISIBLE);
        // Load-more stays disabled until a refresh delivers at least one post.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        dataBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecorations(getApplicationContext()));
        myPostAdapter = new MyPostAdapter(getApplicationContext(), dataBeanList);
        recyclerview.setAdapter(myPostAdapter);
        myPostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored for both event handlers below, which change whichever row this index
                // names when their event arrives.
                chooisePosition = position;
                // Example: a row with is_check 2 opens EditPostActivity. After an IsEditBean event
                // resets it to 0, the same row opens PostDetailNewActivity. Both screens receive
                // the id under content_id.
                if (myPostAdapter.getData().get(position).getIs_check() != 2) {
                    //打开帖子详情
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", "" + myPostAdapter.getData().get(position).getId());
                    startNewActivity(PostDetailNewActivity.class, bundle);
                } else {
                    //审核状态为 2 时打开编辑页
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", "" + myPostAdapter.getData().get(position).getId());
                    startNewActivity(EditPostActivity.class, bundle);
                }

            }
        });
        // Requests page 1 right away; the null argument is never read by onRefresh.
        onRefresh(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when EventBus reports this instance as registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //根据信息更新显示相应信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIsLikeCount(IsLikeBean isLikeBean) {
        // Ignores the event's contents and toggles the chosen row: like_count 0 with is_like false
        // becomes 1 with true, and 1 with true goes back to 0 with false.
        if (myPostAdapter.getData().get(chooisePosition).isIs_like()) {
            int likeCount = myPostAdapter.getData().get(chooisePosition).getLike_count();
            likeCount = likeCount - 1;
            myPostAdapter.getData().get(chooisePosition).setLike_count(likeCount);
            myPostAdapter.getData().get(chooisePosition).setIs_like(false);
            myPostAdapter.notifyDataSetChanged();
        } else {
            int likeCount = myPostAdapter.getData().get(chooisePosition).getLike_count();
            likeCount = likeCount + 1;
            myPostAdapter.getData().get(chooisePosition).setLike_count(likeCount);
            myPostAdapter.getData().get(chooisePosition).setIs_like(true);
            myPostAdapter.notifyDataSetChanged();
        }
    }

    /**
     * EventBus chooses a handler by its parameter type, so this method receives only IsEditBean
     * events even though it shares its name with the like handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIsLikeCount(IsEditBean isEditBean) {
        // With is_check set to 0, the click listener takes this row off the edit route, and the
        // list shows the title carried by the event.
        myPostAdapter.getData().get(chooisePosition).setIs_check(0);
        myPostAdapter.getData().get(chooisePosition).setTitle(isEditBean.getTitle());
        myPostAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 with isRefresh set makes the reply replace the whole list.
        pageIndex = 1;
        isRefresh = true;
        // Same request as on the comments screen except for the second argument, which is fixed
        // here at "0"; the page number and "15" are also sent as strings.
        mPresenter.getContentList(SharPreferenceUtils.getLoginUserId(getApplicationContext()) + "", "0", pageIndex + "", "15");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before asking; showNetworkError moves it back if the request
        // fails.
        pageIndex++;
        mPresenter.getContentList(SharPreferenceUtils.getLoginUserId(getApplicationContext()) + "", "0", pageIndex + "", "15");
    }

    @Override
    public BasePresenter initPresenter() {
        // Supplies the presenter that serves getContentList for refresh and load-more.
        return PersonalInfoPresenter.newInstance();
    }

    /**
     * 网络请求错误和网络失败统一在这个位置
     *
     * @param string 运行过程中产生的问题
     */
    @Override
    public void showNetworkError(String string) {
        // On a failed load-more, pageIndex returns to the last page that loaded: failing on page 2
        // resets it to 1, so the next pull asks for page 2 again.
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
        // Runs when image_back is tapped and closes the screen.
        finish();
    }

    @Override
    public void getContentListSuccess(ForunContentBean bean) {
        // On a refresh, an empty or null list clears the adapter and disables load-more; a
        // non-empty one replaces the data and enables it.
        if (isRefresh) {
            if (bean != null && bean.getContent_list() != null) {
                this.dataBeanList = bean.getContent_list();
                if (this.dataBeanList != null && this.dataBeanList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                    myPostAdapter.setNewData(dataBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    this.dataBeanList.clear();
                    myPostAdapter.setNewData(dataBeanList);
                }
                refreshLayout.finishRefresh();
            } else {
                this.dataBeanList.clear();
                myPostAdapter.setNewData(dataBeanList);
                refreshLayout.finishRefresh();
            }
            // Cleared so the following replies are handled as load-more results.
            isRefresh = false;

        } else {
            // Appends a non-empty page; an empty one stops further load-more. In every case the
            // footer animation is finished.
            if (bean != null && bean.getContent_list() != null) {
                this.dataBeanList = bean.getContent_list();
                if (this.dataBeanList != null && this.dataBeanList.size() > 0) {
                    myPostAdapter.addData(this.dataBeanList);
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
