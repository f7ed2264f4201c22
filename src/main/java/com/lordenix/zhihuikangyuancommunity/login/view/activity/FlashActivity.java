/*
 * Decides at launch which screen the user lands on. With a stored login, it hands the saved user
 * id and access token to the presenter and waits. The presenter answers through setLoginInSuccess
 * or showNetworkError, and both paths finish this activity so it does not stay on the back stack.
 * Without a stored login, the login screen opens at once.
 */
package com.lordenix.zhihuikangyuancommunity.login.view.activity;

import android.os.Bundle;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.contract.LoginContract;
import com.lordenix.zhihuikangyuancommunity.login.presenter.LoginPresenter;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;

/**
 * The launcher. A stored login is renewed through LoginPresenter.setAutoLoginIn and routed as
 * LoginActivity routes a login: a new account to its profile form, others to the device choice or the
 * home screen; without one, or when the server refuses the token, the login screen opens.
 */
public class FlashActivity extends BaseMVPCompatActivity<LoginContract.LoginPresenter>
        implements LoginContract.ILoginView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Nothing is shown while the request runs. Control resumes in one of the view callbacks
        // below.
        if (SharPreferenceUtils.isLogin(getApplicationContext())) {
            mPresenter.setAutoLoginIn(SharPreferenceUtils.getLoginUserId(getApplicationContext()),
                    SharPreferenceUtils.getLoginAccessToken(getApplicationContext()));
        } else {
            startNewActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return LoginPresenter.newInstance();
    }

    /**
     * Required by LoginContract.ILoginView and left empty here.
     */
    @Override
    public void getLoginCodeSuccess() {
    }

    /**
     * Any auto-login failure lands here, including a refused token. The message is toasted and the
     * user falls back to the login screen.
     */
    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
        startNewActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void setLoginInSuccess(UserInfoBean userInfoBean) {
        // The renewed user is saved first, because the branch below reads its flags back from
        // preferences.
        SharPreferenceUtils.setUser(getApplicationContext(), userInfoBean);
        // An is-old flag of "0" opens RegisterActivity. Otherwise, a stored device choice of 0
        // opens ChoiceDeviceActivity with isFrom 0, and any other value opens MainActivity.
        if ("0".equals(SharPreferenceUtils.getLoginUserIsOld(getApplicationContext()))) {
            startNewActivity(RegisterActivity.class);
        } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("isFrom", 0);
            startNewActivity(ChoiceDeviceActivity.class, bundle);
        } else {
            startNewActivity(MainActivity.class);
        }
        finish();
    }
}
