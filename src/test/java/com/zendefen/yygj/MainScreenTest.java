/*
 * Exercises the main screen and the screens it opens, under Robolectric against the test backend.
 * It covers tab switching among four fragments and their token-carrying web pages, the update
 * dialog and the download service it starts, the double back press, the card stack, banner, notice
 * ticker and list, ad dialog and quick-entry grid. Before each test, both values given to
 * setNewestVersion are 1.0 and storage and install permissions are granted, so no update prompt
 * shows unless a test sets other versions. Helpers find dialogs by title or by the ad's 关闭 button,
 * read the stored profile and fetch pages over HTTP with the token header.
 */
package com.zendefen.yygj;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.karumi.expandableselector.ExpandableSelector;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.update.DownloadService;
import com.obnovik.andytools.utils.update.StorageUtils;
import com.zendefen.yygj.backend.Backend;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.ui.WenMainActivity;
import com.zendefen.yygj.ui.activity.book.BookActivity;
import com.zendefen.yygj.ui.activity.home.AddCardActivity;
import com.zendefen.yygj.ui.activity.home.CardInfoActivity;
import com.zendefen.yygj.ui.activity.home.WannaTakeCashActivity;
import com.zendefen.yygj.ui.activity.mine.NoticeActivity;
import com.zendefen.yygj.ui.activity.mine.NoticeInfoActivity;
import com.zendefen.yygj.ui.activity.mine.RealNameActivity;
import com.zendefen.yygj.ui.activity.webview.WebViewActivity;
import com.zendefen.yygj.ui.fragment.apply.ApplyFragment;
import com.zendefen.yygj.ui.fragment.book.BookFragment;
import com.zendefen.yygj.ui.fragment.home.HomeFragment;
import com.zendefen.yygj.ui.fragment.mine.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    /**
     * ARGB colours of a selected (BLUE) and an unselected (GREY) tab label, compared with
     * getCurrentTextColor.
     */
    private static final int BLUE = 0xFF1D8AE7, GREY = 0xFF999999;

    @Before
    public void upToDateWithStorage() throws Exception {
        Backend.setNewestVersion("1.0", "1.0");
        // Granted on the shadow application, so checks of these permissions pass during the
        // download and install steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void tabsSwitchFragmentsAndPagesCarryTheToken() throws Exception {
        String token = signUp("13606060001", "abc12345");
        WenMainActivity main = start(WenMainActivity.class, new Intent());
        // The profile is stored asynchronously after start, so its presence marks the start-up
        // load as done.
        waitUntil(() -> profile() != null);
        assertEquals("13606060001", profile().getPhone());
        // A fresh sign-up is not certified, so IS_PASSCERT reads false.
        assertFalse(SharePreferenceUtils.readBoolean(main, "app_info", "IS_PASSCERT"));
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        assertTrue(fragment(main, ApplyFragment.class).isHidden());
        // Home is selected at start: its label is BLUE and its icon is icon_home_on.
        assertTab(main, R.id.txt_home, R.id.img_home, R.drawable.icon_home_on);

        click(main, R.id.btn_book);
        BookFragment book = fragment(main, BookFragment.class);
        assertTrue(book.isVisible() && fragment(main, HomeFragment.class).isHidden());
        assertTab(main, R.id.txt_book, R.id.img_book, R.drawable.ic_tabbar_zhanye_green);
        assertEquals(GREY, ((TextView) main.findViewById(R.id.txt_home)).getCurrentTextColor());
        WebView web = book.getView().findViewById(R.id.webview);
        // The book page is loaded from HTTP_HOST_API with the token header. The backend's page for
        // that token shows the invite code, which is the phone number.
        assertPage(web, WenConstants.HTTP_HOST_API + "/app/promotion", token, "您的邀请码：13606060001");
        // a goto-web link of the page opens its target in the web screen
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "goto-web:url=/app/share_link");
        // The link's url parameter is a path, which the web screen joins to getHttpUrl before
        // loading.
        Activity linked = next(main);
        assertEquals(WebViewActivity.class, linked.getClass());
        assertPage(linked.findViewById(R.id.webview), WenConstants.getHttpUrl() + "/app/share_link", token,
                "好友注册时填写邀请码：13606060001");

        click(main, R.id.btn_apply);
        // The apply tab's selected icon is icon_user_on, the same drawable the mine tab asserts
        // below.
        assertTab(main, R.id.txt_apply, R.id.img_apply, R.drawable.icon_user_on);
        assertPage(fragment(main, ApplyFragment.class).getView().findViewById(R.id.webview),
                WenConstants.HTTP_HOST_API + "/app/do_card", token, "招商银行");

        click(main, R.id.btn_mine);
        assertTrue(fragment(main, MineFragment.class).isVisible() && fragment(main, ApplyFragment.class).isHidden());
        assertTab(main, R.id.txt_mine, R.id.img_mine, R.drawable.icon_user_on);
        click(main, R.id.btn_home);
        // Switching hides the previous fragment rather than removing it, so fragment() still finds
        // it and isHidden holds.
        assertTrue(fragment(main, HomeFragment.class).isVisible() && fragment(main, MineFragment.class).isHidden());
    }

    @Test
    public void updateDownloadsTheApkAndAsksToInstallIt() throws Exception {
        // Newest 1.1 with 1.0 as the second value gives an update that can be put off, as
        // updateDialogFollowsTheVersionStatus checks.
        Backend.setNewestVersion("1.1", "1.0");
        signUp("13606060002", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        // the platform reports no connection to a service that gives no binder
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
        start(WenMainActivity.class, new Intent());
        Dialog dialog = waitForDialog("发现新版本V1.1");
        // Pressing done dismisses the dialog and starts DownloadService with the apk address in
        // its url extra.
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The apk is named after the newest version: yygj-1.1.apk under the backend's download
        // path.
        assertEquals(Backend.start() + "/download/yygj-1.1.apk", service.getStringExtra("url"));
        download(service);
        // After the download, exactly one install request is queued, with a content URI from the
        // app's FileProvider authority and the apk MIME type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("com.zendefen.yygj.fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Notification id 1 is the one the service updates; after success its text is
        // download_success.
        Notification done = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(app.getString(R.string.download_success), done.extras.getCharSequence(Notification.EXTRA_TEXT));
        File apk = new File(StorageUtils.getCacheDirectory(app), "yygj-1.1.apk");
        // The file lands in the cache directory under the name from the URL. Reading
        // assets/version.txt from it as a zip checks that the bytes written are the 1.1 apk.
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.1", new String(readAll(zip, "assets/version.txt"), StandardCharsets.UTF_8));
        }

        // a link to a version the server no longer has: the download fails and says so
        download(new Intent(app, DownloadService.class).putExtra("url", Backend.start() + "/download/yygj-1.0.apk"));
        // The same id 1 now holds the failure text and is no longer ongoing, and no install is
        // requested.
        Notification failed = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(app.getString(R.string.download_fail), failed.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(0, failed.flags & Notification.FLAG_ONGOING_EVENT);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Runs the download service on a request. Its worker stops the service once the download,
     * notification and install request are done; then the service is destroyed as the platform
     * would, and its worker thread ends.
     */
    private static void download(Intent request) throws Exception {
        ServiceController<DownloadService> download =
                Robolectric.buildService(DownloadService.class, request).create().startCommand(0, 1);
        waitUntil(() -> shadowOf(download.get()).isStoppedBySelf());
        // IntentService keeps its worker looper in the private field mServiceLooper; reading it by
        // reflection gives the thread to join.
        java.lang.reflect.Field looper = IntentService.class.getDeclaredField("mServiceLooper");
        looper.setAccessible(true);
        Thread worker = ((Looper) looper.get(download.get())).getThread();
        // Destroying the service quits that looper, so join returns once the worker has ended and
        // a later download cannot overlap it.
        download.destroy();
        worker.join();
    }

    @Test
    public void twoBackPressesCloseTheApp() {
        signUp("13606060003", "abc12345");
        WenMainActivity main = start(WenMainActivity.class, new Intent());
        ShadowToast.reset();
        // The first press is consumed (true), only shows the toast and leaves the activity
        // running.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // the second press ends the process: the test stops it at System.exit
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing stops System.exit before the JVM ends; the message carries the status
                // for the assertion below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally, so later tests run without the exit block even when the
            // assertion fails.
            System.setSecurityManager(null);
        }
        // finish was called before exit threw, since nothing after the exit call in the key
        // handler could run.
        assertTrue(main.isFinishing());
    }

    @Test
    public void cardStackListsTheCardsAndOpensThem() {
        String token = certified("13606060004");
        // Both cards exist before the screen starts, so its first load shows two.
        addCard(token, "13606060004", "6253300000000004");
        addCard(token, "13606060004", "4392250000000004");
        WenMainActivity main = start(WenMainActivity.class, new Intent());
        ExpandableSelector stack = main.findViewById(R.id.ll_card_layout);
        waitUntil(() -> stack.getChildCount() == 2 && !stack.isCollapsed());
        @SuppressWarnings("unchecked")
        List<CardListResponse.ListBean> stored = (List<CardListResponse.ListBean>)
                SharePreferenceUtils.getDeviceData(main, "app_info", "card_infos");
        assertEquals("招商银行", stored.get(1).getBankName());
        assertEquals("中国工商银行", ((TextView) stack.getChildAt(0).findViewById(R.id.bank_name)).getText().toString());
        // Expanded at start: the second card is visible. open_close collapses the stack and sets
        // it GONE, and a second click shows it again.
        assertEquals(View.VISIBLE, stack.getChildAt(1).getVisibility());

        click(main, R.id.open_close);
        assertTrue(stack.isCollapsed());
        assertEquals(View.GONE, stack.getChildAt(1).getVisibility());
        click(main, R.id.open_close);
        assertEquals(View.VISIBLE, stack.getChildAt(1).getVisibility());

        stack.getChildAt(1).performClick();
        Activity info = next(main);
        assertEquals(CardInfoActivity.class, info.getClass());
        // The tapped card's bean travels to the detail screen as the serializable extra
        // intent_object.
        assertEquals(stored.get(1).getCardId(),
                ((CardListResponse.ListBean) info.getIntent().getSerializableExtra("intent_object")).getCardId());

        // The screen records certification as IS_PASSCERT after its load; before that, the add
        // button leads to the certification prompt instead.
        waitUntil(() -> SharePreferenceUtils.readBoolean(main, "app_info", "IS_PASSCERT"));
        click(main, R.id.add_card_tv);
        // Peeking leaves the for-result request queued so next can still open the add screen, and
        // keeps the intent needed to send the result back.
        Intent add = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(AddCardActivity.class, next(main).getClass());
        // a card added there is shown when the screen reports success
        addCard(token, "13606060004", "6225880000000004");
        // RESULT_OK for that request makes the home screen reload the stack from the backend,
        // which now has three cards.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, null);
        waitUntil(() -> stack.getChildCount() == 3);
    }

    @Test
    public void uncertifiedUserIsSentToRealNameBeforeAddingACard() {
        signUp("13606060005", "abc12345");
        WenMainActivity main = start(WenMainActivity.class, new Intent());
        waitUntil(() -> profile() != null);
        // Like the add text in CardTest, the icon meets the certification check first for an
        // uncertified user.
        click(main, R.id.add_card_icon);
        Dialog dialog = showing("提示");
        assertEquals("请先完成实名认证", text(dialog, R.id.content));
        // Pressing done dismisses the prompt and starts RealNameActivity.
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(RealNameActivity.class, next(main).getClass());
    }

    @Test
    public void bannerShowsItsImagesAndOpensWebBanners() {
        signUp("13606060006", "abc12345");
        WenMainActivity main = start(WenMainActivity.class, new Intent());
        ViewGroup banner = main.findViewById(R.id.vp_ads);
        ImageView image = (ImageView) banner.getChildAt(0);
        // The first child of vp_ads is the image tapped; its drawable appears once the image has
        // loaded.
        waitUntil(() -> image.getDrawable() != null);
        image.performClick();
        Activity page = next(main);
        assertEquals(WebViewActivity.class, page.getClass());
        // A web banner opens WebViewActivity with the full address in webview_data.
        assertEquals(Backend.start() + "/app/new_user", page.getIntent().getStringExtra("webview_data"));
        // the third banner links nowhere: a tap on it opens nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        image.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void noticeTickerAndListOpenTheNotice() {
        signUp("13606060007", "abc12345");
        WenMainActivity main = start(WenMainActivity.class, new Intent());
        TextView ticker = main.findViewById(R.id.message_text);
        // The ticker shows the first notice's title once the notice request has answered.
        waitUntil(() -> "系统升级公告".equals(ticker.getText().toString()));
        ticker.performClick();
        Activity info = next(main);
        assertEquals(NoticeInfoActivity.class, info.getClass());
        assertEquals("系统升级公告", text(info, R.id.notice_title));
        assertTrue(text(info, R.id.notice_msg_open).startsWith("为提升服务质量"));
        // Only the time of day is fixed at 10:00:00; the date part is matched by pattern.
        assertTrue(text(info, R.id.notice_time_open).matches("\\d{4}-\\d\\d-\\d\\d 10:00:00"));

        click(main, R.id.btn_mine);
        // The notice list is reached through the notice row on the mine tab.
        click(main, R.id.notice_layout);
        Activity notices = next(main);
        assertEquals(NoticeActivity.class, notices.getClass());
        XRecyclerView list = notices.findViewById(R.id.notice_recycler);
        // The first page holds 20 notices; position 1 opens the second one.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        list.getLayoutManager().findViewByPosition(1).performClick();
        Activity second = next(notices);
        assertEquals("还款计划使用说明", text(second, R.id.notice_title));
    }

    @Test
    public void adShowsOnceAndItsImageOpensItsPage() {
        signUp("13606060008", "abc12345");
        WenMainActivity main = start(WenMainActivity.class, new Intent());
        Dialog ad = waitForDialog(null);
        // The ad image is the first child of the view that holds the close button.
        ImageView image = (ImageView) ((ViewGroup) adClose(ad).getParent()).getChildAt(0);
        waitUntil(() -> image.getDrawable() != null);
        image.performClick();
        // Tapping the image closes the ad and opens its page.
        assertFalse(ad.isShowing());
        Activity page = next(main);
        assertEquals(Backend.start() + "/app/new_user", page.getIntent().getStringExtra("webview_data"));
        // Opening the ad stores add_info as "1-" followed by the image address.
        assertEquals("1-" + Backend.start() + "/files/ad/1.png",
                SharePreferenceUtils.readString(main, "app_info", "add_info"));
    }

    @Test
    public void quickGridOpensItsScreens() throws IOException {
        String token = signUp("13606060009", "abc12345");
        WenMainActivity main = start(WenMainActivity.class, new Intent());
        RecyclerView grid = main.findViewById(R.id.top_bar);
        // One entry per grid position: null where the target is a native screen, otherwise the
        // page path the web screen receives.
        String[] pages = {null, "/app/wanner_loan", null, "/app/my_spread", "/app/my_discount", "/app/new_user"};
        for (int i = 0; i < 6; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.bar_icon).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            // Position 0 opens WannaTakeCashActivity and position 2 BookActivity; every other
            // position opens WebViewActivity.
            Class<?> expected = i == 0 ? WannaTakeCashActivity.class : i == 2 ? BookActivity.class : WebViewActivity.class;
            assertEquals(expected.getName(), started.getComponent().getClassName());
            if (pages[i] != null) {
                assertEquals(Backend.start() + pages[i], started.getStringExtra("webview_data"));
                assertTrue(started.getBooleanExtra("is_url", false));
                // Each page is also fetched with the token, to check the backend serves an HTML
                // document for it.
                assertTrue(fetch(Backend.start() + pages[i], token).startsWith("<!DOCTYPE html>"));
            }
        }
    }

    // ------------------------------------------------------------------ rules and branches

    @Test
    public void updateDialogFollowsTheVersionStatus() {
        signUp("13606060010", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        Backend.setNewestVersion("1.1", "1.0");
        start(WenMainActivity.class, new Intent());
        Dialog optional = waitForDialog("发现新版本V1.1");
        assertEquals("取消", text(optional, R.id.cancel));
        // The optional prompt offers 取消 and can be cancelled; cancelling starts no download
        // service.
        assertTrue(shadowOf(optional).isCancelable());
        optional.findViewById(R.id.cancel).performClick();
        assertFalse(optional.isShowing());
        assertNull(shadowOf(app).getNextStartedService());

        // With 2.0 and 1.5 the prompt is forced: no cancel button, not cancelable, and the text
        // says the current version is out of use.
        Backend.setNewestVersion("2.0", "1.5");
        start(WenMainActivity.class, new Intent());
        Dialog forced = waitForDialog("发现新版本V2.0");
        assertEquals(View.GONE, forced.findViewById(R.id.cancel).getVisibility());
        assertEquals("立即更新", text(forced, R.id.done));
        assertFalse(shadowOf(forced).isCancelable());
        assertTrue(text(forced, R.id.content).contains("当前版本已停止使用"));
        // Dismissed by hand so it is not still showing when the next start is checked.
        forced.dismiss();

        Backend.setNewestVersion("1.0", "1.0");
        // With both values at 1.0 the screen settles, and then no showing dialog may have a title
        // view, so no update prompt appeared.
        settle(start(WenMainActivity.class, new Intent()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && d.findViewById(R.id.title) != null);
        }
    }

    @Test
    public void adShowsOnEachStartUntilClosed() {
        signUp("13606060011", "abc12345");
        start(WenMainActivity.class, new Intent());
        Dialog first = waitForDialog(null);
        // dismiss() hides the ad without its close button, so nothing is stored and the next start
        // shows it again.
        first.dismiss();
        start(WenMainActivity.class, new Intent());
        Dialog again = waitForDialog(null);
        // The close button stores the same add_info value as opening the ad does.
        adClose(again).performClick();
        assertFalse(again.isShowing());
        assertEquals("1-" + Backend.start() + "/files/ad/1.png",
                SharePreferenceUtils.readString(again.getContext(), "app_info", "add_info"));

        settle(start(WenMainActivity.class, new Intent()));
        // After closing, a later start shows no ad even once it has settled.
        assertNull(showing(null));
    }

    @Test
    public void noticeListAppendsTheNextPageAndRefreshStartsOver() {
        signUp("13606060012", "abc12345");
        NoticeActivity notices = start(NoticeActivity.class, new Intent());
        XRecyclerView list = notices.findViewById(R.id.notice_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        loadMoreFails(notices::onLoadMore, notices);
        // Scrolling to the last item asks for the next page, which appends 3 notices, 23 in all;
        // position 22 is the last of them.
        list.smoothScrollToPosition(19);
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        list.scrollToPosition(22);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("平台运营周报（第1期）",
                ((TextView) list.getLayoutManager().findViewByPosition(22).findViewById(R.id.notice_item_title)).getText());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A down at y 10 and an up at y 300, with the list at its top, make a pull-down that
        // reloads from the first page, leaving 20 items again.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 50, 300, 0));
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
    }

    // ------------------------------------------------------------------ helpers

    private static UserInfoResponse profile() {
        // The stored profile, or null until the main screen has saved it.
        return (UserInfoResponse) SharePreferenceUtils.getDeviceData(RuntimeEnvironment.getApplication(),
                "app_info", "user_info_obj");
    }

    private static <T extends Fragment> T fragment(WenMainActivity main, Class<T> type) {
        // Matches the exact class only, so subclasses do not count; no match fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void assertTab(Activity main, int label, int icon, int drawable) {
        assertEquals(BLUE, ((TextView) main.findViewById(label)).getCurrentTextColor());
        // getCreatedFromResId gives the drawable resource the icon was set from.
        assertEquals(drawable, shadowOf(((ImageView) main.findViewById(icon)).getDrawable()).getCreatedFromResId());
    }

    /** The web view loaded this address with the user's token, and the backend serves it with the text. */
    private static void assertPage(WebView web, String url, String token, String text) throws IOException {
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The token must come as the token header of that load.
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        String page = fetch(url, token);
        // The page itself is the failure message, so a miss shows what was served.
        assertTrue(page, page.contains(text));
    }

    private static String fetch(String url, String token) throws IOException {
        Request request = new Request.Builder().url(url).header("token", token).build();
        // A new client per call; try-with-resources closes the response, and any status other than
        // 200 fails.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    /** Waits until the home screen shows its notices (asked for with the ad), then a little more. */
    private static void settle(WenMainActivity main) {
        TextView ticker = main.findViewById(R.id.message_text);
        // Waits first for any ticker text, then for a further 500 ms of wall time, both polled
        // through waitUntil.
        waitUntil(() -> ticker.getText().length() > 0);
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The showing dialog with this title (null: the ad dialog, the one with a 关闭 button). */
    private static Dialog waitForDialog(String title) {
        // A one-element array lets the lambda store the dialog it found, since a lambda can only
        // capture effectively final locals.
        Dialog[] found = new Dialog[1];
        waitUntil(() -> (found[0] = showing(title)) != null);
        return found[0];
    }

    private static Dialog showing(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View t = d.findViewById(R.id.title);
            // Only showing dialogs count. A null title matches the ad dialog by its close button;
            // otherwise the dialog needs a title view whose text equals the title.
            if (d.isShowing() && (title == null ? adClose(d) != null : t != null && title.equals(text(d, R.id.title)))) {
                return d;
            }
        }
        return null;
    }

    private static TextView adClose(Dialog ad) {
        // Takes the first child of the dialog's content frame and returns that child's last child
        // when it is a TextView reading 关闭, otherwise null.
        View root = ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        View last = root instanceof ViewGroup ? ((ViewGroup) root).getChildAt(((ViewGroup) root).getChildCount() - 1) : null;
        return last instanceof TextView && "关闭".equals(((TextView) last).getText().toString()) ? (TextView) last : null;
    }

    private static byte[] readAll(ZipFile zip, String entry) throws IOException {
        // Reads the whole entry into memory; readAllBytes needs Java 9 or later.
        return zip.getInputStream(zip.getEntry(entry)).readAllBytes();
    }

    /** A signed-in user who passed real-name certification (through the backend's own calls). */
    private static String certified(String phone) {
        String token = signUp(phone, "abc12345");
        // Same flow as CardTest's certify, with its own values; the captcha request here is sent
        // without a token.
        call("POST", "/api/common/captcha", null, "phone", phone, "type", "2");
        call("POST", "/api/user/certification/post", token, "phone", phone, "realName", "张三",
                "idCardNo", "11010119900307123X", "idCardAUri", "a", "idCardBUri", "b", "idCardHandheldUri", "c",
                "bankCardNo", "6222020000000000001", "bankCardAUri", "d", "captcha", Backend.lastCaptcha(phone, "2"));
        return token;
    }

    private static void addCard(String token, String phone, String cardNo) {
        call("POST", "/api/common/captcha", null, "phone", phone, "type", "3");
        // Validity here is written as 12/28, and the days are 5 and 20; no card id is returned.
        call("POST", "/api/account/crplan/card", token, "phone", phone, "bankCardNo", cardNo, "cvn2", "123",
                "invalidDate", "12/28", "biliDay", "5", "repayDay", "20", "captcha", Backend.lastCaptcha(phone, "3"));
    }
}
