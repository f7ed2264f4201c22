/*
 * Fills the base's onBindPresenter and onDestroy hooks to tie one presenter's lifetime to the
 * activity.
 */
package com.lordenix.zhihuikangyuancommunity.base.activity;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;

/**
 * Screen with a presenter: initPresenter() creates it before initView runs, the activity is
 * attached as its view, and it is detached (and its requests disposed of) in onDestroy. A screen
 * without a presenter returns null.
 */
public abstract class BaseMVPCompatActivity<P extends BasePresenter> extends BaseCompatActivity implements IBaseActivity {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindPresenter() {
        // Unchecked cast: initPresenter is declared to return a raw BasePresenter.
        mPresenter = (P) initPresenter();
        if (mPresenter != null) {
            mPresenter.attachMV(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Runs before super.onDestroy, so pending requests are disposed of while the activity
            // is still registered.
            mPresenter.detachMV();
        }
        super.onDestroy();
    }

    public abstract BasePresenter initPresenter();
}
