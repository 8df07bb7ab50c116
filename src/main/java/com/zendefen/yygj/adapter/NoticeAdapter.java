/*
 * RecyclerView adapter that binds each message bean's title, creation time and content to a row,
 * and passes row taps, with the bean and its position, to an optional listener. setDate swaps the
 * backing list and redraws every row; a null list shows no rows.
 */
package com.zendefen.yygj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.MessageListResponse;

import java.util.List;

/**
 * Rows of the notice list: title, time and content. A tap on a row goes to the NoticeItemListener.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<MessageListResponse.ListBean> listBeans;
    /**
     * Optional; it is checked on each tap, so it can be set after rows are bound.
     */
    private NoticeItemListener mItemListener;

    public NoticeAdapter(Context context, List<MessageListResponse.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setNoticeItemListener(NoticeItemListener listener) {
        this.mItemListener = listener;
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void setDate(List<MessageListResponse.ListBean> listBeans) {
        // The list is shared with the caller, so changes made to it afterwards appear only after
        // another notify call.
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position stays within listBeans because getItemCount reports that list's size.
        final MessageListResponse.ListBean listBean = listBeans.get(position);
        holder.noticeTitle.setText(listBean.getTitle());
        holder.noticeTime.setText(listBean.getCreateTime());
        holder.noticeContent.setText(listBean.getContent());
        // A new listener on each bind captures this row's bean and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    // position is the value captured at bind time; after an insert or removal
                    // without a rebind it can differ from the row's current place.
                    mItemListener.itemClick(listBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built before its data arrives shows nothing.
        return listBeans == null ? 0 : listBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView noticeTitle;
        TextView noticeTime;
        TextView noticeContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on every bind.
            noticeTitle = (TextView) itemView.findViewById(R.id.notice_item_title);
            noticeTime = (TextView) itemView.findViewById(R.id.notice_item_time);
            noticeContent = (TextView) itemView.findViewById(R.id.notice_item_content);
        }
    }

    public interface NoticeItemListener {
        void itemClick(MessageListResponse.ListBean listBean, int position);
    }
}
