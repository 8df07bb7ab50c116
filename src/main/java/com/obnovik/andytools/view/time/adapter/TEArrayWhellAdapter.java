/*
 * Wheel adapter over a fixed array: each index shows its element, as is when it is a CharSequence
 * and through toString otherwise.
 */
package com.obnovik.andytools.view.time.adapter;

import android.content.Context;

public class TEArrayWhellAdapter<T> extends TEAbstractWheelTextAdapter {

    // items
    private T[] items;

    public TEArrayWhellAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes yield null rather than throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
