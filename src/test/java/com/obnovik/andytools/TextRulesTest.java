/*
 * Pins the behaviour of the helper library's static text utilities with plain JUnit asserts. It
 * covers input checks for phones, amounts and passwords, turning integer amounts into two-decimal
 * strings, masking card, ID, name and phone strings, MD5 hex digests, and the millisecond date
 * patterns from Constants. The tests share no state and can run in any order.
 */
package com.obnovik.andytools;

import com.obnovik.andytools.utils.IndentifyAuthUtils;
import com.obnovik.andytools.utils.MD5Utils;
import com.obnovik.andytools.utils.StringUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Input rules, money formatting and masking of the helper library.
 */
public class TextRulesTest {

    @Test
    public void isPhoneIsTrueForAnythingButAMobileNumber() {
        // isPhone answers false for a well-formed 11-digit number starting 13 or 19. It answers
        // true for a wrong length, a second digit of 2, a letter or an empty string.
        assertFalse(StringUtils.isPhone("13800138000"));
        assertFalse(StringUtils.isPhone("19912345678"));
        assertTrue(StringUtils.isPhone("1380013800"));
        assertTrue(StringUtils.isPhone("138001380001"));
        assertTrue(StringUtils.isPhone("12800138000"));
        assertTrue(StringUtils.isPhone("1380013800a"));
        assertTrue(StringUtils.isPhone(""));
    }

    @Test
    public void cutTwoStrTurnsThousandthsIntoPlainYuan() {
        assertEquals("0.00", StringUtils.cutTwoStr(0));
        // The one-argument form divides by 1000 and cuts to two decimals rather than rounding:
        // 123456 gives 123.456, kept as 123.45.
        assertEquals("123.45", StringUtils.cutTwoStr(123456));
        // Large amounts come out in plain notation, with no grouping or exponent, so the string
        // parses straight back to the same double.
        assertEquals("1234567.89", StringUtils.cutTwoStr(1234567890L));
        assertEquals(1234567.89, Double.parseDouble(StringUtils.cutTwoStr(1234567890L)), 0);
        // The two-argument form takes the divisor: 60 / 100 is 0.60, padded to two decimals.
        assertEquals("0.60", StringUtils.cutTwoStr(60, 100));
        assertEquals("12.00", StringUtils.cutTwoStr(1200, 100));
    }

    @Test
    public void isOnlyPointNumberAllowsAtMostTwoDecimals() {
        assertTrue(StringUtils.isOnlyPointNumber("12"));
        // A trailing point with no decimals passes, but a leading point, a letter or an empty
        // string does not.
        assertTrue(StringUtils.isOnlyPointNumber("12."));
        assertTrue(StringUtils.isOnlyPointNumber("12.34"));
        assertFalse(StringUtils.isOnlyPointNumber("12.345"));
        assertFalse(StringUtils.isOnlyPointNumber(".5"));
        assertFalse(StringUtils.isOnlyPointNumber("1a"));
        assertFalse(StringUtils.isOnlyPointNumber(""));
    }

    @Test
    public void maskingKeepsTheUsualDigitsVisible() {
        // A card keeps its first four and last four digits in the first form and only its last
        // four in the others. An 18-character ID keeps 4 + 4, a name keeps its last character, and
        // a phone keeps its first 3 and last 4.
        assertEquals("6222 **** **** 1234", StringUtils.formatBankCard("6222020200001234"));
        assertEquals("**** **** **** 1234", StringUtils.formatBankCard2("6222020200001234"));
        assertEquals("**** 1234", StringUtils.formatBankCardLastNum("6222020200001234"));
        assertEquals("1234", StringUtils.lastStr("6222020200001234", 4));
        assertEquals("3301**********1234", StringUtils.formatIdCard("330102199001011234"));
        assertEquals("**丰", StringUtils.formatName("张三丰"));
        assertEquals("138****8000", StringUtils.formatPhone("13800138000"));
        // cutUrlString returns what follows the separator.
        assertEquals("/app/new_user", StringUtils.cutUrlString("goto-web:url=/app/new_user", "="));
    }

    @Test
    public void md5AndInputChecks() {
        // The digest comes back as 32 lowercase hex digits.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.encode("123456"));
        assertTrue(IndentifyAuthUtils.isMobile("13800138000"));
        assertFalse(IndentifyAuthUtils.isMobile("1380013800"));
        // isPassword3 takes six letters and digits but refuses five characters, a space or
        // seventeen characters.
        assertTrue(IndentifyAuthUtils.isPassword3("abc123"));
        assertFalse(IndentifyAuthUtils.isPassword3("abc12"));
        assertFalse(IndentifyAuthUtils.isPassword3("abc 123"));
        assertFalse(IndentifyAuthUtils.isPassword3("abcdefgh123456789"));
    }

    @Test
    public void fractionalTimePatternsCarryMilliseconds() throws Exception {
        // 1000000123 ms is 1000000 s plus 123 ms. 1000000 s is 11 days and 13:46:40, so the UTC
        // text is 1970-01-12T13:46:40.123.
        Date time = new Date(1000000123L);
        SimpleDateFormat format = new SimpleDateFormat(Constants.DATA_FORMAT_YMDHMSSSS);
        // The zone is fixed so that the text does not depend on the JVM's default zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("1970-01-12T13:46:40.123", format.format(time));
        // Parsing gives back the same instant, so the pattern keeps the milliseconds in both
        // directions.
        assertEquals(time, format.parse("1970-01-12T13:46:40.123"));
        SimpleDateFormat zoned = new SimpleDateFormat(Constants.DATA_FORMAT_YMDHMSSSSZZZZZ);
        zoned.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The zoned pattern appends the offset, which is +0000 for UTC.
        assertEquals("1970-01-12T13:46:40.123+0000", zoned.format(time));
    }
}
