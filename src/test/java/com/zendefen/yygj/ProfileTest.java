/*
 * Robolectric tests that drive the profile tab of WenMainActivity, and the screens it opens,
 * against the in-process Backend, then check both the views and the backend's stored state. Each
 * test first prepares a user through direct backend calls (signUp, signUpInvited, certify, call).
 * It then starts screens through mineTab or start and acts with click, tap, type and pick. pick
 * sets TakePhotoStub.nextPicture before a source is chosen, so the app's photo flow receives a
 * file from the TemporaryFolder. Dialogs are read from the latest one Robolectric recorded, and
 * started screens are popped from the activity's shadow queue, so each assertOpens or started call
 * consumes one intent.
 */
package com.zendefen.yygj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.jph.takephoto.app.TakePhotoStub;
import com.obnovik.andytools.base.BaseApplication;
import com.obnovik.andytools.utils.MD5Utils;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.zendefen.yygj.backend.Backend;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.ui.WenMainActivity;
import com.zendefen.yygj.ui.activity.LoginActivity;
import com.zendefen.yygj.ui.activity.mine.BaseInfoActivity;
import com.zendefen.yygj.ui.activity.mine.ChargeActivity;
import com.zendefen.yygj.ui.activity.mine.GetCashApplyActivity;
import com.zendefen.yygj.ui.activity.mine.NoticeActivity;
import com.zendefen.yygj.ui.activity.mine.RealNameActivity;
import com.zendefen.yygj.ui.activity.mine.UpdatePwdActivity;
import com.zendefen.yygj.ui.activity.mine.VersionInfoActivity;
import com.zendefen.yygj.ui.activity.webview.WebViewActivity;
import com.zendefen.yygj.ui.fragment.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab and the screens it opens: profile, avatar, support, log out, certification, version. */
public class ProfileTest extends AppTestBase {

    /**
     * PW is the sign-up password for the users made here. ICBC_DEBIT is the debit card used for
     * certification, and the withdraw screen later shows its last four digits, 0123.
     */
    private static final String PW = "abc12345", ICBC_DEBIT = "6222021234567890123";

    /**
     * Holds the generated pictures. JUnit gives each test a fresh folder and removes it
     * afterwards, so file names such as avatar.png can repeat across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // profile tab

    @Test
    public void profileTabShowsTheBackendProfileAndOpensItsRows() {
        // The referrer signs up first so that its phone can serve as the promotion code of the
        // second user, whose profile the tab shows.
        String referrer = "13800007001", phone = "13800007002";
        signUp(referrer, PW);
        String token = signUpInvited(phone, referrer);
        certify(token, phone);
        // Captcha type 6 comes before the new-card top-up. Amounts are in thousandths, so 123450
        // appears on the tab as 123.45.
        call("POST", "/api/common/captcha", token, "phone", phone, "type", "6");
        call("POST", "/api/account/wallet/rechargeWithNewCard", token, "phone", phone, "bankCardNo", "6225881234567890",
                "cvn2", "123", "invalidDate", "12/30", "amount", "123450", "captcha", Backend.lastCaptcha(phone, "6"));
        // Captcha type 3 comes before adding a credit card, and that one card makes the card count
        // read 1张.
        call("POST", "/api/common/captcha", token, "phone", phone, "type", "3");
        call("POST", "/api/account/crplan/card", token, "phone", phone, "bankCardNo", "6225881234567890", "cvn2", "123",
                "invalidDate", "12/30", "biliDay", "5", "repayDay", "20", "captcha", Backend.lastCaptcha(phone, "3"));

        WenMainActivity main = mineTab();
        // The expected default nickname is 用户 followed by the phone's last four digits, 7002 here.
        assertEquals("用户7002", text(main, R.id.user_name));
        assertEquals("123.45", text(main, R.id.can_use_money));
        assertEquals("已实名", text(main, R.id.is_check_name));
        assertEquals("普通会员", text(main, R.id.level_txt));
        assertEquals("1张", text(main, R.id.bank_card_num));
        // The referral row joins the referrer's level and the referrer's phone.
        assertEquals("普通会员" + referrer, text(main, R.id.tuijian_info));

        assertOpens(main, R.id.charge_layout, ChargeActivity.class);
        assertOpens(main, R.id.update_pwd_layout, UpdatePwdActivity.class);
        // The level row opens the web view on the discount page under the backend's base address.
        Intent level = assertOpens(main, R.id.level_layout, WebViewActivity.class);
        assertEquals(Backend.start() + "/app/my_discount", level.getStringExtra("webview_data"));
        assertOpens(main, R.id.info_layout, BaseInfoActivity.class);
        assertOpens(main, R.id.cash_apply_layout, GetCashApplyActivity.class);
        assertOpens(main, R.id.notice_layout, NoticeActivity.class);
        assertOpens(main, R.id.version_layout, VersionInfoActivity.class);
        // Once the user is certified, the certification row only toasts and starts nothing, which
        // the null next intent confirms.
        click(main, R.id.verified_layout);
        assertEquals("您已实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void uncertifiedProfileLeadsToCertificationAndReloadsOnRefreshEventsAndReturn() throws Exception {
        String phone = "13800007011";
        String token = signUp(phone, PW);
        WenMainActivity main = mineTab();
        assertEquals("未实名", text(main, R.id.is_check_name));
        // A user with no referrer sees -- in the referral row.
        assertEquals("--", text(main, R.id.tuijian_info));
        assertOpens(main, R.id.verified_layout, RealNameActivity.class);
        // The withdraw row is gated by certification: its dialog's confirm button leads to
        // RealNameActivity instead of the withdraw screen.
        click(main, R.id.cash_apply_layout);
        assertEquals("请先完成实名认证", text(dialog(), R.id.content));
        tap(dialog(), R.id.done);
        assertEquals(RealNameActivity.class.getName(), started(main));

        // pull to refresh
        call("PATCH", "/api/user/basic", token, "nickName", "甲");
        // The nickname was changed only on the backend, so the new value can appear only after the
        // tab reloads.
        SwipeRefreshLayout swipe = mineView(main).findViewById(R.id.swipeRefresh);
        // The refresh listener is private inside SwipeRefreshLayout, so it is read by reflection
        // and called directly, as a pull gesture would. getDeclaredField throws
        // NoSuchFieldException if the library names the field differently.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> "甲".equals(text(main, R.id.user_name)));
        // the app's refresh event
        call("PATCH", "/api/user/basic", token, "nickName", "乙");
        // Posting this string on the default EventBus makes the tab reload. The wait also requires
        // that the refresh spinner started by the earlier pull has stopped.
        EventBus.getDefault().post("event_refresh_user_info");
        waitUntil(() -> "乙".equals(text(main, R.id.user_name)) && !swipe.isRefreshing());
        // showing the tab again
        call("PATCH", "/api/user/basic", token, "nickName", "丙");
        // Switching to home and back runs the tab's load again, which picks up the third nickname.
        click(main, R.id.btn_home);
        click(main, R.id.btn_mine);
        waitUntil(() -> "丙".equals(text(main, R.id.user_name)));
    }

    // avatar

    @Test
    public void avatarPickedOnTheProfileTabIsUploadedServedAndShownInACircle() throws Exception {
        String phone = "13800007021";
        String token = signUp(phone, PW);
        WenMainActivity main = mineTab();
        // The picture is 40 by 20, so the crop seen later can be checked by its 20 by 20 square
        // result.
        File picture = picture("avatar.png", 40, 20);
        pick(main, R.id.top_user_icon, R.id.select_pic_gallery, picture);
        // The upload counts as finished once the stored profile holds a non-empty avatar address.
        waitUntil(() -> !cachedProfile().getAvatarUri().isEmpty());

        // The backend's avatar address must equal the cached one, and fetching it with OkHttp must
        // return the exact bytes of the uploaded file.
        String avatar = profile(token).get("avatarUri").getAsString();
        assertEquals(avatar, cachedProfile().getAvatarUri());
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), served.body().bytes());
        }
        // a new start of the tab fades the backend's picture in, cropped to a circle (a square bitmap)
        WenMainActivity again = mineTab();
        ImageView image = mineView(again).findViewById(R.id.user_image);
        // Glide fades the loaded image in through a TransitionDrawable, and layer 1 of it holds
        // the new bitmap.
        waitUntil(() -> image.getDrawable() instanceof TransitionDrawable);
        Bitmap shown = ((GlideBitmapDrawable) ((TransitionDrawable) image.getDrawable()).getDrawable(1).getCurrent()).getBitmap();
        // The expected side of 20 is the shorter side of the 40 by 20 picture.
        assertEquals(20, shown.getWidth());
        assertEquals(20, shown.getHeight());

        // shown again with no stored profile and its profile request not yet answered, the tab takes
        // an upload
        SharePreferenceUtils.saveDeviceData(again, "app_info", "user_info_obj", null);
        // The tab is shown again inside withRequestsHeld, so its profile request is still pending
        // when the new picture is picked. waitForAnswers then lets the outstanding calls finish
        // before the backend is read.
        withRequestsHeld(() -> {
            click(again, R.id.btn_home);
            click(again, R.id.btn_mine);
        });
        pick(again, R.id.top_user_icon, R.id.select_pic_gallery, picture("next.png", 10, 10));
        waitForAnswers();
        // The stored address ends with the new file's name, which tells it apart from avatar.png.
        assertTrue(profile(token).get("avatarUri").getAsString().endsWith("next.png"));
    }

    // support, log out

    @Test
    public void supportOffersQqAndATelephoneCall() {
        signUp("13800007031", PW);
        WenMainActivity main = mineTab();
        click(main, R.id.support_layout);
        // The first try runs with no chat client installed, so it toasts and closes the service
        // dialog.
        Dialog service = dialog();
        tap(service, R.id.select_service_qq);
        assertEquals("您的手机暂未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(service.isShowing());

        click(main, R.id.support_layout);
        // The phone choice opens a confirm dialog showing the number. Confirming starts an
        // ACTION_DIAL intent with a tel: URI rather than placing a call.
        tap(dialog(), R.id.select_service_tel);
        assertEquals("4000000000", text(dialog(), R.id.content));
        tap(dialog(), R.id.done);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());

        // with QQ installed the chat link opens in the app that handles it
        PackageInfo qq = new PackageInfo();
        // Registering the package, and a resolver for the exact chat-link VIEW intent, makes the
        // app see the client as installed and lets Robolectric name the activity that handles the
        // link.
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.getPackageManager()).installPackage(qq);
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.tencent.mobileqq";
        handler.activityInfo.name = "com.tencent.mobileqq.activity.JumpActivity";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://wpa.b.qq.com/cgi/wpa.php?ln=1&key=YOUR_QQ_WPA_KEY")), handler);
        // The toast count is taken first, so that the second try can be shown to add no
        // not-installed toast.
        int toasts = ShadowToast.shownToastCount();
        click(main, R.id.support_layout);
        tap(dialog(), R.id.select_service_qq);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // started pops the intent and returns its resolved activity name, which proves the link
        // went to the registered handler.
        assertEquals(handler.activityInfo.name, started(main));
    }

    @Test
    public void logOutAsksThenClearsTheSessionAndOpensLogin() {
        signUp("13800007041", PW);
        WenMainActivity main = mineTab();
        Context app = main.getApplication();
        // a closed screen is let go; finishing all others keeps the one spared for the next bulk finish
        ActivityController<UpdatePwdActivity> closed = Robolectric.buildActivity(UpdatePwdActivity.class).setup();
        // Destroying the screen must remove it from BaseApplication.activitys. The bulk finish
        // that follows spares main, so main is still running when the log-out row is clicked.
        closed.pause().stop().destroy();
        assertFalse(BaseApplication.activitys.contains(closed.get()));
        BaseApplication.finishActivityExceptyOne(main);
        assertFalse(main.isFinishing());
        click(main, R.id.quite_layout);
        assertEquals("确定退出当前用户吗？", text(dialog(), R.id.content));
        // Cancel only closes the dialog: is_login stays true and no screen starts.
        tap(dialog(), R.id.cancel);
        assertFalse(dialog().isShowing());
        assertTrue(SharePreferenceUtils.readBoolean(app, "app_info", "is_login"));
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, R.id.quite_layout);
        // Confirming sets the token to an empty string, is_login to false and the stored profile
        // to null, then finishes main and opens LoginActivity.
        tap(dialog(), R.id.done);
        assertEquals("", SharePreferenceUtils.readString(app, "app_info", "user_token"));
        assertFalse(SharePreferenceUtils.readBoolean(app, "app_info", "is_login"));
        assertNull(SharePreferenceUtils.getDeviceData(app, "app_info", "user_info_obj"));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    // edit profile

    @Test
    public void editProfileSavesNicknameAndSex() {
        String phone = "13800007051";
        String token = signUp(phone, PW);
        // Certification gives the profile the real name 张三丰 and the ID number that are shown
        // masked below.
        certify(token, phone);
        WenMainActivity main = mineTab();
        click(main, R.id.info_layout);
        Activity info = next(main);
        // The name keeps only its last character. The ID keeps its first four and last four digits
        // and stars the ten between them: 110101199003077777 becomes 1101**********7777.
        assertEquals("**丰", text(info, R.id.real_name_tv));
        assertEquals("1101**********7777", text(info, R.id.ID_no_tv));
        assertEquals(phone, text(info, R.id.phone_no_tv));
        assertEquals("用户7051", text(info, R.id.nick_name_edit));
        // A new user's sex shows 男. Item 1 of the sex dialog picks 女, which the backend stores as
        // gender 0.
        assertEquals("男", text(info, R.id.sex_tv));

        click(info, R.id.sex_layout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(info, R.id.sex_tv));
        type(info, R.id.nick_name_edit, "小明");
        // The button with id btn_update_pwd saves the profile. On success it toasts and finishes
        // the screen, and the tab then shows the new nickname.
        click(info, R.id.btn_update_pwd);
        waitForToast("修改成功");
        assertTrue(info.isFinishing());
        JsonObject saved = profile(token);
        assertEquals("小明", saved.get("nickName").getAsString());
        assertEquals(0, saved.get("gender").getAsInt());
        waitUntil(() -> "小明".equals(text(main, R.id.user_name)));
        click(main, R.id.info_layout);
        // Opening the screen again shows the saved sex, read back from the stored data.
        assertEquals("女", text(next(main), R.id.sex_tv));
    }

    @Test
    public void editProfileAvatarByCameraIsKeptWhenSavingAndEmptyNicknameIsRefused() throws Exception {
        String phone = "13800007061";
        String token = signUp(phone, PW);
        WenMainActivity main = mineTab();
        click(main, R.id.info_layout);
        Activity info = next(main);
        // A nickname made only of spaces counts as empty and is refused with a toast.
        type(info, R.id.nick_name_edit, "  ");
        click(info, R.id.btn_update_pwd);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        // no external storage: the camera choice only closes the dialog
        File picture = picture("face.png", 30, 30);
        // With external storage not mounted, the camera choice only closes the dialog, and
        // nextPicture still holds the file afterwards.
        pick(info, R.id.user_img_layout, R.id.select_pic_camera, picture);
        assertEquals(picture, TakePhotoStub.nextPicture);
        // Once storage is mounted, the same choice uploads the file, toasts success and updates
        // the tab's image as well.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pick(info, R.id.user_img_layout, R.id.select_pic_camera, picture);
        waitForToast("头像更新成功");
        ImageView tabImage = mineView(main).findViewById(R.id.user_image);
        waitUntil(() -> tabImage.getDrawable() instanceof TransitionDrawable);   // the tab took the new picture too
        String avatar = profile(token).get("avatarUri").getAsString();
        // Uploaded files are served under /files/ on the backend's base address, and the cached
        // profile holds the same address.
        assertTrue(avatar.startsWith(Backend.start() + "/files/"));
        assertEquals(avatar, cachedProfile().getAvatarUri());
        // a picture that cannot be read
        pick(info, R.id.user_img_layout, R.id.select_pic_gallery, new File(tmp.getRoot(), "gone.png"));
        assertEquals("选择图片太大,请重新选择", ShadowToast.getTextOfLatestToast());

        // Saving now sends the unchanged gender 1 (男) and must keep the avatar uploaded earlier.
        type(info, R.id.nick_name_edit, "阿飞");
        click(info, R.id.btn_update_pwd);
        waitForToast("修改成功");
        JsonObject saved = profile(token);
        assertEquals("阿飞", saved.get("nickName").getAsString());
        assertEquals(1, saved.get("gender").getAsInt());
        assertEquals(avatar, saved.get("avatarUri").getAsString());

        // with no stored profile a new avatar is still uploaded
        SharePreferenceUtils.saveDeviceData(info, "app_info", "user_info_obj", null);
        // A fresh BaseInfoActivity, started after the stored profile was cleared, must still
        // upload and change the backend's avatar address.
        Activity bare = start(BaseInfoActivity.class, new Intent());
        pick(bare, R.id.user_img_layout, R.id.select_pic_gallery, picture);
        waitForToast("头像更新成功");
        waitForAnswers();
        assertFalse(avatar.equals(profile(token).get("avatarUri").getAsString()));
    }

    // real-name certification

    @Test
    public void realNameCertificationFromTheProfileTab() throws Exception {
        String phone = "13800007071";
        String token = signUp(phone, PW);
        WenMainActivity main = mineTab();
        click(main, R.id.verified_layout);
        // For an uncertified user, the certification row opens RealNameActivity.
        Activity rn = next(main);
        type(rn, R.id.name_edit, "李四");
        type(rn, R.id.id_no_edit, "11010119900307123X");
        type(rn, R.id.card_number_ed, ICBC_DEBIT);
        // Leaving the card field starts the bank lookup, which must fill the issuing-bank field
        // with the name checked next.
        leave(rn, R.id.card_number_ed, R.id.phone_no_ed);
        waitUntil(() -> "中国工商银行".equals(text(rn, R.id.fa_ka_bank_tv)));
        type(rn, R.id.phone_no_ed, phone);
        // The code is sent as captcha type 2 to the phone typed on the form, and that is the code
        // the test types back.
        click(rn, R.id.send_sms_txt);
        waitForToast("成功获取验证码");
        type(rn, R.id.sms_edit, Backend.lastCaptcha(phone, "2"));
        File picture = picture("photo.png", 60, 40);
        // Each of the four photo frames is filled through the gallery, and waitForAnswers lets
        // their uploads finish before the form is submitted.
        for (int photo : new int[]{R.id.card_front_img, R.id.card_back_img, R.id.hand_card_img, R.id.bank_card_img}) {
            pick(rn, photo, R.id.select_pic_gallery, picture);
        }
        waitForAnswers();
        click(rn, R.id.btn_check);
        waitForToast("提交实名认证成功");
        assertTrue(rn.isFinishing());
        // IS_PASSCERT is the local flag set on success, and the backend also records the name and
        // the ID number.
        assertTrue(SharePreferenceUtils.readBoolean(rn, "app_info", "IS_PASSCERT"));
        JsonObject certified = profile(token);
        assertTrue(certified.get("passCertification").getAsBoolean());
        assertEquals("李四", certified.get("realName").getAsString());
        assertEquals("11010119900307123X", certified.get("idCardNo").getAsString());

        // the tab reloads and the withdraw screen shows the debit card
        waitUntil(() -> "已实名".equals(text(main, R.id.is_check_name)));
        // After the tab reloads, the withdraw row opens the withdraw screen, which shows the
        // certification card's bank and its last four digits, 0123.
        click(main, R.id.cash_apply_layout);
        Activity cash = next(main);
        assertEquals(GetCashApplyActivity.class, cash.getClass());
        assertEquals("中国工商银行", text(cash, R.id.tv_bank_name));
        assertEquals("尾号(0123)", text(cash, R.id.last_number));
    }

    @Test
    public void realNameChecksItsFieldsInOrderAndShowsRefusals() throws Exception {
        String phone = "13800007081";
        signUp(phone, PW);
        // The screen is started on its own, without going through the profile tab.
        Activity rn = start(RealNameActivity.class, new Intent());
        // Leaving an empty card field asks for the card number. An unsupported number gets the
        // unsupported-bank toast from the lookup.
        leave(rn, R.id.card_number_ed, R.id.phone_no_ed);
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        type(rn, R.id.card_number_ed, "6399991234567890");
        leave(rn, R.id.card_number_ed, R.id.phone_no_ed);
        waitForToast("暂不支持该银行的卡片");
        // The send-code button checks the phone first, and the seven digits here are refused with
        // a toast.
        type(rn, R.id.phone_no_ed, "1380000");
        click(rn, R.id.send_sms_txt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // Clearing the card number lets the submit checks run from the top, in this order: name,
        // ID, card, phone, code, then the photos.
        type(rn, R.id.card_number_ed, "");
        submitExpecting(rn, "请输入姓名");
        type(rn, R.id.name_edit, "王五");
        submitExpecting(rn, "请输入身份证");
        type(rn, R.id.id_no_edit, "110101199003071234");
        submitExpecting(rn, "请输入卡号");
        type(rn, R.id.card_number_ed, ICBC_DEBIT);
        submitExpecting(rn, "请输入正确的手机号");
        type(rn, R.id.phone_no_ed, phone);
        submitExpecting(rn, "请输入验证码");
        type(rn, R.id.sms_edit, "000000");
        File picture = picture("p.png", 20, 20);
        // The photos are checked in this order. Each pass submits, expects that photo's missing
        // message, and then fills that photo.
        int[] photos = {R.id.bank_card_img, R.id.card_front_img, R.id.card_back_img, R.id.hand_card_img};
        String[] missing = {"请拍摄银行卡正面照", "请拍摄身份证正面照", "请拍摄身份证背面照", "请拍摄手持身份证照"};
        for (int i = 0; i < photos.length; i++) {
            submitExpecting(rn, missing[i]);
            pick(rn, photos[i], R.id.select_pic_gallery, picture);
            ImageView frame = rn.findViewById(photos[i]);
            // Waiting for the frame's drawable and for all answers makes sure the upload has
            // completed before the next submit.
            waitUntil(() -> frame.getDrawable() != null);
            waitForAnswers();
        }
        // a photo whose upload is refused is still missing
        pick(rn, R.id.hand_card_img, R.id.select_pic_gallery, tmp.newFile("empty.png"));
        waitForToast("请选择要上传的文件");
        submitExpecting(rn, "请拍摄手持身份证照");
        pick(rn, R.id.hand_card_img, R.id.select_pic_gallery, picture);
        waitForAnswers();
        // the backend refuses a wrong code
        click(rn, R.id.send_sms_txt);
        waitForToast("成功获取验证码");
        click(rn, R.id.btn_check);
        waitForToast("验证码错误");
        assertFalse(rn.isFinishing());
        assertFalse(SharePreferenceUtils.readBoolean(rn, "app_info", "IS_PASSCERT"));
    }

    // version info

    @Test
    public void versionInfoShowsTheVersionAndThatItIsUpToDate() {
        Activity version = start(VersionInfoActivity.class, new Intent());
        // The installed version name shown here is 1.0.
        assertEquals("当前版本:1.0", text(version, R.id.version_name));
        click(version, R.id.check_update_layout);
        // The update check answers asynchronously, so the test waits for a showing dialog.
        waitUntil(() -> dialog() != null && dialog().isShowing());
        assertEquals("检查更新", text(dialog(), R.id.title));
        assertEquals("当前已是最新版本（V1.0）", text(dialog(), R.id.content));
    }

    @Test
    public void versionCheckOffersAnOptionalOrAForcedUpdate() {
        Activity version = start(VersionInfoActivity.class, new Intent());
        try {
            // The test expects that a second value equal to the installed 1.0 offers an update
            // with a cancel button. Raising it to 1.1 forces the update: the cancel button is
            // hidden and the dialog cannot be cancelled.
            Backend.setNewestVersion("1.1", "1.0");
            click(version, R.id.check_update_layout);
            waitUntil(() -> dialog() != null && dialog().isShowing());
            assertEquals("发现新版本V1.1", text(dialog(), R.id.title));
            assertEquals("取消", text(dialog(), R.id.cancel));
            assertEquals("立即更新", text(dialog(), R.id.done));
            tap(dialog(), R.id.cancel);
            assertFalse(dialog().isShowing());

            Backend.setNewestVersion("1.2", "1.1");
            click(version, R.id.check_update_layout);
            waitUntil(() -> dialog().isShowing());
            assertTrue(text(dialog(), R.id.content).contains("当前版本已停止使用"));
            assertEquals(View.GONE, dialog().findViewById(R.id.cancel).getVisibility());
            assertEquals("立即更新", text(dialog(), R.id.done));
            assertFalse(shadowOf(dialog()).isCancelable());
        } finally {
            // The versions are reset even when an assertion fails, so later tests get the
            // up-to-date answer again.
            Backend.setNewestVersion("1.0", "1.0");
        }
    }

    // helpers

    /** Signs up with another user's phone as the promotion code and stores the session. */
    private static String signUpInvited(String phone, String referrer) {
        // Captcha type 0 is for sign-up, and the password is sent MD5-encoded. The three session
        // keys written afterwards are the ones the app reads to treat the user as logged in.
        call("POST", "/api/common/captcha", null, "phone", phone, "type", "0");
        String token = call("POST", "/api/user/basic/signup", null, "username", phone, "password",
                MD5Utils.encode(PW), "captcha", Backend.lastCaptcha(phone, "0"), "promotionCode", referrer)
                .getAsJsonObject("data").get("token").getAsString();
        Context app = RuntimeEnvironment.getApplication();
        SharePreferenceUtils.write(app, "app_info", "user_token", token);
        SharePreferenceUtils.write(app, "app_info", "is_login", true);
        SharePreferenceUtils.write(app, "app_info", "phone_num", phone);
        return token;
    }

    /** Certifies the user through the backend's own call, as 张三丰 with an ICBC debit card. */
    private static void certify(String token, String phone) {
        // The photo URIs are plain names, since the assertions depend only on the code, the name,
        // the ID number and the card.
        call("POST", "/api/common/captcha", token, "phone", phone, "type", "2");
        call("POST", "/api/user/certification/post", token, "phone", phone, "realName", "张三丰",
                "idCardNo", "110101199003077777", "idCardAUri", "a.png", "idCardBUri", "b.png",
                "idCardHandheldUri", "c.png", "bankCardNo", ICBC_DEBIT, "bankCardAUri", "d.png",
                "captcha", Backend.lastCaptcha(phone, "2"));
    }

    /** The backend's profile of the user. */
    private static JsonObject profile(String token) {
        // Returns the data object of the response envelope.
        return call("GET", "/api/user/basic", token).getAsJsonObject("data");
    }

    private static UserInfoResponse cachedProfile() {
        // Reads the profile object saved under user_info_obj and casts it to UserInfoResponse.
        return (UserInfoResponse) SharePreferenceUtils.getDeviceData(RuntimeEnvironment.getApplication(), "app_info", "user_info_obj");
    }

    /** The main screen on its profile tab with the profile loaded (the activity ad taken as seen). */
    private WenMainActivity mineTab() {
        SharePreferenceUtils.write(RuntimeEnvironment.getApplication(), "app_info", "add_info",
                "1-" + Backend.start() + "/files/ad/1.png");
        WenMainActivity main = start(WenMainActivity.class, new Intent());
        click(main, R.id.btn_mine);
        // A non-empty user name is the sign that the profile request has answered.
        waitUntil(() -> !text(main, R.id.user_name).isEmpty());
        // Each call removes one queued intent, so the empty loop drains them all. After it,
        // assertOpens and started see only the intents that the test itself caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the storage permission request at start
        }
        return main;
    }

    private static View mineView(WenMainActivity main) {
        // Returns the MineFragment's view, or null when no such fragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Pops the next started intent, so nothing else may start a screen in between. A click that
     * starts nothing makes intent null and fails here with a NullPointerException.
     */
    private static Intent assertOpens(Activity from, int row, Class<? extends Activity> screen) {
        click(from, row);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the picture source dialog from the given view, hands the stand-in the picture and chooses. */
    private static void pick(Activity screen, int opener, int choice, File picture) {
        // nextPicture is set after the opener is clicked but before the source is chosen, because
        // the choice is what hands the file to the photo flow. The wait makes sure the dialog has
        // closed before the caller goes on.
        click(screen, opener);
        TakePhotoStub.nextPicture = picture;
        tap(dialog(), choice);
        waitUntil(() -> !dialog().isShowing());
    }

    private static String started(Activity from) {
        // If nothing was started, getNextStartedActivity returns null and this throws a
        // NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void submitExpecting(Activity rn, String message) {
        // The toast is read right after the click, so this fits only checks that toast without
        // waiting for a request.
        click(rn, R.id.btn_check);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Moves the focus from one field to the next, as a user leaving the first would. */
    private static void leave(Activity screen, int field, int nextField) {
        screen.findViewById(field).requestFocus();
        screen.findViewById(nextField).requestFocus();
        // Idling the main looper runs the focus-change callbacks and any work they post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File picture(String name, int width, int height) throws IOException {
        File file = tmp.newFile(name);
        // Writes an all-black RGB PNG of the given size. Only its size and its bytes matter to the
        // tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static Dialog dialog() {
        // Returns null before any dialog has been shown, and it may return one that is already
        // dismissed.
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs the work the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
