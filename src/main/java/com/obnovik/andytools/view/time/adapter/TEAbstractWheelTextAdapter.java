/*
 * Base for wheel adapters that show text. Subclasses supply the item count and getItemText, and
 * getItem builds or reuses a row view and fills its text view. A row is either an inflated layout
 * plus a text view id, or a bare centered TextView when the layout id is TEXT_VIEW_ITEM_RESOURCE.
 * Observers registered by the wheel are kept in a list that is created on first use.
 */
package com.obnovik.andytools.view.time.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮适配器的基类：按 itemResource 生成每一项，把 getItemText 的文字放进 itemTextResource
 * 指向的 TextView。没有 itemResource 时每一项就是一个 TextView。
 */
public abstract class TEAbstractWheelTextAdapter implements TEWheelViewAdapter {

    /**
     * 没有布局资源：每一项直接是一个 TextView
     */
    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    /**
     * Created on the first registration; unregistering before that does nothing.
     */
    private List<DataSetObserver> observers;

    protected TEAbstractWheelTextAdapter(Context context) {
        // A text id of 0 together with the bare TextView row makes getTextView use the row view
        // itself.
        this(context, TEXT_VIEW_ITEM_RESOURCE, 0);
    }

    protected TEAbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置项布局中显示文字的 TextView 的 id
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * 指定项的文字
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index such as -1 or getItemsCount() returns null instead of throwing.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                // Only a null convertView creates a new row; a recycled row keeps its structure
                // and just gets new text.
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // Null text is shown as empty, so a reused row never keeps the previous item's
                // text.
                textView.setText(text == null ? "" : text);
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // An empty slot is a plain View with no content.
            convertView = new View(context);
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    private View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            // The size is in sp, the unit TextView uses by default.
            textView.setTextSize(18);
            return textView;
        }
        // attachToRoot is false because the wheel adds the row itself; parent only supplies the
        // layout params.
        return inflater.inflate(resource, parent, false);
    }

    private TextView getTextView(View view, int textResource) {
        // A text id of 0 means the row is itself the TextView. A row that is not a TextView with
        // id 0 gets null, and getItem then leaves it without text.
        if (textResource == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        if (textResource != 0) {
            // A missing id gives null here, and the row is returned without text.
            return (TextView) view.findViewById(textResource);
        }
        return null;
    }
}
