/*
 * Loading dialog in the loading_dialog style that ignores touches outside it; the second
 * constructor also writes the given message into its text view.
 */
package com.obnovik.andytools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obnovik.andytools.R;

/**
 * 加载中弹窗
 */
public class LoadingProDialog extends Dialog {

    public LoadingProDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public LoadingProDialog(Context context, String msg) {
        // Runs first so that the content view exists before loading_msg is looked up.
        this(context);
        ((TextView) findViewById(R.id.loading_msg)).setText(msg);
    }

    /**
     * 是否可以按返回键取消
     */
    public void isCancelable(boolean flag) {
        setCancelable(flag);
    }
}
