/*
 * Renders one bank card summary on the home screen and routes its action button to a repayment
 * screen. The constructor inflates item_new_card_view and binds the views. initView then fills
 * them from a CardListResponse.ListBean and keeps that bean, which seePayPlan reads when the
 * button is tapped. The bean's isHaveRepayment flag is the single switch: it picks the button
 * label, whether the description line shows, and which activity opens.
 */
package com.zendefen.yygj.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.ui.activity.home.RePayMentListActivity;
import com.zendefen.yygj.ui.activity.home.SetRepaymentPlanActivity;
import com.zendefen.yygj.utils.GlideRoundTransform;

/**
 * 首页卡片自定义view
 */
public class MainCardView extends LinearLayout {

    @BindView(R.id.card_number)       //卡号
            TextView  card_number;
    @BindView(R.id.bank_name)       //银行名称
            TextView  bank_name;
    @BindView(R.id.normal_pay)         //正常还款
            TextView  normal_pay;
    @BindView(R.id.tx_pay_money)          //已还款
            TextView  tx_pay_money;
    @BindView(R.id.tx_no_pay_money)        //未还款
            TextView  tx_no_pay_money;
    @BindView(R.id.see_pay_plan)          //查看还款计划
            TextView  see_pay_plan;
    @BindView(R.id.bank_card_image)
    ImageView bankLogo;
    @BindView(R.id.bg_img)
    ImageView bgImg;


    private Context          context;
    private CardListResponse.ListBean listBean;

    public MainCardView(Context context) {
        this(context, null);
    }

    public MainCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for Glide loads and for starting activities from seePayPlan.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_card_view, this);
        ButterKnife.bind(view);
    }

    @SuppressLint("SetTextI18n")
    public void initView(CardListResponse.ListBean listBean) {
        // Stored so the click handler acts on the card last shown. Calling initView again on a
        // reused view changes which card the button opens.
        this.listBean = listBean;
        //显示卡片的布局逻辑
        Glide.with(context).load(listBean.getBankLogo()).centerCrop().into(bankLogo);
        // The formatted card number and the real name are joined with no separator.
        card_number.setText(StringUtils.formatBankCardLastNum(listBean.getBankCardNo()) + listBean.getRealName());
        bank_name.setText(listBean.getBankName());
        tx_pay_money.setText(StringUtils.cutTwoStr(listBean.getRepaymentAmount()));
        tx_no_pay_money.setText(StringUtils.cutTwoStr(listBean.getNoRepaymentAmount()));
        // CenterCrop runs before GlideRoundTransform, so the rounding is applied to the already
        // cropped image.
        Glide.with(context).load(listBean.getCardBackGround())
                .transform(new CenterCrop(context),new GlideRoundTransform(context,5)).into(bgImg);
        normal_pay.setText(listBean.getDescription());
        // With an existing plan, the description stays visible and the button offers to view
        // repayments. Without one, the description is hidden and the button offers to repay now.
        if (listBean.isHaveRepayment()) {
            normal_pay.setVisibility(VISIBLE);
            see_pay_plan.setText("查看还款");
        } else {
            normal_pay.setVisibility(GONE);
            see_pay_plan.setText("立即还款");
        }
    }

    @OnClick(R.id.see_pay_plan)
    public void seePayPlan() {
        // A tap before initView has no bean to send, so it is ignored.
        if (listBean == null) {
            return;
        }
        // Uses the same flag as initView, so the label and the destination agree. With no plan,
        // SetRepaymentPlanActivity opens; with an existing plan, RePayMentListActivity opens. Both
        // receive the bean under "intent_object".
        if (!listBean.isHaveRepayment()) {
            Intent intent = new Intent();
            intent.putExtra("intent_object", listBean);
            intent.setClass(context, SetRepaymentPlanActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("intent_object", listBean);
            intent.setClass(context, RePayMentListActivity.class);
            context.startActivity(intent);
        }
    }
}
