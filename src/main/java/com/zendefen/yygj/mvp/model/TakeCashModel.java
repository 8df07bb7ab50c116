/*
 * Sends the cash-out requests to the backend through the shared Retrofit service: listing cards,
 * creating an order, fetching a verify code and posting a trade. Each method builds its URL from
 * WenConstants.HTTP_HOST_API plus a fixed path and runs the call through the inherited
 * composeFunction. It then subscribes a BaseObserver whose onSuccess and onFailure forward the
 * result to the caller's IBaseRequestCallBack, carrying the requestTag unchanged. The methods
 * return before any reply arrives, and all four pass false as BaseObserver's second argument.
 */
package com.zendefen.yygj.mvp.model;

import android.content.Context;

import com.zendefen.yygj.base.BaseNetwork;
import com.zendefen.yygj.base.BaseObserver;
import com.zendefen.yygj.base.IBaseRequestCallBack;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.bean.response.GetCardTakeCashResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.bean.response.TakeCashOrderResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.retrofit.IMyRetrofitService;

import java.util.HashMap;

public class TakeCashModel extends BaseNetwork {
    /**
     * Cast once in the constructor from the inherited retrofitManager, and every request method
     * goes through it, so it is set before any request can run.
     */
    private IMyRetrofitService myRetrofitService;
    /**
     * Held so each request can hand it to the BaseObserver it creates.
     */
    private Context context;

    public TakeCashModel(Context context) {
        super(context);
        this.context = context;
        // The cast assumes retrofitManager's service implements IMyRetrofitService; if it does
        // not, construction throws ClassCastException.
        myRetrofitService = (IMyRetrofitService) retrofitManager.getRetrofitService();
    }

    /**
     * Fetches the cards offered for cash-out; map is handed to the service as given, with no
     * checks here.
     */
    public void getTakeCashCardList(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        myRetrofitService.getTakeCashCardList(WenConstants.HTTP_HOST_API + "/api/take-cash/cards-list", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<GetCardTakeCashResponse>(context, false) {
                    @Override
                    public void onSuccess(GetCardTakeCashResponse getCardTakeCashResponse) {
                        // The tag is echoed back so one callback serving several requests can tell
                        // which one this reply belongs to.
                        callBack.requestSuccess(getCardTakeCashResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // The code and message come from BaseObserver as they are, with no mapping
                        // or retry in this model.
                        callBack.requestFailure(code, message, requestTag);

                    }
                });
    }

    /**
     * Creates a cash-out order from the caller's map; the reply is typed TakeCashOrderResponse.
     */
    public void createTakeCashOrder(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        myRetrofitService.createTakeCashOrder(WenConstants.HTTP_HOST_API + "/api/take-cash/order", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<TakeCashOrderResponse>(context, false) {
                    @Override
                    public void onSuccess(TakeCashOrderResponse takeCashOrderResponse) {
                        callBack.requestSuccess(takeCashOrderResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callBack.requestFailure(code, message, requestTag);

                    }
                });
    }

    /**
     * Requests a verify code from the trade/verifyCode path; the reply is typed CaptchaResponse,
     * like other code requests.
     */
    public void getTakeCashMessage(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        myRetrofitService.getTakeCashMessage(WenConstants.HTTP_HOST_API + "/api/take-cash/trade/verifyCode", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<CaptchaResponse>(context, false) {
                    @Override
                    public void onSuccess(CaptchaResponse captchaResponse) {
                        callBack.requestSuccess(captchaResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callBack.requestFailure(code, message, requestTag);

                    }
                });
    }

    /**
     * Posts the trade to the take-cash/trade path; only a SampleResponse comes back, so the
     * callback gets no order-specific fields.
     */
    public void postTreadOrder(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        myRetrofitService.postTreadOrder(WenConstants.HTTP_HOST_API + "/api/take-cash/trade", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context, false) {
                    @Override
                    public void onSuccess(SampleResponse sampleResponse) {
                        callBack.requestSuccess(sampleResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callBack.requestFailure(code, message, requestTag);

                    }
                });
    }
}
