/*
 * Forwards the four cash-out requests to TakeCashModel. Each one calls onResume, then
 * beforeRequest with the tag, then the model with this presenter as the callback, so each reply
 * returns through BasePresenterImp under the caller's requestTag.
 */
package com.zendefen.yygj.mvp.presenter;

import android.content.Context;

import com.zendefen.yygj.base.BasePresenterImp;
import com.zendefen.yygj.base.IBaseView;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.mvp.model.TakeCashModel;

import java.util.HashMap;

public class TakeCashPresenter extends BasePresenterImp<TakeCashPresenter.TakeCashView, SampleResponse>{
    private TakeCashModel takeCashModel;
    private Context context;
    public TakeCashPresenter(TakeCashView mTakeCashView, Context context) {
        super(mTakeCashView);
        this.context = context;
        takeCashModel = new TakeCashModel(context);
    }

    /**
     * The order map is forwarded unchecked, and the reply type is decided by the model, not by
     * this presenter.
     */
    public void createTakeCashOrder(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        takeCashModel.createTakeCashOrder(map, this, requestTag);
    }

    public void getTakeCashCardList(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        takeCashModel.getTakeCashCardList(map, this, requestTag);
    }

    /**
     * Fetches the verify code on its own call; this presenter does not tie it to a later
     * postTreadOrder, so the caller must keep the order of calls.
     */
    public void getTakeCashMessage(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        takeCashModel.getTakeCashMessage(map, this, requestTag);
    }

    public void postTreadOrder(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        takeCashModel.postTreadOrder(map, this, requestTag);
    }

    /**
     * Declares nothing beyond IBaseView<Object>.
     */
    public interface TakeCashView extends IBaseView<Object>{

    }

}
