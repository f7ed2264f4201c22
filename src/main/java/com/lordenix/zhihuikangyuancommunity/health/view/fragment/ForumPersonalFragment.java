/*
 * Shows the signed-in user's forum profile: name, article, visit and like counts, avatar, and an
 * admin or user badge. initUI calls initShowData, which asks the presenter for the user info by
 * the stored login id. getBBSUserInfoSuccess then fills the bound views, and showNetworkError only
 * shows a toast. Two clickable views open the user's posts screen and comments screen.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.HealthForumUserInfoBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.HealthForumPersonalContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.HealthForumPersonalPresenter;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.MyCommentsActivity;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.MyPostActivity;
import com.lordenix.zhihuikangyuancommunity.utils.GlideHelper;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumPersonalFragment extends BaseMVPCompatFragment<HealthForumPersonalContract.HealthForumHomePresenter> implements HealthForumPersonalContract.IHealthForumPersonalView {
    @BindView(R.id.forum_user_name)
    TextView         forumUserName;
    @BindView(R.id.forum_user_admin)
    ImageView        forumUserAdmin;
    @BindView(R.id.article_count)
    TextView         articleCount;
    @BindView(R.id.visit_count)
    TextView         visitCount;
    @BindView(R.id.like_count)
    TextView         likeCount;
    @BindView(R.id.forum_user_logo)
    CircleImageView  forumUserLogo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initUI() {
        initShowData();
    }

    @Override
    protected void initHidData() {
    }

    /**
     * Sends the stored login user id; the answer arrives in getBBSUserInfoSuccess or
     * showNetworkError.
     */
    @Override
    protected void initShowData() {
        mPresenter.getBBSUserInfo(SharPreferenceUtils.getLoginUserId(getActivity()));
    }

    @Override
    public BasePresenter initPresenter() {
        return HealthForumPersonalPresenter.newInstance();
    }


    @Override
    public void getBBSUserInfoSuccess(HealthForumUserInfoBean bean) {
        // A null bean leaves every view as it was.
        if (null != bean) {
            forumUserName.setText(bean.getUsername());
            // The counts are turned into strings with "" +, so setText receives text rather than
            // an int, which it would treat as a resource id.
            articleCount.setText("" + bean.getArticle_count());
            visitCount.setText("" + bean.getVisit_count());
            likeCount.setText("" + bean.getLike_count());

            // The avatar is a path appended to the API host. An empty or null path leaves the
            // current image in place.
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                GlideHelper.setNormalUserNotPic(getActivity(), UrlApi.getAPIHOST() + bean.getAvatar(), forumUserLogo);
            }
            // Only is_admin equal to 1 shows the admin badge; any other value, 0 included, shows
            // the user badge.
            if (1 == bean.getIs_admin()) {
                forumUserAdmin.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.is_admin));
            } else {
                forumUserAdmin.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.is_user));

            }
        }
    }

    @Override
    public void showNetworkError(String msg) {
        // On an error the views keep their previous values; a toast appears only when there is a
        // message.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }

    }


    /**
     * Receives clicks from the two views wired by the binding class; any other id falls through to
     * default and does nothing.
     */
    @OnClick({R.id.my_post_view,R.id.my_comments_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_comments_view:
                startNewActivity(MyCommentsActivity.class);
                break;
            case R.id.my_post_view:
                startNewActivity(MyPostActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_personal_layout;
    }
}
