/*
 * Picks a cache directory. It prefers external storage and falls back to internal storage when
 * external storage is unmounted or has no cache directory, then creates the directory if it is
 * missing.
 */
package com.obnovik.andytools.utils.update;

import android.content.Context;

import com.obnovik.andytools.utils.SDCardUtils;

import java.io.File;

/**
 * 下载安装包用的缓存目录
 */
public class StorageUtils {

    /**
     * 外部存储可用时用外部缓存目录，否则用内部缓存目录；返回的目录已存在
     */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (SDCardUtils.isSDCardEnable()) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, so this one check
        // covers both fallback cases.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
