/*
 * Shows the settings screen with the app version and selected language, and runs an in-app update:
 * a version check through the presenter, a confirmation dialog, a background APK download and an
 * install intent. checkVersionSuccess keeps a differing UpdateApk and opens the prompt, and
 * confirming leads to showLoadingDialog, which starts downloadThread. The thread and the
 * main-thread Handler share downloadSize, totalSize, cancelUpdate and apkFile. The thread only
 * writes the file and posts message codes, while the Handler updates the dialog, cleans up or
 * calls installApk, which checks package name and signatures first.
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
import android.text.TextUtils;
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
import com.lordenix.zhihuikangyuancommunity.utils.LocalManageUtil;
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

public class MineSettingActivity
    extends BaseMVPCompatActivity<CheckVersionContract.CheckVersionPresenter>
    implements CheckVersionContract.ICheckVersionView {
  /**
   * 下载中
   */
  private static final int DOWNLOADING = 1;
  /**
   * 下载结束
   */
  private static final int DOWNLOAD_FINISH = 2;
  /**
   * 取消下载
   */
  private static final int DOWNLOAD_FINISH_MANAGER = 3;
  /**
   * 下载失败
   */
  private static final int DOWNLOAD_FINISH_FAIL = 4;

  @BindView(R.id.back)
  LinearLayout back;
  @BindView(R.id.top_title)
  TextView topTitle;
  @BindView(R.id.app_version)
  TextView appVersion;
  @BindView(R.id.select_lagueges)
  TextView selectLagueges;

  private UpdateApk updateApk;
  /**
   * A new progress dialog is made for each download, and the Handler reads it on every message, so
   * messages must arrive only after showLoadingDialog has set it.
   */
  private EcgDialog ecgDialogPercent;
  // 是否取消更新
  private boolean cancelUpdate = false;
  /**
   * The download target is reused across attempts: the Handler deletes it on cancel or failure,
   * and installApk reads it on success.
   */
  private File apkFile;
  // 记录已下载的文件长度
  float downloadSize = 0;
  // 文件大小
  int totalSize = 0;
  // 地址
  String dataUrlString = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @OnClick({R.id.back, R.id.check_update_setting, R.id.languages_setting})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.check_update_setting:
        showWaitDialog("");
        // The wait dialog opened here is closed by checkVersionSuccess or showNetworkError,
        // whichever the presenter calls back.
        mPresenter.checkVersion("11");
        break;
      case R.id.languages_setting:
        startNewActivity(SettingLanguesActivity.class);
        break;
    }
  }

  @Override
  public BasePresenter initPresenter() {
    return CheckVersionPresenter.newInstance();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mine_setting;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    back.setVisibility(View.VISIBLE);
    topTitle.setText(ResourcesUtils.getString(R.string.setting));
    // The label is the installed version name with a "v" prefix, e.g. name 1.2.0 shows as v1.2.0.
    appVersion.setText("v" + AppUtils.getAppVersionName(getApplicationContext()));
    selectLagueges.setText(LocalManageUtil.getSelectLanguage(getApplicationContext()));
  }

  @Override
  public void checkVersionSuccess(UpdateApk updateApk) {
    hideWaitDialog();
    // The previous UpdateApk is dropped first, so an equal-version or null result leaves no old
    // update for a later download.
    this.updateApk = null;
    // Every "v" is stripped from the installed name before a plain string comparison, so installed
    // v1.2.0 and server 1.2.0 count as equal and show the latest-version toast; any other
    // difference, older server versions included, opens the prompt.
    String appVersionName = AppUtils.getAppVersionName(getApplicationContext()).replace("v", "");
    if (updateApk != null) {
      if (!appVersionName.equals(updateApk.getVersion_code())) {
        this.updateApk = updateApk;
        showCheckVersion();
      } else {
        ToastUtils.showToast(ResourcesUtils.getString(R.string.update_latest_version));
      }
    } else {
      ToastUtils.showToast(ResourcesUtils.getString(R.string.update_fail));
    }
  }

  private void showCheckVersion() {
    // The prompt body puts the new version, the size in KB and the description on separate lines,
    // e.g. version 1.3.0 and size 2048 give "V1.3.0" and "2048KB" after their labels.
    String contentText =
        ResourcesUtils.getString(R.string.update_version)
            + "V"
            + updateApk.getVersion_code()
            + "\n"
            + ResourcesUtils.getString(R.string.update_version_size)
            + updateApk.getPackage_size()
            + "KB"
            + "\n"
            + "\n"
            + ResourcesUtils.getString(R.string.update_content)
            + "\n"
            + updateApk.getUpdate_description()
            + "\n";
    // Dialogs are built on the top activity reported by AppManager.
    EcgDialog.build(AppManager.getAppManager().getTopActivity())
        .title(ResourcesUtils.getString(R.string.update_new))
        .contentLeft(contentText)
        .positiveText(ResourcesUtils.getString(R.string.update_now))
        .negativeText(ResourcesUtils.getString(R.string.update_later))
        .onPositive(
            new EcgDialog.SingleButtonCallback() {
              @Override
              public void onClick(EcgDialog dialog, EcgDialogAction which) {
                // When the network type is anything other than 1, a second dialog must be
                // confirmed before downloading; for type 1 the download starts at once.
                if (NetUtil.getNetworkType(getApplicationContext()) != 1) {
                  EcgDialog.build(AppManager.getAppManager().getTopActivity())
                      .title(ResourcesUtils.getString(R.string.app_tip))
                      .content(R.string.network_warning)
                      .positiveText(R.string.update_now)
                      .negativeText(R.string.update_later)
                      .onPositive(
                          new EcgDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(
                                EcgDialog dialog, EcgDialogAction which) {
                              showLoadingDialog();
                            }
                          })
                      .show();
                } else {
                  showLoadingDialog();
                }
              }
            })
        .onNegative(
            new EcgDialog.SingleButtonCallback() {
              @Override
              public void onClick(EcgDialog dialog, EcgDialogAction which) {}
            })
        .show();
  }

  private void showLoadingDialog() {
    // The dialog starts at 0%, and its cancel button only sets cancelUpdate, which the download
    // loop checks before each read.
    ecgDialogPercent = EcgDialog.build(AppManager.getAppManager().getTopActivity());
    ecgDialogPercent.title(ResourcesUtils.getString(R.string.update_ing));
    ecgDialogPercent.progressPercentText("0%");
    ecgDialogPercent.progressPercent(0);
    ecgDialogPercent.positiveText(R.string.cancel);
    ecgDialogPercent.onPositive(
        new EcgDialog.SingleButtonCallback() {
          @Override
          public void onClick(EcgDialog dialog, EcgDialogAction which) {
            cancelUpdate = true;
          }
        });
    ecgDialogPercent.show();
    // 开始下载文件
    startLoadApk();
  }

  private void startLoadApk() {
    // The APK always goes to the same name in the app's external downloads directory, so each new
    // download overwrites the last one.
    apkFile =
        new File(
            getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "kyai.apk");
    // A failure to create the file is only logged, and the download thread is still started.
    if (!apkFile.exists())
      try {
        apkFile.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    dataUrlString = updateApk.getPackage_url();
    // The server path is completed by NetUtil before use, and cancelUpdate is cleared so an
    // earlier cancel cannot stop this download.
    dataUrlString = NetUtil.getCompleteUrl(dataUrlString);
    cancelUpdate = false;
    new downloadThread().start();
  }

  private class downloadThread extends Thread {
    @Override
    public void run() {
      try {
        URL downloadUrl = new URL(dataUrlString);
        HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
        connection.connect();
        // A missing or zero Content-Length counts as failure, which also keeps the percentage
        // division below from dividing by zero.
        totalSize = connection.getContentLength();
        if (totalSize <= 0) {
          mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
          return;
        }
        InputStream is = connection.getInputStream();
        FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
        byte[] buffer = new byte[1024];
        int length;
        float percent = 0;
        while (!cancelUpdate && (length = is.read(buffer)) > 0) {
          fileOutputStream.write(buffer, 0, length);
          downloadSize += length;
          // A DOWNLOADING message is posted only when the float percentage changes; e.g. with
          // totalSize 204800 each 1024-byte chunk adds 0.5, so every chunk posts.
          if (percent != (downloadSize * 100) / totalSize) {
            percent = (downloadSize * 100) / totalSize;
            mHandler.sendEmptyMessage(DOWNLOADING);
          }
        }
        fileOutputStream.close();
        is.close();
        // The flag is checked again after the streams close, so a cancel during the last read is
        // reported as a cancel.
        if (!cancelUpdate) {
          mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
        } else {
          mHandler.sendEmptyMessage(DOWNLOAD_FINISH_MANAGER);
        }
      } catch (Exception e) {
        // Any exception, such as a malformed URL or an I/O error, is reported as a failed
        // download.
        e.printStackTrace();
        mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
      }
    }
  }

  /**
   * Bound to the main looper so the dialog and toasts are changed on the UI thread although the
   * messages come from downloadThread.
   */
  private Handler mHandler =
      new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case DOWNLOADING:
              // The percentage is recomputed from the shared counters and truncated, e.g. 51200 of
              // 204800 bytes shows 25%.
              int percent = (int) (((float) (downloadSize) / totalSize) * 100);
              ecgDialogPercent.progressPercentText(percent + "%");
              ecgDialogPercent.progressPercent(percent);
              break;
            case DOWNLOAD_FINISH:
              ecgDialogPercent.progressPercentText("100%");
              ecgDialogPercent.progressPercent(100);
              installApk();
              break;
            case DOWNLOAD_FINISH_MANAGER:
              // Cancel resets the counters and deletes the partial file.
              downloadSize = 0;
              totalSize = 0;
              PublicUtils.deleteFile(apkFile);
              ToastUtils.showToast("取消下载！");
              break;
            case DOWNLOAD_FINISH_FAIL:
              // Failure also closes the progress dialog; installApk posts this same code when the
              // archive does not match the installed app.
              downloadSize = 0;
              totalSize = 0;
              PublicUtils.deleteFile(apkFile);
              ToastUtils.showToast("下载失败，请稍候重试！");
              ecgDialogPercent.cancel();
              break;
          }
        }
      };

  private void installApk() {
    // 下载完成后，自动安装
    if (!apkFile.exists()) {
      return;
    }
    // An archive whose package name or signatures differ from the installed app is handled like a
    // failed download, so its file is deleted.
    if (!matchesInstalledPackage(apkFile)) {
      mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
      return;
    }
    // From API 24 the file is shared through the "<package>.fileProvider" authority as a content
    // URI with a read grant, since file URIs cannot be handed to other apps there; older versions
    // make the file world-readable and pass a file URI.
    if (Build.VERSION.SDK_INT >= 24) {
      Intent intent = new Intent(Intent.ACTION_VIEW);

      String authority = (getApplicationContext().getPackageName() + ".fileProvider");
      Uri uri = FileProvider.getUriForFile(getApplicationContext(), authority, apkFile);
      getApplicationContext()
          .grantUriPermission(
              getApplicationContext().getPackageName(),
              uri,
              Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, which both
      // branches set.
      getApplicationContext().startActivity(intent);
    } else {
      Intent intent = new Intent(Intent.ACTION_VIEW);

      apkFile.setReadable(true, false);
      intent.setDataAndType(
          Uri.fromFile(apkFile), "application/vnd.android.package-archive");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getApplicationContext().startActivity(intent);
    }
    // Once the installer is launched, the progress dialog closes and the counters reset for the
    // next attempt.
    ecgDialogPercent.cancel();
    downloadSize = 0;
    totalSize = 0;
  }

  /**
   * Returns true only if the archive parses, has at least one signature, declares this app's
   * package name and has a signature array equal, element by element in order, to the installed
   * package's.
   */
  private boolean matchesInstalledPackage(File file) {
    PackageManager pm = getApplicationContext().getPackageManager();
    String packageName = getApplicationContext().getPackageName();
    PackageInfo archive =
        pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
    if (archive == null
        || archive.signatures == null
        || archive.signatures.length == 0
        || !packageName.equals(archive.packageName)) {
      return false;
    }
    try {
      PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      return Arrays.equals(archive.signatures, installed.signatures);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * These contract callbacks have no use on this screen and are left empty.
   */
  @Override
  public void confirmNoticSuccess() {}

  @Override
  public void bindDoctorSuccess() {}

  @Override
  public void showNetworkError(String msg) {
    // Closes the wait dialog from the update check and shows the error only when its text is
    // non-empty.
    hideWaitDialog();
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.showToast(msg);
    }
  }
}
