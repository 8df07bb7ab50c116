/*
 * Runs an account top-up screen, where the user pays in an amount either from a saved bank card or
 * from a new card given by number, CVN2 and expiry, after requesting an SMS code. initView fills
 * the card area from the first saved card, or shows the new-card form when none is stored, and
 * then appends an entry with card id -1 that stands for a new card. The field cardBean holds the
 * current choice. Each click path checks it against null and -1 to pick the phone source, the
 * captcha type and which charge request to send. All three presenters report back to the same
 * loadDataSuccess and loadDataFailure methods, which branch on the response class rather than on
 * the request tag, and every request passes tag 0.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.TimerUtil;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.MyAdapter;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.bean.response.SystemBankResponse;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.common.AppConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.AccountPresenter;
import com.zendefen.yygj.mvp.presenter.CaptchaPresenter;
import com.zendefen.yygj.mvp.presenter.CreditCardPresenter;
import com.zendefen.yygj.view.MyItemLineDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChargeActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, CaptchaPresenter.CaptchaView, AccountPresenter.AccountView, CreditCardPresenter.CreditCardView {

    @BindView(R.id.charge_layout)
    TopBarViewWithLayout chargeLayout;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.last_number)
    TextView lastNumber;
    @BindView(R.id.select_card_layout)
    RelativeLayout selectCardLayout;
    @BindView(R.id.phone_num_ed)
    EditText phoneNumEd;
    @BindView(R.id.sms_code_txt)
    TextView smsCodeTxt;
    @BindView(R.id.sms_edit)
    EditText smsEdit;
    @BindView(R.id.send_sms_txt)
    TextView sendSmsTxt;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.last_money)
    TextView lastMoney;
    @BindView(R.id.btn_charge)
    TextView btnCharge;
    @BindView(R.id.card_no_edit)
    EditText cardNoEdit;
    @BindView(R.id.fa_ka_bank_ed)
    TextView faKaBanktv;
    @BindView(R.id.card_back_no_edit)
    EditText cardBackNoEdit;
    @BindView(R.id.yxq_ed)
    EditText yxqEd;
    @BindView(R.id.new_card_info)
    LinearLayout newCardInfo;
    @BindView(R.id.card_info_show_layout)
    RelativeLayout cardInfoShowLayout;
    @BindView(R.id.show_add_card_txt)
    TextView showAddCardTxt;
    @BindView(R.id.icon_bank)
    ImageView iconBank;

    /**
     * These fields are filled from the inputs when a button is clicked and read within the same
     * handler; cardNo is also set when the card-number field loses focus.
     */
    private String cardNo;//卡号
    private String invaliteDate;//有效期
    private String cvn2;//cvn2
    private String smsCode;//验证码
    private String phone;//手机号
    private String enchargeMoney;//充值金额
    /**
     * Holds the cards read from shared preferences plus the trailing id -1 entry appended in
     * initView, and is handed to the popup adapter as is.
     */
    private List<CardListResponse.ListBean> cardListBeans = new ArrayList<>();
    /**
     * The current card choice: null when nothing was stored and nothing has been picked, or an
     * entry with card id -1 for a new card; both cases take the new-card path in onViewClicked.
     */
    private CardListResponse.ListBean cardBean;

    private UserInfoResponse userInfoResponse;// 用户信息
    private CreditCardPresenter creditCardPresenter;

    //弹出的popupWindow
    private CustomPopWindow mCustomPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encharge);

        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        // Binding has to happen after setContentView and before initView, which reads and changes
        // the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        //获得手机的宽度和高度
        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The width is kept for the popup's horizontal offset in onViewClicked.
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;

        initView();
    }

    private int width;
    private int height;

    @SuppressLint("SetTextI18n")
    private void initView() {

        // Kept in a field because the card-number focus listener reuses it for bank-name lookups.
        creditCardPresenter = new CreditCardPresenter(this, this);

        chargeLayout.setTvTitle("账户充值");
        chargeLayout.setOnTopBarClickListener(this);

        // The stored value is cast to a card list and may be null when nothing was saved.
        cardListBeans = (List<CardListResponse.ListBean>) SharePreferenceUtils.getDeviceData(this, "app_info", "card_infos");

        userInfoResponse = (UserInfoResponse) SharePreferenceUtils.getDeviceData(ChargeActivity.this, "app_info", "user_info_obj");

        // This check runs before the -1 entry is appended below, so it counts only saved cards.
        // When there is one, the first card is preselected and the phone field is locked to that
        // card's formatted number.
        if (cardListBeans != null && cardListBeans.size() > 0) {
            //银行卡存在
            newCardInfo.setVisibility(View.GONE);
            showAddCardTxt.setVisibility(View.GONE);
            cardInfoShowLayout.setVisibility(View.VISIBLE);
            phoneNumEd.setEnabled(false);

            //第一个
            cardBean = cardListBeans.get(0);
            tvBankName.setText(cardBean.getBankName());
            //银行logo
            Glide.with(this).load(cardBean.getBankLogo()).centerCrop().into(iconBank);

            phoneNumEd.setText(StringUtils.formatPhone(cardBean.getPhone()));
            phoneNumEd.setEnabled(false);

            lastNumber.setText("尾号(" + StringUtils.lastStr(cardBean.getBankCardNo(), 4) + ")");

            //用户信息
            if (userInfoResponse != null) {
                // The balance is filled only on the saved-card branch and only when user info was
                // stored.
                lastMoney.setText("账户余额￥ " + StringUtils.cutTwoStr(userInfoResponse.getCashAsset()) + " 元");
            }

        } else {
            showAddCardTxt.setVisibility(View.VISIBLE);
            cardInfoShowLayout.setVisibility(View.GONE);
            newCardInfo.setVisibility(View.VISIBLE);
            phoneNumEd.setEnabled(true);
            phoneNumEd.setText("");
        }

        // Gives the new-card entry a list to go into when preferences held nothing.
        if (cardListBeans == null) {
            cardListBeans = new ArrayList<>();
        }
        // The entry carries only card id -1, with no bank, number or phone, and choosing it in the
        // popup switches to the new-card form.
        CardListResponse.ListBean listBean = new CardListResponse.ListBean();
        listBean.setCardId(-1);
        cardListBeans.add(listBean);


        // When focus leaves the card-number field, the typed number is sent for a bank lookup. The
        // reply comes back to loadDataSuccess as a SystemBankResponse and fills the issuing-bank
        // text. An empty number shows a toast instead.
        cardNoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    cardNo = cardNoEdit.getText().toString().trim();
                    if (StringUtils.isEmpty(cardNo)) {
                        ToastUtils.showToast(ChargeActivity.this, "请输入卡号");
                    } else {
                        HttpRequestManager.getBankName(cardNo, creditCardPresenter, 0);
                    }

                }
            }
        });


        moneyEdit.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // If the amount stops being a valid number with at most two decimals, the character
            // before the cursor, if any, is removed. The cursor then moves to the end.
            @Override
            public void afterTextChanged(Editable edt) {
                selectionStart = moneyEdit.getSelectionStart();
                selectionEnd = moneyEdit.getSelectionEnd();
                //您只能输入保留到百分位的数字
                if (!StringUtils.isOnlyPointNumber(moneyEdit.getText().toString())) {
                    // Nothing is removed when the cursor sits at 0. For example, "1.234" with the
                    // cursor at 5 loses the character at index 4 and becomes "1.23", with the
                    // cursor moved to 4.
                    if (edt.length() > 0 && selectionStart > 0) {
                        edt.delete(selectionStart - 1, selectionEnd);
                        // Setting the text runs this watcher again; with valid text that second
                        // pass changes nothing.
                        moneyEdit.setText(edt);
                        moneyEdit.setSelection(edt.length());
                    }
                }
            }
        });

    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    /**
     * A single handler serves all three views registered by the binding class, and it switches on
     * the clicked view's id.
     */
    @OnClick({R.id.send_sms_txt, R.id.btn_charge, R.id.select_card_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_card_layout:
                hideInput();
                // A fresh layout and adapter are built on each open, so mCustomPopWindow is
                // replaced every time the selector is tapped.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
                //处理popWindow 显示内容
                handleListView(contentView);
                //创建并显示popWindow
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        //显示的布局，还可以通过设置一个View
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .setBgDarkAlpha(0.7f) //控制亮度
                        .create()
                        .showAsDropDown(selectCardLayout, width / 5, 10);


                break;
            case R.id.send_sms_txt:
                // The new-card captcha type is the default. It is switched below when a real saved
                // card is chosen.
                String captchaType = AppConstants.ADD_BANK_NEW_CARD_RECHARGE_TYPE;
                CaptchaPresenter captchaPresenter = new CaptchaPresenter(this, this);
                phone = phoneNumEd.getText().toString().trim();

                if (cardBean != null && cardBean.getCardId() != -1) {
                    //选择银行卡
                    phone = cardBean.getPhone();
                    captchaType = AppConstants.ADD_BANK_RECHARGE_TYPE;
                }

                if (!TextUtils.isEmpty(phone) && (TextUtils.isEmpty(phone) || !StringUtils.isPhone(phone))) {
                    HttpRequestManager.reqGetCaptcha(phone, captchaType, captchaPresenter, 0);
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.btn_charge:
                // As for the code request, a saved card supplies its own phone; otherwise the
                // typed phone is used.
                phone = cardBean != null && cardBean.getCardId() != -1 ? cardBean.getPhone() : phoneNumEd.getText().toString().trim();
                smsCode = smsEdit.getText().toString().trim();
                enchargeMoney = moneyEdit.getText().toString().trim();

                //卡号
                cardNo = cardNoEdit.getText().toString().trim();
                //银行卡背面号码
                cvn2 = cardBackNoEdit.getText().toString().trim();
                //有效期
                invaliteDate = yxqEd.getText().toString().trim();

                // Card number, CVN2 and expiry are required only on the new-card path, when there
                // is no choice or the -1 entry is chosen. They are checked in that order, and the
                // first one that is empty stops the charge.
                if (cardBean == null || (cardBean != null && cardBean.getCardId() == -1)) {
                    //卡号，cvn2，有效期都不能为空
                    if (StringUtils.isEmpty(cardNo)) {
                        ToastUtils.showToast(this, "请输入银行卡号");
                        return;
                    }
                    if (StringUtils.isEmpty(cvn2)) {
                        ToastUtils.showToast(this, "请输入CVN2号");
                        return;
                    }
                    if (StringUtils.isEmpty(invaliteDate)) {
                        ToastUtils.showToast(this, "请输入有效期");
                        return;
                    }

                }
                // Phone (a chosen saved card's own, as for the code: the field shows it masked),
                // code and amount are checked in this order, and the first failure shows its own
                // toast and stops the charge.
                if (!TextUtils.isEmpty(phone) && (TextUtils.isEmpty(phone) || !StringUtils.isPhone(phone))) {

                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(enchargeMoney)) {
                    ToastUtils.showToast(this, "请输入充值金额");
                    return;
                }


                // Both charge requests report to this presenter, and their result is handled in
                // loadDataSuccess.
                AccountPresenter accountPresenter = new AccountPresenter(this, this);
                if (cardBean != null && cardBean.getCardId() != -1) {
                    // The amount text is parsed as a double, multiplied by 1000 and rounded to a
                    // long; for example "12.34" becomes 12340.
                    HttpRequestManager.recharge(cardBean.getCardId(), Math.round(Double.parseDouble(enchargeMoney) * 1000), smsCode, accountPresenter, 0);
                } else {
                    // The new-card request sends the card details read above together with the
                    // phone, the amount and the code.
                    HttpRequestManager.newCardRecharge(phone, cardNo, cvn2, invaliteDate, Math.round(Double.parseDouble(enchargeMoney) * 1000), smsCode, accountPresenter, 0);
                }


                break;
        }
    }


    /**
     * Fills the popup's vertical list with cardListBeans, including the -1 entry. Choosing a row
     * closes the popup, stores the row in cardBean and switches the form between the saved-card
     * display and the new-card inputs.
     */
    private void handleListView(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new MyItemLineDecoration());
        MyAdapter adapter = new MyAdapter();
        adapter.setData(this, cardListBeans);

        recyclerView.setAdapter(adapter);

        adapter.setOnSelectItemListener(new MyAdapter.SelectItemListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void selectOn(CardListResponse.ListBean cardInfo) {
                // The popup field is assigned only after this method returns, so the null check
                // covers a tap that could arrive before that.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                // Choosing the -1 row makes it the chosen entry, opens the new-card form and clears
                // the phone so the user can type one.
                if (cardInfo!=null&&cardInfo.getCardId() == -1) {
                    //-1不存在
                    cardBean = cardInfo;
                    showAddCardTxt.setVisibility(View.VISIBLE);
                    cardInfoShowLayout.setVisibility(View.GONE);
                    newCardInfo.setVisibility(View.VISIBLE);
                    phoneNumEd.setText("");
                    phoneNumEd.setEnabled(true);

                } else {
                    //否则存在
                    showAddCardTxt.setVisibility(View.GONE);
                    cardInfoShowLayout.setVisibility(View.VISIBLE);
                    newCardInfo.setVisibility(View.GONE);
                    phoneNumEd.setEnabled(false);
                    cardBean = cardInfo;
                    if (cardBean != null) {
                        Glide.with(ChargeActivity.this.getApplication()).load(cardBean.getBankLogo()).centerCrop().into(iconBank);
                        tvBankName.setText(cardBean.getBankName());
                        phoneNumEd.setText(StringUtils.formatPhone(cardBean.getPhone()));
                        lastNumber.setText("尾号(" + StringUtils.lastStr(cardBean.getBankCardNo(), 4) + ")");
                    }

                }

            }
        });

        // Asks the adapter to redraw after the listener is attached.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void loadDataSuccess(Object data, int requestTag) {

        // Responses are told apart only by their class. A SampleResponse ends the charge flow, a
        // CaptchaResponse starts the resend countdown and a SystemBankResponse shows the issuing
        // bank.
        if (data != null) {
            if (data instanceof SampleResponse) {
                DialogUtils.showDialogCustomListener(this, "提示", "申请成功，请耐心等待到账", "确定", new DialogManager.OnRightButtonClickListener() {
                    @Override
                    public void onButonClick(AlertDialogS dialogS) {
                        dialogS.dismiss();
                        // Posts a plain String event, so only subscribers that take a String and
                        // compare it with this text will react before the screen closes.
                        EventBus.getDefault().post("event_refresh_user_info");
                        finish();
                    }
                });

            } else if (data instanceof CaptchaResponse) {
                ToastUtils.showToast(this, "成功获取验证码");
                // The countdown runs on the send-code text, with "重新获取" passed as its label.
                TimerUtil timerUtil = new TimerUtil(this, sendSmsTxt, "重新获取");
                timerUtil.runTimer();
            } else if (data instanceof SystemBankResponse) {
                SystemBankResponse systemBankResponse = (SystemBankResponse) data;
                faKaBanktv.setText(systemBankResponse.getBankName());
            }
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        // The server's message is shown as is, whatever request failed.
        ToastUtils.showToast(this, message);
    }

}
