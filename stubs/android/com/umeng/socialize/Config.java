// Small stand-in for com.umeng.socialize.Config (the Umeng share SDK, not to be had here): the
// SDK's debug switch, read by nothing.
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
