/*
 * Two flags carry visibility through the time before the view exists. mFirstShowPending marks that
 * initUI has just done the first show, and mShowOnFirstResume records a visibility hint that
 * arrived too early. onResume, onPause, setUserVisibleHint and onHiddenChanged call initShowData
 * or initHidData only under the conditions each checks, mostly that the page is user-visible and
 * not hidden. The presenter field outlives the view and is attached again to each new view.
 */
package com.lordenix.zhihuikangyuancommunity.base.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Page with a presenter. onCreateView inflates getLayoutId(), binds the views, attaches the
 * presenter from initPresenter() (null for a page without one) and calls initUI(). Afterwards
 * initShowData() runs each time the page comes back into view and initHidData() each time it
 * leaves: on resume/pause (a pager that resumes only its current page), on a user-visible-hint
 * change (a pager that resumes every page), on show/hide, and when its view goes. The views stay
 * bound after that, for the page's timers and callbacks.
 */
public abstract class BaseMVPCompatFragment<P extends BasePresenter> extends Fragment implements IBaseActivity {
    protected P mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    private ProgressDialog mWaitDialog;
    /** True between initUI and the first resume, which initUI already covered. */
    private boolean mFirstShowPending;
    /** Made the current page of a pager that resumes every page before its view existed: shown on first resume. */
    private boolean mShowOnFirstResume;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Set on attach, so mActivity is ready before onCreateView runs.
        mActivity = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // The presenter is created once per fragment instance and reused when the view is created
        // again; detachMV and then attachMV reset its model and view.
        if (mPresenter == null) {
            mPresenter = (P) initPresenter();
        }
        if (mPresenter != null) {
            mPresenter.attachMV(this);
        }
        // Set before initUI so that the first onResume skips the show initUI already did.
        mFirstShowPending = true;
        initUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstShowPending) {
            mFirstShowPending = false;
            // Trace: a pager that resumes every page calls setUserVisibleHint(true) on the current
            // page before its view exists, so this flag is true and the first resume shows it; a
            // pager that resumes only the current page leaves the hint alone, so the flag stays
            // false and initUI alone covers the first show.
            if (mShowOnFirstResume && getUserVisibleHint() && !isHidden()) {
                initShowData();
            }
        } else if (getUserVisibleHint() && !isHidden()) {
            initShowData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same condition as in onResume, so a pause hides only a page that a resume would have
        // shown.
        if (getUserVisibleHint() && !isHidden()) {
            initHidData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super updates the hint.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (changed && getView() == null) {
            // No view yet, so the hint is remembered and applied on the first resume.
            mShowOnFirstResume = isVisibleToUser;
        }
        if (changed && isResumed() && getView() != null) {
            // A live hint change does the show or hide itself, so any pending first-resume skip is
            // dropped.
            mFirstShowPending = false;
            if (isVisibleToUser) {
                initShowData();
            } else {
                initHidData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the view exists there is nothing to show or hide; onCreateView's initUI covers
        // the first show.
        if (getView() == null) {
            return;
        }
        if (hidden) {
            initHidData();
        } else {
            initShowData();
        }
    }

    @Override
    public void onDestroyView() {
        // Called whether or not the page was visible when its view goes.
        initHidData();
        hideWaitDialog();
        if (mPresenter != null) {
            // Detached before super, so pending requests are disposed of before the view is torn
            // down.
            mPresenter.detachMV();
        }
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    public abstract void initUI();

    public abstract BasePresenter initPresenter();

    protected abstract void initShowData();

    protected abstract void initHidData();

    /**
     * True while the page is attached to a live activity, so views and dialogs may be used.
     */
    public boolean activityIsOk() {
        Activity activity = getActivity();
        // False once the page is detached, when getActivity is null, or while its activity is
        // finishing.
        return isAdded() && activity != null && !activity.isFinishing();
    }

    public void showWaitDialog(String msg) {
        if (!activityIsOk()) {
            return;
        }
        if (mWaitDialog == null) {
            mWaitDialog = new ProgressDialog(getActivity());
            mWaitDialog.setCancelable(false);
            mWaitDialog.setCanceledOnTouchOutside(false);
        }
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
        startActivity(new Intent(getActivity(), cls));
    }

    public void startNewActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
