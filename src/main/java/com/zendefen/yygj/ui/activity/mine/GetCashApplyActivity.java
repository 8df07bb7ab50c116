/*
 * Shows a cash withdrawal form and sends the withdrawal request. When the screen opens, it reads a
 * cached UserInfoResponse from shared preferences and uses it to fill in the bank card, masked
 * phone, balance and fee labels. The user taps to get an SMS code, types an amount into a field
 * that drops characters it rejects, and submits the code with the amount. Both requests report
 * back through loadDataSuccess, which sorts them by response type. A captcha response starts the
 * resend countdown, and a SampleResponse posts a refresh event and closes the screen.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.common.AppConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.AccountPresenter;
import com.zendefen.yygj.mvp.presenter.CaptchaPresenter;
import com.zendefen.yygj.ui.activity.home.PlanListActivity;

import org.greenrobot.eventbus.EventBus;

public class GetCashApplyActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, CaptchaPresenter.CaptchaView, AccountPresenter.AccountView {
    @BindView(R.id.icon_bank)
    ImageView iconBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.last_number)
    TextView lastNumber;
    @BindView(R.id.select_card_layout)
    RelativeLayout selectCardLayout;
    @BindView(R.id.phone_num_tv)
    TextView phoneNumTv;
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
    @BindView(R.id.get_all_cash)
    TextView getAllCash;
    @BindView(R.id.btn_charge)
    TextView btnCharge;
    @BindView(R.id.get_cash_layout)
    TopBarViewWithLayout getCashLayout;
    @BindView(R.id.charge_notice)
    TextView chargeNotice;
    /**
     * Copied from the cached profile in initView and used only by the send-SMS click. It stays
     * null when there is no profile, and then TextUtils.isEmpty makes that click show the toast
     * instead of sending.
     */
    private String phone;
    /**
     * Holds the last amount submitted, in the scaled integer form that withDraw receives.
     */
    private long amount;
    private AccountPresenter accountPresenter;
    /**
     * May be null when no profile object comes back from preferences, so initView and the
     * get-all-cash click both check it before use.
     */
    private UserInfoResponse userInfoResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // The activity serves as both context and AccountView, so withdrawal results come back to
        // loadDataSuccess and loadDataFailure here.
        accountPresenter = new AccountPresenter(this, this);
        userInfoResponse = (UserInfoResponse) SharePreferenceUtils.getDeviceData(this, "app_info", "user_info_obj");
        getCashLayout.setTvTitle("提现申请");
        getCashLayout.setRightLayoutShow(true);
        getCashLayout.setRightText("记录");
        getCashLayout.setOnTopBarClickListener(this);
        // Without a profile the labels keep their layout text, and phone stays null.
        if (userInfoResponse != null) {
            tvBankName.setText(userInfoResponse.getBankName());
            lastNumber.setText("尾号(" + StringUtils.lastStr(userInfoResponse.getCardNo(), 4) + ")");
            phoneNumTv.setText(StringUtils.formatPhone(userInfoResponse.getPhone()));
            phone = userInfoResponse.getPhone();
            lastMoney.setText("账户余额￥ " + StringUtils.cutTwoStr(userInfoResponse.getCashAsset()) + " 元 手续费￥ " + StringUtils.cutTwoStr(userInfoResponse.getWithdrawFee()) + " 元");
            // Glide loads the bank logo URL from the profile into the icon, center-cropped.
            Glide.with(this).load(userInfoResponse.getBankLogo()).centerCrop().into(iconBank);
        }
        moneyEdit.addTextChangedListener(new TextWatcher() {
            // These are set again on each edit, just before they are used; nothing else reads
            // them.
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // When the new text fails isOnlyPointNumber, the character before the cursor, which is
            // normally the one just typed, is removed. Empty text is always accepted, and so is
            // text with the cursor at its start, where no character precedes it.
            @Override
            public void afterTextChanged(Editable edt) {
                selectionStart = moneyEdit.getSelectionStart();
                selectionEnd = moneyEdit.getSelectionEnd();
                // The emptiness and cursor checks make sure that selectionStart - 1 is a valid
                // index before the delete.
                if (!StringUtils.isOnlyPointNumber(moneyEdit.getText().toString()) && edt.length() > 0 && selectionStart > 0) {
                    edt.delete(selectionStart - 1, selectionEnd);
                    // setText runs this watcher again on the shortened text. setSelection then
                    // puts the cursor at the end, whatever its position was before.
                    moneyEdit.setText(edt);
                    moneyEdit.setSelection(edt.length());
                }
            }
        });
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    /**
     * Opens PlanListActivity with "from" set to "withdraw", the value that screen is given for
     * this entry point.
     */
    @Override
    public void onClickRightButton() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "withdraw");
        startActivity(PlanListActivity.class, bundle);
    }


    @SuppressLint("SetTextI18n")
    @OnClick({R.id.send_sms_txt, R.id.get_all_cash, R.id.btn_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_sms_txt:
                // A new CaptchaPresenter is made on each tap, with this activity as its
                // CaptchaView, so the captcha result also arrives in loadDataSuccess.
                CaptchaPresenter captchaPresenter = new CaptchaPresenter(this, this);
                if (!TextUtils.isEmpty(phone) && (TextUtils.isEmpty(phone) || !StringUtils.isPhone(phone))) {
                    // Uses the withdrawal captcha type constant and request tag 0.
                    HttpRequestManager.reqGetCaptcha(phone, AppConstants.ADD_BANK_GET_CASH_TYPE, captchaPresenter, 0);
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.btn_charge:
                // Both inputs are trimmed. The code is checked first, so if both are empty only
                // the code prompt appears.
                String smsCode = smsEdit.getText().toString().trim();
                String money = moneyEdit.getText().toString().trim();
                if (StringUtils.isEmpty(smsCode)) {
                    ToastUtils.showToast(this, "请输入短信验证码");
                } else if (StringUtils.isEmpty(money)) {
                    ToastUtils.showToast(this, "请输入提现金额");
                } else {
                    // The typed amount is scaled by 1000 and rounded, so 12.5 is sent as 12500.
                    amount = Math.round(Double.parseDouble(money) * 1000);
                    // Uses tag 0, like the captcha request; loadDataSuccess tells the two apart by
                    // response class, not by tag.
                    HttpRequestManager.withDraw(amount, smsCode, accountPresenter, 0);
                }
                break;
            case R.id.get_all_cash:
                // Fills the field with the cached balance, if any, formatted as in the balance
                // label, so the watcher sees an already formatted number.
                if (userInfoResponse != null) {
                    // Setting the text runs the amount watcher, which checks the value like a
                    // typed one.
                    moneyEdit.setText(StringUtils.cutTwoStr(userInfoResponse.getCashAsset()));
                }
                break;
        }
    }

    /**
     * Sorts the response by its class, because both requests use tag 0. A null response, or any
     * other type, does nothing.
     */
    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        if (data != null) {
            if (data instanceof CaptchaResponse) {
                ToastUtils.showToast(this, "成功获取验证码");
                // The countdown runs on the send-SMS view itself, with the label given for when it
                // ends.
                TimerUtil timerUtil = new TimerUtil(this, sendSmsTxt, "重新获取");
                timerUtil.runTimer();
            } else if (data instanceof SampleResponse) {
                ToastUtils.showToast(this, "申请成功,请耐心等待到账");
                // Posts a plain string event so that EventBus subscribers can reload the user
                // profile before this screen closes.
                EventBus.getDefault().post("event_refresh_user_info");
                finish();
            }
        }
    }

    /**
     * Transport errors show nothing to the user, unlike loadDataFailure.
     */
    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }


    /**
     * Shows the message from the server as a toast, whichever request failed.
     */
    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        ToastUtils.showToast(this, message);
    }
}
