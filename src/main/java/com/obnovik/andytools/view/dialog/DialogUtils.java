/*
 * Static entry points over the DialogManager singleton. Each overload passes its arguments
 * unchanged to the matching showDialogNormal overload, so button layout and listener handling are
 * decided there. The overloads differ only in how many button texts and listeners they take.
 */
package com.obnovik.andytools.view.dialog;

import android.content.Context;

/**
 * DialogManager 弹窗的静态入口
 */
public class DialogUtils {

    /**
     * 左右两个按钮，左边关闭弹窗
     */
    public static void showDialogCustomListener(Context context, String title, String content, String leftButtonValue,
                                                String rightButtonValue, DialogManager.OnRightButtonClickListener listener) {
        // With four strings this overload is chosen; with three strings and one listener the call
        // goes to the one-button form below, so the argument count decides which dialog appears.
        DialogManager.getInstance().showDialogNormal(context, title, content, leftButtonValue, rightButtonValue, listener);
    }

    /**
     * 只有一个按钮
     */
    public static void showDialogCustomListener(Context context, String title, String content, String rightButtonValue,
                                                DialogManager.OnRightButtonClickListener listener) {
        // Shares its name with the two-button form; Java tells the two apart only by the missing
        // leftButtonValue argument.
        DialogManager.getInstance().showDialogNormal(context, title, content, rightButtonValue, listener);
    }

    /**
     * 只有一个按钮；canceledOnTouchOutside 为 false 时不能取消，autoCloseDialog 为 false 时已显示就不再弹
     */
    public static void showDialogCustomListener(Context context, String title, String content, String rightButtonValue,
                                                boolean canceledOnTouchOutside, DialogManager.OnRightButtonClickListener listener,
                                                boolean autoCloseDialog) {
        // The two booleans sit third from last and last, so swapping canceledOnTouchOutside and
        // autoCloseDialog still compiles but changes the dialog's behaviour.
        DialogManager.getInstance().showDialogNormal(context, title, content, rightButtonValue, canceledOnTouchOutside,
                listener, autoCloseDialog);
    }

    /**
     * 左右两个按钮，各自的监听
     */
    public static void showDialogCustomListener(Context context, String title, String content, String leftButtonValue,
                                                String rightButtonValue, DialogManager.OnLeftButtonClickListener leftListener,
                                                DialogManager.OnRightButtonClickListener rightListener) {
        // Left and right listeners have different interface types, so this overload is picked
        // whenever a left listener is passed.
        DialogManager.getInstance().showDialogNormal(context, title, content, leftButtonValue, rightButtonValue,
                leftListener, rightListener);
    }

    /**
     * 标题、内容和一个“确定”按钮
     */
    public static void showNormalDialog(Context context, String title, String content) {
        // Only the title and content are passed; the button text does not come from the caller.
        DialogManager.getInstance().showDialogNormal(context, title, content);
    }
}
