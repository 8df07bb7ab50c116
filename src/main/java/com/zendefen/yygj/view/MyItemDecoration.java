/*
 * Draws grid dividers: each item is offset one pixel to the right and below, and onDraw paints
 * that gap in a fixed colour under the items.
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
 * Grid dividers: a one-pixel line on the right and at the bottom of every cell.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER = 1;
    private final Paint paint = new Paint();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without these offsets the lines would be drawn beneath the neighbouring items.
        outRect.set(0, 0, DIVIDER, DIVIDER);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.color_e5e5e5));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right line runs one pixel past the bottom so it fills the corner where the two
            // lines meet.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + DIVIDER, child.getBottom() + DIVIDER, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + DIVIDER, paint);
        }
    }
}
