/*
 * Builds a full-screen sex selection dialog whose two options report the choice to a caller's
 * Handler. The dialog is returned unshown, so the caller must show it. Each tap sends an empty
 * message with SELECT_MAN or SELECT_WOMAN as its what code and then closes the dialog, so the
 * Handler reacts on its own thread.
 */
package com.zendefen.yygj.weight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.yygj.R;
import com.zendefen.yygj.common.AppConstants;

public class DialogUtils {


    //性别选择对话框
    public static Dialog createSelectSexDialog(Context context, final Handler mHandler) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_select_sex, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.linear_layout);// 加载布局
        TextView manText = (TextView) v.findViewById(R.id.man_text);
        TextView womanText = (TextView) v.findViewById(R.id.woman_text);
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        // Cancelable, so back or an outside tap closes the dialog without sending any message to
        // the Handler.
        dialog.setCancelable(true);
        dialog.setContentView(layout);

        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here. The window is then stretched to the display's full width and height.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        dialog.getWindow().setAttributes(lp);

        manText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on man posts SELECT_MAN and a tap on woman posts SELECT_WOMAN, each
                // followed by dismiss.
                mHandler.sendEmptyMessage(AppConstants.SELECT_MAN);
                dialog.dismiss();
            }
        });

        womanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(AppConstants.SELECT_WOMAN);
                dialog.dismiss();
            }
        });


        return dialog;
    }


}
