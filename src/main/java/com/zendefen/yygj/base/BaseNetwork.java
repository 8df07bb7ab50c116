/*
 * Builds a Retrofit manager for the app's service interface, using either the default API host or
 * a given base URL. It also prepares composeFunction, which wraps a request Observable with one
 * retry, subscription on the io thread, a no-network toast and delivery on the main thread. Both
 * constructors create the manager first and then call init, so composeFunction is set before the
 * object is returned.
 */
package com.zendefen.yygj.base;

import android.content.Context;
import android.widget.Toast;

import com.obnovik.andytools.retrofit.RetrofitManager;
import com.obnovik.andytools.utils.NetUtil;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.retrofit.IMyRetrofitService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 应用网络请求,集中创建请求类
 */

public class BaseNetwork {

    /**
     * Passed to retry, so a failed request is subscribed again once, giving at most two attempts
     * in total.
     */
    private final long RETRY_TIMES = 1;
    public RetrofitManager retrofitManager;
    public Function<Observable, ObservableSource> composeFunction;

    public BaseNetwork(Context context) {
        retrofitManager = RetrofitManager.builder(WenConstants.HTTP_HOST_API, IMyRetrofitService.class);
        init(context);
    }

    public BaseNetwork(Context context, String url) {
        retrofitManager = RetrofitManager.builder(url, IMyRetrofitService.class);
        init(context);
    }

    public void init(final Context context) {
        // 过滤处理
        composeFunction = new Function<Observable, ObservableSource>() {
            @Override
            public ObservableSource apply(Observable observable) throws Exception {
                // doOnSubscribe sits after subscribeOn, so its network check runs on the thread
                // that subscribes, not on the io thread. The toast is only a warning, and the
                // request still goes ahead.
                return observable.retry(RETRY_TIMES)
                        .subscribeOn(Schedulers.io())                           //请求数据线程
                        .doOnSubscribe(new Consumer<Disposable>() {     //解析数据之前，UI线程
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (!NetUtil.isNetworkConnected()) {
                                    Toast.makeText(context, "网络连接异常，请检查网络", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());             //请求成功的数据回调,UI线程
            }
        };
    }

}
