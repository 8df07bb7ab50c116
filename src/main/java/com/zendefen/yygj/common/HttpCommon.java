/*
 * Lists the server paths the app calls, grouped by feature, as string constants. Each value is
 * only a path starting with a slash, with no scheme or host, so callers must prefix a base
 * address. The API paths sit under /api and the web page paths under /app. Being compile-time
 * constants, the values are inlined where used, so editing one means recompiling the classes that
 * reference it.
 */
package com.zendefen.yygj.common;

public class HttpCommon {


    /*******************Activity******************/
    public static final String HTTP_ACTIVITY                          = "/api/system/activity";//获取活动信息

    /*******************首页***********************/
    public static final String HTTP_BANNER_LIST                          = "/api/system/banner/list";//获取首页顶部banner
    /**
     * Paths are plain literals with no shared prefix constant, so moving a group to a new base
     * means editing each line.
     */
    public static final String HTTP_MESSAGE_LIST                          = "/api/system/message/list";//获取云小秘信息
    public static final String HTTP_ACCOUNT_RECHARGE                          = "/api/account/wallet/recharge";//账户充值
    public static final String HTTP_NEW_CARD_RECHARGE                          = "/api/account/wallet/rechargeWithNewCard";//新增银行卡充值
    public static final String HTTP_ACCOUNT_BOOK_LIST                          = "/api/account/crplan/book/list";//获取预约列表

    /*******************手机号验证码***********************/
    public static final String HTTP_CAPTCHA                          = "/api/common/captcha";//手机号验证码

    /*******************图片上传***********************/
    public static final String HTTP_FILE_UPLOAD                          = "/api/common/file/upload";
    /**
     * There are two upload paths: this one under /api/user/basic and the one above under
     * /api/common.
     */
    public static final String HTTP_IMG_UPLOAD                          = "/api/user/basic/picture/upload";

    /*******************登录注册***********************/
    public static final String HTTP_SIGNIN                          = "/api/user/basic/signin";//手机号登录
    public static final String HTTP_SIGNUP                          = "/api/user/basic/signup";//手机号注册
    public static final String HTTP_REST_PWD                          = "/api/user/basic/password/reset";//重置密码
    public static final String HTTP_CERTIFICATION                          = "/api/user/certification/post";//滤镜认证

    /*******************更多***********************/
    public static final String HTTP_SYSTEM_BANK                          = "/api/system/bank";//获取银行卡百科
    public static final String HTTP_VERSION                          = "/api/system/version";//获取版本更新信息

    /*******************信用卡相关***********************/
    public static final String HTTP_ADD_CREDIT_CARD_LIST = "/api/account/crplan/card/list";//添加信用卡列表
    public static final String HTTP_ADD_CREDIT_CARD = "/api/account/crplan/card";//添加信用卡
    /**
     * Same value as HTTP_ADD_CREDIT_CARD, so both names reach one path, and the path alone does
     * not tell the two uses apart.
     */
    public static final String HTTP_CARD = "/api/account/crplan/card";//添加信用卡
    /**
     * The consumption clean path sits under /api/crplan, while the generate, start and stop paths
     * use /api/plan; the two prefixes are separate literals.
     */
    public static final String  HTTP_PLAN_CONSUMPTION_CLEAN   ="/api/crplan/consumption/clean";//清除消费计划
    public static final String HTTP_PLAN_CONSUMPTION_STOP                          = "/api/plan/consumption/stop";//终止消费计划

    public static final String HTTP_CONSUMPTION                          = "/api/plan/consumption";//生成消费计划
    public static final String HTTP_CONSUPTION_START                          = "/api/plan/consumption/start";//开始消费计划
    /**
     * The value ends in /preview, even though the name reads LIST.
     */
    public static final String HTTP_PLAN_REPAYMENT_LIST = "/api/crplan/repayment/preview";//还款计划
    public static final String HTTP_PLAN_REPAYMENT = "/api/crplan/repayment";//还款计划
    public static final String HTTP_PLAN_REPAYMENT_START = "/api/crplan/repayment/start";//开始还款计划
    public static final String HTTP_PLAN_REPAYMENT_CLEAN = "/api/crplan/repayment/clean";//清除还款计划
    public static final String HTTP_PLAN_REPAYMENT_STOP = "/api/crplan/repayment/stop";//终止还款计划
    /**
     * The start, clean, stop and margin paths each add one segment to the value of
     * HTTP_PLAN_REPAYMENT.
     */
    public static final String HTTP_PLAN_REPAYMENT_MARGIN = "/api/crplan/repayment/margin";//供用户下拉选择的可刷卡额度列表

    /*******************日期***********************/
    public static final String HTTP_SYSTEM_DAY_LIST                          = "/api/system/date/day/list";//获取系统时间30天的表

    /*******************提现和流水相关***********************/
    public static final String HTTP_TAKE_CARDS = "/api/take-cash/cards-list";//可提现的银行卡
    /**
     * Take-cash paths use hyphenated segments, unlike the other groups, so they must be copied
     * exactly.
     */
    public static final String HTTP_TAKE_CASH = "/api/take-cash/order";//可提现的银行卡
    public static final String HTTP_TAKE_CASH_MSG = "/api/take-cash/trade/verifyCode";//提现发送验证码
    public static final String HTTP_TAKE_POST_TRADE = "/api/take-cash/trade";//提现提交信息
    /**
     * This path lists repayment orders under /api/crplan/order, whereas the consumption list just
     * below sits under /api/order.
     */
    public static final String HTTP_ORDER_REPAYMENT_LIST = "/api/crplan/order/repayment/list";//获取提现列表
    public static final String HTTP_PLAN_CONSUMPTION_LIST = "/api/order/consumption/list";//获取流水列表
    /**
     * User and wallet paths share stems: the password update path extends /api/user/basic, and the
     * withdraw list extends the withdraw path.
     */
    public static final String HTTP_USER_BASIC                          = "/api/user/basic";//获取用户基本信息
    public static final String HTTP_WITHDRAW                          = "/api/account/wallet/withdraw";//钱包提现
    public static final String HTTP_WITH_DRAW_LIST                          = "/api/account/wallet/withdraw/list";//提现列表
    public static final String HTTP_UPDATE_PWD                          = "/api/user/basic/password";//更新密码

    /*******************web***********************/
    public static final String WEB_PROMOTION                          = "/app/promotion";//推广计划
    /**
     * Web paths start with /app rather than /api, and several use underscores in their last
     * segment.
     */
    public static final String WEB_DO_CARD                          = "/app/do_card";//蓝海卡
    public static final String WEB_MY_DISCOUNT                          = "/app/my_discount";//我的优惠
    public static final String WEB_MY_SPREAD                          = "/app/my_spread";//我的推广
    public static final String WEB_WANNER_LOAN                          = "/app/wanner_loan";//万能借款
    public static final String WEB_HELP_REG                          = "/app/help_friends_register";//帮好友推广
    public static final String WEB_REG                          = "/app/promote_registration";//推广注册
    public static final String WEB_SHARE_LINK                          = "/app/share_link";//分享链接
    public static final String WEB_SHARE_QR                          = "/app/qrcode";//分享二维码
    public static final String WEB_NEW_USER                          = "/app/new_user";
}
