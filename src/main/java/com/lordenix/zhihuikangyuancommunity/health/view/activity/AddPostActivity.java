/*
 * Lets the user write a post with a title, a body and up to three picked images, then submits it
 * through the post-detail presenter. Images are picked with PictureSelector, shown in a
 * three-column grid, previewed on tap and removed through a broadcast from the preview screen. On
 * submit, images upload one at a time. onClick sends the first image. uploadImageSuccess sends the
 * next one or, after the last, calls addPost with the collected server paths. uploadImageError
 * resends the current image. selectList, uploadImageIndex, uploadImageError and addPostImgDataList
 * are the state shared along that chain.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.Manifest;
import android.app.Activity;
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
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.AddPostImgInfo;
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

public class AddPostActivity extends BaseMVPCompatActivity<PostDetailContract.PostDetailPresenter> implements PostDetailContract.IPostDetailView {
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
     * Images picked so far. The grid adapter, the upload chain and the delete receiver all read or
     * change this list, and onActivityResult replaces it with a new list object.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter gridImageAdapter;
    /**
     * Given both to the grid adapter and to the picker's maxSelectNum, so the grid and the picker
     * use the same limit.
     */
    private int maxSelectNum = 3;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    /**
     * Server paths returned by successful uploads, in upload order. It is handed to addPost once
     * the last image has uploaded.
     */
    private List<String> addPostImgDataList;
    /**
     * Index in selectList of the image now being uploaded. It advances only after a success, so a
     * retry resends the same image.
     */
    private int uploadImageIndex = 0;
    /**
     * Retries used for the current image. It is reset to 0 on each success, so together with the
     * check in uploadImageError each image gets at most three attempts.
     */
    private int uploadImageError = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Uses the same action string as the registration in initView, so the same receiver is
        // removed before the activity goes away.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.add_post));
        // Builds the picker and crop styles before any listener is attached, so the fields are set
        // before a tap can open the picker or the preview.
        getDefaultStyle();
        GridLayoutManager manager = new GridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        addPostImgRecycleview.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter holds the same list object as selectList, so removals made in place by the
        // receiver show once notifyItemRemoved is called.
        gridImageAdapter.setList(selectList);
        gridImageAdapter.setSelectMax(maxSelectNum);
        addPostImgRecycleview.setAdapter(gridImageAdapter);
        // A tap on an item opens a preview chosen from the result of PictureMimeType.getMimeType.
        // The size check skips the lookup when nothing has been picked.
        gridImageAdapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(this)
                                .setPictureStyle(mPictureParameterStyle)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        // If storage write permission is granted, the picker's cache directory is cleared at
        // start. If not, the permission is requested with request code 1.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // 注册需要的广播
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    /**
     * Fills the picker's UI style and derives the crop-screen style from it. The crop style reuses
     * isChangeStatusBarFontColor, so both screens treat the status bar font the same way.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled picker leaves selectList and the grid
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code passed to forResult in onAddPicClickListener.
                case 188:
                    // image、video、audio 选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        LogUtils.i("压缩::" + media.getCompressPath());
                        LogUtils.i("原图::" + media.getPath());
                        LogUtils.i("裁剪::" + media.getCutPath());
                        LogUtils.i("是否开启原图::" + media.isOriginal());
                        LogUtils.i("原图路径::" + media.getOriginalPath());
                        LogUtils.i("Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    // setList is needed because selectList now points to a different list.
                    // notifyDataSetChanged then redraws the whole grid.
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_post;
    }

    @Override
    public BasePresenter initPresenter() {
        return PostDetailPresenter.newInstance();
    }

    @OnClick({R.id.back, R.id.add_post_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_post_ok:
                // The title is checked before the content, so when both are empty only the title
                // prompt appears and nothing is sent.
                if (TextUtils.isEmpty(postTitle.getText().toString())) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.please_enter_a_title));
                    return;
                }
                if (TextUtils.isEmpty(postContent.getText().toString())) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.please_enter_a_content));
                    return;
                }
                // The dialog stays open until addPostSuccess, showNetworkError or a final upload
                // failure hides it.
                showWaitDialog("");
                if (addPostImgDataList != null && addPostImgDataList.size() > 0) {
                    addPostImgDataList.clear();
                }
                // A fresh list for this submit, so paths collected by an earlier, interrupted
                // attempt are not sent again.
                addPostImgDataList = new ArrayList<>();
                // every submit uploads the images again from the first one
                uploadImageIndex = 0;
                uploadImageError = 0;
                // With images, only the first one is sent here and the rest follow from
                // uploadImageSuccess. Without images, the post goes out at once with the empty
                // path list.
                if (selectList != null && selectList.size() > 0) {
                    try {
                        // Prefers the compressed file, since the picker runs with compress(true).
                        // It falls back to the original path when no compressed path is set.
                        String compressPath = selectList.get(uploadImageIndex).getCompressPath();
                        File photo;
                        if (TextUtils.isEmpty(compressPath)) {
                            photo = new File(selectList.get(uploadImageIndex).getPath());
                        } else {
                            photo = new File(compressPath);
                        }
                        // Each image is sent as a multipart part named "file" under the file's own
                        // name. The media type is fixed at image/png whatever the actual format
                        // is.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png; charset=utf-8"), photo);
                        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("file", photo.getName(), requestFile);
                        mPresenter.uploadImage(photoPart);
                    } catch (Exception e) {
                        LogUtils.i(e.toString());
                        hideWaitDialog();
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.service_error));
                    }
                } else {
                    mPresenter.addPost("0", SharPreferenceUtils.getLoginUserId(getApplicationContext()), postTitle.getText().toString(), postContent.getText().toString(), addPostImgDataList);
                }
                break;
        }
    }

    @Override
    public void getContentDetailSuccess(PostDetailBean postDetailBean) {

    }

    @Override
    public void getContentCommentsDetailSuccess(PostCommentsBean postCommentsBean) {

    }

    @Override
    public void addPostSuccess() {
        hideWaitDialog();
        ToastUtils.showToast(ResourcesUtils.getString(R.string.post_success));
        finish();
    }

    @Override
    public void sendMyLikeSuccess() {

    }

    @Override
    public void sendMyCommentsSuccess() {

    }

    @Override
    public void showNetworkError(String error) {
        hideWaitDialog();
        ToastUtils.showToast(error);
    }

    @Override
    public void uploadImageSuccess(AddPostImgInfo addPostImgInfo) {
        uploadImageError = 0;
        addPostImgDataList.add(addPostImgInfo.getImage_path());
        // Example with two images. A success at index 0 gives 0 != 1, so the index becomes 1 and
        // image 1 uploads. A success at index 1 gives 1 == 1, so addPost receives both paths.
        if (uploadImageIndex == selectList.size() - 1) {
            mPresenter.addPost("0", SharPreferenceUtils.getLoginUserId(getApplicationContext()), postTitle.getText().toString(), postContent.getText().toString(), addPostImgDataList);
        } else {
            uploadImageIndex++;
            try {
                String compressPath = selectList.get(uploadImageIndex).getCompressPath();
                File photo;
                if (TextUtils.isEmpty(compressPath)) {
                    photo = new File(selectList.get(uploadImageIndex).getPath());
                } else {
                    photo = new File(compressPath);
                }
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png; charset=utf-8"), photo);
                MultipartBody.Part photoPart = MultipartBody.Part.createFormData("file", photo.getName(), requestFile);
                mPresenter.uploadImage(photoPart);
            } catch (Exception e) {
                LogUtils.i(e.toString());
                hideWaitDialog();
                ToastUtils.showToast(ResourcesUtils.getString(R.string.service_error));
            }
        }
    }

    @Override
    public void uploadImageError(String error) {
        if (uploadImageError < 2) {
            uploadImageError++;
            try {
                String compressPath = selectList.get(uploadImageIndex).getCompressPath();
                File photo;
                if (TextUtils.isEmpty(compressPath)) {
                    photo = new File(selectList.get(uploadImageIndex).getPath());
                } else {
                    photo = new File(compressPath);
                }
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png; charset=utf-8"), photo);
                MultipartBody.Part photoPart = MultipartBody.Part.createFormData("file", photo.getName(), requestFile);
                mPresenter.uploadImage(photoPart);
            } catch (Exception e) {
                LogUtils.i(e.toString());
                hideWaitDialog();
                ToastUtils.showToast(ResourcesUtils.getString(R.string.service_error));
            }
        } else {
            hideWaitDialog();
            ToastUtils.showToast(error);
        }
    }

    /**
     * Opens the gallery for images only, allowing 1 to maxSelectNum picks, with the camera and
     * compression on. It passes the current selectList through selectionMedia. The result comes
     * back to onActivityResult under request code 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        PictureSelector.create(AddPostActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)
                .setLanguage(0)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isOriginalImageControl(false)
                .selectionMode(2)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(100)
                .synOrAsy(true)
                .withAspectRatio(16, 9)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .cutOutQuality(100)
                .minimumCompressSize(100)
                .forResult(188);
    };
    /**
     * 删除图片回调广播
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    // 预览图删除
                    int position = intent.getExtras().getInt("position");
                    // Only positions below the adapter's item count are removed, and any other
                    // position is ignored.
                    if (position < gridImageAdapter.getItemCount()) {
                        selectList.remove(position);
                        gridImageAdapter.notifyItemRemoved(position);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
