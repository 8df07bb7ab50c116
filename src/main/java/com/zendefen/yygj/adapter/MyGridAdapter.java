package com.zendefen.yygj.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendefen.yygj.R;
import com.zendefen.yygj.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of days to pick from; a tap selects or deselects a day. With logic 2 the values "1".."7"
 * are shown as the days of the week, otherwise each value is shown as it is.
 */
public class MyGridAdapter extends RecyclerView.Adapter<MyGridAdapter.ViewHolder> {

    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private Context context;
    private LayoutInflater mInflater;
    private List<String> showList;
    private List<String> selectList = new ArrayList<>();
    //1表示每个月，2表示每周
    private int logic;

    public MyGridAdapter(Context context, List<String> showList) {
        this.context = context;
        this.showList = showList;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setLogic(int logic) {
        this.logic = logic;
        notifyDataSetChanged();
    }

    /**
     * Shows a copy of the given days and clears the selection.
     */
    public void setShowList(List<String> showList) {
        this.showList = new ArrayList<>(showList);
        selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * The selected values, in the order they were picked. The same list is returned on every call.
     */
    public List<String> getSelectList() {
        return selectList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_grid_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String value = showList.get(position);
        if (logic == AppConstants.WEEK) {
            holder.dayText.setText(WEEK_DAYS[Integer.parseInt(value) - 1]);
        } else {
            holder.dayText.setText(value);
        }
        boolean selected = selectList.contains(value);
        holder.dayText.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.color_1d8ae7 : R.color.white));
        holder.dayText.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.color_333333));
        holder.dayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList.contains(value)) {
                    selectList.remove(value);
                } else {
                    selectList.add(value);
                }
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return showList == null ? 0 : showList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dayText;

        public ViewHolder(View itemView) {
            super(itemView);
            dayText = (TextView) itemView.findViewById(R.id.grid_day_text);
        }
    }
}
