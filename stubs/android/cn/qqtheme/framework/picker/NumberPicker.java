// Small stand-in for cn.qqtheme.framework.picker.NumberPicker (the AndroidPicker library, not to
// be had here): a list of the whole numbers of a range; the one picked is reported with its
// index and as an Integer.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Passes the whole numbers from start to end to createListDialog, checking the selected one or
 * else the first; a pick reports its index and number.
 */
public class NumberPicker extends WheelPicker {

    private int startNumber;
    private int endNumber;
    private int selectedNumber;
    private OnNumberPickListener onNumberPickListener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startNumber, int endNumber) {
        this.startNumber = startNumber;
        this.endNumber = endNumber;
    }

    public void setSelectedItem(int number) {
        selectedNumber = number;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        onNumberPickListener = listener;
    }

    @Override
    protected AlertDialog createDialog() {
        String[] labels = new String[Math.max(0, endNumber - startNumber + 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(startNumber + i);
        }
        int checked = selectedNumber - startNumber;
        if (checked < 0 || checked >= labels.length) {
            checked = 0;
        }
        return createListDialog(labels, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onNumberPickListener != null) {
                    onNumberPickListener.onNumberPicked(which, Integer.valueOf(startNumber + which));
                }
            }
        });
    }

    public interface OnNumberPickListener {

        void onNumberPicked(int index, Number item);
    }
}
