/*
 * Reads device facts through static helpers: the phone model, this app's version name through the
 * helper library's application context, the OS release, and whether one fixed package is
 * installed.
 */
package com.zendefen.yygj.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.obnovik.andytools.base.BaseApplication;
import com.obnovik.andytools.utils.AppUtils;

import java.util.List;

/**
 * Device facts sent with the sign-in request, and the QQ client check.
 */
public class TDevice {

    /**
     * 手机型号
     */
    public static String getPhoneType() {
        return Build.MODEL;
    }

    /**
     * 当前应用的版本名
     */
    public static String getVersionName() {
        return AppUtils.getAppVersionName(BaseApplication.getContext());
    }

    /**
     * 手机系统版本
     */
    public static String getSysemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 是否安装了QQ客户端
     */
    public static boolean isQQClientAvailable(Context context) {
        // Flag 0 asks only for basic package info; a null list or no matching name returns false.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if ("com.tencent.mobileqq".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
