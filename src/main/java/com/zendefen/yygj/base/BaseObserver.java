/*
 * Receives a server reply wrapped in BaseResponse and routes it by its code: 200 passes the data
 * to onSuccess, 100 starts the re-login dialog, and any other code or a thrown error reaches
 * onFailure. The progress dialog, opened in the constructor through the application singleton when
 * requested, is dismissed on every terminal path.
 */
package com.zendefen.yygj.base;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.zendefen.yygj.bean.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Description: 基础的网络请求
 */

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private int REQUEST_OK = 200;
    private int REQUEST_FIRST_LOGIN = 100;

    private String errorMsg = "服务数据有点问题！";
    private int errorCode;
    private Context mContext;
    private Disposable disposable;

    public BaseObserver(Context context, boolean showDialog) {
        this.mContext = context;
        if (showDialog) {
            ThisAppApplication.getInstance().showProgressDialog(context);
        }
    }


    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        ThisAppApplication.getInstance().dismissProgressDialog();
        // The subscription is dropped after the first reply, so each observer handles one response
        // per request.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        if (response.getCode() == REQUEST_FIRST_LOGIN) {
            ThisAppApplication.getInstance().loginFirst(mContext);
        } else if (response.getCode() == REQUEST_OK) {
            onSuccess(response.getData());
        } else {
            onFailure(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        ThisAppApplication.getInstance().dismissProgressDialog();
        // An HTTP error keeps its status and message, so a 404 gives onFailure(404, its message).
        // Any other throwable becomes code -1 with a fixed text.
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            this.errorCode = exception.code();
            this.errorMsg = exception.getMessage();
        } else {
            errorCode = -1;
            errorMsg = "服务数据有点问题";
        }
        onFailure(errorCode, errorMsg);
    }

    @Override
    public void onComplete() {
        ThisAppApplication.getInstance().dismissProgressDialog();
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String error);

}
