/*
 * Fills a grid of shortcut tiles from a list of TopBarVo entries, each showing an icon resource
 * and a name. Tapping a tile's icon opens a screen chosen by the entry's url value. Two fixed keys
 * open local activities, and any other value is handed to the web view screen as a URL.
 */
package com.zendefen.yygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.entity.TopBarVo;
import com.zendefen.yygj.ui.activity.book.BookActivity;
import com.zendefen.yygj.ui.activity.home.WannaTakeCashActivity;
import com.zendefen.yygj.ui.activity.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class TopBarGridAdapter extends RecyclerView.Adapter<TopBarGridAdapter.ViewHolder> {

    /**
     * The constructor overwrites this empty list with the caller's list, which may be null;
     * getItemCount then reports zero tiles.
     */
    private List<TopBarVo> topBarVos = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public TopBarGridAdapter(Context context, List<TopBarVo> topBarVos) {
        this.mContext = context;
        this.topBarVos = topBarVos;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_top_bar_gridview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopBarGridAdapter.ViewHolder holder, int position) {
        // Each bind sets the icon and name again, so a recycled holder never keeps a previous
        // tile's content.
        final TopBarVo topBarVo = topBarVos.get(position);
        holder.barIcon.setBackgroundResource(topBarVo.getIcon());
        holder.batTv.setText(topBarVo.getName());
        // Only the icon is clickable; the label and barLayout get no listener here.
        holder.barIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the literal first keeps a null url from throwing: a null url fails both
                // checks and goes to the web view branch.
                if ("book".equals(topBarVo.getUrl())){
                    Intent intent = new Intent(mContext,BookActivity.class);
                    mContext.startActivity(intent);
                }else if ("takeCash".equals(topBarVo.getUrl())){
                    Intent intent = new Intent(mContext,WannaTakeCashActivity.class);
                    mContext.startActivity(intent);
                }else{
                    // The web view screen receives the url under webview_data, with is_url set to
                    // true.
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_data", topBarVo.getUrl());
                    bundle.putBoolean("is_url", true);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    mContext.startActivity(intent);
                }

            }
        });

    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        return (topBarVos == null) ? 0 : topBarVos.size();
    }


    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bar_icon)
        ImageView barIcon;
        @BindView(R.id.bat_tv)
        TextView batTv;
        @BindView(R.id.bar_layout)
        LinearLayout barLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
