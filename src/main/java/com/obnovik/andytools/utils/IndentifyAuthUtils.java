/*
 * Regex checks for a mobile number and a password; null input returns false instead of throwing.
 */
package com.obnovik.andytools.utils;

/**
 * 输入校验，返回 true 表示合法
 */
public class IndentifyAuthUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        // The second digit must be 3 to 9, so 12345678901 fails.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 密码：6-16 位字母或数字
     */
    public static boolean isPassword3(String password) {
        return password != null && password.matches("^[A-Za-z0-9]{6,16}$");
    }
}
