/*
 * Shows the app's version and runs a manual update. A click on check_update asks the presenter for
 * the latest package, and checkVersionSuccess compares it with the installed version name; if they
 * differ, it opens a dialog that leads to showLoadingDialog. startLoadApk puts the target file and
 * URL into fields, then a background downloadThread streams the package into that file while
 * counting bytes in fields shared with the UI. The thread reports only through mHandler on the
 * main looper. mHandler updates the progress dialog, cleans up on cancel or failure, or calls
 * installApk once matchesInstalledPackage accepts the downloaded archive. The cancelUpdate flag is
 * set by the dialog's button and polled by the download loop between chunks.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.UpdateApk;
import com.lordenix.zhihuikangyuancommunity.main.contract.CheckVersionContract;
import com.lordenix.zhihuikangyuancommunity.main.presenter.CheckVersionPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.AppUtils;
import com.lordenix.zhihuikangyuancommunity.utils.NetUtil;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Acts as the view for the version-check presenter and owns the whole download and install flow
 * that follows a positive check.
 */
public class AboutSettingActivity extends BaseMVPCompatActivity<CheckVersionContract.CheckVersionPresenter> implements CheckVersionContract.ICheckVersionView {

    /**
     * Message codes sent from downloadThread to mHandler; each value selects one branch of
     * handleMessage.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_FINISH_FAIL = 4;
    /**
     * Written on the main thread by the progress dialog's cancel button and read by downloadThread
     * between chunk reads; startLoadApk clears it before each download.
     */
    private boolean cancelUpdate = false;
    /**
     * Created and shown by showLoadingDialog before the download thread starts, so every mHandler
     * branch finds it in place.
     */
    private EcgDialog ecgDialogPercent;
    private static final int DOWNLOAD_FINISH_MANAGER = 3;
    /**
     * Download target: set in startLoadApk, written by the thread, checked by
     * matchesInstalledPackage, deleted by mHandler on cancel or failure and opened by installApk.
     */
    private File apkFile;

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.version)
    TextView version;

    /**
     * Set only when the server reports a different version; showCheckVersion and startLoadApk read
     * it and rely on checkVersionSuccess having stored it first.
     */
    private UpdateApk updateApk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_setting;
    }

    @Override
    public BasePresenter initPresenter() {
        return CheckVersionPresenter.newInstance();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topTitle.setText(ResourcesUtils.getString(R.string.about_setting));
        back.setVisibility(View.VISIBLE);
        version.setText("v" + AppUtils.getAppVersionName(getApplicationContext()));
    }

    @OnClick({R.id.back, R.id.check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_update:
                // The wait dialog is hidden again in checkVersionSuccess or showNetworkError.
                showWaitDialog("");
                mPresenter.checkVersion("11");
                break;
        }
    }

    @Override
    public void bindDoctorSuccess() {

    }

    @Override
    public void confirmNoticSuccess() {

    }

    @Override
    public void checkVersionSuccess(UpdateApk updateApk) {
        hideWaitDialog();
        // Cleared first so that a result from an earlier check is not kept when this one reports
        // no update.
        this.updateApk = null;
        // Any "v" is stripped from the installed name before a plain string comparison with
        // version_code. For example, "v1.3" becomes "1.3", and a server value of either "1.4" or
        // "1.2" differs from it and opens the dialog.
        String version = AppUtils.getAppVersionName(getApplicationContext()).replace("v", "");
        if (null != updateApk) {
            if (!version.equals(updateApk.getVersion_code())) {
                this.updateApk = updateApk;
                showCheckVersion();
            } else {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.update_latest_version));
            }
        } else {
            // A null result from the presenter is reported as a failed check.
            ToastUtils.showToast(ResourcesUtils.getString(R.string.update_fail));
        }
    }

    /**
     * 显示版本检测更新
     */
    private void showCheckVersion() {
        StringBuilder stringBuilder = new StringBuilder();
        // The dialog body is the version prefixed with "V", package_size followed by "KB", a blank
        // line, then the update description.
        stringBuilder.append(ResourcesUtils.getString(R.string.update_version)).append("V").append(updateApk.getVersion_code()).append("\n").append(ResourcesUtils.getString(R.string.update_version_size)).append(updateApk.getPackage_size()).append("KB\n\n").append(ResourcesUtils.getString(R.string.update_content)).append("\n").append(updateApk.getUpdate_description()).append("\n");
        // The dialog is attached to whatever activity AppManager reports as the top one.
        EcgDialog.build(AppManager.getAppManager().getTopActivity())
                .title(ResourcesUtils.getString(R.string.update_new))
                .contentLeft(stringBuilder.toString())
                .positiveText(ResourcesUtils.getString(R.string.update_now))
                .negativeText(ResourcesUtils.getString(R.string.update_later))
                .onPositive(new EcgDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(EcgDialog dialog, EcgDialogAction which) {
                        // 1 = WiFi; other networks ask for confirmation first
                        if (NetUtil.getNetworkType(getApplicationContext()) != 1) {
                            // On a network other than WiFi, a second dialog must be accepted
                            // before the download starts; declining it starts nothing.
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
                                    }).show();
                        } else {
                            showLoadingDialog();
                        }
                    }
                }).onNegative(new EcgDialog.SingleButtonCallback() {
            // Choosing later only closes the dialog; the stored updateApk stays until the next
            // check.
            @Override
            public void onClick(EcgDialog dialog, EcgDialogAction which) {
            }
        }).show();
    }

    /**
     * 显示下载进度dialog
     */
    private void showLoadingDialog() {
        // The dialog starts at 0% and is shown before the download begins.
        ecgDialogPercent = EcgDialog.build(AppManager.getAppManager().getTopActivity());
        ecgDialogPercent.title(ResourcesUtils.getString(R.string.update_ing));
        ecgDialogPercent.progressPercentText("0%");
        ecgDialogPercent.progressPercent(0);
        ecgDialogPercent.positiveText(R.string.cancel);
        ecgDialogPercent.onPositive(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(EcgDialog dialog, EcgDialogAction which) {
                // Only raises the flag; the thread sees it after the current read returns and then
                // posts DOWNLOAD_FINISH_MANAGER.
                cancelUpdate = true;
            }
        });
        ecgDialogPercent.show();
        startLoadApk();
    }

    /**
     * 下载
     */
    private void startLoadApk() {
        cancelUpdate = false;
        // The file name is fixed inside the app's external Downloads directory, and
        // FileOutputStream truncates the file, so each download replaces the previous one.
        apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kyai.apk");
        if (!apkFile.exists()) {
            try {
                // A failed create is only printed; opening the FileOutputStream in the thread then
                // decides whether the download can go on.
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The URL passes through NetUtil.getCompleteUrl and is kept in a field because the thread
        // reads it from there.
        dataUrlString = updateApk.getPackage_url();
        dataUrlString = NetUtil.getCompleteUrl(dataUrlString);
        new downloadThread().start();
    }

    /**
     * These fields are shared with downloadThread. downloadSize is the running byte count, kept as
     * a float so the percentage division keeps its fraction; totalSize is the Content-Length.
     * mHandler reads both and resets them to 0 after a cancel or failure.
     */
    float downloadSize = 0;
    int totalSize = 0;
    String dataUrlString = "";

    /**
     * 下载
     */
    private class downloadThread extends Thread {
        @Override
        public void run() {
            try {
                URL url = new URL(dataUrlString);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                totalSize = connection.getContentLength();
                // HttpURLConnection reports an unknown length as -1, so unknown-size and empty
                // responses count as failures, and the loop divides only by a positive length.
                if (totalSize <= 0) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
                    return;
                }
                InputStream inputStream = connection.getInputStream();
                FileOutputStream outputStream = new FileOutputStream(apkFile);
                byte[] bytes = new byte[1024];
                int count;
                float p = 0;
                // The cancel flag is tested before each read, so cancelling stops after at most
                // one more 1 KB chunk; a read returning 0 or -1 ends the loop.
                while (!cancelUpdate && (count = inputStream.read(bytes)) > 0) {
                    outputStream.write(bytes, 0, count);
                    downloadSize += count;
                    // p holds the last percentage posted; because it is a float, nearly every
                    // chunk changes it. For example, with totalSize 4096 the first chunk gives
                    // 25.0 and the second gives 50.0, and each posts a DOWNLOADING message.
                    if (p != (downloadSize * 100 / totalSize)) {
                        p = downloadSize * 100 / totalSize;
                        mHandler.sendEmptyMessage(DOWNLOADING);
                    }
                }
                outputStream.close();
                inputStream.close();
                // A complete download goes to the installer only if matchesInstalledPackage
                // accepts it; otherwise it takes the failure path and is deleted.
                if (!cancelUpdate) {
                    if (matchesInstalledPackage(apkFile)) {
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                    } else {
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
                    }
                } else {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH_MANAGER);
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL or an I/O error during the stream, is
                // reported as a failure.
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
            }
        }
    }

    /**
     * Bound to the main looper, so dialog updates, toasts and installApk run on the UI thread even
     * though the messages come from downloadThread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    // Uses the current counters rather than data carried in the message, so the
                    // shown value can be ahead of the chunk that posted it. For example, 3072 of
                    // 4096 bytes gives (int)(0.75 * 100) = 75.
                    int progress = (int) (downloadSize / totalSize * 100);
                    ecgDialogPercent.progressPercentText(progress + "%");
                    ecgDialogPercent.progressPercent(progress);
                    break;
                case DOWNLOAD_FINISH:
                    // Forces 100% before handing the file to the installer.
                    ecgDialogPercent.progressPercentText("100%");
                    ecgDialogPercent.progressPercent(100);
                    installApk();
                    break;
                case DOWNLOAD_FINISH_MANAGER:
                    // The counters are zeroed so the next download's progress starts from 0, and
                    // the partial file is deleted.
                    downloadSize = 0;
                    totalSize = 0;
                    PublicUtils.deleteFile(apkFile);
                    ToastUtils.showToast("取消下载！");
                    break;
                case DOWNLOAD_FINISH_FAIL:
                    downloadSize = 0;
                    totalSize = 0;
                    PublicUtils.deleteFile(apkFile);
                    ToastUtils.showToast("下载失败，请稍候重试！");
                    // Only the failure branch closes the progress dialog here.
                    ecgDialogPercent.cancel();
                    break;
            }
        }
    };

    /**
     * Accepts the archive only when it parses as a package, has this app's package name, and
     * carries a non-empty signature array equal element by element to the installed app's
     * signatures; a failed lookup returns false.
     */
    private boolean matchesInstalledPackage(File file) {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns silently if the file is gone. On Android N and later the file is exposed through a
     * FileProvider content URI with the authority packageName + ".fileProvider", which must match
     * a provider declared for the app, otherwise getUriForFile throws. Older versions pass a plain
     * file URI.
     */
    private void installApk() {
        if (!apkFile.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String authority = getPackageName() + ".fileProvider";
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), authority, apkFile);
            this.grantUriPermission(getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK is needed because the installer is started from the application context,
            // not from this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            getApplicationContext().startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                // The file's mode is widened through a shell chmod so the installer can read it
                // through the file URI; an error here is only printed.
                Runtime.getRuntime().exec("chmod 777 " + apkFile.getCanonicalPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Only hides the wait dialog; a failed check shows no message.
     */
    @Override
    public void showNetworkError(String error) {
        hideWaitDialog();
    }
}
