/*
 * Holds one loading dialog in a static field: each show call dismisses the previous dialog before
 * creating and showing a new one for the given context; requestTag is ignored.
 */
package com.obnovik.andytools.utils;

import android.content.Context;

import com.obnovik.andytools.view.dialog.LoadingProDialog;

public class DialogUtils {

    private static LoadingProDialog dialog;

    public static void showDialog(Context mContext) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new LoadingProDialog(mContext);
        dialog.show();
    }

    public static void showDialog(Context mContext , int requestTag) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new LoadingProDialog(mContext);
        dialog.show();
    }

    /**
     * Leaves the field set, so a later show call dismisses this dialog again before replacing it.
     */
    public static void dismissdialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
