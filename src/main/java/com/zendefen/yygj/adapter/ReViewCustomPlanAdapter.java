/*
 * Adapter for a preview list of consumption plan entries. Each row shows the execution time, the
 * description and an amount converted from thousandths of a yuan to two decimals after a "￥ "
 * prefix.
 */
package com.zendefen.yygj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovik.andytools.utils.StringUtils;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.AddConsumptionResponse;

import java.util.List;

/**
 * Preview rows of a consumption plan: date, description and amount.
 */
public class ReViewCustomPlanAdapter extends RecyclerView.Adapter<ReViewCustomPlanAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Shared with whoever passed it in; a null list shows no rows.
     */
    private List<AddConsumptionResponse.ListBean> listBeans;

    public ReViewCustomPlanAdapter(Context context, List<AddConsumptionResponse.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void setDate(List<AddConsumptionResponse.ListBean> listBeans) {
        // Because the list is shared, later changes to it need another notify call to appear.
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_review_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position stays within the list because getItemCount reports its size.
        AddConsumptionResponse.ListBean listBean = listBeans.get(position);
        holder.planTime.setText(listBean.getExecTime());
        holder.planMessage.setText(listBean.getDescription());
        // Example: an amount of 123456 shows as "￥ 123.45"; the third decimal is cut, not rounded.
        holder.planMoney.setText("￥ " + StringUtils.cutTwoStr(listBean.getAmount()));
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView planTime;
        TextView planMessage;
        TextView planMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on every bind.
            planTime = (TextView) itemView.findViewById(R.id.review_plan_time);
            planMessage = (TextView) itemView.findViewById(R.id.review_plan_message);
            planMoney = (TextView) itemView.findViewById(R.id.review_plan_money);
        }
    }
}
