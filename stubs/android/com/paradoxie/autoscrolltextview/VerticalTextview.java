// Small stand-in for com.paradoxie.autoscrolltextview.VerticalTextview (the AutoScrollTextView
// library, not to be had here): a one-line TextView that shows one of its texts at a time,
// slides in the next one after the still time while scrolling, and reports a tap with the index
// of the text shown.
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;

public class VerticalTextview extends TextView {

    private final ArrayList<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stillTime = 3000;
    private long animTime;
    private int currentId = -1;
    private OnItemClickListener itemClickListener;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                currentId++;
                setText(textList.get(currentId % textList.size()));
                if (animTime > 0) {
                    Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                            Animation.RELATIVE_TO_SELF, 0);
                    in.setDuration(animTime);
                    startAnimation(in);
                }
            }
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
    }

    /** Text size (sp), padding (px) and colour of the texts. */
    public void setText(float textSize, int padding, int textColor) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setPadding(padding, padding, padding, padding);
        setTextColor(textColor);
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        currentId = -1;
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /** Duration of the slide of each text in from below. */
    public void setAnimTime(long animDuration) {
        animTime = animDuration;
    }

    /** Shows the next text now and then one more after each still time. */
    public void startAutoScroll() {
        handler.removeCallbacks(nextTask);
        handler.post(nextTask);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(nextTask);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
