/*
 * Builds the string-keyed parameter map for each server call and hands it, together with the
 * caller's requestTag, to the matching presenter method, which does the actual request. Every
 * method is static and makes a new HashMap per call, and the class has no fields, so calls share
 * no state and may come in any order. Numbers and most strings are turned into text by
 * concatenating them with "", while a few values are put in as given. Some keys are optional and
 * are added only when a value is non-empty, non-null or non-zero. The upload methods pass their
 * file paths beside the map rather than inside it.
 */
package com.zendefen.yygj.manager;

import com.obnovik.andytools.utils.MD5Utils;
import com.obnovik.andytools.utils.StringUtils;
import com.zendefen.yygj.mvp.presenter.AccountPresenter;
import com.zendefen.yygj.mvp.presenter.CaptchaPresenter;
import com.zendefen.yygj.mvp.presenter.CreditCardPresenter;
import com.zendefen.yygj.mvp.presenter.PlanPresenter;
import com.zendefen.yygj.mvp.presenter.SystemPresenter;
import com.zendefen.yygj.mvp.presenter.TakeCashPresenter;
import com.zendefen.yygj.mvp.presenter.UpLoadFilePresenter;
import com.zendefen.yygj.mvp.presenter.UserPresenter;
import com.zendefen.yygj.utils.TDevice;

import java.util.HashMap;
import java.util.List;

/**
 * 请求数据接口管理类
 */

public class HttpRequestManager {

    /************************用户操作***************************/
    /**
     * 登录
     *
     * @param username
     * @param password
     * @param requestTag
     */
    public static void reqUserSignin(String username, String password, UserPresenter presenter, int requestTag) {
        // The password goes into the map only as the result of MD5Utils.encode, never as typed.
        // The three device fields are read from TDevice on every call, and "android-" is put in
        // front of the phone type. No other request here adds device data.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", MD5Utils.encode(password));
        params.put("device", "android-" + TDevice.getPhoneType());
        params.put("appVersion", TDevice.getVersionName());
        params.put("deviceSystem", TDevice.getSysemVersion());
        // requestTag is handed on unchanged. It is never read here, and every method in this class
        // passes it through the same way.
        presenter.userSignin(params, requestTag);
    }

    /**
     * 注册
     */
    public static void reqUserSignup(String username, String password, String captcha, String promotionCode, UserPresenter presenter, int requestTag) {
        // Sign-up encodes the password the same way as sign-in but adds no device fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", MD5Utils.encode(password));
        params.put("captcha", captcha);
        // An empty promotion code leaves the key out of the map altogether rather than sending an
        // empty value. A present code is sent exactly as given.
        if (!StringUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }
        presenter.userSignup(params, requestTag);
    }

    /**
     * 重置密码
     *
     * @param username
     * @param password
     * @param captcha
     * @param presenter
     * @param requestTag
     */
    public static void reSetPwd(String username, String password, String captcha, UserPresenter presenter, int requestTag) {
        // The key set is the same as sign-up without the promotion code. The new password is
        // encoded before it goes to presenter.reSetPwd.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", MD5Utils.encode(password));
        params.put("captcha", captcha);
        presenter.reSetPwd(params, requestTag);
    }

    /**
     * phone and type are put in directly, without the "" prefix. A null argument therefore stays a
     * null map value, which HashMap allows.
     */
    public static void reqGetCaptcha(String phone, String type, CaptchaPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        presenter.getCaptcha(params, requestTag);
    }

    public static void getUserInfo(UserPresenter presenter, int requestTag) {
        // The map is empty, so nothing about the user is added here.
        HashMap<String, String> params = new HashMap<>();
        presenter.userInfo(params, requestTag);
    }

    /**
     * 修改资料
     *
     * @param nickName
     * @param gender
     * @param presenter
     * @param requestTag
     */
    public static void updateUserInfo(String nickName, int gender, String avatarUri, UserPresenter presenter, int requestTag) {
        // Each value is prefixed with "". A null nickName or avatarUri becomes the text "null"
        // rather than a null entry, and gender 1 becomes "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("nickName", "" + nickName);
        params.put("gender", "" + gender);
        params.put("avatarUri", "" + avatarUri);
        presenter.updateUserInfo(params, requestTag);
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     * @param presenter
     * @param requestTag
     */
    public static void updateUserPwd(String oldPassword, String newPassword, UserPresenter presenter, int requestTag) {
        // Both passwords are encoded before the "" prefix is applied, so the prefix only changes
        // the value if encode itself returns null.
        HashMap<String, String> params = new HashMap<>();
        params.put("oldPassword", "" + MD5Utils.encode(oldPassword));
        params.put("newPassword", "" + MD5Utils.encode(newPassword));
        presenter.updateUserPwd(params, requestTag);
    }

    /**
     * 上传文件
     *
     * @param paths
     * @param presenter
     * @param requestTag
     */
    public static void uploadFile(String type, List<String> paths, UpLoadFilePresenter presenter, int requestTag) {
        // Only type goes into the map. The file paths travel as a separate list to upLoadFile, so
        // any change to how paths are sent belongs in the presenter.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        presenter.upLoadFile(params, paths, requestTag);
    }

    /**
     * 上传图片
     *
     * @param paths
     * @param presenter
     * @param requestTag
     */
    public static void upLoadImg(List<String> paths, UpLoadFilePresenter presenter, int requestTag) {
        // This works like uploadFile but adds no type key and calls upLoadImg instead.
        HashMap<String, String> params = new HashMap<>();
        presenter.upLoadImg(params, paths, requestTag);
    }

    /********************************添加信用卡*********************************/
    public static void getBankName(String cardNo, CreditCardPresenter presenter, int requestTag) {
        // Only the card number is sent, and CreditCardPresenter.systemBank handles the call.
        HashMap<String, String> params = new HashMap<>();
        params.put("cardNo", cardNo);
        presenter.systemBank(params, requestTag);
    }

    /**
     * The map keys differ from the parameter names: cardNo goes under "bankCardNo" and billDay
     * under "biliDay". editCard uses the same "biliDay" key, so a rename must change both. Values
     * are put in directly, so nulls stay null.
     */
    public static void addCreditCard(String phone, String cardNo, String cvn2, String invalidDate, String billDay, String repayDay, String captcha, CreditCardPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("bankCardNo", cardNo);
        params.put("cvn2", cvn2);
        params.put("invalidDate", invalidDate);
        params.put("biliDay", billDay);
        params.put("repayDay", repayDay);
        params.put("captcha", captcha);
        presenter.addCreditCard(params, requestTag);
    }

    /**
     * 获取信用卡列表
     *
     * @param presenter
     * @param requestTag
     */
    public static void getCardList(int page, int size, CreditCardPresenter presenter, int requestTag) {
        // page and size become decimal text, so page 2 and size 20 are sent as "2" and "20". No
        // range check is made, so 0 or negative values pass through.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        presenter.getCardList(params, requestTag);
    }

    public static void getBannerList(CreditCardPresenter presenter, int requestTag) {
        // The map is empty; the request is made by CreditCardPresenter.getBannerList.
        HashMap<String, String> params = new HashMap<>();
        presenter.getBannerList(params, requestTag);
    }

    /********************************首页计划*******************************************/
    /**
     * 新增还款
     *
     * @param cardId
     * @param amount
     * @param repaymentCount
     * @param repaymentDays
     * @param presenter
     * @param requestTag
     */
    public static void repayment(int cardId, String amount, int repaymentCount, String repaymentDays, PlanPresenter presenter, int requestTag) {
        // amount and repaymentDays are already strings, so the "" prefix only matters when they
        // are null. repaymentCount 3 is sent as "3".
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        params.put("amount", "" + amount);
        params.put("repaymentCount", "" + repaymentCount);
        params.put("repaymentDays", "" + repaymentDays);
        presenter.repayment(params, requestTag);
    }


    public static void repaymentList(int cardId, int page, int size, PlanPresenter presenter, int requestTag) {
        // These are the same paging keys as getCardList, with cardId added to limit the list to
        // one card.
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        presenter.repaymentList(params, requestTag);
    }


    public static void consumptionList(int cardId, int page, int size, PlanPresenter presenter, int requestTag) {
        // This mirrors repaymentList but calls consumptionList.
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        presenter.consumptionList(params, requestTag);
    }


    /**
     * 取现
     *
     * @param presenter
     * @param requestTag
     */
    public static void withDrawList(PlanPresenter presenter, int requestTag) {
        // The map is empty for the cash-withdrawal list.
        HashMap<String, String> params = new HashMap<>();
        presenter.withDrawList(params, requestTag);
    }


    /**
     * 删除还款计划
     *
     * @param cardId
     * @param presenter
     * @param requestTag
     */
    public static void repaymentRemove(int cardId, PlanPresenter presenter, int requestTag) {
        // Only the card id is sent. The remove, stop, start and margin calls below build the same
        // one-key map, so the presenter method called is the only thing that picks the action.
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        presenter.repaymentRemove(params, requestTag);
    }


    public static void consumptionRemove(int cardId, PlanPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        presenter.consumptionRemove(params, requestTag);
    }


    public static void consumptionStop(int cardId, PlanPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        presenter.consumptionStop(params, requestTag);
    }


    public static void repaymentStart(int cardId, PlanPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        presenter.repaymentStart(params, requestTag);
    }


    /**
     * repaymentMargin uses the same single cardId key as the start and stop calls around it.
     */
    public static void repaymentMargin(int cardId, PlanPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        presenter.repaymentMargin(params, requestTag);
    }


    public static void repaymentStop(int cardId, PlanPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        presenter.repaymentStop(params, requestTag);
    }


    public static void dayList(PlanPresenter presenter, int requestTag) {
        // The map is empty for the day list.
        HashMap<String, String> params = new HashMap<>();
        presenter.dayList(params, requestTag);
    }


    /**
     * status is a boxed Integer, so null leaves the status key out. Status 0 is still sent as "0",
     * unlike bookList, where type 0 is dropped.
     */
    public static void orderRepaymentList(int cardId, Integer status, int page, int size, PlanPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        if (status != null) {
            params.put("status", "" + status);
        }
        params.put("page", "" + page);
        params.put("size", "" + size);
        presenter.orderRepaymentList(params, requestTag);
    }


    /****************************实名认证*************************************/
    public static void certification(String phone, String realName, String idCardNo, String idCardAUri, String idCardBUri, String idCardHandheldUri,
                                     String bankCardNo, String bankCardAUri, String captcha,
                                     UserPresenter presenter, int requestTag) {
        // All nine values go in with the "" prefix, so the map never holds null here. A missing
        // image URI arrives at the presenter as the text "null".
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("realName", "" + realName);
        params.put("idCardNo", "" + idCardNo);
        params.put("idCardAUri", "" + idCardAUri);
        params.put("idCardBUri", "" + idCardBUri);
        params.put("idCardHandheldUri", "" + idCardHandheldUri);
        params.put("bankCardNo", "" + bankCardNo);
        params.put("bankCardAUri", "" + bankCardAUri);
        params.put("captcha", "" + captcha);
        presenter.certification(params, requestTag);
    }


    /***************************新增消费计划*************************************/
    public static void addConsume(int cardId, String startDateStr, String endDateStr, int repetitionType, String repetitionDays, Long amount, PlanPresenter presenter, int requestTag) {
        // amount is a boxed Long: 500 becomes "500" and null becomes "null". The dates and
        // repetitionDays are passed as text without parsing, and repetitionType is an int sent as
        // its decimal form.
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        params.put("startDateStr", "" + startDateStr);
        params.put("endDateStr", "" + endDateStr);
        params.put("repetitionType", "" + repetitionType);
        params.put("repetitionDays", "" + repetitionDays);
        params.put("amount", "" + amount);
        presenter.addConsumption(params, requestTag);
    }


    public static void consumptionStart(int cardId, PlanPresenter presenter, int requestTag) {
        // Only the card id is needed to start a consumption plan.
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        presenter.consumptionStart(params, requestTag);
    }


    /************************我的账本********************************************/
    public static void recharge(int cardId, long amount, String captcha, AccountPresenter presenter, int requestTag) {
        // amount is a primitive long and cannot be null, so 10000 is sent as "10000". A null
        // captcha becomes "null".
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        params.put("captcha", "" + captcha);
        params.put("amount", "" + amount);
        presenter.recharge(params, requestTag);
    }

    public static void newCardRecharge(String phone, String bankCardNo, String cvn2, String invalidDate, long amount, String captcha, AccountPresenter presenter, int requestTag) {
        // This sends the same card fields as addCreditCard, without bill or repay days and with an
        // amount added. Here the card number uses the key bankCardNo, and every value is prefixed
        // with "".
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "" + phone);
        params.put("bankCardNo", "" + bankCardNo);
        params.put("cvn2", "" + cvn2);
        params.put("invalidDate", "" + invalidDate);
        params.put("amount", "" + amount);
        params.put("captcha", "" + captcha);
        presenter.newCardRecharge(params, requestTag);
    }

    public static void withDraw(long amount, String captcha, AccountPresenter presenter, int requestTag) {
        // Withdrawal names no card; only captcha and amount are sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("captcha", "" + captcha);
        params.put("amount", "" + amount);
        presenter.withDraw(params, requestTag);
    }

    public static void bookList(int type, int page, int size, AccountPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        // Type 0 means no type key is sent, while any other value, negatives included, is sent.
        // For example, type 2, page 1 and size 10 give type=2, page=1, size=10.
        if (type != 0) {
            params.put("type", "" + type);
        }
        params.put("page", "" + page);
        params.put("size", "" + size);
        presenter.bookList(params, requestTag);
    }

    /**
     * 删除卡片
     *
     * @param cardId
     * @param presenter
     * @param requestTag
     */
    public static void deleteCard(int cardId, AccountPresenter presenter, int requestTag) {
        // Card deletion goes through AccountPresenter, not CreditCardPresenter, with only cardId
        // in the map.
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + cardId);
        presenter.deleteCard(params, requestTag);
    }

    /**
     * 修改卡片
     *
     * @param cardId
     * @param billDay
     * @param repayDay
     * @param presenter
     * @param requestTag
     */
    public static void editCard(int cardId, String billDay, String repayDay, String cvn2, String invalidDate, AccountPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        // cardId and both days get the "" prefix, but cvn2 and invalidDate are put in directly. So
        // a null billDay becomes "null", while a null cvn2 stays null.
        params.put("cardId", "" + cardId);
        params.put("biliDay", "" + billDay);
        params.put("repayDay", "" + repayDay);
        params.put("cvn2", cvn2);
        params.put("invalidDate", invalidDate);
        presenter.editCard(params, requestTag);
    }


    /**
     * 获取卡片
     *
     * @param cardId
     * @param presenter
     * @param requestTag
     */
    public static void getCard(int cardId, AccountPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        // Only the card id is sent to fetch one card.
        params.put("cardId", "" + cardId);
        presenter.getCard(params, requestTag);
    }


    /*******************************系统消息****************************************/

    public static void getMessageList(int page, int size, SystemPresenter presenter, int requestTag) {
        // These are the same page and size keys as the other list calls.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("size", "" + size);
        presenter.getMessageList(params, requestTag);
    }

    public static void getAd(SystemPresenter presenter, int requestTag) {
        // The map is empty for the ad request.
        HashMap<String, String> params = new HashMap<>();
        presenter.getAd(params, requestTag);
    }

    /**
     * 获取App版本信息
     *
     * @param presenter
     * @param requestTag
     */
    public static void getVersion(String client, String packageName, String versionName, SystemPresenter presenter, int requestTag) {
        // The caller supplies versionName here, whereas sign-in reads its version from TDevice.
        // All three values are stringified with "".
        HashMap<String, String> params = new HashMap<>();
        params.put("client", "" + client);
        params.put("packageName", "" + packageName);
        params.put("versionName", "" + versionName);
        presenter.getVersion(params, requestTag);
    }

    /**
     * 获取http地址
     *
     * @param presenter
     * @param requestTag
     */
    public static void getHttpUrl(SystemPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        // The map is empty; the reply is handled by SystemPresenter.getHttpUrl.
        presenter.getHttpUrl(params, requestTag);
    }


    /*******************************摇一摇*********************************************/

    /**
     * 创建订单
     *
     * @param proxyCardId
     * @param tradeCardId
     * @param tradeAmount
     * @param presenter
     * @param requestTag
     */
    public static void createTakeCashOrder(int proxyCardId, int tradeCardId, long tradeAmount, TakeCashPresenter presenter, int requestTag) {
        // Two card ids are sent: proxyCardId and tradeCardId. tradeAmount is a primitive long, so
        // it is always present as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("proxyCardId", "" + proxyCardId);
        params.put("tradeCardId", "" + tradeCardId);
        params.put("tradeAmount", "" + tradeAmount);
        presenter.createTakeCashOrder(params, requestTag);
    }


    /**
     * 获取代付信息
     *
     * @param presenter
     * @param requestTag
     */
    public static void getTakeCashCardList(TakeCashPresenter presenter, int requestTag) {
        HashMap<String, String> params = new HashMap<>();
        // The map is empty for the take-cash card list.
        presenter.getTakeCashCardList(params, requestTag);
    }

    /**
     * 获取交易通知
     *
     * @param takeCashOrderId
     * @param presenter
     * @param requestTag
     */
    public static void getTakeCashMessage(int takeCashOrderId, TakeCashPresenter presenter, int requestTag) {
        // The order id returned when an order is created is the only key here.
        HashMap<String, String> params = new HashMap<>();
        params.put("takeCashOrderId", "" + takeCashOrderId);
        presenter.getTakeCashMessage(params, requestTag);
    }


    /**
     * 发起交易
     *
     * @param takeCashOrderId
     * @param verifyCode
     * @param tradeCardValidDate
     * @param tradeCardCvn2
     * @param presenter
     * @param requestTag
     */
    public static void postTreadOrder(int takeCashOrderId, String verifyCode, String tradeCardValidDate, String tradeCardCvn2, TakeCashPresenter presenter, int requestTag) {
        // verifyCode is always present, and a null value becomes "null". The valid date and CVN2
        // are added only when StringUtils.isEmpty reports them non-empty, so callers can leave
        // either one out.
        HashMap<String, String> params = new HashMap<>();
        params.put("takeCashOrderId", "" + takeCashOrderId);
        params.put("verifyCode", "" + verifyCode);
        if (!StringUtils.isEmpty(tradeCardValidDate))
            params.put("tradeCardValidDate", "" + tradeCardValidDate);
        if (!StringUtils.isEmpty(tradeCardCvn2))
            params.put("tradeCardCvn2", "" + tradeCardCvn2);
        presenter.postTreadOrder(params, requestTag);
    }

}
