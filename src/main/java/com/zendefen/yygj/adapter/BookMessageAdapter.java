/*
 * Shows a list of account entries in a RecyclerView: each row gets a card-number label, a signed
 * amount with an in or out icon, a result message and an update time, and a tap on the row passes
 * that row's entry and position to the registered BookItemListener. setDate swaps in a new list
 * and refreshes all rows; a null list counts as empty.
 */
package com.zendefen.yygj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.utils.StringUtils;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.BookListResponse;

import java.util.List;

public class BookMessageAdapter extends RecyclerView.Adapter<BookMessageAdapter.ViewHolder> {

    private List<BookListResponse.ListBean> bookMesBeans;
    private Context context;
    private LayoutInflater mInflater;
    private BookItemListener mItemListener;

    public void setBookItemListener(BookItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    /**
     * Replaces the list by reference and redraws every row; no diffing is done.
     */
    public void setDate(List<BookListResponse.ListBean> bookMesBeans) {
        this.bookMesBeans = bookMesBeans;
        notifyDataSetChanged();
    }

    public BookMessageAdapter(Context context, List<BookListResponse.ListBean> bookMesBeans) {
        this.context = context;
        this.bookMesBeans = bookMesBeans;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_book_message, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BookListResponse.ListBean bookMesBean = bookMesBeans.get(position);
        // The label wraps StringUtils.lastStr(card number, 4) in full-width parentheses.
        holder.bank_num.setText("尾号（" + StringUtils.lastStr(bookMesBean.getBankCardNo(), 4) + "）");
        String money= StringUtils.cutTwoStr(bookMesBean.getAmount());
        // Only a positive amount gets the plus sign and the in icon; zero and negative amounts get
        // the out icon and the plain cutTwoStr text.
        if (bookMesBean.getAmount() > 0) {
            money="+"+ StringUtils.cutTwoStr(bookMesBean.getAmount());
            holder.book_icon.setBackgroundResource(R.drawable.icon_book_in);
        }else {
            holder.book_icon.setBackgroundResource(R.drawable.icon_book_out);
        }
        holder.book_money.setText(money);
        holder.book_msg.setText(bookMesBean.getResultStr());
        holder.book_time.setText(bookMesBean.getUpdateTime());
        // Rebinding a recycled holder replaces its click listener, so a tap reports the entry and
        // position of the latest bind; with no listener set the tap does nothing.
        holder.book_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.itemClick(bookMesBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from setDate or the constructor yields zero rows instead of a crash.
        return bookMesBeans == null ? 0 : bookMesBeans.size();
    }

    /**
     * Inner class; ButterKnife.bind fills the package-visible fields below from itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_icon)
        ImageView book_icon;
        @BindView(R.id.book_item)
        RelativeLayout book_item;
        @BindView(R.id.bank_num)
        TextView bank_num;
        @BindView(R.id.book_msg)
        TextView book_msg;
        @BindView(R.id.book_time)
        TextView book_time;
        @BindView(R.id.book_money)
        TextView book_money;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface BookItemListener {
        void itemClick(BookListResponse.ListBean bookMesBean, int pos);
    }
}
