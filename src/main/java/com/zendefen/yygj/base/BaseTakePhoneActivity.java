/*
 * Base activity for taking photos: once the parent onCreate has run, it tints the status bar with
 * the color_1d8ae7 resource and passes itself to the base application's addActivity.
 */
package com.zendefen.yygj.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.obnovik.andytools.base.BaseApplication;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.jph.takephoto.app.TakePhotoActivity;
import com.zendefen.yygj.R;

/**
 * Description: 基础的照相Activity
 */
@SuppressLint("Registered")
public class BaseTakePhoneActivity extends TakePhotoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        BaseApplication.getInstance().addActivity(this);
    }
}
