/*
 * Lists bank cards in a RecyclerView with name, card-number label and a logo loaded by Glide; an
 * entry whose card id is -1 shows the use-new layout instead of the card-info one. setData
 * supplies the list together with the context used for inflating and image loading, so it must run
 * before the first row is created, and a tap on a row hands the current entry at that position to
 * the SelectItemListener.
 */
package com.zendefen.yygj.adapter;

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
import com.bumptech.glide.Glide;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.CardListResponse;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private List<CardListResponse.ListBean> mData = new ArrayList<>();
    private LayoutInflater inflate;
    private Context context;
    private SelectItemListener selectItemListener;

    public void setOnSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    /**
     * Does not notify observers; after replacing data on an attached list the caller triggers the
     * refresh. A null list is allowed and shows no rows.
     */
    public void setData(Context context, List<CardListResponse.ListBean> listBeans) {
        mData = listBeans;
        this.context = context;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate is null until setData has run.
        View view = inflate.inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvBankName.setText(mData.get(position).getBankName());
        holder.lastNumber.setText("尾号(" + StringUtils.lastStr(mData.get(position).getBankCardNo(), 4) + ")");
        Glide.with(context).load(mData.get(position).getBankLogo()).centerCrop().into(holder.iconBank);//加载银行图标
        // -1 marks the row that offers a new card: an entry with cardId -1 hides show_card_info
        // and shows show_use_new, and any other id does the reverse.
        if (mData.get(position).getCardId() == -1) {
            holder.showCardnfo.setVisibility(View.GONE);
            holder.showUseNew.setVisibility(View.VISIBLE);
        } else {
            holder.showCardnfo.setVisibility(View.VISIBLE);
            holder.showUseNew.setVisibility(View.GONE);
        }
        holder.selectCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectItemListener != null) {
                    // The entry is read from mData when the tap happens, using the position
                    // captured at bind time.
                    selectItemListener.selectOn(mData.get(position));
                }
            }
        });
    }

    public interface SelectItemListener {
        void selectOn(CardListResponse.ListBean bean);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_bank)
        ImageView iconBank;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.last_number)
        TextView lastNumber;

        @BindView(R.id.select_card_layout)
        RelativeLayout selectCardLayout;
        @BindView(R.id.show_card_info)
        RelativeLayout showCardnfo;
        @BindView(R.id.show_use_new)
        RelativeLayout showUseNew;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
