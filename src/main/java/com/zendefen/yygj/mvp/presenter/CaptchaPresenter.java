/*
 * Starts a code request through CaptchaModel after calling the inherited onResume and then
 * beforeRequest. The presenter passes itself as the callback, so the reply returns through
 * BasePresenterImp with the same requestTag.
 */
package com.zendefen.yygj.mvp.presenter;

import android.content.Context;

import com.zendefen.yygj.base.BasePresenterImp;
import com.zendefen.yygj.base.IBaseView;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.mvp.model.CaptchaModel;

import java.util.HashMap;

public class CaptchaPresenter extends BasePresenterImp<CaptchaPresenter.CaptchaView, CaptchaResponse>{
    private CaptchaModel captchaModel;
    private Context context;
    public CaptchaPresenter(CaptchaView mCaptchaView, Context context) {
        super(mCaptchaView);
        this.context = context;
        captchaModel = new CaptchaModel(context);
    }

    public void getCaptcha(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        // The call returns at once, and the result arrives later through the inherited callback.
        captchaModel.getCaptcha(map, this, requestTag);
    }

    /**
     * Declares nothing beyond IBaseView<Object>.
     */
    public interface CaptchaView extends IBaseView<Object>{

    }

}
