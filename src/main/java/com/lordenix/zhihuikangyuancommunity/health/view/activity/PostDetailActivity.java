/*
 * Shows one post: it reads content_id from the launching Intent, asks the presenter for the post
 * detail, then fills the title, counters, like icon and a WebView body from the returned bean. A
 * single comment tab below is backed by a PostCommentFragment built for the same content_id.
 * Tapping the like area sends the opposite of the cached is_like flag, and on success the cached
 * bean, counter and icon are flipped locally and an IsLikeBean event is posted on the default
 * EventBus. postDetailBean is the shared state: it stays null until getContentDetailSuccess runs,
 * and like taps are ignored until then.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.AddPostImgInfo;
import com.lordenix.zhihuikangyuancommunity.bean.IsLikeBean;
import com.lordenix.zhihuikangyuancommunity.bean.PostCommentsBean;
import com.lordenix.zhihuikangyuancommunity.bean.PostDetailBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PostDetailContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.PostDetailPresenter;
import com.lordenix.zhihuikangyuancommunity.health.view.fragment.PostCommentFragment;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.view.NestedScrollWebView;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PostDetailActivity extends BaseMVPCompatActivity<PostDetailContract.PostDetailPresenter> implements PostDetailContract.IPostDetailView {

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.visit_count_num)
    TextView visitCountNum;
    @BindView(R.id.article_count_num)
    TextView articleCountNum;
    @BindView(R.id.like_count)
    ImageView likeCount;
    @BindView(R.id.like_count_num)
    TextView likeCountNum;
    @BindView(R.id.like_count_layout)
    LinearLayout likeCountLayout;
    @BindView(R.id.post_detail_title)
    TextView postDetailTitle;
    @BindView(R.id.post_detail_content)
    NestedScrollWebView postDetailContent;
    @BindView(R.id.post_detail_no_scroll_viewpager)
    NoScrollViewPager postDetailNoScrollViewpager;
    @BindView(R.id.forum_title_slide_tablayout)
    SlidingTabLayout forumTitleSlideTablayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Replaced in initView by the Intent extra, which is null if the launcher did not supply
     * "content_id".
     */
    private String content_id = "";
    /**
     * Index-aligned with mTitles: the adapter takes its count from this list but its titles from
     * mTitles, so adding a fragment without a matching title makes getPageTitle throw
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    private String[] mTitles = {ResourcesUtils.getString(R.string.comment)};
    /**
     * Null until the detail request succeeds; it is the local copy that the like toggle reads and
     * updates.
     */
    PostDetailBean postDetailBean;
    private MyPagerAdapter mAdapter;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        topTitle.setText(ResourcesUtils.getString(R.string.my_post));
        back.setVisibility(View.VISIBLE);
        // Must be read before initTab, because the comment fragment is created with this id.
        content_id = getIntent().getStringExtra("content_id");
        initTab();
        // Dismissed by either getContentDetailSuccess or showNetworkError, whichever callback
        // arrives.
        showWaitDialog("");
        mPresenter.getContentDetail(SharPreferenceUtils.getLoginUserId(getApplicationContext()), content_id);

    }

    private void initTab() {
        // newInstance is called on a throwaway instance to get the fragment that carries
        // content_id.
        mFagments.add(new PostCommentFragment().newInstance(content_id));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        postDetailNoScrollViewpager.setAdapter(mAdapter);
        // The tab layout takes its tab titles from the pager's adapter, so the adapter has to be
        // set first.
        forumTitleSlideTablayout.setViewPager(postDetailNoScrollViewpager);

    }

    @Override
    public BasePresenter initPresenter() {
        return PostDetailPresenter.newInstance();
    }

    /**
     * Left empty: these callbacks are part of the view contract but nothing on this screen
     * triggers them.
     */
    @Override
    public void uploadImageSuccess(AddPostImgInfo addPostImgInfo) {

    }

    @Override
    public void uploadImageError(String errorMsg) {

    }

    @Override
    public void addPostSuccess() {

    }


    @Override
    public void showNetworkError(String errorMsg) {
        hideWaitDialog();
        // An empty or null message only dismisses the dialog, with no toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg);
        }
    }

    @OnClick({R.id.back, R.id.like_count_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.like_count_layout:
                // the post detail has not been loaded yet
                if (postDetailBean == null) {
                    break;
                }
                // "0" asks to cancel an existing like and "1" to add one; both ids are turned into
                // strings by concatenating with "".
                if (postDetailBean.isIs_like()) {
                    mPresenter.sendMyLike("" + postDetailBean.getId(), "" + SharPreferenceUtils.getLoginUserId(getApplicationContext()), "0");

                }else{
                    mPresenter.sendMyLike("" + postDetailBean.getId(), "" + SharPreferenceUtils.getLoginUserId(getApplicationContext()), "1");

                }

                break;
        }
    }

    @Override
    public void getContentDetailSuccess(PostDetailBean postDetailBean) {
        hideWaitDialog();
        // Stored before the null check, so a null result leaves the field null and like taps keep
        // being ignored.
        this.postDetailBean = postDetailBean;
        if (postDetailBean != null) {
            postDetailTitle.setText(postDetailBean.getTitle());
            visitCountNum.setText("" + postDetailBean.getVisit_count());
            articleCountNum.setText("" + postDetailBean.getComments_count());
            likeCountNum.setText("" + postDetailBean.getLike_count());
            if (postDetailBean.isIs_like()) {
                likeCount.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.like_count_already));

            } else {
                likeCount.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.like_count));
            }
            setContent(postDetailBean.getContent());

        }
    }

    @Override
    public void getContentCommentsDetailSuccess(PostCommentsBean postCommentsBean) {

    }

    @Override
    public void sendMyCommentsSuccess() {

    }

    @Override
    public void sendMyLikeSuccess() {
        // The flag is read before it is flipped, so it still holds the state the request changed;
        // e.g. is_like true with like_count 5 becomes false with 4 and the plain icon. Only the
        // local copy changes, with no reload from the server.
        if (postDetailBean.isIs_like()){
            ToastUtils.showToast(ResourcesUtils.getString(R.string.cancel_like_success));
            postDetailBean.setIs_like(false);
            int like_count_num = postDetailBean.getLike_count()-1;
            postDetailBean.setLike_count(like_count_num);
            likeCountNum.setText("" + like_count_num);
            likeCount.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.like_count));

        }else{
            ToastUtils.showToast(ResourcesUtils.getString(R.string.like_success));
            postDetailBean.setIs_like(true);
            int like_count_num = postDetailBean.getLike_count()+1;
            postDetailBean.setLike_count(like_count_num);
            likeCountNum.setText("" + like_count_num);
            likeCount.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.like_count_already));

        }
        // The event carries no fields; subscribers only learn that a like state changed.
        EventBus.getDefault().post(new IsLikeBean());

    }

    /**
     * The binding class attaches this handler to the root view itself rather than to any listed
     * id.
     */
    @OnClick()
    public void onClick() {

    }

    /**
     * Reads the outer mFagments and mTitles directly, so those lists have to be filled before the
     * adapter is set on the pager.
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
     * Loads the post body into the WebView as an HTML page sized to the device width.
     */
    private void setContent(String content) {
        WebSettings webSettings = postDetailContent.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        webSettings.setUseWideViewPort(true);
        // Together with wide viewport and overview mode, this lays the content out in one column
        // that fits the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕大小
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);


        //透明背景
        postDetailContent.setBackgroundColor(0x00FFFFFF);
        postDetailContent.getBackground().setAlpha(255);

        //使用软件渲染
        postDetailContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The content passes through Html.fromHtml and toString, which decodes HTML entities,
        // before root-relative image sources get the API host prepended; e.g. src="/upload/a.jpg"
        // becomes src="<API host>/upload/a.jpg". The inline style keeps images within the screen
        // width.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + Html.fromHtml(content).toString().replace("src=\"/", "src=\"" + UrlApi.getAPIHOST() + "/") + "</body></html>";

        // With a null base URL nothing is resolved against the server, which is why the host is
        // written into the src attributes above.
        postDetailContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
