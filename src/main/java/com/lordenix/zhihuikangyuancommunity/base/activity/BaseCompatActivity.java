/*
 * Template for screens: onCreate runs fixed steps in order and hands off to the subclass through
 * getLayoutId, onBindPresenter and initView, while onDestroy undoes the registration. It also
 * offers one reusable wait dialog, toasts, activity starts with an optional Bundle, and keyboard
 * hiding.
 */
package com.lordenix.zhihuikangyuancommunity.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.utils.LocalManageUtil;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base of every screen: applies the chosen language, registers the activity with AppManager,
 * sets the layout from getLayoutId(), binds the views and then calls initView. The views stay
 * bound after onDestroy: screens use them in their own onDestroy and from timers and threads.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    private ProgressDialog mWaitDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here makes every resource lookup of the activity use the
        // chosen language.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // Registered first, so this activity is already the top one while its layout and initView
        // run.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Needs the content view set just above, since binding looks the views up in it.
        ButterKnife.bind(this);
        onBindPresenter();
        initView(savedInstanceState);
    }

    /**
     * Runs after the views are bound and before initView; the MVP base attaches its presenter
     * here.
     */
    protected void onBindPresenter() {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes, which avoids a leaked-window error for a dialog still
        // showing.
        hideWaitDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Skipped while finishing; one dialog is made on first use and then reused, and neither back
     * nor an outside touch cancels it.
     */
    public void showWaitDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mWaitDialog == null) {
            mWaitDialog = new ProgressDialog(this);
            mWaitDialog.setCancelable(false);
            mWaitDialog.setCanceledOnTouchOutside(false);
        }
        // An empty message is passed as null, so the dialog shows no text.
        mWaitDialog.setMessage(TextUtils.isEmpty(msg) ? null : msg);
        if (!mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    public void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void startNewActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startNewActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startNewActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void hiddenKeyboard() {
        View view = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
