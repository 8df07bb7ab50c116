/*
 * Callbacks for one network request, each carrying the caller's requestTag so that a single
 * implementer can tell several requests apart. BasePresenterImp forwards them to its view.
 */
package com.zendefen.yygj.base;

import io.reactivex.disposables.Disposable;

/**
 * Description:回调结果
 */

public interface IBaseRequestCallBack<T> {

    void beforeRequest(int requestTag);

    void requestSuccess(T callBack, int requestTag);

    void requestError(Throwable e, int requestTag);

    void requestComplete(int requestTag);

    /**
     * 请求失败时返回的errorMessage
     *
     * @param code
     * @param msg
     */
    void requestFailure(int code, String msg, int requestTag);

    void requestSubscribe(Disposable d, int requestTag);


}
