/*
 * Lets the user edit or delete one saved card passed in through the intent under "intent_object".
 * The bill and repayment days are chosen from a 1 to 31 number picker, and the CVN2 and validity
 * come from text fields. The top bar's right button validates these and sends an edit request with
 * tag 1, while the delete button asks for confirmation in a dialog and then sends a delete request
 * with tag 0. Both requests report back through AccountPresenter, and a SampleResponse for either
 * posts a refresh event, closes CardInfoActivity and closes this screen.
 */
package com.zendefen.yygj.ui.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.NumberPicker;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.zendefen.yygj.R;
import com.zendefen.yygj.base.ThisAppApplication;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.AccountPresenter;

import org.greenrobot.eventbus.EventBus;

public class CardManagerActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, AccountPresenter.AccountView {
    @BindView(R.id.card_manager_layout)
    TopBarViewWithLayout cardManagerLayout;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.bill_day_next)
    ImageView billDayNext;
    @BindView(R.id.bill_day_layout)
    RelativeLayout billDayLayout;
    @BindView(R.id.repayment_day_next)
    ImageView repaymentDayNext;
    @BindView(R.id.repayment_layout)
    RelativeLayout repaymentLayout;
    @BindView(R.id.card_back_no_edit)
    EditText cardBackNoEdit;
    @BindView(R.id.yxq_ed)
    EditText yxqEd;
    @BindView(R.id.btn_delete_card)
    TextView btnDeleteCard;
    @BindView(R.id.bill_day_tv)
    TextView billDay;
    @BindView(R.id.repayment_day_tv)
    TextView repaymentDay;
    /**
     * The card being managed, or null if the intent carried no such extra; in that case the fields
     * stay blank and delete sends nothing.
     */
    private CardListResponse.ListBean cardListBean;
    private String cvn2Str, billDayStr, repaymentDayStr, yxqStr;
    /**
     * Last day picked in each picker, passed back in to preselect it on reopening. Both start at 0
     * and are set only from onNumberPicked, not from the card.
     */
    private int billDayItem, rePayDayItem;
    private AccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        if (getIntent() != null) {
            cardListBean = (CardListResponse.ListBean) getIntent().getSerializableExtra("intent_object");
        }
        presenter = new AccountPresenter(this, this);
        cardManagerLayout.setTvTitle("管理");
        cardManagerLayout.setRightText("保存");
        cardManagerLayout.setRightLayoutShow(true);
        cardManagerLayout.setOnTopBarClickListener(this);
        // Bill and repayment days are numbers on the card and are shown as plain digit strings,
        // which checkInput later reads back from the same TextViews.
        if (cardListBean != null) {
            cardNumber.setText(StringUtils.formatBankCard(cardListBean.getBankCardNo()));
            billDay.setText("" + cardListBean.getBillDay());
            repaymentDay.setText("" + cardListBean.getRepayDay());
            cardBackNoEdit.setText(cardListBean.getCvn2());
            yxqEd.setText(cardListBean.getInvalidDate());
        }
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {
        // Only a complete form is sent, and tag 1 lets loadDataSuccess show the save message
        // rather than the delete one.
        if (checkInput()) {
            HttpRequestManager.editCard(cardListBean.getCardId(), billDayStr, repaymentDayStr, cvn2Str, yxqStr, presenter, 1);
        }
    }

    /**
     * Re-reads all four values from the views, so picked days and typed edits are taken as they
     * appear on screen. Checks run in the order bill day, repayment day, validity, CVN2, and stop
     * at the first empty one with a toast. For example, a blank repayment day with a filled bill
     * day toasts about the repayment day and returns false without checking the rest.
     */
    private boolean checkInput() {
        boolean isLegal = false;
        billDayStr = billDay.getText().toString().trim();
        repaymentDayStr = repaymentDay.getText().toString().trim();
        yxqStr = yxqEd.getText().toString().trim();
        cvn2Str = cardBackNoEdit.getText().toString().trim();
        if (StringUtils.isEmpty(billDayStr)) {
            ToastUtils.showToast(this, "请选择账单日");
        } else if (StringUtils.isEmpty(repaymentDayStr)) {
            ToastUtils.showToast(this, "请选择还款日");
        } else if (StringUtils.isEmpty(yxqStr)) {
            ToastUtils.showToast(this, "请输入有效期");
        } else if (StringUtils.isEmpty(cvn2Str)) {
            ToastUtils.showToast(this, "请输入CVN2码");
        } else {
            isLegal = true;
        }
        return isLegal;
    }

    @OnClick({R.id.bill_day_layout, R.id.repayment_layout, R.id.btn_delete_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bill_day_layout:
                // The stored selection is passed so the picker reopens on the day last picked
                // here.
                onNumberPicker(billDay, billDayItem);
                break;
            case R.id.repayment_layout:
                onNumberPicker(repaymentDay, rePayDayItem);
                break;
            case R.id.btn_delete_card:
                // Deletion waits for the dialog's right-hand button; the dialog is dismissed
                // before the request, which goes out with tag 0.
                DialogUtils.showDialogCustomListener(this, "提示", "是否确定删除此行用卡", "取消", "确定", new DialogManager.OnRightButtonClickListener() {
                    @Override
                    public void onButonClick(AlertDialogS dialogS) {
                        dialogS.dismiss();
                        if (cardListBean != null) {
                            HttpRequestManager.deleteCard(cardListBean.getCardId(), presenter, 0);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 选择账单日或还款日
     */
    public void onNumberPicker(final TextView view, int dayItem) {
        // Builds a fresh picker on each call over days 1 to 31 with cycling disabled, styled in
        // the screen's blue and grey colours.
        NumberPicker picker = new NumberPicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0);
        picker.setRange(1, 31);
        picker.setSelectedItem(dayItem);
        picker.setCycleDisable(true);
        picker.setCancelTextSize(16);
        picker.setSubmitTextSize(16);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
        picker.setTextColor(ContextCompat.getColor(this, R.color.color_666666), ContextCompat.getColor(this, R.color.color_b2b2b2));
        picker.setTopLineColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_e5e5e5));
        picker.setTextSize(16);
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onNumberPicked(int index, Number item) {
                view.setText("" + item);
                // The target view is told apart by identity. Picking 15 for the bill day sets its
                // text to "15", billDayStr to "15" and billDayItem to 15, and leaves the repayment
                // values untouched.
                if (view == billDay) {
                    billDayStr = item.toString();
                    billDayItem = (int) item;
                } else if (view == repaymentDay) {
                    repaymentDayStr = item.toString();
                    rePayDayItem = (int) item;
                }
            }
        });
        picker.show();
    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        if (data != null) {
            if (data instanceof SampleResponse) {
                if (requestTag == 0) {
                    ToastUtils.showToast(this, "删除成功");
                } else if (requestTag == 1) {
                    ToastUtils.showToast(this, "保存成功");
                }
                // The "event_refresh_tag" string is posted to the default EventBus for any
                // subscriber to react to. CardInfoActivity is closed as well, so finishing here
                // skips past it.
                EventBus.getDefault().post("event_refresh_tag");
                ThisAppApplication.finishSingleActivityByClass(CardInfoActivity.class);
                finish();
            }
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        ToastUtils.showToast(this, message);
    }
}
