/*
 * Wraps the wallet and card account endpoints. Each public method joins WenConstants.HTTP_HOST_API
 * with a fixed path, calls the matching IMyRetrofitService method with the caller's parameter map,
 * applies the inherited composeFunction and subscribes a BaseObserver typed to the expected
 * response. The observer hands a success to callBack.requestSuccess and a failure code and message
 * to callBack.requestFailure, each time with the requestTag the caller supplied, so one callback
 * object can serve several requests and tell them apart. The constructor must run before any
 * request because it obtains the service from the inherited retrofitManager. Apart from that
 * service and the context, nothing is kept between calls.
 */
package com.zendefen.yygj.mvp.model;

import android.content.Context;

import com.zendefen.yygj.base.BaseNetwork;
import com.zendefen.yygj.base.BaseObserver;
import com.zendefen.yygj.base.IBaseRequestCallBack;
import com.zendefen.yygj.bean.response.BookListResponse;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.retrofit.IMyRetrofitService;

import java.util.HashMap;

/**
 * Every request method has the same shape. The model never reads or changes paramMap and returns
 * nothing, so results reach the caller only through the IBaseRequestCallBack.
 */
public class AccountModel extends BaseNetwork {
    private IMyRetrofitService myRetrofitService;
    private Context context;

    public AccountModel( Context context) {
        super(context);
        this.context=context;
        // The cast assumes the inherited retrofitManager returns an IMyRetrofitService. Any other
        // object throws ClassCastException here, during construction, before any request can be
        // made.
        myRetrofitService = (IMyRetrofitService) retrofitManager.getRetrofitService();
    }
    /**
     * 银行卡储蓄卡充值
     */
    public void recharge(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // The full address is HTTP_HOST_API followed by the path, so the path must not repeat the
        // host. The second BaseObserver argument is true for every call here except bookList.
        myRetrofitService.accountRecharge(WenConstants.HTTP_HOST_API+"/api/account/wallet/recharge",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse sampleResponse) {
                        // The response object is forwarded as is, without inspection, so any
                        // checking of its contents is left to the callback.
                        callBack.requestSuccess(sampleResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        // The failure code and message are forwarded unchanged. Nothing here
                        // retries or translates them, so all error handling belongs to the
                        // callback.
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    /**
     * 银行卡储蓄卡新卡充值
     */
    public void newCardRecharge(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Follows the same flow as recharge and differs only in the service method and the path. A
        // caller chooses between a new-card and an existing-card recharge solely by which of the
        // two methods it calls.
        myRetrofitService.newCardRecharge(WenConstants.HTTP_HOST_API+"/api/account/wallet/rechargeWithNewCard",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse sampleResponse) {
                        callBack.requestSuccess(sampleResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }

    /**
     * 提现
     */
    public void withDraw(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        myRetrofitService.withDraw(WenConstants.HTTP_HOST_API+"/api/account/wallet/withdraw",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse sampleResponse) {
                        callBack.requestSuccess(sampleResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    /**
     * 竹子账户
     */
    public void bookList(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Resolves with a BookListResponse from the crplan book path, unlike the three wallet
        // calls above, which all expect SampleResponse.
        myRetrofitService.bookList(WenConstants.HTTP_HOST_API+"/api/account/crplan/book/list",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<BookListResponse>(context,false) {
                    @Override
                    public void onSuccess(BookListResponse bookListResponse) {
                        callBack.requestSuccess(bookListResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    /**
     * 删除信用卡
     */
    public void deleteCard(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // deleteCard, editCard and getCard send to the identical address, as addCreditCard in
        // CreditCardModel also does. They differ only in the service method each calls and the
        // response type each expects.
        myRetrofitService.deleteCard(WenConstants.HTTP_HOST_API+"/api/account/crplan/card",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse sampleResponse) {
                        callBack.requestSuccess(sampleResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    /**
     * 编辑信用卡
     */
    public void editCard(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        myRetrofitService.editCard(WenConstants.HTTP_HOST_API+"/api/account/crplan/card",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse sampleResponse) {
                        callBack.requestSuccess(sampleResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    /**
     * 获取用户一个信用卡
     */
    public void getCard(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // The success value is typed as CardListResponse.ListBean, a single list entry, rather
        // than the whole CardListResponse that getCardList in CreditCardModel expects.
        myRetrofitService.getCard(WenConstants.HTTP_HOST_API+"/api/account/crplan/card",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<CardListResponse.ListBean>(context,true) {
                    @Override
                    public void onSuccess(CardListResponse.ListBean listBean) {
                        callBack.requestSuccess(listBean, requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code, msg, requestTag);
                    }
                });
    }
}
