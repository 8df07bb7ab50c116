/*
 * Static string helpers: null-safe empty checks, money formatting by exact decimal division, date
 * parsing and formatting with a new SimpleDateFormat on every call, and masking of card, ID, name
 * and phone numbers for display. The masking methods build on lastStr and mask, and both return
 * null or too-short input unchanged.
 */
package com.obnovik.andytools.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具：判空、手机号、金额（千分之一元）、日期和脱敏显示
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 手机号校验
     *
     * @return true 表示不是合法的手机号（调用处按此取反使用）
     */
    public static boolean isPhone(String phone) {
        // Inverts isMobile, so both null and "12345" give true.
        return !IndentifyAuthUtils.isMobile(phone);
    }

    /**
     * 金额：千分之一元转为元，保留两位小数（截断），如 123456 -> "123.45"
     */
    public static String cutTwoStr(long value) {
        // Example: 123456 / 1000 = 123.456, cut to 123.45; -1500 gives -1.50, because DOWN cuts
        // toward zero.
        return cutTwoStr(value, 1000);
    }

    /**
     * value / divisor，保留两位小数（截断），不带千分位
     */
    public static String cutTwoStr(long value, int divisor) {
        // BigDecimal keeps the division exact before cutting, so 1999 with divisor 1000 yields
        // 1.99 instead of a rounded 2.00. toPlainString avoids exponent notation. A divisor of 0
        // throws ArithmeticException.
        return BigDecimal.valueOf(value)
                .divide(BigDecimal.valueOf(divisor), 2, RoundingMode.DOWN)
                .toPlainString();
    }

    /**
     * 取最后 length 个字符，不足时返回原串
     */
    public static String lastStr(String str, int length) {
        // Example: lastStr("6222021234", 4) gives "1234"; for "123" the string itself comes back.
        if (str == null || str.length() <= length) {
            return str;
        }
        return str.substring(str.length() - length);
    }

    /**
     * 解析失败返回 null
     */
    public static Date parseStringToDate(String date, String pattern) {
        if (isEmpty(date)) {
            return null;
        }
        try {
            // A new formatter on each call avoids sharing SimpleDateFormat, which is not
            // thread-safe. Because it is lenient by default, out-of-range text such as month 13
            // rolls over into the next year instead of failing.
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 日期字符串转毫秒，解析失败返回 0
     */
    public static long stringDateToLong(String date, String pattern) {
        Date d = parseStringToDate(date, pattern);
        // A bad string and the epoch instant itself both come out as 0.
        return d == null ? 0 : d.getTime();
    }

    /**
     * 只能是数字，最多保留到百分位（输入中的 "12." 也算）
     */
    public static boolean isOnlyPointNumber(String number) {
        // "12", "12." and "12.34" pass; ".5", "12.345" and "-1" fail.
        return number != null && number.matches("^\\d+(\\.\\d{0,2})?$");
    }

    /**
     * 银行卡：6222 **** **** 1234
     */
    public static String formatBankCard(String cardNo) {
        // At least 8 characters are needed so the first four and the last four do not overlap.
        // Example: "6222021234567890" becomes "6222 **** **** 7890".
        if (cardNo == null || cardNo.length() < 8) {
            return cardNo;
        }
        return cardNo.substring(0, 4) + " **** **** " + lastStr(cardNo, 4);
    }

    /**
     * 银行卡：**** **** **** 1234
     */
    public static String formatBankCard2(String cardNo) {
        // Fewer than 4 characters leaves nothing to hide, so the input comes back unmasked.
        if (cardNo == null || cardNo.length() < 4) {
            return cardNo;
        }
        return "**** **** **** " + lastStr(cardNo, 4);
    }

    /**
     * 银行卡尾号：**** 1234
     */
    public static String formatBankCardLastNum(String cardNo) {
        if (cardNo == null || cardNo.length() < 4) {
            return cardNo;
        }
        return "**** " + lastStr(cardNo, 4);
    }

    /**
     * 身份证：保留前 4 位和后 4 位
     */
    public static String formatIdCard(String idCard) {
        // An 18-character ID keeps 4 + 4 characters and gets 10 stars between them.
        return mask(idCard, 4, 4);
    }

    /**
     * 姓名：只显示最后一个字
     */
    public static String formatName(String name) {
        // "张三" becomes "*三"; a one-character name comes back unchanged, since its length does not
        // exceed 0 + 1.
        return mask(name, 0, 1);
    }

    /**
     * 手机号：138****8000
     */
    public static String formatPhone(String phone) {
        // "13800138000" keeps 3 + 4 characters around 4 stars.
        return mask(phone, 3, 4);
    }

    /**
     * 截取 sep 之后的内容
     */
    public static String cutUrlString(String url, String sep) {
        // Example: url "a/b?x=1" with sep "?x=" finds sep at index 3, cuts from 3 + 3 = 6, and
        // returns "1".
        return url.substring(url.indexOf(sep) + sep.length());
    }

    /**
     * Keeps head leading and tail trailing characters and writes one star for each hidden
     * character. Input no longer than head + tail comes back unchanged, so nothing is masked.
     */
    private static String mask(String str, int head, int tail) {
        if (str == null || str.length() <= head + tail) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, head));
        for (int i = head; i < str.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - tail)).toString();
    }
}
