/*
 * Checks whether the configured locale's language code starts with "zh", which covers both
 * simplified and traditional Chinese locales.
 */
package com.obnovik.andytools.utils;

import android.content.Context;

public class ToolsUtils {

    /**
     * 当前系统语言是否为中文
     */
    public static boolean isChinese(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage().startsWith("zh");
    }
}
