package com.zendefen.yygj.retrofit;

import com.zendefen.yygj.bean.entity.BaseBean;
import com.zendefen.yygj.bean.response.AdResponse;
import com.zendefen.yygj.bean.response.AddConsumptionResponse;
import com.zendefen.yygj.bean.response.BannerListResponse;
import com.zendefen.yygj.bean.response.BaseHttpUrl;
import com.zendefen.yygj.bean.response.BaseResponse;
import com.zendefen.yygj.bean.response.BookListResponse;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.CertificationResponse;
import com.zendefen.yygj.bean.response.DayListResponse;
import com.zendefen.yygj.bean.response.GetCardTakeCashResponse;
import com.zendefen.yygj.bean.response.GetCashResponse;
import com.zendefen.yygj.bean.response.LoginResponse;
import com.zendefen.yygj.bean.response.MessageListResponse;
import com.zendefen.yygj.bean.response.PlanListResponse;
import com.zendefen.yygj.bean.response.RePayMentInfoResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.bean.response.SystemBankResponse;
import com.zendefen.yygj.bean.response.TakeCashOrderResponse;
import com.zendefen.yygj.bean.response.UpLoadFileResponse;
import com.zendefen.yygj.bean.response.UpLoadImgResponse;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.bean.response.VersionResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 抽象Retrofit服务接口，定义所有Retrofit服务的接口方法
 */
public interface IMyRetrofitService {

    /** 检测版本更新信息 */
    @GET
    Observable<BaseResponse<VersionResponse>> getVersion(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 获取HttpUrl */
    @GET
    Observable<BaseHttpUrl> getHttpUrl(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 发送验证码 */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<CaptchaResponse>> getCaptcha(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /** 获取提现验证码 */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<CaptchaResponse>> getTakeCashMessage(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /** 用户登录 */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<LoginResponse>> userSignin(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /** 用户注册 */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<LoginResponse>> userSignup(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /** 账户充值 */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> accountRecharge(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /** 新卡充值 */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> newCardRecharge(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /** 提现 */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> withDraw(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /** 获取广告 */
    @GET
    Observable<BaseResponse<AdResponse>> getAd(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 获取轮播图列表 */
    @GET
    Observable<BaseResponse<BannerListResponse>> getBannerList(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 添加信用卡 */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> addCreditCard(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /** 提交交易订单 */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> postTreadOrder(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /** 重置密码 */
    @PATCH
    Observable<BaseResponse<LoginResponse>> reSetPwd(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 获取每日记录列表 */
    @GET
    Observable<BaseResponse<DayListResponse>> dayList(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 获取还款计划 */
    @GET
    Observable<BaseResponse<PlanListResponse>> repaymentList(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 获取消费计划 */
    @GET
    Observable<BaseResponse<PlanListResponse>> consumptionList(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 获取交易记录列表 */
    @GET
    Observable<BaseResponse<BookListResponse>> bookList(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 获取信用卡信息 */
    @GET
    Observable<BaseResponse<CardListResponse.ListBean>> getCard(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 获取卡列表 */
    @GET
    Observable<BaseResponse<CardListResponse>> getCardList(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 获取用户信息 */
    @GET
    Observable<BaseResponse<UserInfoResponse>> getUserInfo(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 修改用户信息 */
    @PATCH
    Observable<BaseResponse<SampleResponse>> updateUserInfo(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 修改用户密码 */
    @PATCH
    Observable<BaseResponse<SampleResponse>> updateUserPwd(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 删除信用卡 */
    @DELETE
    Observable<BaseResponse<SampleResponse>> deleteCard(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 编辑信用卡 */
    @PATCH
    Observable<BaseResponse<SampleResponse>> editCard(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 查询系统银行卡 */
    @GET
    Observable<BaseResponse<SystemBankResponse>> systemBank(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /** 实名认证 */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<CertificationResponse>> certification(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /** 获取还款保证金 */
    @GET
    Observable<BaseResponse<AddConsumptionResponse>> repaymentMargin(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /**
     * 开始还款
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> repaymentStart(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /**
     * 暂停还款
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> repaymentStop(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /**
     * 删除还款
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> repaymentRemove(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /**
     * 消费开始
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> consumptionStart(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /**
     * 消费暂停
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> consumptionStop(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /**
     * 消费删除
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<SampleResponse>> consumptionRemove(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /**
     * 创建消费
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<AddConsumptionResponse>> addConsumption(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /**
     * 获取提现记录
     */
    @GET
    Observable<BaseResponse<GetCashResponse>> withDrawList(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /**
     * 获取还款订单信息
     */
    @GET
    Observable<BaseResponse<RePayMentInfoResponse>> orderRepaymentList(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /**
     * 获取提现卡信息
     */
    @GET
    Observable<BaseResponse<GetCardTakeCashResponse>> getTakeCashCardList(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /**
     * 创建提现订单
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<TakeCashOrderResponse>> createTakeCashOrder(@Url String url, @FieldMap HashMap<String, String> queryMap);

    /**
     * 获取消息列表
     */
    @GET
    Observable<BaseResponse<MessageListResponse>> getMessageList(@Url String url, @QueryMap HashMap<String, String> queryMap);

    /**
     * 上传文件
     */
    @POST
    Observable<BaseResponse<UpLoadFileResponse>> updateLoadFile(@Url String url,
                                                              @QueryMap HashMap<String, String> parameter,
                                                              @Body MultipartBody body);
    /**
     * 上传图片
     */
    @POST
    Observable<BaseResponse<UpLoadImgResponse>> updateLoadImg(@Url String url,
                                                                @QueryMap HashMap<String, String> parameter,
                                                                @Body MultipartBody body);

    /**
     * 还款
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<BaseBean>> repayment(@Url String url, @FieldMap HashMap<String, String> queryMap);

}
