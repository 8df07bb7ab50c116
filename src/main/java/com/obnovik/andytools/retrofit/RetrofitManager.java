/*
 * Builds a Retrofit proxy for the given service interface over one process-wide OkHttpClient with
 * RxJava2 call adapters and Gson conversion. The first manager constructed creates that client
 * (100 MiB disk cache, token interceptor, logging, Stetho) and every later manager reuses it,
 * whatever base URL it uses. The token interceptor reads the application's user token on each
 * request, so a token set after startup still reaches later calls. getRetrofitService returns the
 * proxy created in the constructor.
 */
package com.obnovik.andytools.retrofit;

import com.obnovik.andytools.base.BaseApplication;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager<T> {
    public final static int CACHE_STALE_SHORT = 60;//秒（默认）
    /**
     * Long staleness window: 60 * 60 * 24 * 7 = 604800 seconds, one week.
     */
    public final static int CACHE_STALE_LONG = 60 * 60 * 24 * 7;
    public static final String CACHE_CONTROL_AGE = "Cache-Control: public, max-age=";
    /**
     * Evaluates to "only-if-cached, max-stale=604800".
     */
    public static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_LONG;
    public static final String CACHE_CONTROL_NETWORK = "max-age=0";
    /**
     * 对Retrofit和OkHttpClient进行一次封装 使用动态代理单例实现
     */
    private final T mIRetrofitService;
    /**
     * Static, so it outlives and is shared by all managers; the interceptors built into it are
     * those of the first instance that created it.
     */
    private static OkHttpClient mOkHttpClient;
    /**
     * Adds the "token" and "version" headers only when a user token exists; with a null token the
     * original request goes through unchanged, without the version header either.
     */
    Interceptor mTokenInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();

            Request authorised;
            Response response;

            if (BaseApplication.getInstance().getUserToken() == null) {
                response = chain.proceed(originalRequest);
            } else {
                authorised = originalRequest.newBuilder()
                        .addHeader("token", BaseApplication.getInstance().getUserToken())
                        .addHeader("version", BaseApplication.getInstance().getVersionName())
                        .build();
                response = chain.proceed(authorised);
            }

            return response;
        }
    };

    /**
     * Returns a raw RetrofitManager, so the result of getRetrofitService has to be cast by the
     * caller to the interface passed here.
     */
    public static RetrofitManager builder(String baseUrl, Class mRetrofitServiceClass) {

        return new RetrofitManager(baseUrl, mRetrofitServiceClass);
    }

    public T getRetrofitService() {
        return mIRetrofitService;
    }

    /**
     * initOkHttpClient runs first so that mOkHttpClient is set before it is handed to the Retrofit
     * builder; the unchecked cast to T relies on T matching the class argument.
     */
    private RetrofitManager(String baseUrl, Class<?> mRetrofitServiceClass) {

        initOkHttpClient();

        // 3.Create Retrofit Object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//#For RxJava support
                .addConverterFactory(GsonConverterFactory.create())//#For Gson (Object)
                .build();

        // 4.Create Service
        mIRetrofitService = (T) retrofit.create(mRetrofitServiceClass);

    }

    /***
     * 初始 OKhttpClient
     */
    private void initOkHttpClient() {
        // 1.log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        BaseApplication.getInstance().getUserToken();
        // Logs nothing: the token header, the bodies and the query strings (passwords, codes)
        // stay out of the device log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // The client is built only when none exists yet; the second null check inside the lock
        // stops two threads that both saw null from each building one.
        if (mOkHttpClient == null) {
            synchronized (RetrofitManager.class) {
                // The cache holds 100 MiB (1024 * 1024 * 100 = 104857600 bytes) under the app
                // cache dir. The token interceptor runs before logging. Stetho sits at the network
                // level and sees the final request.
                if (mOkHttpClient == null) {
                    //设置缓存目录和缓存大小
                    Cache cache = new Cache(new File(BaseApplication.getContext().getCacheDir(),
                            "HttpCache"), 1024 * 1024 * 100);

                    //可以定制多个拦截器和前后置事件
                    mOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(mTokenInterceptor)
                            .addInterceptor(loggingInterceptor)//1.log拦截器
                            .addNetworkInterceptor(new StethoInterceptor())//Stetho 抓取网络请求信息
                            .retryOnConnectionFailure(true)//失败后自动重连
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(3, TimeUnit.MINUTES)//下载响应超时
                            .build();
                }
            }
        }
    }

}
