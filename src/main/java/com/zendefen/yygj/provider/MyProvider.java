package com.zendefen.yygj.provider;

import android.annotation.SuppressLint;
import android.support.v4.content.FileProvider;

/**
 * 自定义FileProvider
 */
@SuppressLint("Registered")
public class MyProvider extends FileProvider {
}
