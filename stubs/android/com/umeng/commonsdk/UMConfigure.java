// Small stand-in for com.umeng.commonsdk.UMConfigure (the Umeng analytics SDK, which does not
// load under the JVM here): analytics set-up that does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType,
                            String pushSecret) {
    }
}
