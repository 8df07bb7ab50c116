/*
 * Dialog in the loading_dialog style whose content view comes from a Builder; createNew sizes that
 * view to 80% of the screen width, with its height wrapped to the content.
 */
package com.obnovik.andytools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obnovik.andytools.R;

/**
 * 内容由调用方提供的居中弹窗（无标题栏，宽为屏幕的 80%）
 */
public class AlertDialogS extends Dialog {

    public AlertDialogS(Context context) {
        super(context, R.style.loading_dialog);
    }

    public static class Builder {
        private Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Each call builds a new dialog, and the width is measured at that moment: a
         * 1080-pixel-wide screen gives 864 pixels.
         */
        public AlertDialogS createNew() {
            AlertDialogS dialog = new AlertDialogS(context);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
