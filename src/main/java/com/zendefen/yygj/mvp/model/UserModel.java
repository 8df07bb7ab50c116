/*
 * Runs the account requests through the shared Retrofit service and reports each result through
 * IBaseRequestCallBack with the caller's requestTag. These are sign-in, sign-up, password reset
 * and change, profile fetch and update, and certification. Every method follows one chain: build
 * the URL from a base address plus a fixed path, apply the inherited composeFunction, and
 * subscribe a BaseObserver that forwards success or failure. userInfo is the only method that does
 * more than forward, since it first writes the certification flag and the whole reply into the
 * "app_info" preferences. Sign-in and the profile fetch pass false as BaseObserver's second
 * argument, and the other five pass true.
 */
package com.zendefen.yygj.mvp.model;

import android.content.Context;

import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.zendefen.yygj.base.BaseNetwork;
import com.zendefen.yygj.base.BaseObserver;
import com.zendefen.yygj.base.IBaseRequestCallBack;
import com.zendefen.yygj.bean.response.CertificationResponse;
import com.zendefen.yygj.bean.response.LoginResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.retrofit.IMyRetrofitService;

import java.util.HashMap;

public class UserModel extends BaseNetwork {
    private IMyRetrofitService myRetrofitService;
    /**
     * Used by the observers and, in userInfo, as the Context for the preference writes.
     */
    private Context context;

    public UserModel(Context context) {
        super(context);
        this.context = context;
        // The cast assumes the manager's service is an IMyRetrofitService; otherwise construction
        // throws ClassCastException.
        myRetrofitService = (IMyRetrofitService) retrofitManager.getRetrofitService();
    }

    /**
     * Sign-in, sign-up and password reset all return a LoginResponse, so their callbacks receive
     * the same reply type.
     */
    public void userSignin(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        // Sign-in builds its URL from WenConstants.getHttpUrl(), while every other call here uses
        // the HTTP_HOST_API constant.
        myRetrofitService.userSignin(WenConstants.getHttpUrl() + "/api/user/basic/signin", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<LoginResponse>(context, false) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        callBack.requestSuccess(loginResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // No preference is written on failure here, only in userInfo's success
                        // path.
                        callBack.requestFailure(code, message, requestTag);
                    }
                });
    }

    /**
     * Unlike sign-in, sign-up passes true to BaseObserver.
     */
    public void userSignup(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        myRetrofitService.userSignup(WenConstants.HTTP_HOST_API + "/api/user/basic/signup", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<LoginResponse>(context, true) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        callBack.requestSuccess(loginResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callBack.requestFailure(code, message, requestTag);
                    }
                });
    }

    /**
     * Reset uses the password/reset path with a LoginResponse reply, while updateUserPwd uses the
     * password path with a SampleResponse.
     */
    public void reSetPwd(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        myRetrofitService.reSetPwd(WenConstants.HTTP_HOST_API + "/api/user/basic/password/reset", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<LoginResponse>(context, true) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        callBack.requestSuccess(loginResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callBack.requestFailure(code, message, requestTag);
                    }
                });
    }

    /**
     * The fetch and updateUserInfo share the /api/user/basic URL; which service method is called
     * decides how the two requests differ.
     */
    public void userInfo(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        myRetrofitService.getUserInfo(WenConstants.HTTP_HOST_API + "/api/user/basic", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<UserInfoResponse>(context, false) {
                    @Override
                    public void onSuccess(UserInfoResponse userInfoResponse) {

                        // Both writes happen before requestSuccess, so code run from the callback
                        // already finds the new IS_PASSCERT flag and user_info_obj in "app_info".
                        SharePreferenceUtils.write(UserModel.this.context,"app_info","IS_PASSCERT",userInfoResponse.isPassCertification());
                        // Stores the whole reply object under user_info_obj, so later reads of
                        // that key see this fetch's data.
                        SharePreferenceUtils.saveDeviceData(UserModel.this.context, "app_info","user_info_obj",userInfoResponse);
                        callBack.requestSuccess(userInfoResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure, the values stored in "app_info" by an earlier successful
                        // fetch stay as they were.
                        callBack.requestFailure(code, message, requestTag);
                    }
                });
    }

    /**
     * Sends profile changes from map; the reply is only a SampleResponse, so the stored
     * user_info_obj is not refreshed until userInfo runs again.
     */
    public void updateUserInfo(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        myRetrofitService.updateUserInfo(WenConstants.HTTP_HOST_API + "/api/user/basic", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context, true) {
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

    /**
     * Changes the password; unlike reSetPwd, its reply is a plain SampleResponse.
     */
    public void updateUserPwd(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        myRetrofitService.updateUserPwd(WenConstants.HTTP_HOST_API + "/api/user/basic/password", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<SampleResponse>(context, true) {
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

    /**
     * Submits certification data; nothing here updates the stored IS_PASSCERT flag, which only
     * userInfo writes.
     */
    public void certification(HashMap map, final IBaseRequestCallBack callBack, final int requestTag){
        myRetrofitService.certification(WenConstants.HTTP_HOST_API + "/api/user/certification/post", map)
                .compose(composeFunction)
                .subscribe(new BaseObserver<CertificationResponse>(context, true) {
                    @Override
                    public void onSuccess(CertificationResponse certificationResponse) {
                        callBack.requestSuccess(certificationResponse, requestTag);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callBack.requestFailure(code, message, requestTag);
                    }
                });
    }
}
