/*
 * Runs a form for adding a credit card. It fills the holder's name and formatted ID number from
 * the user object stored in shared preferences. Leaving the card-number field asks the server for
 * the issuing bank, each day row opens a 1–31 number picker, and the send button requests an SMS
 * code. Submitting validates every field before calling addCreditCard. All server replies come
 * back through loadDataSuccess, which tells them apart by response class because every request
 * uses tag 0. A completed submission posts a refresh event and closes with RESULT_OK.
 */
package com.zendefen.yygj.ui.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.obnovik.andytools.utils.IndentifyAuthUtils;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.TimerUtil;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.bean.response.SystemBankResponse;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.common.AppConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.CaptchaPresenter;
import com.zendefen.yygj.mvp.presenter.CreditCardPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Acting as the top-bar listener and as the view for both presenters lets one instance receive the
 * bank lookup, captcha and submission results.
 */
public class AddCardActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener,
        CreditCardPresenter.CreditCardView,CaptchaPresenter.CaptchaView {

    @BindView(R.id.add_card_layout)
    TopBarViewWithLayout addCardLayout;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.id_no_tv)
    TextView idNoTv;
    @BindView(R.id.kahao)
    TextView kahao;
    @BindView(R.id.card_number_ed)
    EditText cardNumberEd;
    @BindView(R.id.back_three_num)
    TextView backThreeNum;
    @BindView(R.id.back_three_num_ed)
    EditText backThreeNumEd;
    @BindView(R.id.yxq_ed)
    EditText yxqEd;
    @BindView(R.id.faka_next)
    ImageView fakaNext;
    @BindView(R.id.faka_bank_layout)
    RelativeLayout fakaBankLayout;
    @BindView(R.id.fa_ka_bank_tv)
    TextView fakabankTv;
    @BindView(R.id.bill_day_next)
    ImageView billDayNext;
    @BindView(R.id.bill_day_layout)
    RelativeLayout billDayLayout;
    @BindView(R.id.bill_day_tv)
    TextView billDayTv;
    @BindView(R.id.repayment_day_next)
    ImageView repaymentDayNext;
    @BindView(R.id.repayment_layout)
    RelativeLayout repaymentLayout;
    @BindView(R.id.repayment_day_tv)
    TextView repaymentDayTv;
    @BindView(R.id.phone_no_ed)
    EditText phoneNoEd;
    @BindView(R.id.sms_code_txt)
    TextView smsCodeTxt;
    @BindView(R.id.sms_edit)
    EditText smsEdit;
    @BindView(R.id.send_sms_txt)
    TextView sendSmsTxt;
    @BindView(R.id.btn_add_card)
    TextView btnAddCard;

    /**
     * Last day chosen in each picker, handed back as the preselected item when it reopens; both
     * start at 0, below the picker's range of 1 to 31.
     */
    private int billDayItem;
    private int rePayDayItem;
    private String phone;
    /**
     * Request values for addCreditCard; checkUpload reloads all of them from the views just before
     * submitting, so whatever the picker wrote is replaced by the text now shown.
     */
    private String repaymentDay;
    private String cvn2;
    private String validityDay;
    private String cardNo;
    private String billDay;
    private String smsMsg;

    /**
     * Used by the card-number focus listener for the bank lookup; it is assigned in initView,
     * which runs before initListener.
     */
    CreditCardPresenter creditCardPresenter;
    private UserInfoResponse userInfoResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        // Binding has to follow setContentView and come before initView, which reads the bound
        // views.
        ButterKnife.bind(this);//绑定ButterKnife
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
        initListener();
    }

    //界面监听
    private void initListener() {
        // The lookup runs only when focus leaves the card field, not on every keystroke; the bank
        // name arrives later as a SystemBankResponse.
        cardNumberEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    cardNo = cardNumberEd.getText().toString().trim();
                    if (StringUtils.isEmpty(cardNo)) {
                        ToastUtils.showToast(AddCardActivity.this, "请输入卡号");
                    } else {
                        HttpRequestManager.getBankName(cardNo,creditCardPresenter,0);
                    }
                }
            }
        });
    }

    //初始化界面元素与数据
    private void initView() {
        addCardLayout.setTvTitle("添加信用卡");
        addCardLayout.setOnTopBarClickListener(this);
        creditCardPresenter = new CreditCardPresenter(this, this);//创建添加信用卡的Presenter
        //获取User对象
        userInfoResponse = (UserInfoResponse) SharePreferenceUtils.getDeviceData(this,
                "app_info", "user_info_obj");
        // When no user object is stored, the name and ID rows keep their layout text.
        if (userInfoResponse != null) {
            nameTv.setText(userInfoResponse.getRealName());
            idNoTv.setText(StringUtils.formatIdCard(userInfoResponse.getIdCardNo()));
        }
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {
    }

    /**
     * bill_day_next is registered here but has no case of its own, so a click on it reaches
     * default and does nothing.
     */
    @OnClick({R.id.bill_day_next, R.id.bill_day_layout, R.id.repayment_layout, R.id.send_sms_txt, R.id.btn_add_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bill_day_layout:
                onNumberPicker(billDayTv, billDayItem);
                break;
            case R.id.repayment_layout:
                onNumberPicker(repaymentDayTv, rePayDayItem);
                break;
            case R.id.send_sms_txt://发送短信按钮
                // A new presenter is created for each tap; the reply reaches this activity as a
                // CaptchaResponse.
                CaptchaPresenter captchaPresenter = new CaptchaPresenter(this, this);
                phone = phoneNoEd.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || (!TextUtils.isEmpty(phone) && StringUtils.isPhone(phone))) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                } else {
                    //发送验证码
                    HttpRequestManager.reqGetCaptcha(phone,AppConstants.ADD_BANK_CARD_TYPE,captchaPresenter,0);
                }
                break;
            case R.id.btn_add_card://提交按钮
                // Submission goes out only if every check passes; checkUpload also refreshes the
                // fields sent below.
                if (checkUpload()) {
                    CreditCardPresenter presenter = new CreditCardPresenter(this, this);
                    HttpRequestManager.addCreditCard(phone,cardNo,cvn2,validityDay,billDay,repaymentDay,smsMsg,presenter,0);
                }
                break;
            default:
                break;
        }

    }

    //验证数据
    private boolean checkUpload() {
        // Checks run in order and only the first failure shows a toast. For example, with both the
        // card number and the CVN2 empty, only the card-number message appears.
        boolean isCheckOk = false;

        phone = phoneNoEd.getText().toString().trim();
        cardNo = cardNumberEd.getText().toString().trim();
        cvn2 = backThreeNumEd.getText().toString().trim();
        validityDay = yxqEd.getText().toString().trim();
        // The two days come from the picker's TextViews, so they stay empty until a day has been
        // picked.
        billDay = billDayTv.getText().toString().trim();
        repaymentDay = repaymentDayTv.getText().toString().trim();
        smsMsg = smsEdit.getText().toString().trim();

        if (StringUtils.isEmpty(cardNo)) {
            ToastUtils.showToast(this, "请填写银行卡号");
        } else if (StringUtils.isEmpty(cvn2)) {
            ToastUtils.showToast(this, "请填写卡背CVN2数字");
        } else if (StringUtils.isEmpty(validityDay)) {
            ToastUtils.showToast(this, "请填写有效日期");
        } else if (StringUtils.isEmpty(billDay)) {
            ToastUtils.showToast(this, "请选择账单日");
        } else if (StringUtils.isEmpty(repaymentDay)) {
            ToastUtils.showToast(this, "请选择还款日");
        } else if (StringUtils.isEmpty(phone) || !(IndentifyAuthUtils.isMobile(phoneNoEd.getText().toString()
                .trim()))) {
            ToastUtils.showToast(this, "请输入正确的手机号");
        } else if (StringUtils.isEmpty(smsMsg) && !(IndentifyAuthUtils.isMobile(smsMsg))) {
            ToastUtils.showToast(this, "请输入验证码");
        } else {
            isCheckOk = true;
        }
        return isCheckOk;
    }

    //实现自定义弹窗
    public void onNumberPicker(final TextView view, int dayItem) {
        // A new picker is built for each tap and configured before show().
        NumberPicker picker = new NumberPicker(AddCardActivity.this);

        picker.setCanceledOnTouchOutside(true);

        picker.setDividerRatio(0);
        // Every month offers 1 to 31. The stored item preselects the previous choice: after 15 is
        // picked, reopening starts at 15.
        picker.setRange(1, 31);
        picker.setSelectedItem(dayItem);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
        picker.setTextColor(ContextCompat.getColor(this,R.color.color_666666), ContextCompat.getColor(this,R.color.color_b2b2b2));
        picker.setTopLineColor(ContextCompat.getColor(this,R.color.color_e5e5e5));
        picker.setDividerColor(ContextCompat.getColor(this,R.color.color_e5e5e5));
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setCancelTextSize(16);
        picker.setSubmitTextSize(16);

        //监听确定选择按钮
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onNumberPicked(int index, Number item) {   //选择器选中监听
                // The TextView that was passed in decides which pair of fields is updated. Picking
                // 15 from the bill-day row sets billDayTv to "15", billDay to "15" and billDayItem
                // to 15.
                view.setText(item + "");
                if (view == billDayTv) {
                    billDay = item.toString();
                    billDayItem = (int) item;
                } else if (view == repaymentDayTv) {
                    repaymentDay = item.toString();
                    rePayDayItem = (int) item;
                }

            }
        });
        picker.show();

    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // Replies are matched by class: a bank name fills the issuer row, a captcha starts the
        // resend timer, and a SampleResponse means the card was added.
        if (data!=null){
            if (data instanceof SystemBankResponse){
                SystemBankResponse systemBankResponse = (SystemBankResponse) data;
                fakabankTv.setText(systemBankResponse.getBankName());
            }else if (data instanceof CaptchaResponse){
                ToastUtils.showToast(this,"成功获取验证码");
                // The send button is handed to TimerUtil along with the retry label shown
                // afterwards.
                TimerUtil timerUtil = new TimerUtil(this,sendSmsTxt,"重新获取");
                timerUtil.runTimer();
            }else if (data instanceof SampleResponse){
                ToastUtils.showToast(this,"添加完成");
                //界面刷新
                EventBus.getDefault().post("event_refresh_tag");
                // RESULT_OK is set before finish so that a caller that started this screen for a
                // result sees success.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        // Server failures from any of the three requests show the server's message as a toast.
        ToastUtils.showToast(this,message);
    }
}
