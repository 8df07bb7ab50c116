// Small stand-in for com.youth.banner.Banner (the Banner library, not to be had here): shows
// one of its images at a time through its ImageLoader, turns to the next one every two seconds
// when it plays automatically, and reports a tap with the 1-based position of the image shown.
// It draws no indicator.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final long DELAY_TIME = 2000;

    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private List<Object> images = new ArrayList<>();
    private OnBannerClickListener listener;
    private boolean autoPlay = true;
    private int current;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                current = (current + 1) % images.size();
                showCurrent();
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && current < images.size()) {
                    listener.OnBannerClick(current + 1);
                }
            }
        });
    }

    /** The indicator style; the stand-in draws no indicator. */
    public void setBannerStyle(int bannerStyle) {
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> imageUrls) {
        images = new ArrayList<Object>(imageUrls);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
    }

    /** Shows the first image and, when playing automatically, starts turning the images. */
    public void start() {
        handler.removeCallbacks(nextTask);
        current = 0;
        showCurrent();
        if (autoPlay && images.size() > 1) {
            handler.postDelayed(nextTask, DELAY_TIME);
        }
    }

    private void showCurrent() {
        if (imageLoader != null && current < images.size()) {
            imageLoader.displayImage(getContext(), images.get(current), imageView);
        }
    }
}
