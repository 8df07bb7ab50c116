// Small stand-in for cn.qqtheme.framework.picker.OptionPicker (the AndroidPicker library, not to
// be had here): a list of texts; the one picked is reported with its index.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Passes the texts to createListDialog with the selected index checked, ignoring out-of-range
 * indexes; a pick reports its index and text.
 */
public class OptionPicker extends WheelPicker {

    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.length) {
            selectedIndex = index;
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected AlertDialog createDialog() {
        return createListDialog(items, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onOptionPickListener != null) {
                    onOptionPickListener.onOptionPicked(which, items[which]);
                }
            }
        });
    }

    public interface OnOptionPickListener {

        void onOptionPicked(int index, String item);
    }
}
