/*
 * Lets the user edit an existing post. It loads the post named by the "content_id" extra and fills
 * the title, body and image grid; on submit it uploads newly picked pictures one at a time and
 * then sends the edited post. The loaded post's pictures are added to selectList as host-prefixed
 * paths, and submit turns them back into server paths without uploading them. Picked images
 * replace selectList through onActivityResult, and a preview delete broadcast removes entries.
 * Uploads chain through presenter callbacks: onClick starts the first one, uploadImageSuccess
 * starts each next one or calls addPost after the last, and uploadImageError retries the current
 * one; uploadImageIndex and uploadImageError hold the shared progress.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.GridImageAdapter;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.AddPostImgInfo;
import com.lordenix.zhihuikangyuancommunity.bean.IsEditBean;
import com.lordenix.zhihuikangyuancommunity.bean.PostCommentsBean;
import com.lordenix.zhihuikangyuancommunity.bean.PostDetailBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PostDetailContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.PostDetailPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.GlideEngine;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the post-detail view contract, so one presenter serves detail loading, image upload
 * and post submission; the like and comment callbacks belong to that contract and stay empty here.
 */
public class EditPostActivity extends BaseMVPCompatActivity<PostDetailContract.PostDetailPresenter> implements PostDetailContract.IPostDetailView {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.post_title)
    EditText postTitle;
    @BindView(R.id.post_content)
    EditText postContent;
    @BindView(R.id.add_post_img_recycleview)
    RecyclerView addPostImgRecycleview;

    /**
     * Images shown in the grid and uploaded on submit. The adapter is given this list object in
     * initView, but onActivityResult assigns a new list, so the adapter has to be handed it again
     * there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper limit on pictures, shared by the picker and by the grid adapter.
     */
    private int maxSelectNum = 3;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private GridImageAdapter gridImageAdapter;
    /**
     * Server paths sent with addPost, rebuilt on each submit: kept paths of the post's own
     * pictures come first, then one path per successful upload, in selectList order.
     */
    private List<String> addPostImgDataList;
    /**
     * Id of the post being edited, read from the intent and passed unchanged to the detail
     * request.
     */
    private String content_id;
    /**
     * Stays null until the detail loads; submit is refused while it is null, and its id becomes
     * the first argument of addPost.
     */
    private PostDetailBean postDetailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops the receiver registered in initView for the same action, so preview delete
        // broadcasts stop reaching a destroyed activity.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.add_post));
        // Builds the picker and crop styles here; the preview and add-picture handlers read them
        // only when the user taps.
        getDefaultStyle();
        // Three columns, matching the three-picture limit, so a full selection fits in one row.
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        addPostImgRecycleview.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        gridImageAdapter.setList(selectList);
        gridImageAdapter.setSelectMax(maxSelectNum);
        addPostImgRecycleview.setAdapter(gridImageAdapter);
        // Previews the tapped entry by its MIME type: video and audio open the library's external
        // players by path, and anything else opens the image preview over the whole selectList,
        // starting at the tapped position. The size check ignores taps while the list is empty.
        gridImageAdapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(EditPostActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(EditPostActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(EditPostActivity.this)
                                .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 调用Glide加载图片
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });

        // With storage write permission, the picker's cache directory is cleared at start; without
        // it, the permission is requested with request code 1.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(EditPostActivity.this);
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Listens for the external preview's delete action so that removals made in the preview
        // are mirrored in selectList.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        content_id = getIntent().getStringExtra("content_id");
        // The wait dialog opened here is closed by getContentDetailSuccess or by showNetworkError.
        showWaitDialog("");
        mPresenter.getContentDetail(SharPreferenceUtils.getLoginUserId(getApplicationContext()), content_id);
    }

    /**
     * Fills the picker theme fields one by one, then derives the crop theme. The crop style takes
     * isChangeStatusBarFontColor from the picker style, so both screens treat the status bar font
     * the same way.
     */
    private void getDefaultStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册列表标题栏右边箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 模拟微信勾选数字样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;

        //相册列表预览字色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        //相册列表不可预览字色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);

        //相册列表预览全选和字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        //相册列表不可预览全选和字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);

        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);

        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.white);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        //外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 导航栏背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request is taken. The returned list replaces
        // selectList as a whole, and because the picker was seeded with selectList through
        // selectionMedia, its final selection decides what remains.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                LogUtils.i("压缩::" + media.getCompressPath());
                LogUtils.i("原图::" + media.getPath());
                LogUtils.i("裁剪::" + media.getCutPath());
                LogUtils.i("是否开启原图::" + media.isOriginal());
                LogUtils.i("原图路径::" + media.getOriginalPath());
                LogUtils.i("Android Q 特有Path::" + media.getAndroidQToPath());
            }
            // The adapter still holds the old list object, so the new one must be set before the
            // refresh.
            gridImageAdapter.setList(selectList);
            gridImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the gallery for images only, with between one and maxSelectNum pictures, compressed
     * and not cropped. The result comes back to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(EditPostActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 只选图片
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .setLanguage(0)// 设置语言
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                    .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isOriginalImageControl(false)// 是否显示原图控制按钮
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .compressQuality(100)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)// 同步true或异步false 压缩
                    .withAspectRatio(16, 9)// 裁剪比例
                    .hideBottomControls(false)// uCrop工具栏
                    .isGif(false)// 是否显gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 传入已选图片
                    .cutOutQuality(100)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * 删除图片回调接收
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Mirrors a deletion made in the external preview. The broadcast carries the index under
        // "position", and the check against the adapter's item count skips any index beyond the
        // grid before the entry is removed from selectList.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.luck.picture.lib.action.delete_preview_position")) {
                int position = intent.getExtras().getInt("position");
                if (position < gridImageAdapter.getItemCount()) {
                    selectList.remove(position);
                    gridImageAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    @Override
    public BasePresenter initPresenter() {
        // Supplies the post-detail presenter that the base class exposes as mPresenter.
        return PostDetailPresenter.newInstance();
    }

    @Override
    public void sendMyLikeSuccess() {

    }

    @Override
    public void sendMyCommentsSuccess() {

    }

    @Override
    public void addPostSuccess() {
        // Announces the edit on EventBus with an IsEditBean carrying the current title, so any
        // subscriber for that type sees the change, and then closes the screen.
        hideWaitDialog();
        ToastUtils.showToast(ResourcesUtils.getString(R.string.post_success));
        IsEditBean editBean = new IsEditBean();
        editBean.setTitle(postTitle.getText().toString());
        EventBus.getDefault().post(editBean);
        this.finish();
    }

    @Override
    public void getContentCommentsDetailSuccess(PostCommentsBean commentsBean) {

    }

    /**
     * Index in selectList of the image now being uploaded. onClick moves it past the kept server
     * pictures, and the success and error callbacks read it to choose the next file or the file to
     * retry.
     */
    private int uploadImageIndex = 0;

    @Override
    public void uploadImageSuccess(AddPostImgInfo addPostImgInfo) {
        // Resetting the failure count here gives every image its own retry budget.
        uploadImageError = 0;
        addPostImgDataList.add(addPostImgInfo.getImage_path());
        // When the finished upload was the last entry, addPost is sent with every collected path;
        // otherwise the index advances. Example: three entries with two kept pictures start at
        // index 2, and one success meets size - 1 = 2 and submits.
        if (uploadImageIndex == selectList.size() - 1) {
            mPresenter.addPost(postDetailBean.getId() + "", SharPreferenceUtils.getLoginUserId(getApplicationContext()), postTitle.getText().toString(), postContent.getText().toString(), addPostImgDataList);
        } else {
            uploadImageIndex++;
            try {
                // The compressed copy is preferred; an empty compress path falls back to the
                // original path. Any failure while building the request ends the chain, closes the
                // dialog and shows an error toast.
                String compressPath = selectList.get(uploadImageIndex).getCompressPath();
                File file;
                if (TextUtils.isEmpty(compressPath)) {
                    file = new File(selectList.get(uploadImageIndex).getPath());
                } else {
                    file = new File(compressPath);
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png; charset=utf-8"), file);
                MultipartBody.Part part =
                        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                // The result returns to uploadImageSuccess or uploadImageError, which continue the
                // chain.
                mPresenter.uploadImage(part);
            } catch (Exception e) {
                LogUtils.i(e.toString());
                hideWaitDialog();
                ToastUtils.showToast(ResourcesUtils.getString(R.string.service_error));
            }
        }
    }

    @Override
    public void getContentDetailSuccess(PostDetailBean postDetailBean) {
        hideWaitDialog();
        // The bean is stored even when null, which keeps submit blocked.
        this.postDetailBean = postDetailBean;
        if (postDetailBean != null) {
            postTitle.setText(postDetailBean.getTitle());
            postContent.setText(postDetailBean.getContent());
            if (postDetailBean.getImg() != null && postDetailBean.getImg().size() > 0) {
                LocalMedia localMedia;
                for (int i = 0; i < postDetailBean.getImg().size(); i++) {
                    localMedia = new LocalMedia();
                    // Each server picture becomes a LocalMedia whose path is APP_HOST_NAME
                    // followed by img_url. That prefix is what onClick strips later to recognise
                    // pictures that need no upload. Entries are appended to selectList, not put in
                    // place of it.
                    localMedia.setPath(UrlApi.APP_HOST_NAME + postDetailBean.getImg().get(i).getImg_url());
                    selectList.add(localMedia);
                }
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showNetworkError(String msg) {
        hideWaitDialog();
        ToastUtils.showToast(msg);
    }

    /**
     * Failed attempts on the current image; reset on each successful upload and on each submit.
     */
    private int uploadImageError = 0;

    @Override
    public void uploadImageError(String msg) {
        //上传图片失败重试两次
        if (uploadImageError < 2) {
            uploadImageError++;
            try {
                String compressPath = selectList.get(uploadImageIndex).getCompressPath();
                File file;
                if (TextUtils.isEmpty(compressPath)) {
                    file = new File(selectList.get(uploadImageIndex).getPath());
                } else {
                    file = new File(compressPath);
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png; charset=utf-8"), file);
                MultipartBody.Part part =
                        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                mPresenter.uploadImage(part);
            } catch (Exception e) {
                LogUtils.i(e.toString());
                hideWaitDialog();
                ToastUtils.showToast(ResourcesUtils.getString(R.string.service_error));
            }
        } else {
            // Once the retries are used up, the dialog closes and no addPost is sent, so the post
            // stays unchanged.
            hideWaitDialog();
            ToastUtils.showToast(msg);
        }
    }

    @OnClick({R.id.back, R.id.add_post_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.add_post_ok:
                // Checks run in order: title, content, then whether the detail has loaded. Each
                // failed check shows a toast and leaves the dialog closed.
                if (TextUtils.isEmpty(postTitle.getText().toString())) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.please_enter_a_title));
                    return;
                }
                if (TextUtils.isEmpty(postContent.getText().toString())) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.please_enter_a_content));
                    return;
                }
                if (postDetailBean == null) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.service_error));
                    return;
                }
                // The dialog stays up across the whole upload chain; addPostSuccess,
                // showNetworkError, a final uploadImageError or a failure while building an upload
                // closes it.
                showWaitDialog("");
                if (addPostImgDataList != null && addPostImgDataList.size() > 0) {
                    addPostImgDataList.clear();
                }
                // A fresh list per submit keeps paths from an earlier, interrupted attempt out of
                // this one.
                addPostImgDataList = new ArrayList<>();
                // 每次提交都从第一张图片重新上传
                uploadImageIndex = 0;
                uploadImageError = 0;
                // The post's own pictures (host + server path, listed first) keep their server path.
                while (uploadImageIndex < selectList.size() && selectList.get(uploadImageIndex).getPath().startsWith(UrlApi.APP_HOST_NAME)) {
                    addPostImgDataList.add(selectList.get(uploadImageIndex++).getPath().substring(UrlApi.APP_HOST_NAME.length()));
                }
                // Only the first picked image is started here; each later one is chained from
                // uploadImageSuccess.
                if (selectList != null && selectList.size() > uploadImageIndex) {
                    try {
                        String compressPath = selectList.get(uploadImageIndex).getCompressPath();
                        File file;
                        if (TextUtils.isEmpty(compressPath)) {
                            file = new File(selectList.get(uploadImageIndex).getPath());
                        } else {
                            file = new File(compressPath);
                        }
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png; charset=utf-8"), file);
                        MultipartBody.Part part =
                                MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        mPresenter.uploadImage(part);
                    } catch (Exception e) {
                        LogUtils.i(e.toString());
                        hideWaitDialog();
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.service_error));
                    }
                } else {
                    // Nothing is left to upload (the list is empty or holds only kept pictures),
                    // so the post is sent at once with the kept paths.
                    mPresenter.addPost(postDetailBean.getId() + "", SharPreferenceUtils.getLoginUserId(getApplicationContext()), postTitle.getText().toString(), postContent.getText().toString(), addPostImgDataList);
                }
                break;
        }
    }
}
