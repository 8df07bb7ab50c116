/*
 * Wheel adapter for the consecutive integers minValue to maxValue inclusive, where index i shows
 * minValue + i, optionally passed through a String.format pattern.
 */
package com.obnovik.andytools.view.time.adapter;

import android.content.Context;

import com.obnovik.andytools.R;

public class TENumericWheelAdapter extends TEAbstractWheelTextAdapter {

    // Default values
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;
    // Values
    private int minValue;
    private int maxValue;
    // format
    private String format;

    public TENumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public TENumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /**
     * With min 1, max 12 and format "%02d" there are 12 rows and index 0 shows "01"; with a null
     * format it shows "1".
     */
    public TENumericWheelAdapter(Context context, int minValue, int maxValue,
                                 String format) {
        super(context, R.layout.te_adapter_time_picker_data, 0);
        setItemTextResource(R.id.time_monthday);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        // If maxValue is below minValue the count is zero or negative, so this check fails for
        // every index and null comes back.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer
                    .toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
