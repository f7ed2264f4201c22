/*
 * Lists the comments of one post in pages of 15 and lets the user add a comment. The post id
 * arrives as the content_id argument set by newInstance. initUI requests page 1, and each
 * load-more gesture requests the next page through onLoadMore. The presenter answers in
 * getContentCommentsDetailSuccess, which uses isRefresh to replace the list on the first response
 * and append afterwards, or in showNetworkError, which rolls back a failed page step. The send
 * button posts the typed text, and sendMyCommentsSuccess clears the input.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.PostCommentsAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.PostCommentsBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PostCommentsContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.PostCommentsPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SpaceItemDecorations;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PostCommentFragment extends BaseMVPCompatFragment<PostCommentsContract.PostCommentsPresenter> implements PostCommentsContract.IPostCommentsView, OnLoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.release_comments)
    EditText releaseComments;
    /**
     * 1-based number of the last requested page, sent to the presenter as a string.
     */
    private int pageIndex = 1;
    /**
     * True until the first page response is handled; it decides between replacing and appending in
     * getContentCommentsDetailSuccess.
     */
    private boolean isRefresh = true;
    private List<PostCommentsBean.ContentListBean> dataBeanList;
    private PostCommentsAdapter postCommentsAdapter;
    private String content_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without arguments, content_id stays null and is passed to the presenter as is.
        if (getArguments() != null) {
            content_id = getArguments().getString("content_id");
        }
        return view;
    }

    /**
     * Stores the post id under content_id so it comes back whenever the fragment is recreated from
     * its arguments.
     */
    public static PostCommentFragment newInstance(String content_id) {
        PostCommentFragment fragment = new PostCommentFragment();
        Bundle args = new Bundle();
        args.putString("content_id", content_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initHidData() {

    }

    @Override
    protected void initShowData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_comments_layout;
    }

    @Override
    public void initUI() {
        // Pull-to-refresh stays off throughout, and load-more stays off until a first page with at
        // least one comment arrives.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        dataBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new SpaceItemDecorations(getActivity()));
        postCommentsAdapter = new PostCommentsAdapter(getActivity(), dataBeanList);
        recyclerview.setAdapter(postCommentsAdapter);
        // Resets paging so the request below is for page 1 and its response replaces the list.
        pageIndex = 1;
        isRefresh = true;
        LogUtils.i("请求评论列表开始：" + content_id);
        mPresenter.getContentCommentsDetail( content_id, ""+ pageIndex, "15");
    }

    @Override
    public BasePresenter initPresenter() {
        return PostCommentsPresenter.newInstance();
    }

    @Override
    public void getContentCommentsDetailSuccess(PostCommentsBean postCommentsBean) {
        if (isRefresh) {
            if (postCommentsBean != null && postCommentsBean.getContent_list() != null) {
                // dataBeanList is reassigned to the response's list, so it no longer refers to the
                // list created in initUI.
                dataBeanList = postCommentsBean.getContent_list();
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    // A non-empty first page turns load-more on; for example, 15 comments on page
                    // 1 let the user scroll on to request page 2.
                    refreshLayout.setEnableLoadMore(true);
                    postCommentsAdapter.setNewData(dataBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    dataBeanList.clear();
                    postCommentsAdapter.setNewData(dataBeanList);
                }
                refreshLayout.finishRefresh();
            } else {
                dataBeanList.clear();
                postCommentsAdapter.setNewData(dataBeanList);
            }
            // From here on, every response is treated as a following page and appended.
            isRefresh = false;
        } else {
            if (postCommentsBean != null && postCommentsBean.getContent_list() != null) {
                dataBeanList = postCommentsBean.getContent_list();
                // A non-empty page is appended. An empty page means there are no more comments, so
                // load-more is switched off.
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    postCommentsAdapter.addData(dataBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // finishLoadMore runs in both branches, so the footer leaves its loading state
                // after any following-page response.
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public void sendMyCommentsSuccess() {
        hideWaitDialog();
        ToastUtils.showToast(ResourcesUtils.getString(R.string.comment_success));
        releaseComments.setText("");
    }

    @Override
    public void showNetworkError(String errorMsg) {
        hideWaitDialog();
        // Only a failed load-more rolls the page back: if page 3 fails, pageIndex returns to 2 and
        // the next onLoadMore asks for page 3 again. A failed comment send just dismisses the
        // dialog and shows the message.
        if (refreshLayout.getState() == RefreshState.Loading) {
            pageIndex -= 1;
            refreshLayout.finishLoadMore();
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg);
        }
    }

    @OnClick(R.id.release_comments_send)
    public void onClick() {
        // Only zero-length text is rejected. The wait dialog is shown after this check, so the
        // early return never leaves it open.
        if (TextUtils.isEmpty(releaseComments.getText().toString())) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.post_your_comments));
            return;
        }
        showWaitDialog("");
        // Arguments are the post id twice, the logged-in user id read from shared preferences, and
        // the comment text.
        mPresenter.sendMyComments(content_id, content_id, SharPreferenceUtils.getLoginUserId(getActivity()), releaseComments.getText().toString());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting it; showNetworkError undoes this step if the request
        // fails while loading.
        pageIndex += 1;
        mPresenter.getContentCommentsDetail( content_id, ""+ pageIndex, "15");
    }
}
