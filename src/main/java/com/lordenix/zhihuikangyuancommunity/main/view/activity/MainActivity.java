/*
 * Hosts the app's four main tabs and runs the in-app update flow. initView fills parallel title,
 * icon and fragment lists and binds them to a pager that cannot be swiped and to a tab bar. It
 * also registers for EventBus events and asks the presenter for version info. checkVersionSuccess
 * stores the reply in updateApk and opens the update dialog, and accepting it creates the progress
 * dialog before starting a download thread. That thread and the main-looper mHandler share
 * downloadSize, totalSize, cancelUpdate and apkFile: the thread writes them and posts message
 * codes, and the handler updates the dialog, deletes the file or launches the installer.
 */
package com.lordenix.zhihuikangyuancommunity.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.ViewPagerFragmentAdapter;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.BindUserBean;
import com.lordenix.zhihuikangyuancommunity.bean.ChangeFragment;
import com.lordenix.zhihuikangyuancommunity.bean.NewEcgDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.NewEcgDataResultBean;
import com.lordenix.zhihuikangyuancommunity.bean.NoticBean;
import com.lordenix.zhihuikangyuancommunity.bean.TabEntity;
import com.lordenix.zhihuikangyuancommunity.bean.UpdateApk;
import com.lordenix.zhihuikangyuancommunity.main.contract.CheckVersionContract;
import com.lordenix.zhihuikangyuancommunity.main.presenter.CheckVersionPresenter;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.DetectionFragment;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.HealthFragment;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.MineFragment;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.RecordDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.DetectionActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.EcgReportListActivity;
import com.lordenix.zhihuikangyuancommunity.utils.AppUtils;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.NetUtil;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.view.NoScrollViewPager;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMVPCompatActivity<CheckVersionContract.CheckVersionPresenter>
        implements CheckVersionContract.ICheckVersionView {

    @BindView(R.id.main_no_scroll_viewpager)
    NoScrollViewPager mainNoScrollViewpager;
    @BindView(R.id.common_tablayout)
    CommonTabLayout commonTablayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles;
    /**
     * Index-aligned with mTitles and mFragments: entry i is the selected icon of tab i, so all
     * four arrays must keep the same length and order.
     */
    private int[] mIconSelectIds = {R.drawable.main_fragment_1_s, R.drawable.main_fragment_2_s, R.drawable.main_fragment_health_s, R.drawable.main_fragment_3_s};
    private int[] mIconUnselectIds = {R.drawable.main_fragment_1, R.drawable.main_fragment_2, R.drawable.main_fragment_health, R.drawable.main_fragment_3};
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Set in initView and cleared in onDestroy, so getInstance returns null before the first
     * initView and after destruction.
     */
    private static MainActivity instance;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    //更新版本信息
    private UpdateApk updateApk;
    private EcgDialog ecgDialogPercent;
    /**
     * Checked by the download thread before each read; set only by the cancel button of the
     * progress dialog.
     */
    private boolean cancelUpdate = false;
    private File apkFile;
    /**
     * Message codes that downloadThread posts and mHandler handles on the main thread.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_FINISH_MANAGER = 3;
    private static final int DOWNLOAD_FINISH_FAIL = 4;
    /**
     * Bytes written so far, kept as a float so the percent math divides without integer
     * truncation; reset to 0 on failure, on cancel and after install.
     */
    float downloadSize = 0;//当前下载大小
    /**
     * Content length from the HTTP response; 0 or less makes the thread report failure before
     * reading anything.
     */
    int totalSize = 0;//总大小
    /**
     * Full package URL, built in startLoadApk before the thread starts and read by downloadThread.
     */
    String dataUrlString = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(MainActivity.this, ResourcesUtils.getColor(R.color.white));
        // Registering here lets the @Subscribe handlers below receive events, including a sticky
        // BindUserBean posted before this activity existed.
        EventBus.getDefault().register(this);
        initJPush();
        instance = this;
        mTitles = new String[]{ResourcesUtils.getString(R.string.fragment_detection_text), ResourcesUtils.getString(R.string.fragment_data), ResourcesUtils.getString(R.string.fragment_health), ResourcesUtils.getString(R.string.fragment_my)};
        mFragments.add(new DetectionFragment());
        mFragments.add(new RecordDataFragment());
        mFragments.add(new HealthFragment());
        mFragments.add(new MineFragment());
        // Loops over mTitles, so both icon arrays need at least as many entries as there are
        // titles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments, 1);
        mainNoScrollViewpager.setAdapter(viewPagerFragmentAdapter);
        //设置缓存页面
        mainNoScrollViewpager.setOffscreenPageLimit(mFragments.size());
        commonTablayout.setTabData(mTabEntities);
        commonTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {
                LogUtils.i("当前选中：" + position);
                // Switches the page 200 ms after the tab is tapped, and false makes the pager jump
                // without a scroll animation.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainNoScrollViewpager.setCurrentItem(position, false);
                    }
                }, 200);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The tab bar's first child is taken as the LinearLayout holding the tab views, and the
        // cast fails if it is not. A divider is then drawn between each pair of tabs, inset by
        // dp_35 at both ends.
        LinearLayout commonTabLayoutChild = (LinearLayout) commonTablayout.getChildAt(0);
        commonTabLayoutChild.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        commonTabLayoutChild.setDividerDrawable(ResourcesUtils.getDrawable(R.color.color_979797));
        commonTabLayoutChild.setDividerPadding(ResourcesUtils.getDimen(R.dimen.dp_35));

        //版本检测
        mPresenter.checkVersion("11");
    }

    /**
     * @description:极光推送初始化
     */
    private void initJPush() {
        JPushInterface.init(this);//初始化
    }

    @Override
    public BasePresenter initPresenter() {
        // Supplies the presenter that mPresenter uses for checkVersion, bindUser and confirmNotic.
        return CheckVersionPresenter.newInstance();
    }

    /**
     * @param updateApk 版本更新信息
     * @description:检测版本成功
     */
    @Override
    public void checkVersionSuccess(UpdateApk updateApk) {
        // Cleared first, so a stale reply never stays in updateApk when the new one is null or
        // matches.
        this.updateApk = null;
        String appVersionName = AppUtils.getAppVersionName(getApplicationContext());
        // Strips every 'v' from the installed version name, so 'v1.2.0' becomes '1.2.0', then
        // compares plain strings. Any difference from the server's version_code, higher or lower,
        // opens the dialog.
        appVersionName = appVersionName.replace("v", "");
        if (updateApk != null && !appVersionName.equals(updateApk.getVersion_code())) {
            this.updateApk = updateApk;
            showCheckVersion();
        }
    }

    /**
     * @description:展示检测结果
     */
    private void showCheckVersion() {
        // Lists version, size and description; for example, version_code '1.3.0' with size 2048
        // gives lines ending 'V1.3.0' and '2048KB'.
        String content = ResourcesUtils.getString(R.string.update_version) + "V" +
                updateApk.getVersion_code() + "\n" +
                ResourcesUtils.getString(R.string.update_version_size) + updateApk.getPackage_size() + "KB" + "\n\n" +
                ResourcesUtils.getString(R.string.update_content) + "\n" +
                updateApk.getUpdate_description() + "\n";
        // The dialog is attached to whatever activity is on top, which need not be this one.
        EcgDialog.build(AppManager.getAppManager().getTopActivity())
                .title(ResourcesUtils.getString(R.string.update_new))
                .contentLeft(content)
                .positiveText(ResourcesUtils.getString(R.string.update_now))
                .negativeText(ResourcesUtils.getString(R.string.update_later))
                .onPositive(new EcgDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(EcgDialog dialog, EcgDialogAction which) {
                        // Off Wi-Fi, a second dialog asks before downloading; on Wi-Fi the
                        // download starts at once.
                        int netWorkType = NetUtil.getNetworkType(MainActivity.this.getApplicationContext());
                        if (netWorkType != ConnectivityManager.TYPE_WIFI) {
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
                }).onNegative(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(EcgDialog dialog, EcgDialogAction which) {

            }
        }).show();
    }

    /**
     * @param bindUserBean 绑定用户的消息
     * @description:绑定医生
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BindDoctorBean(BindUserBean bindUserBean) {
        // The bean itself is not read. The user id and phone come from stored preferences, and the
        // id is sent both bare and with a 'user_' prefix.
        mPresenter.bindUser("" + SharPreferenceUtils.getLoginUserId(getApplicationContext()),
                "user_" + SharPreferenceUtils.getLoginUserId(getApplicationContext()),
                SharPreferenceUtils.getLoginUserPhone(getApplicationContext()));
    }

    @Override
    public void bindDoctorSuccess() {

    }

    /**
     * @param noticBean 通知消息
     * @description:确认通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticBean(NoticBean noticBean) {
        // Confirms the notice named by the event's id for the logged-in user.
        mPresenter.confirmNotic("" + SharPreferenceUtils.getLoginUserId(getApplicationContext()), noticBean.getNotic_id());
    }

    @Override
    public void confirmNoticSuccess() {

    }

    @Override
    public void showNetworkError(String errorMsg) {

    }

    /**
     * @description:是否上传AI报告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewEcgDataBean(NewEcgDataBean newEcgDataBean) {
        // Asks on the top activity whether to use interpretation, and answers by posting a
        // NewEcgDataResultBean: true on confirm, false on cancel.
        final EcgDialog dialog = EcgDialog.build(AppManager.getAppManager().getTopActivity());
        dialog.title(ResourcesUtils.getString(R.string.app_tip));
        dialog.content(ResourcesUtils.getString(R.string.ecg_artificial_intelligence_interpretation));
        dialog.positiveText(ResourcesUtils.getString(R.string.confirm)).negativeText(ResourcesUtils.getString(R.string.cancel)).onPositive(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(EcgDialog dialog, EcgDialogAction which) {
                NewEcgDataResultBean newEcgDataBean = new NewEcgDataResultBean();
                newEcgDataBean.setResult(true);
                EventBus.getDefault().post(newEcgDataBean);
            }
        });
        dialog.onNegative(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(EcgDialog dialog, EcgDialogAction which) {
                NewEcgDataResultBean newEcgDataBean = new NewEcgDataResultBean();
                newEcgDataBean.setResult(false);
                EventBus.getDefault().post(newEcgDataBean);
            }
        });
        dialog.show();
    }

    /**
     * @description:显示下载进度
     */
    private void showLoadingDialog() {
        // Must be assigned before startLoadApk launches the thread, because mHandler updates this
        // dialog for every message.
        ecgDialogPercent = EcgDialog.build(AppManager.getAppManager().getTopActivity());
        ecgDialogPercent.title(ResourcesUtils.getString(R.string.update_ing));
        ecgDialogPercent.progressPercentText("0%");
        ecgDialogPercent.progressPercent(0);
        ecgDialogPercent.positiveText(R.string.cancel);
        ecgDialogPercent.onPositive(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(EcgDialog ecgDialog, EcgDialogAction which) {
                // Only raises the flag. The thread sees it before its next read, stops and posts
                // DOWNLOAD_FINISH_MANAGER.
                cancelUpdate = true;
            }
        });
        ecgDialogPercent.show();
        startLoadApk();
    }

    /**
     * @description:开始下载
     */
    private void startLoadApk() {
        // App-specific download directory. The same file name is reused, and the thread's
        // FileOutputStream truncates it, so each download replaces the previous one.
        File pathDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        apkFile = new File(pathDir, "kyai.apk");
        // A failing createNewFile is only logged; the thread opens the file for writing anyway.
        if (!apkFile.exists()) {
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // NetUtil completes relative package URLs before the thread opens them.
        dataUrlString = updateApk.getPackage_url();
        dataUrlString = NetUtil.getCompleteUrl(dataUrlString);
        new downloadThread().start();
    }

    /**
     * @Description 下载线程
     */
    private class downloadThread extends Thread {
        @Override
        public void run() {
            try {
                URL url = new URL(dataUrlString);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // getContentLength returns -1 when the server sends no length, which takes the
                // failure path below.
                totalSize = conn.getContentLength();
                if (totalSize <= 0) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
                    return;
                }
                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(apkFile);
                // Reads in 1024-byte chunks, and each write uses len so a short final read writes
                // no stale bytes.
                byte[] buffer = new byte[1024];
                float percent = 0;
                int len;
                // Stops at end of stream, where read returns -1, or once cancelUpdate is set.
                while (!cancelUpdate && (len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                    downloadSize += len;
                    // Because percent is a float, fractional changes count too. With totalSize
                    // 204800, each full 1024-byte buffer raises it by 0.5 and posts a message.
                    if (percent != downloadSize * 100 / totalSize) {
                        percent = downloadSize * 100 / totalSize;
                        mHandler.sendEmptyMessage(DOWNLOADING);
                    }
                }
                fos.close();
                is.close();
                // A cancelled loop still closes both streams, then reports cancel instead of
                // finish.
                if (!cancelUpdate) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                } else {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH_MANAGER);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, such as a bad URL or a dropped connection, ends in the failure
                // message, which deletes the partial file.
                mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
            }
        }
    }

    /**
     * @Description 用消息处理下载的状态
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    // Divides before scaling: 51200 of 204800 bytes gives 0.25 * 100 = 25.
                    int _progress = (int) (downloadSize / totalSize * 100);
                    ecgDialogPercent.progressPercentText(_progress + "%");
                    ecgDialogPercent.progressPercent(_progress);
                    break;
                case DOWNLOAD_FINISH:
                    ecgDialogPercent.progressPercentText("100%");
                    ecgDialogPercent.progressPercent(100);
                    installApk();
                    break;
                case DOWNLOAD_FINISH_MANAGER:
                    // Cancel resets both counters and deletes the partial file.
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
                    // Failure also closes the progress dialog.
                    ecgDialogPercent.cancel();
                    break;
            }
        }
    };

    /**
     * @description:开始安装
     */
    private void installApk() {
        // Nothing is installed if the file has vanished.
        if (!apkFile.exists()) {
            return;
        }
        // From API 24 a file: URI given to another app is refused, so the APK is shared through a
        // FileProvider content URI with read permission. Its authority must match a provider
        // declared as the package name plus '.fileProvider'.
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String authorities = getPackageName() + ".fileProvider";
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), authorities, apkFile);
            grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
            getApplicationContext().startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                // Older releases read the file path directly, so its permissions are widened to
                // let the installer read it.
                Runtime.getRuntime().exec("chmod 777 " + apkFile.getCanonicalPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
        // The dialog is closed and the counters zeroed only after the installer intent is sent,
        // ready for a later download.
        ecgDialogPercent.cancel();
        downloadSize = 0;
        totalSize = 0;
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press is handled here; key repeats fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two presses within 2000 ms send the task to the background instead of finishing. Presses
        // at 0 and 1500 ms hide the app, while presses at 0 and 2500 ms show the hint twice.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.click_two));
            mExitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(false);
        }
    }

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so getInstance stops returning the destroyed activity, and unregistering stops
        // event delivery to it.
        instance = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static void reStart(Context context) {
    }

    /**
     * @description:切换到检测页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeFragmentEvent(ChangeFragment changeFragment) {
        // Moves both the tab bar and the pager to the first tab, then finishes any open report
        // list and detection screens through AppManager.
        commonTablayout.setCurrentTab(0);
        mainNoScrollViewpager.setCurrentItem(0);
        //关闭已经打开的页面
        AppManager.getAppManager().finishActivity(EcgReportListActivity.class);
        AppManager.getAppManager().finishActivity(DetectionActivity.class);
    }
}
