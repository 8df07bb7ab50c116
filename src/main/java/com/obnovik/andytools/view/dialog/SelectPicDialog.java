/*
 * Bottom dialog offering camera, gallery or cancel. The camera and gallery choices hand the dialog
 * itself to the callback, which decides whether to dismiss it. Cancel dismisses the dialog
 * directly.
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
 * 底部选择图片来源：拍照 / 相册 / 取消
 */
public class SelectPicDialog extends Dialog {

    /**
     * The listener is fixed at construction and there is no setter, so the caller must supply it
     * up front.
     */
    public SelectPicDialog(Context context, final ClickCallbackListener listener) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_select_pic);
        Window window = getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the dialog span the bottom edge of the
        // screen, with its height wrapped to the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.select_pic_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed on, not dismissed, so the callback has to dismiss it if it
                // should close.
                listener.fromCamera(SelectPicDialog.this);
            }
        });
        findViewById(R.id.select_pic_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.fromPic(SelectPicDialog.this);
            }
        });
        findViewById(R.id.select_pic_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ClickCallbackListener {
        void fromCamera(SelectPicDialog dialog);

        void fromPic(SelectPicDialog dialog);
    }
}
