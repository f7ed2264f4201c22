/*
 * Shows the signed-in user's profile page, sends its menu taps to other screens, and runs an
 * in-app update. A tap on the update entry asks the presenter for version info. If that version
 * differs from the installed one, checkVersionSuccess leads through showCheckVersion and
 * showLoadingDialog to starting downloadThread. That worker thread writes the package to apkFile
 * and posts progress, completion, cancellation or failure as message ids to mHandler on the main
 * thread, which updates ecgDialogPercent and calls installApk. The thread and the handler share
 * downloadSize, totalSize, cancelUpdate and apkFile, so these are reset at the start or end of
 * each attempt.
 */
package com.lordenix.zhihuikangyuancommunity.main.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.UpdateApk;
import com.lordenix.zhihuikangyuancommunity.integralshop.view.activity.IntergralShopActivity;
import com.lordenix.zhihuikangyuancommunity.main.contract.CheckVersionContract;
import com.lordenix.zhihuikangyuancommunity.main.presenter.CheckVersionPresenter;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.AboutSettingActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MineSettingActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MyFriendsActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MyQrCodeActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.SettingLanguesActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.UserInfoActivity;
import com.lordenix.zhihuikangyuancommunity.utils.AppUtils;
import com.lordenix.zhihuikangyuancommunity.utils.LocalManageUtil;
import com.lordenix.zhihuikangyuancommunity.utils.NetUtil;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.CommonWebviewActivity;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Acts as the check-version view: results and network errors come back through checkVersionSuccess
 * and showNetworkError, and both close the wait dialog that the update tap opened.
 */
public class MineFragment extends BaseMVPCompatFragment<CheckVersionContract.CheckVersionPresenter> implements CheckVersionContract.ICheckVersionView {

    /**
     * Filled in from the inflated layout by MineFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.user_info_name)
    TextView userInfoName;
    @BindView(R.id.user_info_account)
    TextView userInfoAccount;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.select_lagueges)
    TextView selectLagueges;
    @BindView(R.id.user_info_qr_code)
    ImageView userInfoQrCode;

    private UpdateApk updateApk;//更新信息
    private EcgDialog ecgDialogPercent;//下载进度dialog
    private boolean cancelUpdate = false;//是否取消更新
    /**
     * Message ids that the download thread posts to mHandler; each one selects a single branch of
     * handleMessage.
     */
    private static final int DOWNLOADING = 1;// 表示正在下载  
    private static final int DOWNLOAD_FINISH = 2;	// 标识下载完成  
    private static final int DOWNLOAD_FINISH_MANAGER = 3;	// 标识手动取消下载  
    private static final int DOWNLOAD_FINISH_FAIL = 4;	// 标识下载失败

    /**
     * Kept as a float so the percent math in the loop and in the handler divides without integer
     * truncation; it adds up across reads and is zeroed after install, cancel or failure.
     */
    float downloadSize = 0;            // 储存已下载的文件大小  
    /**
     * Set from the response's content length; a value of 0 or less ends the download as a failure.
     */
    int totalSize = 0;                 // 储存文件总大小  
    String dataUrlString = "";    // 储存数据流地址  
    /**
     * Created in startLoadApk, overwritten by the thread, and deleted on cancel or failure.
     */
    private File apkFile;       // 下载后文件路径

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initUI() {
        // Fills the header from stored login data, the installed version name and the chosen
        // language, then runs initShowData for the name and the guide.
        topTitle.setText(getActivity().getResources().getString(R.string.fragment_my));
        userInfoAccount.setText(SharPreferenceUtils.getLoginUserPhone(getActivity()));
        appVersion.setText("v" + AppUtils.getAppVersionName(getActivity()));
        selectLagueges.setText(LocalManageUtil.getSelectLanguage(getActivity()));
        initShowData();
    }

    @Override
    protected void initShowData() {
        //昵称
        userInfoName.setText(SharPreferenceUtils.getLoginUserFullName(getActivity()));
        // Puts a guide overlay over the QR code, anchored on the main activity; with
        // everywhere-cancel off, the page closes only through the i_see_ok view in its layout.
        NewbieGuide.with(MainActivity.getInstance())
                .setLabel("mineqrcode")
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(ResourcesUtils.getColor(R.color.alpha_50_black))
                        .setEverywhereCancelable(false)
                        .addHighLight(userInfoQrCode)
                        .setLayoutRes(R.layout.activity_qr_code_guide, R.id.i_see_ok) //自定义的提示布局

                )
                .show();
    }

    @Override
    protected void initHidData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @OnClick({R.id.user_info_qr_code, R.id.user_info_detail_layout, R.id.user_info_friend, R.id.user_info_setting, R.id.about_setting,
            R.id.check_update_setting, R.id.help_feedback, R.id.help_feedback_setting, R.id.languages_setting,
            R.id.mine_setting, R.id.integral_shop})
    public void onViewClicked(View view) {
        // Only the help branch fills a bundle; every other branch opens its screen without extras.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.about_setting://关于
                startNewActivity(AboutSettingActivity.class);
                break;
            case R.id.user_info_qr_code://我的二维码
                startNewActivity(MyQrCodeActivity.class);
                break;
            case R.id.help_feedback:
            case R.id.help_feedback_setting://帮助与反馈
                // The locale code goes at the end of the help URL, so the web page opens in the
                // app's language; any stored language other than 2 falls back to zh-cn.
                String country = "";
                // 2 为英文
                if (SharPreferenceUtils.getSelectLanguage(KyAiApplication.getContext()) == 2) {
                    country = "en-us";
                } else {
                    country = "zh-cn";
                }
                bundle = new Bundle();
                bundle.putString("ExtraStringTitle", ResourcesUtils.getString(R.string.help_feedback));
                bundle.putString("ExtraStringUrl", UrlApi.APP_HOST_NAME + UrlApi.GET_HELP_FEEDBACK + country);
                startNewActivity(CommonWebviewActivity.class, bundle);
                break;
            case R.id.languages_setting://语言
                startNewActivity(SettingLanguesActivity.class);
                break;
            case R.id.mine_setting://设置
                startNewActivity(MineSettingActivity.class);
                break;
            case R.id.integral_shop://积分商城
                startNewActivity(IntergralShopActivity.class);
                break;
            case R.id.user_info_friend://通讯录
                startNewActivity(MyFriendsActivity.class);
                break;
            case R.id.check_update_setting://检查版本更新
                // The wait dialog stays up until checkVersionSuccess or showNetworkError hides it.
                showWaitDialog("");
                mPresenter.checkVersion("11");
                break;
            case R.id.user_info_setting://用户信息
                startNewActivity(UserInfoActivity.class);
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return CheckVersionPresenter.newInstance();
    }


    @Override
    public void checkVersionSuccess(UpdateApk updateApk) {
        hideWaitDialog();
        // Clears the package from any earlier check, so an old result is never downloaded when
        // this check matches or fails.
        this.updateApk = null;
        // Versions are compared as plain strings after removing any 'v', so any difference, older
        // or newer, counts as an update: installed 1.2.0 against server 1.2.1 opens the dialog,
        // while 1.2.0 against 1.2.0 shows the latest-version toast.
        String appVersionCode = AppUtils.getAppVersionName(getActivity()).replace("v", "");
        if (null != updateApk) {
            if (!appVersionCode.equals(updateApk.getVersion_code())) {
                this.updateApk = updateApk;
                showCheckVersion();
            } else {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.update_latest_version));
            }
        } else {
            // A null result is treated as a failed check.
            ToastUtils.showToast(ResourcesUtils.getString(R.string.update_fail));
        }
    }

    /**
     * 提示更新版本
     */
    private void showCheckVersion() {
        // Lists the new version, the package size with a KB suffix added, and the description, all
        // read from the updateApk that checkVersionSuccess stored just before.
        String contentLeft = ResourcesUtils.getString(R.string.update_version) + "V" + this.updateApk.getVersion_code() + "\n"
                + ResourcesUtils.getString(R.string.update_version_size) + this.updateApk.getPackage_size() + "KB\n\n"
                + ResourcesUtils.getString(R.string.update_content) + "\n" + this.updateApk.getUpdate_description() + "\n";

        // Dialogs are built on the top activity from AppManager, not on this fragment's activity.
        EcgDialog.build(AppManager.getAppManager().getTopActivity())
                .title(ResourcesUtils.getString(R.string.update_new))
                .contentLeft(contentLeft)
                .positiveText(ResourcesUtils.getString(R.string.update_now))
                .negativeText(ResourcesUtils.getString(R.string.update_later))
                .onPositive(new EcgDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(EcgDialog dialog, EcgDialogAction which) {
                        // When the network type is anything other than 1, a second dialog with the
                        // network warning must be confirmed before the download starts; otherwise
                        // it starts at once.
                        if (NetUtil.getNetworkType(getActivity()) != 1) {
                            EcgDialog.build(AppManager.getAppManager().getTopActivity())
                                    .title(ResourcesUtils.getString(R.string.app_tip))
                                    .content(R.string.network_warning)
                                    .positiveText(R.string.update_now)
                                    .negativeText(R.string.update_later)
                                    .onPositive(new EcgDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(EcgDialog dialog, EcgDialogAction which) {
                                            showLoadingDialog();
                                        }
                                    })
                                    .show();
                        } else {
                            showLoadingDialog();
                        }

                    }
                })
                .onNegative(new EcgDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(EcgDialog dialog, EcgDialogAction which) {
                    }
                })
                .show();
    }

    /**
     * 开启apk下载的Dialog显示下载进度
     */
    private void showLoadingDialog() {
        // Reset first so a cancel from an earlier download does not stop this one at its first
        // read.
        cancelUpdate = false;
        ecgDialogPercent = EcgDialog.build(AppManager.getAppManager().getTopActivity());
        ecgDialogPercent.title(ResourcesUtils.getString(R.string.update_ing));
        ecgDialogPercent.progressPercentText("0%");
        ecgDialogPercent.progressPercent(0);
        ecgDialogPercent.positiveText(R.string.cancel);
        // Cancel only raises the flag; the thread sees it before its next read and then posts
        // DOWNLOAD_FINISH_MANAGER.
        ecgDialogPercent.onPositive(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(EcgDialog dialog, EcgDialogAction which) {
                cancelUpdate = true;
            }
        });
        ecgDialogPercent.show();
        // The dialog must exist before the thread starts, because the handler branches use
        // ecgDialogPercent.
        startLoadApk();
    }


    /**
     * 开始下载apk的线程
     */
    private void startLoadApk() {
        // The file name is the same every time, in the app's external Downloads folder, so a new
        // download overwrites the previous package.
        apkFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                , "kyai.apk");
        if (!apkFile.exists()) {
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // NetUtil completes the package URL from the check before the thread opens it.
        dataUrlString = updateApk.getPackage_url();
        dataUrlString = NetUtil.getCompleteUrl(dataUrlString);
        new downloadThread().start();// 开启下载  
    }

    /**
     * 安装程序
     */
    private void installApk() {
        // Reached only from the DOWNLOAD_FINISH branch, on the main thread.
        if (!apkFile.exists()) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // getUriForFile throws unless a FileProvider is registered under exactly this
            // authority.
            String authority = getActivity().getPackageName() + ".fileProvider";
            Uri apkUri = FileProvider.getUriForFile(getActivity(), authority, apkFile);
            // 授权
            getActivity().grantUriPermission(getActivity().getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW); // 描述将要执行的动作。它一般与数据类型关联
            try {
                Runtime.getRuntime().exec("chmod 777 " + apkFile.getCanonicalPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
        // Counters are zeroed after launch so a later download starts its percent from 0.
        ecgDialogPercent.cancel();// 下载完成后关闭对话框
        downloadSize = 0;
        totalSize = 0;
    }

    /**  
     * 下载线程  
     */
    private class downloadThread extends Thread {

        /**
         * Runs off the main thread because network I/O is not allowed there; every UI change goes
         * through mHandler.
         */
        @Override
        public void run() {
            try {
                URL dataUrl = new URL(dataUrlString);
                HttpURLConnection dataHttpURLConnection = (HttpURLConnection) dataUrl.openConnection();
                dataHttpURLConnection.connect();
                // getContentLength returns -1 when the server sends no length; that, or a length
                // of 0, ends as DOWNLOAD_FINISH_FAIL before the output file is opened.
                totalSize = dataHttpURLConnection.getContentLength();
                if (totalSize <= 0) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
                    return;
                }
                InputStream dataInputStream = dataHttpURLConnection.getInputStream();
                FileOutputStream dataOutputStream = new FileOutputStream(apkFile);
                byte[] buffer = new byte[1024];
                int len = 0;
                float currentPercent = 0;
                // Reads 1024-byte chunks until the stream ends (read returns -1) or the user
                // cancels; the flag is checked before each read.
                while (!cancelUpdate) {
                    len = dataInputStream.read(buffer);
                    if (len <= 0) {
                        break;
                    }
                    dataOutputStream.write(buffer, 0, len);
                    downloadSize += len;
                    // Posts DOWNLOADING whenever the percent changes, and because it is a float
                    // nearly every chunk changes it; for example, with a total of 2048, the first
                    // 1024 bytes give 50.0.
                    if (currentPercent != (downloadSize * 100 / totalSize)) {
                        currentPercent = downloadSize * 100 / totalSize;
                        mHandler.sendEmptyMessage(DOWNLOADING);
                    }
                }
                // Both streams are closed before the outcome is posted, so installApk and
                // deleteFile get a file that is no longer being written.
                dataOutputStream.close();
                dataInputStream.close();
                if (!cancelUpdate) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                } else {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH_MANAGER);
                }

            } catch (Exception e) {
                e.printStackTrace();
                //下载出异常  
                mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
            }
        }
    }

    /**
     * 使用handler更新进度UI
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING: // 更新进度  
                    // downloadSize is a float, so the division keeps the fraction: 1536 of 2048
                    // gives 0.75 * 100 = 75.
                    int progress = (int) (downloadSize / totalSize * 100);
                    ecgDialogPercent.progressPercentText(progress + "%");
                    ecgDialogPercent.progressPercent(progress);
                    break;
                case DOWNLOAD_FINISH:// 安装进程
                    ecgDialogPercent.progressPercentText("100%");
                    ecgDialogPercent.progressPercent(100);
                    // installApk launches the installer, then cancels the dialog and zeros the
                    // counters.
                    installApk();
                    break;
                case DOWNLOAD_FINISH_MANAGER:// 手动关闭下载
                    // The partial file is deleted and the counters zeroed so the next attempt
                    // starts clean.
                    downloadSize = 0;
                    totalSize = 0;
                    PublicUtils.deleteFile(apkFile);
                    ToastUtils.showToast("取消下载！");
                    break;
                case DOWNLOAD_FINISH_FAIL://下载失败
                    // Same cleanup as a cancel, and the progress dialog is also closed.
                    downloadSize = 0;
                    totalSize = 0;
                    PublicUtils.deleteFile(apkFile);
                    ToastUtils.showToast("下载失败，请稍候重试！");
                    ecgDialogPercent.cancel();// 取消下载对话框显示
                    break;
            }
        }
    };

    /**
     * The other contract callbacks do nothing on this screen.
     */
    @Override
    public void confirmNoticSuccess() {

    }

    @Override
    public void showNetworkError(String errorMsg) {
        // An empty message still closes the wait dialog but shows no toast.
        hideWaitDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg);
        }
    }

    @Override
    public void bindDoctorSuccess() {

    }
}
