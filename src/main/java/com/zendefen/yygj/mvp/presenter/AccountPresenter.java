/*
 * Gives account screens one method per AccountModel request. Each method calls the inherited
 * onResume, then beforeRequest with the tag, then starts the model request with this presenter as
 * the callback. Replies therefore come back through BasePresenterImp's callback methods with the
 * same requestTag. The methods return at once, and results arrive later.
 */
package com.zendefen.yygj.mvp.presenter;

import android.content.Context;

import com.zendefen.yygj.base.BasePresenterImp;
import com.zendefen.yygj.base.IBaseView;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.mvp.model.AccountModel;

import java.util.HashMap;

public class AccountPresenter extends BasePresenterImp<AccountPresenter.AccountView, SampleResponse>{

    private AccountModel accountModel;
    private Context context;
    /**
     * Declares nothing of its own; all view calls come from IBaseView<Object>.
     */
    public interface AccountView extends IBaseView<Object>{

    }

    public AccountPresenter(AccountView mAccountView, Context context) {
        super(mAccountView);
        this.context = context;
        // Each presenter builds its own model with the Context it was given.
        accountModel = new AccountModel(context);
    }

    public void recharge(HashMap<String, String> map, int requestTag){
        // Every method here calls onResume before beforeRequest, in that order, before starting
        // the request.
        onResume();
        beforeRequest(requestTag);
        // Passing this works because BasePresenterImp acts as the IBaseRequestCallBack that the
        // model methods take.
        accountModel.recharge(map, this, requestTag);
    }

    public void newCardRecharge(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        accountModel.newCardRecharge(map, this, requestTag);
    }

    public void withDraw(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        accountModel.withDraw(map, this, requestTag);
    }

    public void bookList(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        accountModel.bookList(map, this, requestTag);
    }


    /**
     * The map is forwarded unchecked, so whatever fields the card request needs must already be in
     * it.
     */
    public void deleteCard(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        accountModel.deleteCard(map, this, requestTag);
    }

    public void editCard(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        accountModel.editCard(map, this, requestTag);
    }

    public void getCard(HashMap<String, String> map, final int requestTag){
        onResume();
        beforeRequest(requestTag);
        accountModel.getCard(map, this, requestTag);
    }
}
