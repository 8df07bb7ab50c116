/*
 * Feeds BookFilter rows to a list: each row shows the filter name and is coloured as selected when
 * its code, turned into text, equals the selected code given at construction.
 */
package com.zendefen.yygj.weight.optionPopWindow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.entity.BookFilter;

import java.util.List;

/**
 * Rows of the filter popup. The row whose filter code equals the selected code is highlighted.
 */
public class OptionAdapter extends BaseAdapter {

    private Context context;
    private List<BookFilter> bookFilters;
    private String selectedCode;

    public OptionAdapter(Context context, List<BookFilter> bookFilters, String selectedCode) {
        this.context = context;
        this.bookFilters = bookFilters;
        this.selectedCode = selectedCode;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return bookFilters == null ? 0 : bookFilters.size();
    }

    @Override
    public Object getItem(int position) {
        return bookFilters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every property set below must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_option, parent, false);
        }
        TextView optionName = (TextView) convertView.findViewById(R.id.option_name);
        BookFilter bookFilter = bookFilters.get(position);
        optionName.setText(bookFilter.getFilterName());
        // String.valueOf turns the code into text first, so a code of 2 matches a selected code of
        // "2"; a null selected code matches no row.
        boolean selected = String.valueOf(bookFilter.getFilterCode()).equals(selectedCode);
        // Both colours are set because a recycled row may still carry the highlight of its
        // previous item.
        optionName.setTextColor(ContextCompat.getColor(context, selected ? R.color.color_1d8ae7 : R.color.color_333333));
        return convertView;
    }
}
