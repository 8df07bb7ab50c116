/*
 * Reports whether external storage is mounted for reading and writing; read-only media does not
 * count.
 */
package com.obnovik.andytools.utils;

import android.os.Environment;

public class SDCardUtils {

    /**
     * 外部存储是否可用
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
