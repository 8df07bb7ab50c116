/*
 * Collects shared string constants: two setting key names and a set of date-time pattern strings,
 * some of which carry the same text under different names.
 */
package com.obnovik.andytools;

public class Constants {
    public static final String SETTING_FILE = "setting_file";

    public static final String ONLY_WIFI = "only_wifi";

    /**
     * 时间格式：yyyy年MM月dd日 HH:mm
     */
    public static final String DATA_FORMAT_YMDHm = "yyyy年MM月dd日 HH:mm";

    /**
     * 时间格式：yyyy-MM-dd HH:mm:ss
     */
    public static final String DATA_FORMAT_YMDHms = "yyyy-MM-dd HH:mm:ss";
    /**
     * 时间格式：MM-dd HH:mm
     */
    public static final String DATA_FORMAT_MMDD_HHMM = "MM-dd HH:mm";
    /**
     * 时间格式：yyyy-MM-dd
     */
    public static final String DATA_FORMAT_YMD = "yyyy-MM-dd";
    /**
     * 时间格式：MM-dd
     */
    public static final String DATA_FORMAT_MMDD = "MM-dd";

    /**
     * Day first, then month and four-digit year, with 24-hour hours and minutes; the next constant
     * adds seconds.
     */
    public static final String DATA_FORMAT_DMYHm = "dd-MM-yyyy HH:mm";
    public static final String DATA_FORMAT_DMYHms = "dd-MM-yyyy HH:mm:ss";
    /**
     * 时间格式：yyyy-MM-dd'T'HH:mm:ss
     */
    public static final String DATA_FORMAT_YMDTHMS = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * 时间格式：yyyy-MM-dd HH:mm
     */
    public static final String DATA_FORMAT_YMDHm_E = "yyyy-MM-dd HH:mm";

    /**
     * 时间格式：yyyy-MM-dd'T'HH:mm:ss
     */
    public static final String DATA_FORMAT_YMDHMSXXX = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * 时间格式：'T'HH:mm:ssZ
     */
    public static final String DATA_FORMAT_HMSZ = "'T'HH:mm:ssZ";
    /**
     * 时间格式：HH:mm
     */
    public static final String DATA_FORMAT_Hm = "HH:mm";
    /**
     * 时间格式：HH:mm:ss
     */
    public static final String DATA_FORMAT_Hms = "HH:mm:ss";
    /**
     * 时间格式：mm:ss
     */
    public static final String DATA_FORMAT_ms = "mm:ss";
    /**
     * 时间格式：yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ
     */
    public static final String DATA_FORMAT_YMDHMSSSSZZZZZ = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

    /**
     * Same as the pattern above it without the zone suffix: ISO-style date and time with a literal
     * T and milliseconds.
     */
    public static final String DATA_FORMAT_YMDHMSSSS = "yyyy-MM-dd'T'HH:mm:ss.SSS";


    /**
     * Identical text to DATA_FORMAT_YMDHms, so either name gives the same pattern.
     */
    public static final String DATA_FORMAT_YMDHMS2 = "yyyy-MM-dd HH:mm:ss";


}
