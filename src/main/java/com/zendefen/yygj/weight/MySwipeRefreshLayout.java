/*
 * Adds nothing to SwipeRefreshLayout; the two constructors let code and XML layouts create it, and
 * MineFragment binds one to swipeRefresh.
 */
package com.zendefen.yygj.weight;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the app's screens.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
