/*
 * Shows the sign-in screen. onCreate inflates the layout, binds views with ButterKnife and calls
 * initView, which creates the UserPresenter and fills the phone field from the "app_info"
 * preferences. A tap on the login button runs login(), which checks the inputs and sends the
 * sign-in request through HttpRequestManager with userPresenter and loginTag. The register and
 * forgot-password links open ResetPwdOrRegisterActivity with a "from" extra that selects its mode.
 * The result comes back through the UserPresenter.View callbacks; on a LoginResponse the token,
 * login flag and phone are stored before WenMainActivity opens.
 */
package com.zendefen.yygj.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.base.ThisAppApplication;
import com.zendefen.yygj.bean.response.LoginResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.UserPresenter;
import com.zendefen.yygj.ui.WenMainActivity;

public class LoginActivity extends BaseActivity
        implements TopBarViewWithLayout.onTopBarClickListener, UserPresenter.View {


    @BindView(R.id.login_top_layout)
    TopBarViewWithLayout loginTopLayout;
    @BindView(R.id.login_phone_ed)
    EditText loginPhoneEd;
    @BindView(R.id.login_pwd_ed)
    EditText loginPwdEd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.fast_register)
    TextView fastRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.icon_img)
    ImageView iconImg;

    /**
     * Created in initView with this activity as its view, so the sign-in result reaches the
     * callbacks below; login cannot run before initView has set it.
     */
    private UserPresenter userPresenter;
    /**
     * Sent with the sign-in request and handed back to each callback; the error and failure
     * callbacks pass it to dismissProgressDialog.
     */
    private int loginTag = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this,R.color.color_1d8ae7));
        // Binding must come before initView, because initView uses loginTopLayout and
        // loginPhoneEd, which stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this,R.color.color_1d8ae7));
        initView();
    }

    private void initView() {
        userPresenter = new UserPresenter(this, this);
        loginTopLayout.setRightLayoutShow(false);
        loginTopLayout.setLeftLayoutShow(false);

        // Reads the same "app_info"/"phone_num" key that loadDataSuccess writes, so the number
        // from the last successful sign-in appears in the field.
        String sp_phone = SharePreferenceUtils.readString(this, "app_info", "phone_num");
        loginPhoneEd.setText(sp_phone);
    }

    @Override
    public void onClickLeftButton() {

    }

    @Override
    public void onClickRightButton() {

    }


    /**
     * ButterKnife sends clicks on these three ids here. ResetPwdOrRegisterActivity shows
     * registration when "from" is exactly "REGISTER" and password reset for any other value, such
     * as "forget_pwd".
     */
    @OnClick({R.id.btn_login, R.id.fast_register, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.fast_register:
                Bundle bundle = new Bundle();
                bundle.putString("from", "REGISTER");
                startActivity(ResetPwdOrRegisterActivity.class, bundle);
                break;
            case R.id.tv_forget_pwd:
                Bundle bundle1 = new Bundle();
                bundle1.putString("from", "forget_pwd");
                startActivity(ResetPwdOrRegisterActivity.class, bundle1);
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = loginPhoneEd.getText().toString();
        String pass = loginPwdEd.getText().toString();

        if (!(TextUtils.isEmpty(phone)) && ((TextUtils.isEmpty(phone) || !StringUtils.isPhone
                (phone)))) {
            // A blank password is turned down here with a toast and no request is sent.
            if (TextUtils.isEmpty(pass)) {
                ToastUtils.showToast(this, "请输入密码");
            } else {
                // The reply comes later on one of the three callbacks below, with loginTag handed
                // back as requestTag.
                HttpRequestManager.reqUserSignin(phone, pass, userPresenter, loginTag);
            }
        } else {
            ToastUtils.showToast(this, "请输入正确的手机号");
        }
    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // Only a LoginResponse moves on; a null or any other payload is ignored and the screen
        // stays open.
        if (data != null && data instanceof LoginResponse) {
            SharePreferenceUtils.write(this, "app_info", "user_token",
                    ((LoginResponse) data).getToken());
            SharePreferenceUtils.write(this, "app_info", "is_login",
                    true);
            // The phone is read from the field when the reply arrives, so the stored number is
            // whatever the field holds at that moment.
            SharePreferenceUtils.write(this, "app_info", "phone_num",
                    loginPhoneEd.getText().toString());
            startActivity(WenMainActivity.class);
            // finish takes this screen off the back stack, so Back from WenMainActivity does not
            // return to sign-in.
            finish();
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
        // Only the progress dialog for this tag is closed; unlike loadDataFailure, no message is
        // shown.
        ThisAppApplication.getInstance().dismissProgressDialog(requestTag);
    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        ThisAppApplication.getInstance().dismissProgressDialog(requestTag);
        // Closes the dialog first, then shows the message passed with the failure as it is.
        ToastUtils.showToast(this, message);
    }
}
