/*
 * Collects disposables in one CompositeDisposable; unSubscribe disposes of them all, and because
 * it calls clear rather than dispose, the manager can still register new ones afterwards.
 */
package com.lordenix.zhihuikangyuancommunity.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds a presenter's subscriptions, so that detaching the view disposes of them all.
 */
public class RxManager {
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void register(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void unSubscribe() {
        mCompositeDisposable.clear();
    }
}
