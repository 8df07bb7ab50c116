/*
 * Wraps private SharedPreferences files chosen by name. Strings and booleans are stored as they
 * are. Objects go through Java serialization and Base64 so that they fit in a string value.
 * saveDeviceData writes through write(String) and getDeviceData reads back through readString, so
 * a value is only found again under the same file name and key. Every write uses apply, so it
 * returns before the data reaches disk.
 */
package com.obnovik.andytools.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 读写（文件名 + 键）。对象以 Java 序列化后的 Base64 字符串保存，
 * 每次读取都得到一份新的副本。
 */
public class SharePreferenceUtils {

    /**
     * Looked up on every call; MODE_PRIVATE keeps the file to this app.
     */
    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String fileName, String key, String value) {
        sp(context, fileName).edit().putString(key, value).apply();
    }

    public static void write(Context context, String fileName, String key, boolean value) {
        sp(context, fileName).edit().putBoolean(key, value).apply();
    }

    /**
     * 没有保存时返回 null
     */
    public static String readString(Context context, String fileName, String key) {
        return sp(context, fileName).getString(key, null);
    }

    /**
     * 没有保存时返回 false
     */
    public static boolean readBoolean(Context context, String fileName, String key) {
        return sp(context, fileName).getBoolean(key, false);
    }

    /**
     * 保存可序列化的对象；传 null 清除
     */
    public static void saveDeviceData(Context context, String fileName, String key, Object object) {
        // Removing the key means a later getDeviceData finds no string and returns null.
        if (object == null) {
            sp(context, fileName).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The object must implement Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException caught below, and nothing is stored.
            oos.writeObject(object);
            // Closing flushes the buffered object data into bos, so toByteArray below sees the
            // complete stream.
            oos.close();
            // NO_WRAP keeps the encoded string free of line breaks, and getDeviceData decodes with
            // the same flag.
            write(context, fileName, key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取保存的对象（新的副本）；没有或读取失败时返回 null
     */
    public static Object getDeviceData(Context context, String fileName, String key) {
        String data = readString(context, fileName, key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            // A class removed or renamed since saving gives ClassNotFoundException, and unreadable
            // bytes give IOException; both end in a null result.
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
