/*
 * Serves both registration and password reset, chosen by the "from" extra read in initView.
 * "REGISTER" gives the registration title, button text and agreement link; any other value gives
 * the reset layout. The captcha button asks HttpRequestManager for an SMS code through a new
 * CaptchaPresenter. The submit button runs register(), which checks phone, code and password and
 * then sends either a sign-up or a reset request through userPresenter. The shared callbacks tell
 * the results apart by payload type: a CaptchaResponse starts TimerUtil on checkCodeTv, and a
 * LoginResponse either stores the session and opens WenMainActivity or asks the user to sign in
 * again.
 */
package com.zendefen.yygj.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.IndentifyAuthUtils;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.TimerUtil;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.base.ThisAppApplication;
import com.zendefen.yygj.bean.response.CaptchaResponse;
import com.zendefen.yygj.bean.response.LoginResponse;
import com.zendefen.yygj.common.AppConstants;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.CaptchaPresenter;
import com.zendefen.yygj.mvp.presenter.UserPresenter;
import com.zendefen.yygj.ui.WenMainActivity;
import com.zendefen.yygj.ui.activity.webview.WebViewActivity;

public class ResetPwdOrRegisterActivity extends BaseActivity implements
        TopBarViewWithLayout.onTopBarClickListener, UserPresenter.View, CaptchaPresenter
                .CaptchaView {
    @BindView(R.id.login_top_layout)
    TopBarViewWithLayout loginTopLayout;
    @BindView(R.id.regist_phone_ed)
    EditText registPhoneEd;
    @BindView(R.id.sms_code)
    EditText smsCode;
    @BindView(R.id.check_code_tv)
    TextView checkCodeTv;
    @BindView(R.id.reset_pwd_ed)
    EditText resetPwdEd;
    @BindView(R.id.invite_code_ed)
    EditText inviteCodeEd;
    @BindView(R.id.btn_upload)
    TextView btnUpload;
    @BindView(R.id.click_pact_tv)
    TextView clickPactTv;

    private UserPresenter userPresenter;
    /**
     * These tags go out with each request and come back as requestTag for dismissProgressDialog;
     * loadDataSuccess picks its branch by payload type, not by tag.
     */
    private int signupTag = 102;
    private int resetPwdTag = 102;
    private int getCodeTag = 103;
    /**
     * 从注册界面过来 还是 从登录界面 忘记密码（重置密码）界面过来
     */
    private String from;
    /**
     * Filled from the input fields in onViewClicked and register just before a request is sent.
     */
    private String pwd;
    private String phone, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_layout);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
    }

    private void initView() {
        // Listens for top-bar clicks so that the left button closes this screen.
        loginTopLayout.setOnTopBarClickListener(this);
        userPresenter = new UserPresenter(this, this);
        if (getIntent() != null) {
            // The two links in LoginActivity put "from" into the bundle; the value stored here
            // drives every mode branch in this class.
            from = getIntent().getExtras().getString("from");
        }

        if (from != null && from.equals("REGISTER")) {
            loginTopLayout.setTvTitle("注册");
            btnUpload.setText("提交注册");
            // The invite code field is hidden in both modes, and register never reads it.
            inviteCodeEd.setVisibility(View.GONE);
            clickPactTv.setVisibility(View.VISIBLE);
        } else {
            inviteCodeEd.setVisibility(View.GONE);
            loginTopLayout.setTvTitle("重置密码");
            btnUpload.setText("修改密码");
            clickPactTv.setVisibility(View.GONE);
        }

        // 富文本点击事件
        SpannableString spannable = new SpannableString("点击\"提交注册\"即同意《注册协议》");
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the agreement text
        // would only be drawn.
        clickPactTv.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        // Indices 11 to 16 (end 17 is exclusive) cover 《注册协议》 with its brackets, which are the
        // last six of the string's 17 characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge outside the span.
        spannable.setSpan(new TextClick(), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickPactTv.setText(spannable);
    }

    @Override
    public void onClickLeftButton() {
        this.finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @OnClick({R.id.check_code_tv, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_code_tv:
                //调用验证码
                CaptchaPresenter captchaPresenter = new CaptchaPresenter(this, this);
                phone = registPhoneEd.getText().toString().trim();
                if (!(TextUtils.isEmpty(phone)) && ((TextUtils.isEmpty(phone) || !StringUtils
                        .isPhone(phone)))) {
                    // The captcha type is REGISTER_TYPE in register mode and FINDPWD_TYPE in any other mode.
                    if (from != null && from.equals("REGISTER")) {
                        //注册
                        HttpRequestManager.reqGetCaptcha(phone, AppConstants.REGISTER_TYPE, captchaPresenter, getCodeTag);
                    } else {
                        //重置密码
                        HttpRequestManager.reqGetCaptcha(phone, AppConstants.FINDPWD_TYPE, captchaPresenter, getCodeTag);
                    }
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.btn_upload:
                register();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the phone, then the code, then the password, and stops at the first bad field with a
     * toast, so one tap sends at most one request.
     */
    private void register() {
        phone = registPhoneEd.getText().toString().trim();
        if (!(TextUtils.isEmpty(phone)) && ((TextUtils.isEmpty(phone) || !StringUtils
                .isPhone(phone)))) {
            // 验证码
            code = smsCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(this, "请输入验证码");
            } else {
                //密码
                pwd = resetPwdEd.getText().toString();
                // An empty password fails before isPassword3 is called;
                // IndentifyAuthUtils.isPassword3 decides which formats are allowed.
                if (!TextUtils.isEmpty(pwd) && IndentifyAuthUtils.isPassword3(pwd)) {
                    // Uses the same mode test as initView, so the request matches the title the
                    // user sees: reqUserSignup in register mode and reSetPwd otherwise.
                    if (from != null && from.equals("REGISTER")) {
                        //注册
                        HttpRequestManager.reqUserSignup(phone, pwd, code, null, userPresenter,
                                signupTag);
                    } else {
                        //重置密码
                        HttpRequestManager.reSetPwd(phone, pwd, code, userPresenter, resetPwdTag);
                    }
                } else {
                    ToastUtils.showToast(this, "请输入正确格式的密码");
                }
            }
        } else {
            ToastUtils.showToast(this, "请输入正确的手机号");
        }
    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // The dialog is closed before the null check, so even an empty result clears it.
        ThisAppApplication.getInstance().dismissProgressDialog(requestTag);
        if (data == null) {
            return;
        }

        // A LoginResponse is handled in both modes; from decides whether to store a session
        // (register) or only report success (reset).
        if (data instanceof LoginResponse) {
            if (from != null && from.equals("REGISTER")) {
                SharePreferenceUtils.write(this, "app_info", "user_token",
                        ((LoginResponse) data).getToken());
                // Writes the same three app_info keys as LoginActivity, so LoginActivity will fill
                // this phone in next time and the stored token is the one from sign-up.
                SharePreferenceUtils.write(this, "app_info", "is_login", true);
                SharePreferenceUtils.write(this, "app_info", "phone_num",
                        registPhoneEd.getText().toString());
                startActivity(WenMainActivity.class);
                ToastUtils.showToast(this, "注册成功并登录");
            } else {
                ToastUtils.showToast(this, "修改成功，请重新登录");
            }
            // Closes this screen in both modes; in reset mode that leaves the user on the screen
            // that opened it.
            finish();
        } else if (data instanceof CaptchaResponse) {
            ToastUtils.showToast(this, "成功获取验证码");
            // runTimer starts only after a captcha reply succeeds, so a failed request leaves
            // checkCodeTv unchanged; "重新获取" (get again) is the label given to TimerUtil.
            TimerUtil timerUtil = new TimerUtil(this, checkCodeTv, "重新获取");
            timerUtil.runTimer();
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
        // A thrown error only closes the progress dialog for its tag; no toast is shown.
        ThisAppApplication.getInstance().dismissProgressDialog(requestTag);
    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        ThisAppApplication.getInstance().dismissProgressDialog(requestTag);
        // Shows the message passed with the failure, after the dialog is closed.
        ToastUtils.showToast(this, message);
    }

    /**
     * Span over the agreement title. A tap opens WebViewActivity on the agreement page, and the
     * span draws itself in the app's blue instead of the default link style.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // The page address is built on WenConstants.HTTP_HOST_API, so it follows the host that
            // this constant names.
            String url = WenConstants.HTTP_HOST_API + "/app/register_protocol.html";
            Bundle bundle = new Bundle();
            bundle.putString("webview_data", url);
            bundle.putBoolean("is_url", true);
            bundle.putString("webview_title", "注册协议");
            ResetPwdOrRegisterActivity.this.startActivity(WebViewActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(ResetPwdOrRegisterActivity.this
                    .getApplicationContext(), R.color.color_1d8ae7));
            // super.updateDrawState is not called, so the span gets neither the default link color
            // nor an underline; clearShadowLayer also removes any shadow from the paint.
            ds.clearShadowLayer();
        }
    }
}
