/*
 * A bare View subclass with only the XML-inflation constructor; it draws nothing and handles
 * nothing itself.
 */
package com.obnovik.andytools.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件；项目中只作为 OnWheelChangedListener 等监听的参数类型
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
