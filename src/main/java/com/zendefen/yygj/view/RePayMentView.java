/*
 * Fills one repayment sub-item row from a consumption order. The constructors inflate
 * item_son_repayment into this LinearLayout and bind its text views, then setView writes the time,
 * amount and comment. Callers must call setView after construction; until then the views keep the
 * layout's own text.
 */
package com.zendefen.yygj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.utils.StringUtils;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.RePayMentInfoResponse;

/**
 * Desc:子项
 */
public class RePayMentView extends LinearLayout{
    @BindView(R.id.son_time)
    TextView     sonTime;
    @BindView(R.id.son_money)
    TextView     sonMoney;
    @BindView(R.id.son_msg)
    TextView     sonMsg;
    @BindView(R.id.son_item_layout)
    LinearLayout sonItemLayout;

    public RePayMentView(Context context) {
        this(context,null);
    }

    public RePayMentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors funnel here. Inflating with this as root attaches the row to the
     * view itself and returns this view, so binding runs on this view's own tree.
     */
    public RePayMentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.item_son_repayment, this);
        ButterKnife.bind(view);
    }

     @SuppressLint("SetTextI18n")
     public void  setView(RePayMentInfoResponse.RepaymentOrdersListBean.ConsumptionOrdersListBean rePayInfo){
         if (StringUtils.isEmpty(rePayInfo.getStartTime())) {
            sonTime.setText("--:--:--");
            sonMoney.setText("消费"+ StringUtils.cutTwoStr(rePayInfo.getPlanAmount())+"元");
            sonMsg.setText(rePayInfo.getComment());
         } else {
            sonTime.setText(StringUtils.formatDateToString(StringUtils.parseStringToDate(rePayInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm:ss"));
            sonMoney.setText("消费"+ StringUtils.cutTwoStr(rePayInfo.getPlanAmount())+"元");
            sonMsg.setText(rePayInfo.getComment());
         }
     }

}
