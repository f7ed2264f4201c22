/*
 * Shows the health tab, where three tappable backgrounds lead to the weekly report, the forum, or
 * a consultation. The first two open their screens at once. The consultation tap shows a wait
 * dialog and posts the logged-in user id through mPresenter; the consultation screen opens only
 * when ConsultSwitchSuccess is called back. On failure showNetworkError closes the dialog and
 * shows the message as a toast.
 */
package com.lordenix.zhihuikangyuancommunity.main.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.ConsultSwitchPostBean;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.HealthConsulationActivity;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.HealthForumActivity;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.HealthWeeklyReportActivity;
import com.lordenix.zhihuikangyuancommunity.main.contract.ConsultSwitchContract;
import com.lordenix.zhihuikangyuancommunity.main.presenter.ConsultSwitchPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;

public class HealthFragment extends BaseMVPCompatFragment<ConsultSwitchContract.ConsultSwitchPresenter> implements ConsultSwitchContract.IConsultSwitchView {
    /**
     * Set from R.id.top_title by the matching view binding and nulled on unbind, so it is only
     * usable while the fragment's view exists.
     */
    @BindView(R.id.top_title)
    TextView topTitle;

    @Override
    protected void initShowData() {

    }

    @Override
    protected void initHidData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Relies on getActivity() being non-null when it is called, that is, on the fragment being
     * attached.
     */
    @Override
    public void initUI() {
        topTitle.setText(getActivity().getResources().getString(R.string.fragment_health));
    }

    /**
     * A ConsultSwitchPresenter is returned here, and the consultation click calls ConsultSwitch on
     * mPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return ConsultSwitchPresenter.newInstance();
    }

    /**
     * One handler serves the three ids in the annotation and branches on view.getId(). An id added
     * to the annotation without a matching case makes its clicks do nothing.
     */
    @OnClick({R.id.monthly_health_report_background, R.id.health_forum_background, R.id.health_consultation_background})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.monthly_health_report_background:
                startNewActivity(HealthWeeklyReportActivity.class);
                break;
            case R.id.health_forum_background:
                startNewActivity(HealthForumActivity.class);
                break;
            case R.id.health_consultation_background:
                // The dialog stays open until one of the two callbacks below closes it, so both of
                // them must call hideWaitDialog.
                showWaitDialog("");
                ConsultSwitchPostBean postBean = new ConsultSwitchPostBean();
                postBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                mPresenter.ConsultSwitch(postBean);
                break;
        }
    }

    @Override
    public void ConsultSwitchSuccess() {
        hideWaitDialog();
        startNewActivity(HealthConsulationActivity.class);
    }

    @Override
    public void showNetworkError(String errorStr) {
        hideWaitDialog();
        // TextUtils.isEmpty is true for both null and an empty string, so such errors only close
        // the dialog and show no toast.
        if (!TextUtils.isEmpty(errorStr))
            ToastUtils.showToast(errorStr);
    }
}
