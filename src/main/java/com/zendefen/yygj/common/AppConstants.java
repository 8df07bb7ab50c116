/*
 * Gathers shared constants: string codes for verification and bank-card flows, numeric filter and
 * gender selectors, date patterns, and string keys for passing data between screens and in event
 * messages. Extending BaseCommon makes any static constants it declares reachable through this
 * class name too.
 */
package com.zendefen.yygj.common;

import com.obnovik.andytools.common.BaseCommon;

/**
 * 功能作用：定义项目中的一些常量参数
 */

public class AppConstants extends BaseCommon {

    /**
     * Every field is public static final with a literal value, so each is a compile-time constant
     * inlined into callers, and changing one means recompiling those callers.
     */
    public static final String         REGISTER               = "REGISTER";                //注册返回的response

    //====================================================================

    public static final               int    WEEK              = 2;
    public static final               int    MONTH             = 1;

    public static final  String RETURN_DATE                 = "return_date";
    /**
     * 注册验证码（type为0）
     */
    public static final  String REGISTER_TYPE               = "0";
    /**
     * 忘记密码验证码（type为1）
     */
    public static final  String FINDPWD_TYPE                = "1";


    /**
     * The three order filters take 1001 to 1003, clear of the 0 and 1 used for gender and period.
     */
    public static final int ALL = 1001;                //全部
    public static final int ALREADY_PAY = 1002;        //已付款
    public static final int NO_PAY = 1003;             //待付款
    public static final int SELECT_MAN = 1;
    public static final int SELECT_WOMAN = 0;
    /**
     * Type codes are strings, not ints: together with REGISTER_TYPE, FINDPWD_TYPE and REALNAM_TYPE
     * they cover "0" to "6" with no value reused, and matching must compare strings.
     */
    public static final String ADD_BANK_CARD_TYPE = "3";//添加银行卡
    public static final String ADD_BANK_RECHARGE_TYPE = "4";//银行卡充值
    public static final String ADD_BANK_GET_CASH_TYPE = "5";//提现时候添加银行卡
    public static final String ADD_BANK_NEW_CARD_RECHARGE_TYPE = "6";//新增银行卡充值

    /***日期****/
    public static final String HHMMSS = "HH:mm:ss";
    /**
     * Patterns use uppercase MM for month, lowercase mm for minute and HH for the 24-hour clock,
     * so swapping the case changes the output.
     */
    public static final String YMDHMS= "yyyy-MM-dd HH:mm:ss";
    public static final String YMDHM= "yyyy-MM-dd HH:mm";
    public static final String YYMMDD= "yyyy-MM-dd";

    /**************intent参数抬头****************/
    public static final String INTENT_OBJECT = "intent_object";//对象
    public static final String USER_INFO_OBJ = "user_info_obj";//对象
    public static final String CARD_INFOS = "card_infos";//对象
    public static final String FROM = "from";//哪个页面跳过来的
    /***********eventBus************/
    public static final String EVENT_REFRESH_TAG = "event_refresh_tag"; // eventBus刷新用户信息的标记
    public static final String EVENT_REFRESH_USER_INFO = "event_refresh_user_info"; // eventBus刷新用户信息的标记
    public static final String EVENT_REFRESH_USER_IMG = "event_refresh_user_img"; // eventBus刷新用户头像
    public static final String EVENT_REFRESH_CARD_INFO_TAG = "event_refresh_card_info_tag"; //刷新卡信息

    /******添加银行卡*********/
    public static final String INTENT_CARD = "intent_card";//信用卡和储蓄卡的s
    public static final String NOW_SELECT = "now_select";//当前选择的是否是老卡
    /**
     * The key's value is add_info, not the constant's name, so code reading the extra must go
     * through this constant.
     */
    public static final String AD_INFO = "add_info";//添加银行卡的时候，是否有老卡可以对比
    /**
     * String keys are case-sensitive, so this uppercase value never matches a lowercase spelling.
     */
    public static final String IS_PASSCERT = "IS_PASSCERT";//是否通过了证件认证，可进行充值跳转
    public static final String CARD_ID = "card_id";//卡id
    public static final String CONSUMPTION = "consumption";//计划申请成功
    public static final String REALNAM_TYPE = "2";

    /***********wed参数***************/
    public static final String IS_URL = "is_url";
    public static final String WEBVIEW_TITLE = "webview_title";//webview_标题
    public static final String WEBVIEW_DATA = "webview_data";//webview_数据
    public static final String GO_WEB = "goto-web";



    public static final String WITHDRAW      = "withdraw";//是否是提现页面跳转的，为了判断是否完成之后刷新账户余额
    public static final String FORGET_PWD = "forget_pwd";//是否是忘记密码
    public static final String PHONE_NUM = "phone_num";//手机号码
    public static final String LOGIC = "logic";//逻辑
    public static final String IS_QQ = "is_qq";////是否是qq还是微信
    public static final String IS_FIRST_OPEN = "is_first_open";//第一次打开
    public static final String IS_LOGIN = "is_login";//是否登录

}
