/*
 * Sends user-account requests (sign-in, sign-up, password reset and change, profile fetch and
 * update, identity verification) by forwarding caller-built parameter maps to a UserModel. Every
 * public method runs the same three steps in order: onResume, then beforeRequest with the caller's
 * request code, then the matching UserModel call. That call receives this presenter and the same
 * code, so the model reports back to this presenter. The constructor hands the view to the base
 * class and builds the model once from the Context.
 */
package com.zendefen.yygj.mvp.presenter;

import android.content.Context;

import com.zendefen.yygj.base.BasePresenterImp;
import com.zendefen.yygj.base.IBaseView;
import com.zendefen.yygj.bean.response.LoginResponse;
import com.zendefen.yygj.mvp.model.UserModel;

import java.util.HashMap;

/**
 * The base class is typed with this presenter's View and with LoginResponse, even though the
 * methods below cover more than sign-in.
 */
public class UserPresenter extends BasePresenterImp<UserPresenter.View, LoginResponse>{

    public interface View extends IBaseView<Object>{

    }

    private UserModel userModel;

    private Context context;

    public UserPresenter(View view, Context context) {
        super(view);
        this.context = context;
        // One model is built per presenter and reused for every request it sends.
        userModel = new UserModel(context);
    }

    /**
     * 用户登录
     * @param parameter
     * @param requestCode
     */
    public void userSignin(HashMap<String, String> parameter, int requestCode){
        // The base-class hooks run before the model call, so the request starts only after
        // beforeRequest has seen its code.
        onResume();
        beforeRequest(requestCode);
        // The same requestCode passed to beforeRequest travels with the call, tying the model's
        // reply to this request.
        userModel.userSignin(parameter, this, requestCode);
    }

    /**
     * 用户注册
     * @param parameter
     * @param requestCode
     */
    public void userSignup(HashMap<String, String> parameter, int requestCode){
        onResume();
        beforeRequest(requestCode);
        userModel.userSignup(parameter, this, requestCode);
    }

    /**
     * 重置密码
     * @param parameter
     * @param requestCode
     */
    public void reSetPwd(HashMap<String, String> parameter, int requestCode){
        onResume();
        beforeRequest(requestCode);
        userModel.reSetPwd(parameter, this, requestCode);
    }

    /**
     * 获取用户信息
     * @param parameter
     * @param requestCode
     */
    public void userInfo(HashMap<String, String> parameter, int requestCode){
        onResume();
        beforeRequest(requestCode);
        userModel.userInfo(parameter, this, requestCode);
    }

    /**
     * 修改用户信息
     * @param parameter
     * @param requestCode
     */
    public void updateUserInfo(HashMap<String, String> parameter, int requestCode){
        onResume();
        beforeRequest(requestCode);
        userModel.updateUserInfo(parameter, this, requestCode);
    }

    /**
     * 修改用户密码
     * @param parameter
     * @param requestCode
     */
    public void updateUserPwd(HashMap<String, String> parameter, int requestCode){
        onResume();
        beforeRequest(requestCode);
        userModel.updateUserPwd(parameter, this, requestCode);
    }

    /**
     * 实名认证
     * @param parameter
     * @param requestCode
     */
    public void certification(HashMap<String, String> parameter, int requestCode){
        onResume();
        beforeRequest(requestCode);
        userModel.certification(parameter, this, requestCode);
    }

}
