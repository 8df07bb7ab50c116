/*
 * Names the preferences file and key where the login token is read.
 */
package com.obnovik.andytools.common;

public class BaseCommon {



    /**
     * 本地保存应用信息的文件名
     */
    public static final String APP_INFO = "app_info";
    /**
     * 登录凭证名字
     */
    public static final String USER_TOKEN = "user_token";

}
