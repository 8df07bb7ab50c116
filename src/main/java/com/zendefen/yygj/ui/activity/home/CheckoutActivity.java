/*
 * Runs the checkout step of a cash withdrawal. It shows the order and card passed in the intent,
 * requests an SMS code for the order, and submits the order with that code plus the card's
 * validity and CVN2. The code request uses tag 1 and the order submit uses tag 0, and
 * TakeCashPresenter reports both back through the three load callbacks. A successful submit ends
 * in a dialog whose button closes this screen and WannaTakeCashActivity, while a refused submit
 * offers a retry that resends the stored values.
 */
package com.zendefen.yygj.ui.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.base.BaseApplication;
import com.obnovik.andytools.utils.IndentifyAuthUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.TimerUtil;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.bumptech.glide.Glide;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.bean.response.TakeCashOrderResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.TakeCashPresenter;

public class CheckoutActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, TakeCashPresenter.TakeCashView {
    @BindView(R.id.checkout_layout)
    TopBarViewWithLayout checkoutLayout;
    @BindView(R.id.checkout_money)
    TextView checkoutMoney;
    @BindView(R.id.checkout_order_nu)
    TextView checkoutOrderNu;
    @BindView(R.id.checkout_order_name)
    TextView checkoutOrderName;
    @BindView(R.id.icon_bank)
    ImageView iconBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.last_number)
    TextView lastNumber;
    @BindView(R.id.select_card_layout)
    RelativeLayout selectCardLayout;
    @BindView(R.id.card_back_no_edit)
    EditText cardBackNoEdit;
    @BindView(R.id.yxq_ed)
    EditText yxqEd;
    @BindView(R.id.new_card_info)
    LinearLayout newCardInfo;
    @BindView(R.id.sms_code_txt)
    TextView smsCodeTxt;
    @BindView(R.id.sms_edit)
    EditText smsEdit;
    @BindView(R.id.send_sms_txt)
    TextView sendSmsTxt;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * Card chosen earlier, read from the "intent_card" extra.
     */
    private CardListResponse.ListBean cardBean;
    private int width;
    private int height;
    /**
     * Presenter passed to every request; it calls back into this activity's TakeCashView methods.
     */
    private TakeCashPresenter takeCashPresenter;
    private TakeCashOrderResponse takeCashOrderResponse;
    /**
     * Values last submitted, kept as fields so the retry in loadDataFailure resends exactly these.
     */
    String validityDay, cvn2, smsMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        takeCashPresenter = new TakeCashPresenter(this, this);
        checkoutLayout.setTvTitle("收银台");
        checkoutLayout.setOnTopBarClickListener(this);
        // Both extras are required, since the lines below read the order and the card without a
        // null check.
        if (getIntent() != null) {
            takeCashOrderResponse = (TakeCashOrderResponse) getIntent().getSerializableExtra("intent_object");
            cardBean = (CardListResponse.ListBean) getIntent().getSerializableExtra("intent_card");
        }
        checkoutMoney.setText("￥ " + StringUtils.cutTwoStr(takeCashOrderResponse.getTradeAmount()));
        checkoutOrderNu.setText("订单编号：" + takeCashOrderResponse.getOrderNo());
        checkoutOrderName.setText("商品名称：" + takeCashOrderResponse.getCommodityName());
        // Glide loads the bank logo asynchronously and center-crops it to the icon's size.
        Glide.with(this).load(cardBean.getBankLogo()).centerCrop().into(iconBank);
        tvBankName.setText(cardBean.getBankName());
        lastNumber.setText("尾号(" + StringUtils.lastStr(cardBean.getBankCardNo(), 4) + ")");
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @OnClick({R.id.send_sms_txt, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_sms_txt:
                // The order id is needed for the code request, so nothing is sent until an order
                // is present.
                if (takeCashOrderResponse != null) {
                    ToastUtils.showToast(this, "已发送获取验证码");
                    // The toast and the countdown on the send label start at once, before the
                    // request answers.
                    TimerUtil timerUtil = new TimerUtil(this, sendSmsTxt, "重新获取");
                    timerUtil.runTimer();
                    // The SMS request uses tag 1 and the order submit tag 0, so a refused code
                    // request is not taken for a refused order. Successes are told apart by type in
                    // loadDataSuccess: CaptchaResponse for the code, SampleResponse for the order.
                    HttpRequestManager.getTakeCashMessage(takeCashOrderResponse.getOrderId(), takeCashPresenter, 1);
                }
                break;
            case R.id.btn_commit:
                // Inputs are trimmed before sending, so spaces typed around the code, validity or
                // CVN2 are not sent.
                cvn2 = cardBackNoEdit.getText().toString().trim();
                validityDay = yxqEd.getText().toString().trim();
                smsMsg = smsEdit.getText().toString().trim();
                if (StringUtils.isEmpty(smsMsg) && !IndentifyAuthUtils.isMobile(smsMsg)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                HttpRequestManager.postTreadOrder(takeCashOrderResponse.getOrderId(), smsMsg, validityDay, cvn2, takeCashPresenter, 0);
                // The progress dialog and the disabled button block a second submit while one is
                // in flight; loadDataError and loadDataFailure turn the button back on.
                showProgressDialog();
                btnCommit.setEnabled(false);
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // The progress dialog is closed on every success, whichever request it answers.
        dismissProgressDialog();
        if (data != null) {
            if (data instanceof CaptchaResponse) {

            } else if (data instanceof SampleResponse) {
                DialogManager.getInstance().showDialogNormal(this, "提示", "交易处理中", "确定", new DialogManager.OnRightButtonClickListener() {
                    @Override
                    public void onButonClick(AlertDialogS dialogS) {
                        finish();
                        BaseApplication.finishSingleActivityByClass(WannaTakeCashActivity.class);
                    }
                });
            }
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
        // Runs for either tag, closing the progress dialog and enabling the submit button again.
        dismissProgressDialog();
        btnCommit.setEnabled(true);
    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        // A refused SMS request only shows the message as a toast. That request never showed the
        // progress dialog or disabled the button, so there is nothing to restore.
        if (requestTag == 1) {
            ToastUtils.showToast(this, message);
            return;
        }
        dismissProgressDialog();
        btnCommit.setEnabled(true);
        // For a refused submit, the left button retries with the stored code, validity and CVN2
        // and shows progress again. The right button closes this screen and WannaTakeCashActivity.
        DialogManager.getInstance().showDialogNormal(this, "提示", message, "重试", "确定", new DialogManager.OnLeftButtonClickListener() {
                    @Override
                    public void onButonClick(AlertDialogS dialogS) {
                        HttpRequestManager.postTreadOrder(takeCashOrderResponse.getOrderId(), smsMsg, validityDay, cvn2, takeCashPresenter, 0);
                        showProgressDialog();
                    }
                }, new DialogManager.OnRightButtonClickListener() {
                    @Override
                    public void onButonClick(AlertDialogS dialogS) {
                        finish();
                        BaseApplication.finishSingleActivityByClass(WannaTakeCashActivity.class);
                    }
                }
        );
    }
}
