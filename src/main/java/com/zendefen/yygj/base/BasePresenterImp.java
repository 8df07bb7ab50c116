/*
 * Bridges request callbacks to a view: success, error and failure are forwarded unchanged with
 * their request tag, while the before and complete hooks do nothing.
 */
package com.zendefen.yygj.base;

import io.reactivex.disposables.Disposable;

/**
 * Description: presenter Imp
 */

public class BasePresenterImp<T extends IBaseView, V> implements IBasePresenter, IBaseRequestCallBack<V> {

    private final IBaseView iView;
    Disposable disposable;

    public BasePresenterImp(T iBaseView) {
        this.iView = iBaseView;
    }

    @Override
    public void beforeRequest(int requestTag) {

    }

    @Override
    public void requestSuccess(V callBack, int requestTag) {
        iView.loadDataSuccess(callBack, requestTag);
    }

    @Override
    public void requestError(Throwable e, int requestTag) {
        iView.loadDataError(e, requestTag);
    }

    @Override
    public void requestComplete(int requestTag) {

    }

    @Override
    public void requestFailure(int code, String msg, int requestTag) {
        iView.loadDataFailure(code, msg, requestTag);
    }

    @Override
    public void requestSubscribe(Disposable d, int requestTag) {
        // Only the latest subscription is kept, so a second request overwrites the first and
        // onDestroy disposes only that last one.
        disposable = d;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Null when no request has subscribed yet.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
