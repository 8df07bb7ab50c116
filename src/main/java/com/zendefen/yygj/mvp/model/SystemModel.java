/*
 * Groups system-level fetches: the message list, version info, advertising activity and a remote
 * host configuration. Three of them follow the shared pattern of HTTP_HOST_API plus a path, the
 * inherited composeFunction and a BaseObserver that forwards the result or failure to callBack
 * with the caller's requestTag. getHttpUrl works differently. It reads from a fixed absolute
 * address, skips composeFunction, and subscribes a plain Observer that writes the joined protocol
 * and domain into shared preferences.
 */
package com.zendefen.yygj.mvp.model;

import android.content.Context;
import android.util.Log;

import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.zendefen.yygj.base.BaseNetwork;
import com.zendefen.yygj.base.BaseObserver;
import com.zendefen.yygj.base.IBaseRequestCallBack;
import com.zendefen.yygj.bean.response.AdResponse;
import com.zendefen.yygj.bean.response.BaseHttpUrl;
import com.zendefen.yygj.bean.response.MessageListResponse;
import com.zendefen.yygj.bean.response.VersionResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.retrofit.IMyRetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SystemModel extends BaseNetwork {
    private IMyRetrofitService myRetrofitService;
    private Context context;

    public SystemModel(Context context) {
        super(context);
        this.context=context;
        // The cast assumes the inherited retrofitManager returns an IMyRetrofitService, and the
        // constructor throws if it does not.
        myRetrofitService = (IMyRetrofitService) retrofitManager.getRetrofitService();
    }
    /**
     * 系统消息列表
     */
    public void getMessageList(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // The message list, version and ad requests all pass false to BaseObserver, unlike most
        // calls in PlanModel and AccountModel.
        myRetrofitService.getMessageList(WenConstants.HTTP_HOST_API+"/api/system/message/list",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<MessageListResponse>(context,false) {
                    @Override
                    public void onSuccess(MessageListResponse messageListResponse) {
                        callBack.requestSuccess(messageListResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    /**
     * Version
     */
    public void getVersion(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        myRetrofitService.getVersion(WenConstants.HTTP_HOST_API+"/api/system/version",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<VersionResponse>(context,false) {
                    @Override
                    public void onSuccess(VersionResponse versionResponse) {
                        callBack.requestSuccess(versionResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    /**
     * 获取接口地址并保存到本地配置
     */
    public void getHttpUrl( HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // The address is absolute and does not depend on HTTP_HOST_API. Because composeFunction is
        // not applied, whatever it adds to the other calls is absent here.
        myRetrofitService.getHttpUrl("https://config-host.example/conf.d/master-host-list.txt",paramMap)
                .subscribe(new Observer<BaseHttpUrl>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpUrl baseHttpUrl) {
                        // Protocol and domain are joined with nothing in between, so the protocol
                        // must already end with the separator the domain needs. A null part
                        // becomes the text "null" in the stored value.
                        String httpUrl = baseHttpUrl.getProtocal()+baseHttpUrl.getDomain();
                        Log.e("hcc", "value-->>" + httpUrl);
                        // The value is stored in the app_info preferences under http_url. Each
                        // successful response overwrites the previous value, and nothing in this
                        // class reads it back.
                        SharePreferenceUtils.write(context,"app_info","http_url",httpUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. No preference is written, so the last stored
                        // value, if any, stays in place.
                        Log.e("hcc", "Throwable-->onError>" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 获取广告信息
     */
    public void getAd(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Ad activity is fetched like the other system calls and forwarded as AdResponse, and the
        // caller tells it apart by requestTag.
        myRetrofitService.getAd(WenConstants.HTTP_HOST_API+"/api/system/activity",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<AdResponse>(context,false) {
                    @Override
                    public void onSuccess(AdResponse adResponse) {
                        callBack.requestSuccess(adResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }

}
