// Small stand-in for com.umeng.socialize.PlatformConfig (the Umeng share SDK, not to be had
// here): the keys of the share platforms, which the stand-in does not keep.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
