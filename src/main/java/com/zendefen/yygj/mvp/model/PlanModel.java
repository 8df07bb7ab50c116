/*
 * Handles repayment and consumption plans and the lists around them. For repayment plans it covers
 * submitting, previewing, starting, stopping, margin and clearing, and for consumption plans it
 * covers adding, starting, stopping and clearing. It also fetches withdrawal, day and order
 * repayment lists. Every method joins WenConstants.HTTP_HOST_API with a fixed path, passes the
 * caller's map untouched to the matching IMyRetrofitService method and applies the inherited
 * composeFunction. It then subscribes a BaseObserver typed to the expected response, which
 * forwards the success value or the failure code and message to callBack with the caller's
 * requestTag. No plan state is kept here, and the class enforces no sequence among these calls.
 */
package com.zendefen.yygj.mvp.model;

import android.content.Context;

import com.zendefen.yygj.base.BaseNetwork;
import com.zendefen.yygj.base.BaseObserver;
import com.zendefen.yygj.base.IBaseRequestCallBack;
import com.zendefen.yygj.bean.entity.BaseBean;
import com.zendefen.yygj.bean.response.AddConsumptionResponse;
import com.zendefen.yygj.bean.response.DayListResponse;
import com.zendefen.yygj.bean.response.GetCashResponse;
import com.zendefen.yygj.bean.response.PlanListResponse;
import com.zendefen.yygj.bean.response.RePayMentInfoResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.retrofit.IMyRetrofitService;

import java.util.HashMap;

public class PlanModel extends BaseNetwork {
    private IMyRetrofitService myRetrofitService;
    private Context context;

    public PlanModel(Context context) {
        super(context);
        this.context=context;
        // The service is obtained once per instance from the inherited retrofitManager. The cast
        // throws at construction if that object is not an IMyRetrofitService.
        myRetrofitService = (IMyRetrofitService) retrofitManager.getRetrofitService();
    }

    //还款计划
    public void repayment(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // This is the only call in the class whose success value is typed as a plain BaseBean
        // rather than a dedicated response class, so the callback sees only what BaseBean
        // declares.
        myRetrofitService.repayment(WenConstants.HTTP_HOST_API+"/api/crplan/repayment",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<BaseBean>(context,true) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        callBack.requestSuccess(baseBean,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures carry only the code and message given to onFailure. Error
                        // handling is therefore the same for every method in this class, whatever
                        // response type it expects.
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //还款计划列表
    public void repaymentList(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Although the method is named repaymentList, it calls the repayment preview path. The
        // result is a PlanListResponse, the same type consumptionList yields, so callers must use
        // requestTag, not the result type, to tell the two apart.
        myRetrofitService.repaymentList(WenConstants.HTTP_HOST_API+"/api/crplan/repayment/preview",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<PlanListResponse>(context,true) {
                    @Override
                    public void onSuccess(PlanListResponse planListResponse) {
                        callBack.requestSuccess(planListResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //消费计划列表
    public void consumptionList(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Consumption plans are listed under an /api/order path, a third prefix besides the
        // /api/crplan and /api/plan prefixes used by the other plan calls.
        myRetrofitService.consumptionList(WenConstants.HTTP_HOST_API+"/api/order/consumption/list",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<PlanListResponse>(context,true) {
                    @Override
                    public void onSuccess(PlanListResponse planListResponse) {
                        callBack.requestSuccess(planListResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //提现列表
    public void withDrawList(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // The withdrawal list sits beside the wallet withdraw path that AccountModel.withDraw
        // posts to, yet it is requested through this class and yields GetCashResponse.
        myRetrofitService.withDrawList(WenConstants.HTTP_HOST_API+"/api/account/wallet/withdraw/list",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<GetCashResponse>(context,true) {
                    @Override
                    public void onSuccess(GetCashResponse getCashResponse) {
                        callBack.requestSuccess(getCashResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }


    //删除还款计划
    public void repaymentRemove(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Clearing a repayment plan and clearing a consumption plan both resolve with
        // SampleResponse. When one callback handles both removals, only the requestTag shows which
        // one succeeded.
        myRetrofitService.repaymentRemove(WenConstants.HTTP_HOST_API+"/api/crplan/repayment/clean",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse baseBean) {
                        callBack.requestSuccess(baseBean,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //删除消费计划
    public void consumptionRemove(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // This removal uses the /api/crplan prefix, while consumptionStart, consumptionStop and
        // addConsumption use /api/plan.
        myRetrofitService.consumptionRemove(WenConstants.HTTP_HOST_API+"/api/crplan/consumption/clean",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse baseBean) {
                        callBack.requestSuccess(baseBean,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }

    //停止消费计划
    public void consumptionStop(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Stopping a consumption plan uses /api/plan while repaymentStop uses /api/crplan. For
        // example, replacing repayment with consumption in /api/crplan/repayment/stop would not
        // give this address.
        myRetrofitService.consumptionStop(WenConstants.HTTP_HOST_API+"/api/plan/consumption/stop",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse baseBean) {
                        callBack.requestSuccess(baseBean,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //开始还款计划
    public void repaymentStart(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // repaymentStart and repaymentStop differ only in the last path segment, start versus
        // stop, and share the response type and the observer flag.
        myRetrofitService.repaymentStart(WenConstants.HTTP_HOST_API+"/api/crplan/repayment/start",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse baseBean) {
                        callBack.requestSuccess(baseBean,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //提前还款计划id
    public void repaymentMargin(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // repaymentMargin resolves with AddConsumptionResponse, the same type addConsumption
        // returns, so the result of this repayment path is read through the consumption response
        // class.
        myRetrofitService.repaymentMargin(WenConstants.HTTP_HOST_API+"/api/crplan/repayment/margin",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<AddConsumptionResponse>(context,true) {
                    @Override
                    public void onSuccess(AddConsumptionResponse baseBean) {
                        callBack.requestSuccess(baseBean,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //停止还款计划id
    public void repaymentStop(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        myRetrofitService.repaymentStop(WenConstants.HTTP_HOST_API+"/api/crplan/repayment/stop",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse baseBean) {
                        callBack.requestSuccess(baseBean,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
    //DayList
    public void dayList(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // The day list is read from a system date path rather than a plan path and is typed as
        // DayListResponse.
        myRetrofitService.dayList(WenConstants.HTTP_HOST_API+"/api/system/date/day/list",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<DayListResponse>(context,true) {
                    @Override
                    public void onSuccess(DayListResponse dayListResponse) {
                        callBack.requestSuccess(dayListResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code, msg, requestTag);
                    }
                });
    }
    //订单的RepaymentList
    public void orderRepaymentList(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // orderRepaymentList is the only method in this class that passes false to BaseObserver.
        // Every other method here passes true.
        myRetrofitService.orderRepaymentList(WenConstants.HTTP_HOST_API+"/api/crplan/order/repayment/list",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<RePayMentInfoResponse>(context,false) {
                    @Override
                    public void onSuccess(RePayMentInfoResponse rePayMentInfoResponse) {
                        callBack.requestSuccess(rePayMentInfoResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code, msg, requestTag);
                    }
                });
    }
    //新建消费计划
    public void addConsumption(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        // Posts to the bare /api/plan/consumption path. consumptionStart and consumptionStop add
        // /start and /stop to it.
        myRetrofitService.addConsumption(WenConstants.HTTP_HOST_API+"/api/plan/consumption",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<AddConsumptionResponse>(context,true) {
                    @Override
                    public void onSuccess(AddConsumptionResponse addConsumptionResponse) {
                        callBack.requestSuccess(addConsumptionResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code, msg, requestTag);
                    }
                });
    }
    //开始消费计划
    public void consumptionStart(HashMap paramMap, final IBaseRequestCallBack callBack, final int requestTag) {
        myRetrofitService.consumptionStart(WenConstants.HTTP_HOST_API+"/api/plan/consumption/start",paramMap)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context,true) {
                    @Override
                    public void onSuccess(SampleResponse sampleResponse) {
                        // The same requestTag is used on both branches, so the callback can route
                        // the start result whether the call succeeded or failed.
                        callBack.requestSuccess(sampleResponse,requestTag);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.requestFailure(code,msg,requestTag);
                    }
                });
    }
}
