/*
 * Lists repayment orders as rows that can be expanded to show their consumption orders. Each bind
 * fills the row with the order's start date, start time, planned amount and comment, resets the
 * row to collapsed, and installs a click handler on repaymentItem that toggles expansion. The
 * expansion state lives in the tag of repaymentItem: null means collapsed. Expanding builds one
 * RePayMentView per consumption order inside sonLayout, and collapsing removes them. setDate
 * replaces the list and redraws all rows.
 */
package com.zendefen.yygj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.utils.StringUtils;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.entity.RePayMentBean;
import com.zendefen.yygj.bean.response.RePayMentInfoResponse;
import com.zendefen.yygj.view.RePayMentView;

import java.util.Date;
import java.util.List;

public class RePayMentAdapter extends RecyclerView.Adapter<RePayMentAdapter.ViewHolder> {

    private Context context;
    private List<RePayMentInfoResponse.RepaymentOrdersListBean> listBeanXList;
    private LayoutInflater mInflater;

    public interface RePayMentItemListener {
        void itemClick(RePayMentBean rePayMentBean, int position);
    }

    private RePayMentItemListener mItemListener;

    public void setRePayMentItemListener(RePayMentItemListener listener) {
        this.mItemListener = listener;
    }

    public RePayMentAdapter(Context context, List<RePayMentInfoResponse.RepaymentOrdersListBean> resultBeans) {
        this.context = context;
        this.listBeanXList = resultBeans;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDate(List<RePayMentInfoResponse.RepaymentOrdersListBean> resultBeans) {
        this.listBeanXList = resultBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_repayment, parent, false);
        return new ViewHolder(view);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RePayMentInfoResponse.RepaymentOrdersListBean listBeanX = listBeanXList.get(position);
        // The start time string is parsed once with yyyy-MM-dd HH:mm:ss, and the resulting Date is
        // split into two labels: the date part goes to year and the clock part to time.
        Date startDate = StringUtils.parseStringToDate(listBeanX.getRepaymentOrder().getStartTime(), "yyyy-MM-dd HH:mm:ss");
        String ymd = StringUtils.formatDateToString(startDate, "yyyy-MM-dd");
        String time = StringUtils.formatDateToString(startDate, "HH:mm:ss");
        holder.year.setText(ymd);
        holder.time.setText(time);
        holder.repaymentMoney.setText("还款"+ StringUtils.cutTwoStr(listBeanX.getRepaymentOrder().getPlanAmount()) + "元");
        holder.repaymentMsg.setText(listBeanX.getRepaymentOrder().getComment());
        // A recycled holder may come expanded with another order's items: it starts collapsed.
        holder.repaymentItem.setTag(null);
        holder.nextImg.setBackgroundResource(R.drawable.icon_next);
        holder.sonLayout.removeAllViews();

        // The handler reads the holder's views at click time, but the consumption orders it
        // expands come from the listBeanX captured at this bind.
        holder.repaymentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-null tag marks the row as expanded; the clicked view itself is stored
                // only as that marker.
                if (holder.repaymentItem.getTag() == null){
                    holder.repaymentItem.setTag(v);
                    holder.nextImg.setBackgroundResource(R.drawable.icon_next_down);
                    // Children are appended in the order of getConsumptionOrdersList, so a list
                    // with three orders adds three RePayMentView rows. An empty list expands to an
                    // arrow change with no children.
                    for (RePayMentInfoResponse.RepaymentOrdersListBean.ConsumptionOrdersListBean listBean: listBeanX.getConsumptionOrdersList()) {
                        addItemLayout(listBean, holder.sonLayout);
                    }
                }else{
                    holder.nextImg.setBackgroundResource(R.drawable.icon_next);
                    holder.repaymentItem.setTag(null);
                    // Removing the children on collapse means the next expand rebuilds them from
                    // scratch instead of adding duplicates.
                    holder.sonLayout.removeAllViews();
                }



            }
        });
    }

    /**
     * Builds a new RePayMentView with the adapter's context for one consumption order and appends
     * it to the given container.
     */
    private void addItemLayout(RePayMentInfoResponse.RepaymentOrdersListBean.ConsumptionOrdersListBean rePayInfo, LinearLayout sonLayout){
        RePayMentView rePayMentView = new RePayMentView(context);
        rePayMentView.setView(rePayInfo);
        sonLayout.addView(rePayMentView);
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor or setDate yields zero rows rather than an exception.
        return (listBeanXList == null) ? 0 : listBeanXList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.year)
        TextView year;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.repayment_money)
        TextView repaymentMoney;
        @BindView(R.id.repayment_msg)
        TextView repaymentMsg;
        @BindView(R.id.son_layout)
        LinearLayout sonLayout;
        @BindView(R.id.repayment_item)
        LinearLayout repaymentItem;
        @BindView(R.id.list_item)
        LinearLayout listItem;
        @BindView(R.id.next_img)
        ImageView nextImg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
