/*
 * Supplies a wheel with one row per day starting from the calendar passed to the constructor: row
 * index N shows the date N days later, as month-and-day text plus a weekday name. getItem builds
 * each row from a clone of that base calendar, so rendering never moves the shared date, and it
 * tags the row view with a month-day string a caller can read back.
 */
package com.obnovik.andytools.view.time.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovik.andytools.R;
import com.obnovik.andytools.utils.ToolsUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class DayArrayAdapter extends TEAbstractWheelTextAdapter {

    /**
     * Row indexes run 0 to 59, so the last row is the base date plus 59 days.
     */
    private final int daysCount = 60; //显示多少天，可以因人而异
    Calendar calendar;
    private Context context;

    public DayArrayAdapter(Context context, Calendar c) {
        super(context, R.layout.te_adapter_picker_custom_day, 0);
        // Kept by reference; getItem clones it per row, but changes the caller later makes to this
        // object show up in rows rendered afterwards.
        calendar = c;
        setItemTextResource(R.id.time2_monthday);
        this.context = context;
    }

    //获得当天，用于被继承
    public int getToday() {
        return 0;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        Log.e("hcc","day-->>>"+index);
        // Cloning keeps add() off the shared base; adding by DAY_OF_YEAR rolls over month and
        // year, so day 31 of a 31-day month plus index 1 gives day 1 of the next month.
        Calendar c = (Calendar) calendar.clone();
        c.add(Calendar.DAY_OF_YEAR, index);
        View view = super.getItem(index, cachedView, parent);
        TextView tv = (TextView) view.findViewById(R.id.time2_monthday);
        // Chinese contexts get month then day with a trailing space, others get day then month;
        // both take month names from the default locale.
        if (ToolsUtils.isChinese(context)) {
            SimpleDateFormat format = new SimpleDateFormat("MMMdd ");
            tv.setText(format.format(c.getTime()));
            tv.setTextColor(0xff111111);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("ddMMM");
            tv.setText(format.format(c.getTime()));
            tv.setTextColor(0xff111111);
        }

        tv = (TextView) view.findViewById(R.id.time2_weekday);
        if (index == 0) {
            SimpleDateFormat format = new SimpleDateFormat("EE");
            tv.setText(format.format(c.getTime()));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("EE");
            tv.setText(format.format(c.getTime()));
        }

        // The tag uses the month-day pattern whichever branch set the visible text, so readers of
        // the tag see one format.
        SimpleDateFormat dFormat = new SimpleDateFormat("MMMdd");
        view.setTag(dFormat.format(c.getTime()));
        return view;
    }

    @Override
    public int getItemsCount() {
        return daysCount;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Empty because getItem writes the row text itself.
        return "";
    }
}
