/*
 * Drives a sign-in screen where the user enters a phone number or an email, asks for a
 * verification code and then submits it. Clicks arrive in onViewClicked, which checks the input
 * and passes it to mPresenter. The presenter answers through getLoginCodeSuccess,
 * setLoginInSuccess or showNetworkError, and each of these closes the wait dialog opened before
 * the request. The loginType field (1 phone, 2 email) is shared by the mode toggle, the checks and
 * the toasts, and initView sets it from the saved user name. On success loginComplete stores the
 * user and opens registration, device choice or the main screen.
 */
package com.lordenix.zhihuikangyuancommunity.login.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.contract.LoginContract;
import com.lordenix.zhihuikangyuancommunity.login.presenter.LoginPresenter;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StringUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;

public class LoginActivity extends BaseMVPCompatActivity<LoginContract.LoginPresenter>
        implements LoginContract.ILoginView {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hands off to the no-argument initView, which picks phone or email mode from the saved
        // user name.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a region picked in CountryActivity (opened from
        // login_type_by_phone) shows as soon as the user returns. The stored region gets a leading
        // plus sign, so a stored 44 is shown as +44.
        phoneNumAreaCode.setText("+" + SharPreferenceUtils.getCountryRegion(getApplicationContext()));
    }

    @BindView(R.id.btn_get_code)
    Button mGetVerifyCodeBtn;

    /**
     * Countdown length in seconds for the resend lock. getLoginCodeSuccess multiplies it by 1000
     * for MyCount, and MyCount's constructor shows it as the first label.
     */
    private int totalTime = 60;
    private String loginPhone;
    private String verifyCode;
    /**
     * Holds the timer most recently started by getLoginCodeSuccess.
     */
    private MyCount mCountdown;

    @BindView(R.id.login_change)
    TextView loginChange;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_verify_code)
    EditText editVerifyCode;
    @BindView(R.id.imageview_clear_account)
    ImageView imageviewClearAccount;
    @BindView(R.id.login_type_by_phone)
    LinearLayout loginTypeByPhone;
    @BindView(R.id.change_login_type)
    TextView changeLoginType;
    @BindView(R.id.phone_num_area_code)
    TextView phoneNumAreaCode;


    /*标记登录类型 1手机 2邮箱，默认1*/
    private int loginType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * A saved name containing @ selects email mode: text keyboard, region row hidden, loginType 2.
     * Any other name, including an empty one, selects phone mode: numeric keyboard, region row
     * shown, loginType 1. The toggle label always names the mode the user would switch to.
     */
    public void initView(){
        StatusBarUtils.setColor(LoginActivity.this, ResourcesUtils.getColor(R.color.color_70A7F2));
        editPhone.setText(SharPreferenceUtils.getLoginUserName(getApplicationContext()));
        if (SharPreferenceUtils.getLoginUserName(getApplicationContext()).contains("@")) {
            changeLoginType.setText(getApplicationContext().getResources().getString(R.string.login_by_phone));
            loginTypeByPhone.setVisibility(View.GONE);
            editPhone.setInputType(InputType.TYPE_CLASS_TEXT);
            editPhone.setHint(getApplicationContext().getResources().getString(R.string.input_your_email));
            loginType = 2;
        } else {
            changeLoginType.setText(getApplicationContext().getResources().getString(R.string.login_by_email));
            loginTypeByPhone.setVisibility(View.VISIBLE);
            editPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
            editPhone.setHint(getApplicationContext().getResources().getString(R.string.input_your_phone));
            loginType = 1;
        }
    }

    /**
     * One handler for every view listed in the annotation, chosen by view id.
     */
    @OnClick({R.id.btn_get_code, R.id.login_btn, R.id.login_change, R.id.imageview_clear_account,
            R.id.change_login_type, R.id.login_type_by_phone})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.imageview_clear_account:
                editPhone.setText("");
                imageviewClearAccount.setVisibility(View.INVISIBLE);
                break;
            // Switches between the two modes and clears the field, so a phone number is never
            // carried into email mode or an email into phone mode. The keyboard type and hint
            // change along with loginType.
            case R.id.change_login_type:
                if (loginType == 1) {
                    changeLoginType.setText(getApplicationContext().getResources().getString(R.string.login_by_phone));
                    loginTypeByPhone.setVisibility(View.GONE);
                    editPhone.setText("");
                    editPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                    editPhone.setHint(getApplicationContext().getResources().getString(R.string.input_your_email));
                    loginType = 2;
                } else {
                    changeLoginType.setText(getApplicationContext().getResources().getString(R.string.login_by_email));
                    editPhone.setText("");
                    loginTypeByPhone.setVisibility(View.VISIBLE);
                    editPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editPhone.setHint(getApplicationContext().getResources().getString(R.string.input_your_phone));
                    loginType = 1;
                }
                break;
            // Opens the region picker. The chosen region appears when onResume runs again.
            case R.id.login_type_by_phone:
                startActivity(new Intent(LoginActivity.this, CountryActivity.class));
                break;
            // Does nothing visible unless it is tapped quickly several times in a row; see
            // changeUrl.
            case R.id.login_change:
                changeUrl();
                break;
            case R.id.btn_get_code:
                // Checks run in a fixed order. First an empty check with a message for the current
                // mode, then a format check: digits only for phone, just an @ for email. Any
                // failure shows a toast and returns before the wait dialog opens, so no request is
                // sent.
                loginPhone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(loginPhone)) {
                    if (loginType == 1) {
                        ToastUtils.showToast(R.string.phone_empty);
                    } else if (loginType == 2) {
                        ToastUtils.showToast(R.string.email_empty);
                    }
                    return;
                }

                if (loginType == 1) {
                    if (!StringUtils.isNumeric(loginPhone)) {
                        ToastUtils.showToast(R.string.input_phone_error);
                        return;
                    }
                } else if (loginType == 2) {
                    if (!loginPhone.contains("@")) {
                        ToastUtils.showToast(R.string.input_email_error);
                        return;
                    }
                }

                // The dialog opened here is closed by getLoginCodeSuccess or showNetworkError. The
                // saved region code is sent as a string along with the account.
                showWaitDialog(ResourcesUtils.getString(R.string.network_load_wait));
                mPresenter.getLoginCode(loginPhone, "" + SharPreferenceUtils.getCountryRegion(getApplicationContext()));
                break;
            case R.id.login_btn:
                // Same checks as for the code request, plus a non-empty verification code, which
                // is checked before the account format.
                loginPhone = editPhone.getText().toString().trim();
                verifyCode = editVerifyCode.getText().toString().trim();

                if (TextUtils.isEmpty(loginPhone)) {
                    if (loginType == 1) {
                        ToastUtils.showToast(R.string.phone_empty);
                    } else if (loginType == 2) {
                        ToastUtils.showToast(R.string.email_empty);
                    }
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast(R.string.verification_code_empty);
                    return;
                }

                if (loginType == 1) {
                    if (!StringUtils.isNumeric(loginPhone)) {
                        ToastUtils.showToast(R.string.input_phone_error);
                        return;
                    }
                } else if (loginType == 2) {
                    if (!loginPhone.contains("@")) {
                        ToastUtils.showToast(R.string.input_email_error);
                        return;
                    }
                }

                // loginPhone stays in the field so that loginComplete can save it as the login
                // name after success.
                showWaitDialog(ResourcesUtils.getString(R.string.network_load_wait));
                mPresenter.setLoginIn(loginPhone, verifyCode, "11");
                break;
            default:
                break;
        }
    }

    /**
     * Called on every edit of the account field. The clear icon shows only while the field holds
     * text, and INVISIBLE keeps its space in the layout.
     */
    public void accountTextChange(CharSequence s) {
        if (s.length() > 0) {
            imageviewClearAccount.setVisibility(View.VISIBLE);
        } else {
            imageviewClearAccount.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 根据指定次数求时长进行重复点击
     */
    long[] mHits = new long[COUNTS];
    /**
     * 必须要连续击中多少次
     */
    static final int COUNTS = 5;
    /**
     * 连续点击的时间范围
     */
    static final long DURATION = 2000;

    /**
     * Uses mHits as a sliding window of the last COUNTS tap times, oldest first. Each tap shifts
     * the array left by one and stores the current uptime last, so mHits[0] is the tap four taps
     * back. Taps at 1000, 1400, 1800, 2200 and 2600 ms pass the check, because 1000 >= 2600 -
     * 2000. The window is then reset, the debug flag flipped, and APP_HOST_NAME taken from
     * UrlApi.getAPIHOST() and shown in a toast.
     */
    private void changeUrl() {
        /**
         * src 拷贝的源数组
         * srcPos 从源数组的那个位置开始拷贝
         * dest 目标数组
         * destPos 从目标数组的那个位置开始复制
         * length 复制的长度
         *
         * 把数组mHits偏移一位
         */
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //给数组最后一个赋值为当前时间（开机时间）
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        //最早一次点击距今不超过DURATION时
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // Refilling with zeros means the next switch again needs five fresh taps.
            mHits = new long[COUNTS];
            if (KyAiApplication.isIsdebug()) {
                KyAiApplication.setIsdebug(false);
                showToast("当前环境处于：" + UrlApi.getAPIHOST());
                UrlApi.APP_HOST_NAME = UrlApi.getAPIHOST();
            } else {
                KyAiApplication.setIsdebug(true);
                showToast("当前环境处于：" + UrlApi.getAPIHOST());
                UrlApi.APP_HOST_NAME = UrlApi.getAPIHOST();
            }
        }
    }

    /**
     * Locks the code button while the countdown runs. The constructor greys it out and shows the
     * full totalTime, onTick shows the whole seconds left, and onFinish turns it white and enables
     * it again for a new request.
     */
    class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mGetVerifyCodeBtn.setText(String.format(getString(R.string.verify_code_countdown), String.valueOf(totalTime)));
            mGetVerifyCodeBtn.setTextColor(ResourcesUtils.getColor(R.color.color_737790));
            mGetVerifyCodeBtn.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division cuts off the fraction, so 59,980 ms left shows as 59.
            mGetVerifyCodeBtn.setText(String.format(getString(R.string.verify_code_countdown), String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            mGetVerifyCodeBtn.setText(R.string.again_get_verification_code);
            mGetVerifyCodeBtn.setTextColor(ResourcesUtils.getColor(R.color.white));
            mGetVerifyCodeBtn.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click and text handlers to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter initPresenter() {
        return LoginPresenter.newInstance();
    }


    @Override
    public void getLoginCodeSuccess() {
        ToastUtils.showToast(getApplicationContext().getResources().getString(R.string.get_verification_code_success));
        // Sixty seconds at one tick per second. The timer itself changes the button's text and
        // enabled state.
        mCountdown = new MyCount(totalTime * 1000, 1000);
        mCountdown.start();
        hideWaitDialog();
    }

    @Override
    public void setLoginInSuccess(UserInfoBean resultBean) {
        hideWaitDialog();
        loginComplete(resultBean);
    }

    @Override
    public void showNetworkError(String result) {
        hideWaitDialog();
        ToastUtils.showToast(result);
    }


    /**
     * Saves the user and the typed account, which initView reads back on the next launch, and
     * resumes push delivery if it was stopped. A stored flag of "0" opens RegisterActivity and
     * keeps this screen open. Otherwise a device-choice value of 0 opens ChoiceDeviceActivity with
     * isFrom 0, and any other value opens MainActivity and sets the push alias to user_ plus the
     * user id. Both of those paths finish this activity.
     */
    private void loginComplete(UserInfoBean user) {
        SharPreferenceUtils.setUser(getApplicationContext(), user);
        SharPreferenceUtils.setLoginUserName(getApplicationContext(), loginPhone);
        if (JPushInterface.isPushStopped(mContext)) {
            JPushInterface.resumePush(mContext);
        }
        //0:新用户
        if ("0".equals(SharPreferenceUtils.getLoginUserIsOld(getApplicationContext()))) {
            startNewActivity(RegisterActivity.class);
        } else {
            ToastUtils.showToast(getApplicationContext().getResources().getString(R.string.login_success));
            if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("isFrom",0);
                startNewActivity(ChoiceDeviceActivity.class, bundle);
                finish();
            } else {
                startNewActivity(MainActivity.class);
                SharPreferenceUtils.setAlias(getApplicationContext(), "user_" + SharPreferenceUtils.getLoginUserId(getApplicationContext()));
                finish();
            }
        }
    }


}
