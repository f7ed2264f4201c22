/*
 * Shows either a subscribe button or a cancel button for a health-report subscription and sends
 * the user's choice through the presenter. initUI reads the locally stored subscription flag to
 * decide which button is visible. A tap shows a wait dialog and asks the presenter to set the
 * subscription for the logged-in user with "1" or "0". On success the stored flag is inverted and
 * the buttons are swapped. On a network error only the dialog is closed and the message shown, so
 * the stored flag and the buttons stay as they were.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.health.contract.SubscribeHealthContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.SubscribeHealthPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;

public class ConsulationExlusiveFragment  extends BaseMVPCompatFragment<SubscribeHealthContract.SubscribeHealthPresenter> implements SubscribeHealthContract.ISubscribeHealthView {


    @BindView(R.id.cancels)
    Button cancels;
    @BindView(R.id.subscribe)
    Button subscribe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exlusive_consulation_layout;
    }

    @Override
    protected void initHidData() {

    }

    @Override
    protected void initShowData() {

    }

    @Override
    public void initUI() {
        // A stored value of 0 means not subscribed; any other value shows the cancel button.
        if(SharPreferenceUtils.getSubscribeHealthReport(getActivity()) == 0){ //未订阅
            subscribe.setVisibility(View.VISIBLE);
            cancels.setVisibility(View.GONE);
        }else { //已订阅
            subscribe.setVisibility(View.GONE);
            cancels.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return SubscribeHealthPresenter.newInstance();
    }


    @OnClick({R.id.cancels, R.id.subscribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancels: //取消订阅
                showWaitDialog("");
                // The wait dialog stays up until the presenter reports success or a network error,
                // and both callbacks hide it.
                mPresenter.setSubscribeHealthReport(SharPreferenceUtils.getLoginUserId(getActivity()), "0");
                break;
            case R.id.subscribe: //订阅
                showWaitDialog("");
                mPresenter.setSubscribeHealthReport(SharPreferenceUtils.getLoginUserId(getActivity()), "1");

                break;
        }
    }

    @Override
    public void setSubscribeHealthReportSuccess() {
        hideWaitDialog();
        // The new state comes from inverting the stored flag, not from which button was tapped.
        // For example, a stored 0 becomes 1 and the cancel button is shown. This depends on only
        // the matching button being visible, which initUI and this method keep in step.
        if(SharPreferenceUtils.getSubscribeHealthReport(getActivity()) == 0){
            subscribe.setVisibility(View.GONE);
            cancels.setVisibility(View.VISIBLE);
            SharPreferenceUtils.setSubscribeHealthReport(getActivity(), 1);
        }else {
            subscribe.setVisibility(View.VISIBLE);
            cancels.setVisibility(View.GONE);
            SharPreferenceUtils.setSubscribeHealthReport(getActivity(), 0);
        }
    }

    @Override
    public void showNetworkError(String msg) {
        hideWaitDialog();
        // A null or empty message closes the dialog without a toast.
        if(!TextUtils.isEmpty(msg))
            ToastUtils.showToast(msg);
    }
}
