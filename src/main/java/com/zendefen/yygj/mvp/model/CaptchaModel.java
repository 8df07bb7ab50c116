/*
 * Fetches a captcha. getCaptcha joins WenConstants.HTTP_HOST_API with the common captcha path and
 * passes the caller's map to the service. It applies the inherited composeFunction and reports the
 * CaptchaResponse, or the failure code and message, to callBack with the caller's requestTag.
 */
package com.zendefen.yygj.mvp.model;

import android.content.Context;

import com.zendefen.yygj.base.BaseNetwork;
import com.zendefen.yygj.base.BaseObserver;
import com.zendefen.yygj.base.IBaseRequestCallBack;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.retrofit.IMyRetrofitService;

import java.util.HashMap;

public class CaptchaModel extends BaseNetwork {
    private IMyRetrofitService myRetrofitService;
    private Context context;

    public CaptchaModel( Context context) {
        super(context);
        this.context=context;
        // The service comes from the inherited retrofitManager, so it exists only once the
        // constructor has finished. The cast fails at construction if another type is returned.
        myRetrofitService = (IMyRetrofitService) retrofitManager.getRetrofitService();
    }

    public void getCaptcha(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        myRetrofitService.getCaptcha(WenConstants.HTTP_HOST_API+"/api/common/captcha",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<CaptchaResponse>(context,false) {
                    @Override
                    public void onSuccess(CaptchaResponse captchaResponse) {
                        callBack.requestSuccess(captchaResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        // The caller gets the failure code and message with no retry here, so a
                        // new captcha has to be requested by calling getCaptcha again.
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
}
