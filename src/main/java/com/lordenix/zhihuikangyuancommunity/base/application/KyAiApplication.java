package com.lordenix.zhihuikangyuancommunity.base.application;

import android.app.Activity;
import android.content.Context;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.bean.DaoMaster;
import com.lordenix.zhihuikangyuancommunity.bean.DaoSession;
import com.lordenix.zhihuikangyuancommunity.bean.NoticBean;
import com.lordenix.zhihuikangyuancommunity.utils.LocalManageUtil;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

import java.io.File;

/**
 * The app's Application: holds the application context, the server switch, the greenDAO session
 * for runs, and the storage directories; applies the chosen language at start.
 */
public class KyAiApplication extends ZhbraceletApplication {
    private static KyAiApplication instance;
    /** true: requests go to the debug host (toggled on the login screen). */
    private static boolean isdebug = false;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // Kept before the app's own language is applied, so "follow the system" can fall back to it.
        SharPreferenceUtils.setSystemCurrentLocal(LocalManageUtil.getSystemLocale());
        LocalManageUtil.setApplicationLanguage(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static boolean isIsdebug() {
        return isdebug;
    }

    public static void setIsdebug(boolean isdebug) {
        KyAiApplication.isdebug = isdebug;
    }

    /**
     * The session over the local run database, opened on first use.
     */
    public static synchronized DaoSession getGreedDao() {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(instance, "kyai.db") {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    // Stored runs are kept; only tables that a newer schema adds are created.
                    DaoMaster.createAllTables(db, true);
                }
            };
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /** Downloaded ECG data and drawn ECG images. Ends with "/". */
    public static String getEcgDataDir() {
        return getDir("ecgData");
    }

    /** Offline ECG records read from the band and waiting for upload, one file each. Ends with "/". */
    public static String getEcgDataHappensDir() {
        return getDir("ecgDataHappens");
    }

    /** Images written for sharing. Ends with "/". */
    public static String getShareDir() {
        return getDir("share");
    }

    private static String getDir(String name) {
        File root = instance.getExternalFilesDir(null);
        if (root == null) {
            root = instance.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Shows a pushed notice on the top screen; confirming it posts a NoticBean, which MainActivity
     * reports to the server as read.
     */
    public void showDialog(final String noticId, String content) {
        Activity topActivity = AppManager.getAppManager().getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }
        EcgDialog.build(topActivity)
                .title(R.string.app_tip)
                .content(content)
                .positiveText(R.string.confirm)
                .onPositive(new EcgDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(EcgDialog dialog, EcgDialogAction which) {
                        NoticBean noticBean = new NoticBean();
                        noticBean.setNotic_id(noticId);
                        EventBus.getDefault().post(noticBean);
                    }
                })
                .show();
    }
}
