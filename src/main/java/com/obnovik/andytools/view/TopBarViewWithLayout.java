/*
 * Custom title bar that inflates layout_top_bar into itself and keeps references to its left area,
 * title and right text. Taps on the two sides go to one listener set by the host. The host sets
 * the title, the right text and the visibility of each side through setters. Taps made before a
 * listener is set are ignored.
 */
package com.obnovik.andytools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnovik.andytools.R;

/**
 * 顶部标题栏：左边返回按钮、中间标题、右边文字按钮。返回按钮默认显示，右边按钮默认隐藏；
 * 两边的点击交给 onTopBarClickListener。
 */
public class TopBarViewWithLayout extends RelativeLayout {

    /**
     * The whole left area, not just an icon inside it, receives the back tap.
     */
    private View leftLayout;
    private TextView tvTitle;
    private TextView rightText;
    /**
     * Null until setOnTopBarClickListener is called; each click handler reads it at tap time, so a
     * listener set later still takes effect.
     */
    private onTopBarClickListener listener;

    public TopBarViewWithLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views as children of this RelativeLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_top_bar, this, true);
        leftLayout = findViewById(R.id.top_bar_left_layout);
        tvTitle = (TextView) findViewById(R.id.top_bar_title);
        rightText = (TextView) findViewById(R.id.top_bar_right_text);
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickLeftButton();
                }
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickRightButton();
                }
            }
        });
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightLayoutShow(boolean show) {
        // GONE instead of INVISIBLE lets the layout reclaim the hidden view's space.
        rightText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setLeftLayoutShow(boolean show) {
        leftLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing null turns click forwarding off again.
     */
    public void setOnTopBarClickListener(onTopBarClickListener listener) {
        this.listener = listener;
    }

    public interface onTopBarClickListener {
        void onClickLeftButton();

        void onClickRightButton();
    }
}
