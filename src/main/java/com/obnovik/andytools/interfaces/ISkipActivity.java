/*
 * Declares activity navigation operations taking an Intent, a Class, or a Class with a Bundle,
 * each in a skip and a show variant, plus finishing an activity.
 */
package com.obnovik.andytools.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 跳转抽象方法
 */
public interface ISkipActivity {
    void skipActivity(Intent intent, Activity activity);

    void showActivity(Intent intent, Activity activity);

    void skipActivity(Class<?> cls, Activity activity);

    void showActivity(Class<?> cls, Activity activity);

    void skipActivity(Class<?> cls, Bundle bundle, Activity activity);

    void showActivity(Class<?> cls, Bundle bundle, Activity activity);

    void finishActivity(Activity activity);
}
