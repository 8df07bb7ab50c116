// Small stand-in for com.uuch.adlibrary.AdManager (the AdDialog library, not to be had here):
// shows the ads in a plain dialog, one ImageView for each ad (its activity image, loaded by
// Glide, and described by the ad's title) and a close button ("关闭"). A tap on an ad is reported to
// the OnImageClickListener; the close button closes the dialog and tells the
// OnCloseClickListener. The listeners may be set after the dialog is shown.
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

public class AdManager {

    private final Activity context;
    private final List<AdInfo> advInfoListList;
    private Dialog dialog;
    private OnImageClickListener onImageClickListener;
    private OnCloseClickListener onCloseClickListener;

    public AdManager(Activity context, List<AdInfo> advInfoListList) {
        this.context = context;
        this.advInfoListList = advInfoListList;
    }

    /** Whether the dialog covers the status bar too; the stand-in's dialog never does. */
    public AdManager setOverScreen(boolean overScreen) {
        return this;
    }

    /** The page animation between ads; the stand-in shows the ads without a pager. */
    public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        return this;
    }

    /** Shows the dialog; the stand-in has no entry animation, so animType is not used. */
    public void showAdDialog(int animType) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        for (final AdInfo adInfo : advInfoListList) {
            ImageView imageView = new ImageView(context);
            imageView.setContentDescription(adInfo.getTitle());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setMinimumHeight(padding * 16);
            imageView.setAdjustViewBounds(true);
            Glide.with(context).load(adInfo.getActivityImg()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(view, adInfo);
                    }
                }
            });
            content.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAdDialog();
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick(view);
                }
            }
        });
        content.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismissAdDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public AdManager setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
        return this;
    }

    public AdManager setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
        return this;
    }

    public interface OnImageClickListener {

        void onImageClick(View view, AdInfo advInfo);
    }

    public interface OnCloseClickListener {

        void onCloseClick(View view);
    }
}
