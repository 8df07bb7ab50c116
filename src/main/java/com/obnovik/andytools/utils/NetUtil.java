/*
 * Asks the system ConnectivityManager, through the application context held by BaseApplication,
 * whether an active network exists and is connected.
 */
package com.obnovik.andytools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnovik.andytools.base.BaseApplication;

public class NetUtil {

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, and the result is false.
        return info != null && info.isConnected();
    }
}
