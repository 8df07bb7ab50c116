/*
 * Bottom dialog for choosing QQ or telephone contact, or cancelling. The listener is attached
 * after construction through setClickCallbackListener. Until a listener is attached, the QQ and
 * telephone rows do nothing, while cancel always dismisses.
 */
package com.obnovik.andytools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.obnovik.andytools.R;

/**
 * 底部选择客服方式：QQ客服 / 电话客服 / 取消
 */
public class SelectServiceDialog extends Dialog {

    /**
     * Null until the setter is called; each click reads it again, so a listener set after show
     * still works.
     */
    private ClickCallbackListener listener;

    public SelectServiceDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_select_service);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.select_service_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog stays open; the callback receives it so it can dismiss it when
                    // done.
                    listener.fromQQ(SelectServiceDialog.this);
                }
            }
        });
        findViewById(R.id.select_service_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.fromTel(SelectServiceDialog.this);
                }
            }
        });
        findViewById(R.id.select_service_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Can be replaced, or cleared with null, at any time.
     */
    public void setClickCallbackListener(ClickCallbackListener listener) {
        this.listener = listener;
    }

    public interface ClickCallbackListener {
        void fromQQ(SelectServiceDialog dialog);

        void fromTel(SelectServiceDialog dialog);
    }
}
