/*
 * Serves credit card setup: adding a card, listing the bank choices, listing the user's cards and
 * loading banners. Each method joins WenConstants.HTTP_HOST_API with a fixed path, hands the
 * caller's map to the matching IMyRetrofitService method, applies the inherited composeFunction
 * and subscribes a BaseObserver typed to the expected response. That observer forwards the success
 * value, or the failure code and message, to the callback together with the caller's requestTag.
 * The only state is the service and context set in the constructor, and no method depends on
 * another having run first.
 */
package com.zendefen.yygj.mvp.model;

import android.content.Context;

import com.zendefen.yygj.base.BaseNetwork;
import com.zendefen.yygj.base.BaseObserver;
import com.zendefen.yygj.base.IBaseRequestCallBack;
import com.zendefen.yygj.bean.response.BannerListResponse;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.bean.response.SystemBankResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.retrofit.IMyRetrofitService;

import java.util.HashMap;

public class CreditCardModel extends BaseNetwork {
    private IMyRetrofitService myRetrofitService;
    private Context context;

    public CreditCardModel(Context context) {
        super(context);
        this.context=context;
        // The cast relies on the inherited retrofitManager returning an IMyRetrofitService.
        // Otherwise construction throws before any request is possible.
        myRetrofitService = (IMyRetrofitService) retrofitManager.getRetrofitService();
    }

    //添加信用卡
    public void addCreditCard(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Uses the same card address that AccountModel's deleteCard, editCard and getCard call.
        // Only the service method chosen here marks this request as an add.
        myRetrofitService.addCreditCard(WenConstants.HTTP_HOST_API+"/api/account/crplan/card",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse baseBean) {
                        // The caller receives a SampleResponse, not the card details, so a screen
                        // that needs the new card has to fetch it through getCardList or
                        // AccountModel.getCard.
                        callBack.requestSuccess(baseBean,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //银行列表
    public void systemBank(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // systemBank and getCardList pass false to BaseObserver, while addCreditCard and
        // getBannerList pass true.
        myRetrofitService.systemBank(WenConstants.HTTP_HOST_API+"/api/system/bank",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SystemBankResponse>(context,false) {
                    @Override
                    public void onSuccess(SystemBankResponse systemBankResponse) {
                        callBack.requestSuccess(systemBankResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //信用卡列表
    public void getCardList(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Lists the cards from the crplan card list path. The caller receives the full
        // CardListResponse and picks entries itself.
        myRetrofitService.getCardList(WenConstants.HTTP_HOST_API+"/api/account/crplan/card/list",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<CardListResponse>(context,false) {
                    @Override
                    public void onSuccess(CardListResponse cardListResponse) {
                        callBack.requestSuccess(cardListResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //BannerList
    public void getBannerList(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Banner loading uses the same callback interface as the card calls. A screen that issues
        // several of these with one callback needs distinct requestTag values to tell the results
        // apart.
        myRetrofitService.getBannerList(WenConstants.HTTP_HOST_API+"/api/system/banner/list",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<BannerListResponse>(context,true) {
                    @Override
                    public void onSuccess(BannerListResponse bannerListResponse) {
                        callBack.requestSuccess(bannerListResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
}
