/*
 * A centred vertical placeholder that inflates its own message view and, when given the NODATA
 * type, writes the current no-data text into it.
 */
package com.zendefen.yygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.yygj.R;

/**
 * Placeholder shown in place of an empty list. setErrorType(NODATA) shows the no-data message.
 */
public class EmptyLayout extends LinearLayout {

    public static final int NODATA = 3;

    private TextView emptyMessage;
    private String noDataContent = "暂无数据";

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot true puts the inflated view inside this layout, so findViewById below finds
        // the message.
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        emptyMessage = (TextView) findViewById(R.id.empty_message);
    }

    /**
     * Takes effect at the next setErrorType(NODATA); the text on screen is not changed here.
     */
    public void setNoDataContent(String noDataContent) {
        this.noDataContent = noDataContent;
    }

    public void setErrorType(int type) {
        if (type == NODATA) {
            emptyMessage.setText(noDataContent);
        }
    }
}
