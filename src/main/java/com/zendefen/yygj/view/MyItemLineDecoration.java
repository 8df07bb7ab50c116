/*
 * Draws a one-pixel divider below each list item: the item is offset one pixel downward and onDraw
 * fills that gap in a fixed colour.
 */
package com.zendefen.yygj.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendefen.yygj.R;

/**
 * Row dividers: a one-pixel line under every row of a vertical list.
 */
public class MyItemLineDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER = 1;
    private final Paint paint = new Paint();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, DIVIDER);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.color_e5e5e5));
        // The line spans the list's width inside its padding, not the item's width, so items
        // narrower than the list still get a full-width line.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + DIVIDER, paint);
        }
    }
}
