// Small stand-in for cn.qqtheme.framework.picker.WheelPicker (the AndroidPicker library, not to
// be had here): the common part of the pickers, a plain AlertDialog built when show() is
// called. The look setters the screens call are kept and do nothing: the dialog keeps the
// platform look.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public abstract class WheelPicker {

    protected final Activity activity;
    private boolean canceledOnTouchOutside = true;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Builds the dialog that lets the user pick. */
    protected abstract AlertDialog createDialog();

    public void show() {
        AlertDialog dialog = createDialog();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * A list dialog with the current entry checked: a tap on an entry picks it and closes the
     * dialog, "取消" closes it without a pick.
     */
    protected AlertDialog createListDialog(String[] labels, int checked,
                                           final DialogInterface.OnClickListener onPick) {
        return new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onPick.onClick(dialog, which);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void setDividerRatio(float ratio) {
    }

    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setTextSize(int textSize) {
    }

    public void setCancelTextSize(int textSize) {
    }

    public void setSubmitTextSize(int textSize) {
    }

    public void setCancelTextColor(int color) {
    }

    public void setSubmitTextColor(int color) {
    }

    public void setTextColor(int selectedColor, int normalColor) {
    }

    public void setTopLineColor(int color) {
    }

    public void setDividerColor(int color) {
    }
}
