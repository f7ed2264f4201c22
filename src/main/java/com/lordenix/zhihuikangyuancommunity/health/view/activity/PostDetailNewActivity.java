/*
 * Shows one community post with its paged comments, and lets the signed-in user comment on it and
 * like or unlike it. initView reads the post id from the launching intent and asks the presenter
 * for the detail. getContentDetailSuccess then fills the header and shows either plain text with
 * an image grid or an HTML page in the WebView, and only after that does it start loading page 1
 * of the comments. Comment pages arrive in getContentCommentsDetailSuccess, which uses the
 * isRefresh flag to choose between replacing and appending, while onLoadMore and showNetworkError
 * keep pageIndex in step. postDetailBean is the shared local copy of the post: the like button
 * reads it and sendMyLikeSuccess updates it.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.PostCommentsAdapter;
import com.lordenix.zhihuikangyuancommunity.adapter.PostImgAttachAdapter;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.AddPostImgInfo;
import com.lordenix.zhihuikangyuancommunity.bean.IsLikeBean;
import com.lordenix.zhihuikangyuancommunity.bean.PostCommentsBean;
import com.lordenix.zhihuikangyuancommunity.bean.PostDetailBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PostDetailContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.PostDetailPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.GlideEngine;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SpaceItemDecorations;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostDetailNewActivity extends BaseMVPCompatActivity<PostDetailContract.PostDetailPresenter> implements PostDetailContract.IPostDetailView, OnLoadMoreListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.article_count_num)
    TextView articleCountNum;
    @BindView(R.id.like_count_num)
    TextView likeCountNum;
    @BindView(R.id.post_detail_title)
    TextView postDetailTitle;

    @BindView(R.id.post_detail_content)
    WebView postDetailContent;
    @BindView(R.id.post_detail_content_user)
    TextView postDetailContentUser;
    @BindView(R.id.post_img_attachList)
    RecyclerView postImgAttachList;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.release_comments)
    EditText releaseComments;

    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;


    @BindView(R.id.visit_count_num)
    TextView visitCountNum;
    @BindView(R.id.like_count)
    ImageView likeCount;
    @BindView(R.id.like_count_layout)
    LinearLayout likeCountLayout;
    /**
     * Post id taken from the "content_id" intent extra; it is sent with every detail, comment and
     * like request.
     */
    private String content_id = "";
    /**
     * Last post returned by the detail request. It stays null until that reply arrives, which is
     * why the like click checks it first.
     */
    PostDetailBean postDetailBean;


    private PostCommentsAdapter postCommentsAdapter;

    /**
     * Holds the latest page of comments from the server; after each reply it points at that
     * reply's list, not at the full list on screen.
     */
    private List<PostCommentsBean.ContentListBean> dataBeanList;
    /**
     * Number of the last comment page requested. It is 1 after each first load, is raised by
     * onLoadMore and is lowered again when a load-more request fails.
     */
    private int pageIndex = 1;

    private List<PostDetailBean.ImgBean> imgBeanList;

    /**
     * True while the next comment reply should replace the list rather than append to it. It is
     * set before each page-1 request and cleared once that page arrives.
     */
    private boolean isRefresh = true;//刷新加载
    private PostImgAttachAdapter postImgAttachAdapter;
    /**
     * Full image URLs for the external preview, added in the same order as the grid items, so a
     * grid position indexes the same image here.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 自定义样式
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail_new_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once the layout is bound: it sets the header, starts the detail request behind a wait
     * dialog, then builds the comment list and the image grid.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        topTitle.setText(ResourcesUtils.getString(R.string.my_post));
        back.setVisibility(View.VISIBLE);
        content_id = getIntent().getStringExtra("content_id");
        getDefaultStyle();
        // The dialog is closed by getContentDetailSuccess or by showNetworkError.
        showWaitDialog("");
        // The adapters that getContentDetailSuccess uses are created further down in this method,
        // so this relies on the reply arriving only after initView returns.
        mPresenter.getContentDetail(SharPreferenceUtils.getLoginUserId(getApplicationContext()), content_id);
        // Pull-to-refresh stays off for good. Load-more stays off until a first comment page with
        // at least one item arrives, so onLoadMore cannot run before page 1 is shown.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);

        dataBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        //RecyclerView垂直滚动布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new SpaceItemDecorations(getApplicationContext()));
        // The adapter starts on the empty dataBeanList; getContentCommentsDetailSuccess later
        // swaps in the lists from the server.
        postCommentsAdapter = new PostCommentsAdapter(getApplicationContext(), dataBeanList);
        recyclerview.setAdapter(postCommentsAdapter);
        setMaintemanceAttachList();

    }


    /**
     * 自定义样式
     */

    private void getDefaultStyle() {
        // Builds the dark gallery style used when a post image is opened for preview, plus a crop
        // style that shares its status-bar font setting. It must run before the image grid can be
        // tapped, which initView ensures by calling it before the detail request.
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)样式
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择效果的样式
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        //状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        //相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        //相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        //相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        //相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        //相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        //标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        //相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        //相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        //相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        //已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        //相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        //相册列表底下预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        //相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表未完成色值(请选择 不可点击色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        //预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        //外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 微信 底部原图按钮样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        //原图字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.white);
        //外部预览界面是否隐藏删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;
        //导航条背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        //裁剪主题样式
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.gray),
                ContextCompat.getColor(this, R.color.gray),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /**
     * Sets up the three-column image grid for plain posts. Tapping a cell opens selectList in the
     * external preview at the same position, so both lists must stay in the same order.
     */
    private void setMaintemanceAttachList() {
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
        //RecyclerView垂直滚动布局
        manager.setOrientation(GridLayoutManager.VERTICAL);
        imgBeanList = new ArrayList<>();

        postImgAttachList.setLayoutManager(manager);

        postImgAttachAdapter = new PostImgAttachAdapter(imgBeanList);
        postImgAttachList.setAdapter(postImgAttachAdapter);
        postImgAttachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 外部预览
                PictureSelector.create(PostDetailNewActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setPictureStyle(mPictureParameterStyle)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Supplies the presenter that the rest of this class calls through mPresenter.
        return PostDetailPresenter.newInstance();
    }

    @Override
    public void addPostSuccess() {

    }

    @Override
    public void uploadImageSuccess(AddPostImgInfo addPostImgInfo) {

    }

    @Override
    public void uploadImageError(String msg) {

    }

    /**
     * Called after a comment was sent; it closes the dialog opened by the send click and empties
     * the input for the next comment.
     */
    @Override
    public void sendMyCommentsSuccess() {
        hideWaitDialog();
        ToastUtils.showToast(ResourcesUtils.getString(R.string.comment_success));
        releaseComments.setText("");

    }

    /**
     * Fills the screen from the post detail; a null bean only closes the dialog and leaves the
     * views unchanged.
     */
    @Override
    public void getContentDetailSuccess(PostDetailBean postDetailBean) {
        hideWaitDialog();
        this.postDetailBean = postDetailBean;
        if (postDetailBean != null) {
            postDetailTitle.setText(postDetailBean.getTitle());
            visitCountNum.setText(postDetailBean.getVisit_count() + "");
            articleCountNum.setText(postDetailBean.getComments_count() + "");
            // getLike_count() is a number, as sendMyLikeSuccess shows, and appending "" turns it
            // into text, e.g. 12 into "12"; setText given a bare int would look up a string
            // resource instead.
            likeCountNum.setText(postDetailBean.getLike_count() + "");
            // Only an is_check of 1 shows the comment input bar; any other value hides it.
            if (postDetailBean.getIs_check() == 1) {
                commentLayout.setVisibility(View.VISIBLE);
            } else {
                commentLayout.setVisibility(View.GONE);
            }
            // The heart icon mirrors the server's like state; sendMyLikeSuccess flips it later.
            if (postDetailBean.isIs_like()) {
                likeCount.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.like_count_already));
            } else {
                likeCount.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.like_count));
            }
            // 普通帖子显示文字和图片，否则用网页显示内容
            if (postDetailBean.getIs_super() == 0) {
                postDetailContentUser.setVisibility(View.VISIBLE);
                postDetailContentUser.setText(postDetailBean.getContent());
                postDetailContent.setVisibility(View.GONE);
                if (postDetailBean.getImg() != null && postDetailBean.getImg().size() > 0) {
                    postImgAttachList.setVisibility(View.VISIBLE);
                    postImgAttachAdapter.setNewData(postDetailBean.getImg());
                    // Each relative img_url is prefixed with UrlApi.APP_HOST_NAME, e.g. "/a.png"
                    // becomes the host followed by "/a.png". It is appended to selectList at the
                    // same index as its grid cell.
                    for (int i = 0; i < postDetailBean.getImg().size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(UrlApi.APP_HOST_NAME + postDetailBean.getImg().get(i).getImg_url());
                        selectList.add(localMedia);
                    }
                } else {
                    postImgAttachList.setVisibility(View.GONE);
                }
                // Plain posts request comments at once: page 1 with a page size of 15, with
                // isRefresh set so the reply replaces the list.
                pageIndex = 1;
                isRefresh = true;
                mPresenter.getContentCommentsDetail(content_id, "1", "15");
            } else {
                postDetailContentUser.setVisibility(View.GONE);
                postImgAttachList.setVisibility(View.GONE);
                postDetailContent.setVisibility(View.VISIBLE);
                // For HTML posts, comments are requested instead from the page-finished callback
                // that setContent installs.
                setContent(postDetailBean.getContent());
            }
        }
    }

    /**
     * Handles one page of comments. On a first load it replaces the adapter's data and turns
     * load-more on only if the page has items. On a load-more it appends the page, and an empty
     * page turns load-more off for good. For example, pages 1 and 2 with 15 items each followed by
     * an empty page 3 leave 30 rows and no further requests.
     */
    @Override
    public void getContentCommentsDetailSuccess(PostCommentsBean postCommentsBean) {
        if (isRefresh) {
            if (postCommentsBean != null && postCommentsBean.getContent_list() != null) {
                dataBeanList = postCommentsBean.getContent_list();
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);

                    postCommentsAdapter.setNewData(dataBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    // An empty first page clears the list and shows it empty; load-more stays off.
                    dataBeanList.clear();
                    postCommentsAdapter.setNewData(dataBeanList);
                }
                refreshLayout.finishRefresh();

            } else {
                // A null reply or null list on a first load leaves an empty list, and load-more
                // keeps its current setting.
                dataBeanList.clear();
                postCommentsAdapter.setNewData(dataBeanList);
            }
            // Every later reply is treated as a page to append.
            isRefresh = false;

        } else {
            if (postCommentsBean != null && postCommentsBean.getContent_list() != null) {
                dataBeanList = postCommentsBean.getContent_list();
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    postCommentsAdapter.addData(dataBeanList);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Both branches end the load-more spinner so the footer does not stay in the
                // loading state.
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }

        }
    }

    /**
     * Runs after the like request succeeds and flips the local state based on what it was before
     * the click. For example, liked with 5 likes becomes unliked with 4, and not liked with 5
     * becomes liked with 6. The bean is updated so that the next click sends the opposite request.
     */
    @Override
    public void sendMyLikeSuccess() {
        if (postDetailBean.isIs_like()) {
            //取消点赞
            ToastUtils.showToast(ResourcesUtils.getString(R.string.cancel_like_success));
            postDetailBean.setIs_like(false);
            int num = postDetailBean.getLike_count() - 1;
            likeCountNum.setText(num + "");
            postDetailBean.setLike_count(num);
            likeCount.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.like_count));
        } else {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.like_success));
            postDetailBean.setIs_like(true);
            int num = postDetailBean.getLike_count() + 1;
            likeCountNum.setText(num + "");
            postDetailBean.setLike_count(num);
            likeCount.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.like_count_already));
        }
        // Posts an IsLikeBean event so any EventBus subscriber can react to the change.
        EventBus.getDefault().post(new IsLikeBean());
    }

    /**
     * Loads an HTML post into the WebView. It configures the view, wraps the content in a page
     * with a viewport and an image-width style, and asks for the first comment page once the page
     * finishes loading.
     */
    private void setContent(String content) {
        WebSettings webViewSetting = postDetailContent.getSettings();
        // 设置webview推荐使用的窗口
        webViewSetting.setUseWideViewPort(true);
        // 设置webview加载的页面的模式
        webViewSetting.setLoadWithOverviewMode(true);
        // 设置webview支持缩放
        webViewSetting.setSupportZoom(true);
        // 设置支持缩放
        webViewSetting.setBuiltInZoomControls(true);
        webViewSetting.setBlockNetworkImage(true);
        //设置可以访问文件
        webViewSetting.setAllowFileAccess(true);
        //保存表单数据
        webViewSetting.setSaveFormData(true);
        //设置支持地理定位
        webViewSetting.setGeolocationEnabled(true);
        // 设置支持本地存储
        webViewSetting.setDomStorageEnabled(true);
        //允许JS自动打开窗口
        webViewSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置网页布局类型：
        webViewSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应内容大小
        // SINGLE_COLUMN is the layout left in force, since it is applied last.
        webViewSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应屏幕，内容将自动缩放
        postDetailContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

        });
        postDetailContent.getSettings().setDefaultTextEncodingName("utf-8");
        postDetailContent.setWebChromeClient(new WebChromeClient());

        // The mixed-content call is limited to versions above Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            postDetailContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Network images are allowed again before the page is loaded, so the earlier block does
        // not hold back the images in this content.
        postDetailContent.getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(postDetailContent, true);

        //拼接页面，图片相对路径补全为接口域名
        String body = "<!DOCTYPE html><html lang=\"zh-CN\"><head>" +
                "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">" +
                "    <style> html,body{ height:100%; width:100%; padding:0; margin:0; } #content{ width:90%; height:100%; padding:0; margin:10px auto; } </style>" +
                "    <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        // fromHtml followed by toString decodes entities and drops real markup, so escaped HTML
        // such as &lt;img src="/x.png"&gt; becomes a raw tag. Each src="/ is then prefixed with
        // the API host, e.g. src="/x.png" becomes src="<host>/x.png".
        String source = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString().replace("src=\"/", "src=\"" + UrlApi.getAPIHOST() + "/");
        body += source;
        String html = body + "\n</body></html>";

        // With a null base URL, relative image paths would not resolve, which is why they are
        // rewritten as absolute ones above.
        postDetailContent.loadDataWithBaseURL(null, html, "", "utf-8", null);
        // This client replaces the one set earlier. Its onPageFinished requests page 1 of the
        // comments with isRefresh set, so HTML posts load comments only after their content has
        // loaded.
        postDetailContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageIndex = 1;
                isRefresh = true;
                mPresenter.getContentCommentsDetail(content_id, "1", "15");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });


    }

    /**
     * Handles any failed request: it closes the wait dialog and, if a load-more was in progress,
     * rolls pageIndex back. For example, it goes from 3 to 2, so the next load-more asks for page
     * 3 again. Empty messages are not shown.
     */
    @Override
    public void showNetworkError(String msg) {
        hideWaitDialog();
        if (refreshLayout.getState() == RefreshState.Loading) {
            pageIndex -= 1;
            refreshLayout.finishLoadMore();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }


    /**
     * Handles the back button, comment sending and the like toggle.
     */
    @OnClick({R.id.back, R.id.release_comments_send, R.id.like_count_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.release_comments_send:
                // An empty input only shows a prompt; otherwise the text is sent with the post id
                // and user id behind a wait dialog.
                if (TextUtils.isEmpty(releaseComments.getText().toString())) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.post_your_comments));
                } else {
                    showWaitDialog("");
                    mPresenter.sendMyComments(content_id, content_id, SharPreferenceUtils.getLoginUserId(getApplicationContext()), releaseComments.getText().toString());
                }
                break;
            case R.id.like_count_layout:
                // Ignores taps before the detail has loaded, since the request needs the post id
                // and the current like state.
                if (postDetailBean == null) {
                    break;
                }
                // "0" is sent when the post is already liked and "1" when it is not; the local
                // state changes only in sendMyLikeSuccess.
                if (postDetailBean.isIs_like()) {
                    //取消点赞
                    mPresenter.sendMyLike("" + postDetailBean.getId(), "" + SharPreferenceUtils.getLoginUserId(getApplicationContext()), "0");
                } else {
                    mPresenter.sendMyLike("" + postDetailBean.getId(), "" + SharPreferenceUtils.getLoginUserId(getApplicationContext()), "1");
                }
                break;

        }
    }

    @OnClick
    public void onClick() {
    }

    /**
     * Requests the next page of 15 comments. isRefresh is already false by then, because load-more
     * is only enabled after page 1 arrives, so the reply is appended.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        mPresenter.getContentCommentsDetail(content_id, pageIndex + "", "15");
    }
}
