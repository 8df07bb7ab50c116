/*
 * Forwards system-level requests to SystemModel: messages, ads, version and the HTTP address. Each
 * method calls onResume, then beforeRequest with the tag, then the model with this presenter as
 * the callback, so results return through BasePresenterImp with that tag.
 */
package com.zendefen.yygj.mvp.presenter;

import android.content.Context;

import com.zendefen.yygj.base.BasePresenterImp;
import com.zendefen.yygj.base.IBaseView;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.mvp.model.SystemModel;

import java.util.HashMap;

public class SystemPresenter extends BasePresenterImp<SystemPresenter.SystemView, CaptchaResponse>{
    private SystemModel systemModel;
    private Context context;
    public SystemPresenter(SystemView mSystemView, Context context) {
        super(mSystemView);
        this.context = context;
        systemModel = new SystemModel(context);
    }

    public void getMessageList(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        // The call returns at once, and the message list arrives later through the inherited
        // callback.
        systemModel.getMessageList(map, this, requestTag);
    }

    public void getAd(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        systemModel.getAd(map, this, requestTag);
    }

    public void getVersion(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        systemModel.getVersion(map, this, requestTag);
    }

    /**
     * Like the other requests, the address reply comes back only through the callback; this
     * presenter stores nothing itself.
     */
    public void getHttpUrl(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        systemModel.getHttpUrl(map, this, requestTag);
    }

    /**
     * Declares nothing beyond IBaseView<Object>.
     */
    public interface SystemView extends IBaseView<Object>{

    }

}
