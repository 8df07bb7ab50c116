/*
 * Exposes every PlanModel request for repayment and consumption plans, and their start, stop,
 * removal and list requests, through one pattern. Each method calls the inherited onResume, then
 * beforeRequest with the tag, then the matching model method with this presenter as the callback.
 * Replies return through BasePresenterImp carrying the same requestTag, so a view that fires
 * several of these at once tells them apart by tag alone.
 */
package com.zendefen.yygj.mvp.presenter;

import android.content.Context;

import com.zendefen.yygj.base.BasePresenterImp;
import com.zendefen.yygj.base.IBaseView;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.mvp.model.PlanModel;

import java.util.HashMap;

public class PlanPresenter extends BasePresenterImp<PlanPresenter.PlanView, SampleResponse>{
    private PlanModel planModel;
    private Context context;
    public PlanPresenter(PlanView mPlanView, Context context) {
        super(mPlanView);
        this.context = context;
        // One PlanModel serves every request of this presenter.
        planModel = new PlanModel(context);
    }

    /**
     * Each method hands its map to the model as given; nothing here checks that the plan fields it
     * needs are present.
     */
    public void repayment(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.repayment(map, this, requestTag);
    }

    public void repaymentList(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.repaymentList(map, this, requestTag);
    }

    public void consumptionList(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.consumptionList(map, this, requestTag);
    }

    public void withDrawList(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.withDrawList(map, this, requestTag);
    }

    /**
     * Removal, start and stop requests each go out on their own call, and no method here orders
     * them or waits for an earlier one.
     */
    public void repaymentRemove(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.repaymentRemove(map, this, requestTag);
    }

    public void consumptionRemove(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.consumptionRemove(map, this, requestTag);
    }

    public void consumptionStop(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.consumptionStop(map, this, requestTag);
    }

    /**
     * Start and stop for repayment, and likewise for consumption, are separate requests whose
     * results come back under whatever tags the caller chose.
     */
    public void repaymentStart(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.repaymentStart(map, this, requestTag);
    }

    public void repaymentMargin(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.repaymentMargin(map, this, requestTag);
    }

    public void repaymentStop(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.repaymentStop(map, this, requestTag);
    }

    /**
     * List requests follow the same path as the actions, so a list reply and an action reply
     * differ only by requestTag.
     */
    public void dayList(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.dayList(map, this, requestTag);
    }

    public void orderRepaymentList(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.orderRepaymentList(map, this, requestTag);
    }

    public void addConsumption(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.addConsumption(map, this, requestTag);
    }

    public void consumptionStart(HashMap<String, String> map, int requestTag){
        onResume();
        beforeRequest(requestTag);
        planModel.consumptionStart(map, this, requestTag);
    }
    /**
     * Declares nothing beyond IBaseView<Object>.
     */
    public interface PlanView extends IBaseView<Object>{

    }

}
