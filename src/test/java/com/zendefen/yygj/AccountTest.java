/*
 * Drives the account screens under Robolectric against the backend replacement, using the helpers
 * inherited from AppTestBase. Each test types into fields, clicks buttons and waits for the toast
 * the screen shows. It then checks the session stored in the app_info preferences, the screen
 * started next, and the backend's own view of the token. Register and reset are reached through
 * different login links and told apart by the submit button's text. Codes are read back from
 * Backend instead of arriving by SMS. Each test uses its own phone numbers so that users
 * registered by other tests do not collide with it.
 */
package com.zendefen.yygj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnovik.andytools.utils.MD5Utils;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.zendefen.yygj.backend.Backend;
import com.zendefen.yygj.ui.WenMainActivity;
import com.zendefen.yygj.ui.activity.LoginActivity;
import com.zendefen.yygj.ui.activity.ResetPwdOrRegisterActivity;
import com.zendefen.yygj.ui.activity.mine.UpdatePwdActivity;
import com.zendefen.yygj.ui.activity.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads from the app_info preferences, where the screens keep user_token and phone_num.
     */
    private static String pref(String key) {
        return SharePreferenceUtils.readString(app(), "app_info", key);
    }

    /** Opens the register (fast_register) or reset (tv_forget_pwd) screen from the login screen. */
    private static Activity fromLogin(int link) {
        Activity login = start(LoginActivity.class, new Intent());
        click(login, link);
        // next() builds and sets up the activity from the intent the click started, so the caller
        // gets a live screen rather than an intent.
        return next(login);
    }

    /** Asks for a code on the register/reset screen and gives back the one the backend sent. */
    private static String requestCode(Activity screen, String phone, String type) {
        type(screen, R.id.regist_phone_ed, phone);
        click(screen, R.id.check_code_tv);
        waitForToast("成功获取验证码");
        // The type picks which code: 0 for registering and 1 for a password reset, as the tests
        // use them. The success toast is awaited first so that the backend has issued the code
        // before it is read.
        return Backend.lastCaptcha(phone, type);
    }

    /** Fills and submits the register/reset form, then waits for the given toast. */
    private static void submit(Activity screen, String phone, String code, String password, String toast) {
        // Clearing the latest toast first keeps the wait from passing on a toast with the same
        // text left by an earlier step. For example, the taken-phone toast is expected both at the
        // code request and again later.
        ShadowToast.reset();
        type(screen, R.id.regist_phone_ed, phone);
        type(screen, R.id.sms_code, code);
        type(screen, R.id.reset_pwd_ed, password);
        click(screen, R.id.btn_upload);
        waitForToast(toast);
    }

    /** Signs in on a fresh login screen; gives back the screen. */
    private static Activity signIn(String phone, String password) {
        ShadowToast.reset();
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.login_phone_ed, phone);
        type(login, R.id.login_pwd_ed, password);
        click(login, R.id.btn_login);
        // Returns without waiting, so callers wait for a toast or for the screen to finish,
        // depending on the outcome they expect.
        return login;
    }

    /**
     * Clears the last toast first so that each refusal in a row waits for its own toast.
     */
    private static void changePassword(Activity screen, String old, String fresh, String repeated, String toast) {
        ShadowToast.reset();
        type(screen, R.id.old_pwd_edit, old);
        type(screen, R.id.new_pwd_edit, fresh);
        type(screen, R.id.commit_pwd_edit, repeated);
        click(screen, R.id.btn_update_pwd);
        waitForToast(toast);
    }

    private static String startedScreen(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only screens
        // started after it.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The phone that the backend knows for this token (GET /api/user/basic). */
    private static String profilePhone(String token) {
        // call() throws unless the backend answers with code 200, so this also fails the test once
        // the token is no longer accepted.
        return call("GET", "/api/user/basic", token).getAsJsonObject("data").get("phone").getAsString();
    }

    @Test
    public void registerWithCodeSignsInAndOpensMainScreen() {
        Activity screen = fromLogin(R.id.fast_register);
        // This text marks the register form, while the same button reads differently when the
        // screen is reached through tv_forget_pwd.
        assertEquals("提交注册", ((TextView) screen.findViewById(R.id.btn_upload)).getText().toString());
        String code = requestCode(screen, "13800050001", "0");
        // the button counts down, disabled, once the code is sent
        waitUntil(() -> !screen.findViewById(R.id.check_code_tv).isEnabled());

        submit(screen, "13800050001", code, "abc123", "注册成功并登录");
        // The session is checked three ways: the is_login flag, the stored phone, and the stored
        // token as the backend resolves it.
        assertTrue(SharePreferenceUtils.readBoolean(app(), "app_info", "is_login"));
        assertEquals("13800050001", pref("phone_num"));
        assertEquals("13800050001", profilePhone(pref("user_token")));
        assertEquals(WenMainActivity.class.getName(), startedScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerRefusesTakenPhoneAndWrongOrMissingCode() {
        // signUp registers through the backend directly, so this phone is already taken when the
        // screen opens.
        signUp("13800050002", "abc123");
        Activity screen = fromLogin(R.id.fast_register);
        ShadowToast.reset();
        type(screen, R.id.regist_phone_ed, "13800050002");
        click(screen, R.id.check_code_tv);
        // The taken phone is refused at the code request, so no code is sent.
        waitForToast("该手机号已注册");

        // no code was sent to this phone yet
        submit(screen, "13800050003", "123456", "abc123", "验证码已失效，请重新获取");
        String code = requestCode(screen, "13800050003", "0");
        // Picks a code sure to differ from the real one, switching to 111111 only when the real
        // code happens to be 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        submit(screen, "13800050003", wrong, "abc123", "验证码错误");
        // a wrong code leaves the right one usable
        submit(screen, "13800050003", code, "abc123", "注册成功并登录");

        Activity again = fromLogin(R.id.fast_register);
        // On a fresh screen, the phone registered just above is now refused as taken.
        submit(again, "13800050003", code, "abc123", "该手机号已注册");
        // A ten-digit phone and a three-character password are each refused on the form, and the
        // screen stays open through all of these refusals.
        submit(again, "1380005000", code, "abc123", "请输入正确的手机号");
        submit(again, "13800050004", code, "abc", "请输入正确格式的密码");
        assertFalse(again.isFinishing());
    }

    @Test
    public void signInStoresSessionAndOpensMainScreen() {
        // signUp already stores a token, so is_login is cleared for the sign-in to set again, and
        // oldToken lets the test see that the token was replaced.
        String oldToken = signUp("13800050010", "abc123");
        SharePreferenceUtils.write(app(), "app_info", "is_login", false);
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        // Collects every message logged under OkHttpClient's java.util.logging logger. It is
        // removed once the login screen finishes, so only the sign-in window is checked.
        Handler logged = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(logged);
        Activity login = signIn("13800050010", "abc123");
        waitUntil(login::isFinishing);
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(logged);
        assertNotEquals(oldToken, pref("user_token"));
        // the session that the sign-in gives back stays out of the log
        assertFalse(String.join("\n", log).contains(pref("user_token")));
        assertEquals("13800050010", profilePhone(pref("user_token")));
        assertTrue(SharePreferenceUtils.readBoolean(app(), "app_info", "is_login"));
        assertEquals(WenMainActivity.class.getName(), startedScreen(login));
        // the stored phone fills the field next time
        assertEquals("13800050010", ((TextView) start(LoginActivity.class, new Intent())
                .findViewById(R.id.login_phone_ed)).getText().toString());
    }

    @Test
    public void signInRefusals() {
        signUp("13800050011", "abc123");
        // A wrong password leaves the login screen open.
        Activity login = signIn("13800050011", "abc999");
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        // This phone was never registered.
        signIn("13800050019", "abc123");
        waitForToast("该手机号尚未注册");
        signIn("13800050011", "");
        // The empty-password and malformed-phone toasts are read at once, with no wait, right
        // after click() has idled the main looper.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        signIn("23800050011", "abc123");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        signIn("", "abc123");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordWithCodeThenNewPasswordSignsIn() {
        signUp("13800050020", "abc123");
        Activity screen = fromLogin(R.id.tv_forget_pwd);
        assertEquals("修改密码", ((TextView) screen.findViewById(R.id.btn_upload)).getText().toString());
        // Type 1 asks for a reset code rather than a register code.
        String code = requestCode(screen, "13800050020", "1");
        submit(screen, "13800050020", code, "new456", "修改成功，请重新登录");
        assertTrue(screen.isFinishing());

        // Success shows as the login screen finishing, after which the old password is refused.
        waitUntil(signIn("13800050020", "new456")::isFinishing);
        signIn("13800050020", "abc123");
        waitForToast("用户名或密码错误");
    }

    @Test
    public void resetPasswordRefusesSpentCodeAndUnknownPhone() {
        signUp("13800050021", "abc123");
        Activity screen = fromLogin(R.id.tv_forget_pwd);
        String code = requestCode(screen, "13800050021", "1");
        submit(screen, "13800050021", code, "new456", "修改成功，请重新登录");

        Activity again = fromLogin(R.id.tv_forget_pwd);
        // The code already spent by the first reset is refused as expired on a second reset.
        submit(again, "13800050021", code, "new789", "验证码已失效，请重新获取");
        ShadowToast.reset();
        // An unregistered phone is refused at the code request on the reset screen.
        type(again, R.id.regist_phone_ed, "13800050029");
        click(again, R.id.check_code_tv);
        waitForToast("该手机号尚未注册");
        assertFalse(again.isFinishing());
    }

    @Test
    public void agreementLinkOpensTheServedPage() throws Exception {
        Activity screen = fromLogin(R.id.fast_register);
        TextView pact = screen.findViewById(R.id.click_pact_tv);
        // Looks up the clickable spans in the agreement text; the first of them must cover exactly
        // the bracketed title.
        ClickableSpan[] links = ((Spanned) pact.getText()).getSpans(0, pact.getText().length(), ClickableSpan.class);
        assertEquals("《注册协议》", pact.getText().subSequence(((Spanned) pact.getText()).getSpanStart(links[0]),
                ((Spanned) pact.getText()).getSpanEnd(links[0])).toString());
        // Calls the span's onClick directly, as a tap on that part of the text would.
        links[0].onClick(pact);

        Activity page = next(screen);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals("注册协议", ((TextView) page.findViewById(R.id.top_bar_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // Backend.start() gives the same base address that the tests write into http_url, so the
        // page comes from the backend replacement.
        assertEquals(Backend.start() + "/app/register_protocol.html", url);
        // A plain OkHttp fetch confirms that the backend serves this page with a 200 and the
        // expected title.
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, served.code());
            assertTrue(served.body().string().contains("<title>注册协议</title>"));
        }
    }

    @Test
    public void changePasswordKeepsThisSessionAndClosesScreen() {
        // token is the session from before the change, and profilePhone still accepting it below
        // shows that the change keeps this session.
        String token = signUp("13800050030", "abc123");
        Activity screen = start(UpdatePwdActivity.class, new Intent());
        changePassword(screen, "abc123", "new456", "new456", "密码修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("13800050030", profilePhone(token));
        // Signing in with the MD5 of the new password passes only if the backend now holds it,
        // because call() throws on any answer code but 200.
        call("POST", "/api/user/basic/signin", null, "username", "13800050030",
                "password", MD5Utils.encode("new456"), "device", "t", "appVersion", "1", "deviceSystem", "t");
    }

    @Test
    public void changePasswordRefusals() {
        signUp("13800050031", "abc123");
        Activity screen = start(UpdatePwdActivity.class, new Intent());
        // Each refusal expects its own toast, and changePassword clears the previous one before
        // waiting.
        changePassword(screen, "abc999", "new456", "new456", "原密码错误");
        changePassword(screen, "abc123", "new456", "new457", "新密码两次输入不一致");
        changePassword(screen, "", "new456", "new456", "请输入旧密码");
        changePassword(screen, "abc123", "new", "new", "请输入正确格式的密码");
        assertFalse(screen.isFinishing());
        // nothing was changed: the old password still holds
        changePassword(screen, "abc123", "new456", "new456", "密码修改成功");
    }

    @Test
    public void expiredSessionShowsReloginDialogThatClearsSession() {
        signUp("13800050040", "abc123");
        // Ends the backend's sessions for this phone, so the token stored by signUp is no longer
        // accepted.
        Backend.endSessions("13800050040");
        Activity screen = start(UpdatePwdActivity.class, new Intent());
        type(screen, R.id.old_pwd_edit, "abc123");
        type(screen, R.id.new_pwd_edit, "new456");
        type(screen, R.id.commit_pwd_edit, "new456");
        click(screen, R.id.btn_update_pwd);
        // Waits for a showing dialog that holds the library's done button, so the wait does not
        // stop at some other latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.obnovik.andytools.R.id.done) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的登录状态过期，请重新登录!",
                ((TextView) dialog.findViewById(com.obnovik.andytools.R.id.content)).getText().toString());

        // Confirming clears the stored session: an empty token, is_login false and no
        // user_info_obj. It then closes the screen and opens the login screen.
        dialog.findViewById(com.obnovik.andytools.R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", pref("user_token"));
        assertFalse(SharePreferenceUtils.readBoolean(app(), "app_info", "is_login"));
        assertNull(SharePreferenceUtils.getDeviceData(app(), "app_info", "user_info_obj"));
        assertTrue(screen.isFinishing());
        // The login screen's intent is read from the application's shadow rather than the
        // screen's, because that is where this start is recorded.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
