/*
 * Holds the model and the view between attachMV and detachMV, plus an RxManager for the requests
 * the presenter starts.
 */
package com.lordenix.zhihuikangyuancommunity.base;

/**
 * MVP presenter base. The activity or fragment attaches itself as the view after creating the
 * presenter, and detaches in onDestroy, which disposes of every pending request.
 */
public abstract class BasePresenter<M, V> {
    protected M mIModel;
    protected V mIView;
    protected RxManager mRxManager = new RxManager();

    protected abstract M getModel();

    public abstract void onStart();

    public void attachMV(V view) {
        this.mIModel = getModel();
        this.mIView = view;
        // Runs last, so onStart can already use both the model and the view.
        this.onStart();
    }

    public void detachMV() {
        mRxManager.unSubscribe();
        mIView = null;
        mIModel = null;
    }
}
