/*
 * Forwards card and bank requests to CreditCardModel. Each method calls onResume, then
 * beforeRequest with the tag, then the model with this presenter as the callback, so the reply
 * returns through BasePresenterImp tagged with the same requestTag.
 */
package com.zendefen.yygj.mvp.presenter;

import android.content.Context;

import com.zendefen.yygj.base.BasePresenterImp;
import com.zendefen.yygj.base.IBaseView;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.mvp.model.CreditCardModel;

import java.util.HashMap;

public class CreditCardPresenter extends BasePresenterImp<CreditCardPresenter.CreditCardView, SampleResponse>{

    private CreditCardModel creditCardModel;
    private Context context;
    /**
     * Declares nothing beyond IBaseView<Object>.
     */
    public interface CreditCardView extends IBaseView<Object>{

    }

    public CreditCardPresenter(CreditCardView mCreditCardView, Context context) {
        super(mCreditCardView);
        this.context = context;
        creditCardModel = new CreditCardModel(context);
    }

    public void addCreditCard(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        // The map goes to the model unchecked; the presenter does no validation of its own.
        creditCardModel.addCreditCard(map, this, requestTag);
    }

    public void systemBank(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        creditCardModel.systemBank(map, this, requestTag);
    }

    public void getCardList(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        creditCardModel.getCardList(map, this, requestTag);
    }

    /**
     * Banners come through the same card model and the same tag-based callback as the card
     * requests.
     */
    public void getBannerList(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        creditCardModel.getBannerList(map, this, requestTag);
    }
}
