/*
 * Keeps one lazily created instance whose two methods replace the pending activity transition: the
 * platform fade pair when a screen opens, the platform slide pair when it closes.
 */
package com.obnovik.andytools.utils;

import android.app.Activity;

/**
 * 界面切换动画
 */
public class ActivityUtils {

    private static ActivityUtils instance;

    private ActivityUtils() {
    }

    /**
     * Synchronized so two threads calling this first at the same moment cannot each create their
     * own instance.
     */
    public static synchronized ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    /**
     * 打开界面时调用（在 startActivity 之后）
     */
    public void applyActivityAnim(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 关闭界面时调用（在 finish 之后）
     */
    public void applyActivityFinishAnim(Activity activity) {
        // The screen being revealed slides in from the left while the closing one slides out to
        // the right.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
