/*
 * Shows a list of plan entries in a RecyclerView, one inflated item_plan_info row per entry. The
 * caller passes the list and a type code to the constructor and can replace the list later with
 * setDate. An entry whose id is -1 becomes a clickable add row that reports to the listener set
 * with setPlanItemListener. Every other entry shows a date, a description and an amount, and the
 * type code picks the timestamp and which text view gets which value.
 */
package com.zendefen.yygj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.utils.StringUtils;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.PlanListResponse;

import java.util.ArrayList;
import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<PlanListResponse.ListBean> listBeanList = new ArrayList<>();
    /**
     * Set once in the constructor; onBindViewHolder handles only 0, 1 and 2, and any other value
     * leaves the three text views untouched for normal entries.
     */
    private int type;
    public interface PlanItemListener{
        void itemClick(PlanListResponse.ListBean planBean, int position);
    }
    /**
     * Stays null until setPlanItemListener runs, and clicks on the add row are ignored while it is
     * null.
     */
    private PlanItemListener mItemListener;

    public void setPlanItemListener(PlanItemListener listener){
        this.mItemListener = listener;
    }

    public PlanListAdapter(Context context, List<PlanListResponse.ListBean> listBeanList, int type){
        this.context = context;
        this.listBeanList = listBeanList;
        this.mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    /**
     * Replaces the whole list and redraws every row; a null list is accepted and shows nothing
     * because getItemCount then returns 0.
     */
    public  void setDate(List<PlanListResponse.ListBean> listBeans){
        this.listBeanList = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_plan_info, parent, false);
        return new ViewHolder(view);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final PlanListResponse.ListBean listBean = listBeanList.get(position);
        if (listBean.getId() == -1){
            //-1 为添加还款计划
            holder.messageLayout.setVisibility(View.GONE);
            holder.addRepaymentTv.setVisibility(View.VISIBLE);
            // Only the add row gets a click listener, and the entry and position it reports are
            // the ones captured when this row was bound.
            holder.addRepaymentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemListener != null){
                        mItemListener.itemClick(listBean, position);
                    }
                }
            });
        }else{
            holder.messageLayout.setVisibility(View.VISIBLE);
            holder.addRepaymentTv.setVisibility(View.GONE);
            // Types 1 and 2 put the description in planMessage and the amount in planMoney; type 0
            // swaps the two, and type 2 takes its date from getCreateTime instead of getExecTime.
            if (type == 1){
                // The full timestamp is parsed with the pattern yyyy-MM-dd HH:mm:ss and
                // reformatted to yyyy-MM-dd, so the row shows the date and drops the time of day.
                String ymd = StringUtils.formatDateToString(StringUtils.parseStringToDate(listBean.getExecTime(), "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                holder.createTime.setText(ymd);
                holder.planMessage.setText(listBean.getDescription());
                holder.planMoney.setText("￥ "+StringUtils.cutTwoStr(listBean.getAmount()));

            }else if (type == 0){
                String ymd = StringUtils.formatDateToString(StringUtils.parseStringToDate(listBean.getExecTime(), "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                holder.createTime.setText(ymd);
                holder.planMoney.setText(listBean.getDescription());
                holder.planMessage.setText("￥ "+StringUtils.cutTwoStr(listBean.getAmount()));
            }else if (type == 2){
                String ymd = StringUtils.formatDateToString(StringUtils.parseStringToDate(listBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
                holder.createTime.setText(ymd);
                holder.planMessage.setText(listBean.getDescription());
                holder.planMoney.setText("￥ "+StringUtils.cutTwoStr(listBean.getAmount()));
            }
        }



    }

    @Override
    public int getItemCount() {
        return (listBeanList == null) ? 0 : listBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.plan_message)
        TextView planMessage;
        @BindView(R.id.plan_money)
        TextView planMoney;
        @BindView(R.id.add_repayment_tv)
        TextView addRepaymentTv;
        @BindView(R.id.message_layout)
        LinearLayout messageLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
