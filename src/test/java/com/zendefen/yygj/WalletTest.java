/*
 * Robolectric tests that drive the wallet screens against the in-process Backend: top-up,
 * withdrawal, taking cash through checkout, and the bill book. Users are prepared by backend calls
 * alone. certifiedUser signs up, certifies with DEBIT and adds credit cards, each tied to a phone
 * built by cardPhone, and topUp funds the account. cache copies the profile and the card list into
 * shared preferences, which the top-up and withdraw screens read, so it runs before those screens
 * start whenever they should see the data. Amounts on the backend are in thousandths, so 16.06
 * typed becomes 16060.
 */
package com.zendefen.yygj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.zendefen.yygj.backend.Backend;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.UserInfoResponse;
import com.zendefen.yygj.ui.activity.book.BookActivity;
import com.zendefen.yygj.ui.activity.book.BookInfoActivity;
import com.zendefen.yygj.ui.activity.home.CheckoutActivity;
import com.zendefen.yygj.ui.activity.home.PlanListActivity;
import com.zendefen.yygj.ui.activity.home.WannaTakeCashActivity;
import com.zendefen.yygj.ui.activity.mine.ChargeActivity;
import com.zendefen.yygj.ui.activity.mine.GetCashApplyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top-up, withdrawal, taking cash and the bill book, through their screens. */
public class WalletTest extends AppTestBase {

    /**
     * Credit card numbers whose last four digits, 1111, 2222 and 3333, show up in masked phones,
     * picker labels and bill rows.
     */
    private static final String ICBC = "6222020000001111", CMB = "6225880000002222", ABC = "6228480000003333";
    /**
     * The debit card every certified user here is certified with. It is the settlement card on the
     * withdraw and take-cash screens, tail 0011.
     */
    private static final String DEBIT = "6217000000000011";

    // ------------------------------------------------------------------ top up

    @Test
    public void topUpWithTheSavedCardChosenInThePicker() {
        String phone = "13710000001";
        // ICBC is added first, so the screen opens on it and shows its card phone masked as
        // 139****1111.
        String token = certifiedUser(phone, ICBC, CMB);
        cache(token);
        ChargeActivity screen = start(ChargeActivity.class, new Intent());
        assertEquals("中国工商银行", text(screen, R.id.tv_bank_name));
        assertEquals("139****1111", text(screen, R.id.phone_num_ed));
        // A saved card's phone is fixed, so the field is disabled.
        assertFalse(screen.findViewById(R.id.phone_num_ed).isEnabled());

        click(screen, R.id.select_card_layout);
        assertEquals(3, pickerRows());  // two cards and 使用新卡
        // Row 1 is the second saved card, CMB, and the bank name, tail and masked phone all follow
        // the choice.
        pickCard(1);
        assertEquals("招商银行", text(screen, R.id.tv_bank_name));
        assertEquals("尾号(2222)", text(screen, R.id.last_number));
        assertEquals("139****2222", text(screen, R.id.phone_num_ed));

        click(screen, R.id.send_sms_txt);
        waitForToast("成功获取验证码");
        // Top-ups with a saved card use captcha type 4, sent to the card's phone rather than the
        // user's phone.
        type(screen, R.id.sms_edit, Backend.lastCaptcha(cardPhone(phone, CMB), "4"));
        // deleting the first digit of an amount leaves the rest as it stands
        assertEquals(".25", deleteFirstDigit(screen, R.id.money_edit, "5.25"));
        type(screen, R.id.money_edit, "16.06");
        click(screen, R.id.btn_charge);
        // The done button of the confirmation dialog finishes the screen.
        waitUntil(() -> "申请成功，请耐心等待到账".equals(dialogText(R.id.content)));
        dialogButton(R.id.done);
        assertTrue(screen.isFinishing());

        // 16.06 becomes 16060, and the newest bill of type 10 names the chosen card.
        assertEquals(16060, user(token).get("cashAsset").getAsLong());
        JsonObject bill = bills(token, "10").get(0).getAsJsonObject();
        assertEquals(CMB, bill.get("bankCardNo").getAsString());
        assertEquals(16060, bill.get("amount").getAsLong());
    }

    /** 使用新卡 opens the form; its fields are asked for in order, then the new card is charged. */
    @Test
    public void topUpWithANewCardChecksItsFieldsInOrder() {
        String token = certifiedUser("13710000002", ICBC);
        cache(token);
        ChargeActivity screen = start(ChargeActivity.class, new Intent());
        click(screen, R.id.select_card_layout);
        // With one saved card, row 1 is the new-card row. Choosing it shows the new-card form and
        // an empty phone field that can be edited.
        pickCard(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.new_card_info).getVisibility());
        assertEquals("", text(screen, R.id.phone_num_ed));
        assertTrue(screen.findViewById(R.id.phone_num_ed).isEnabled());

        // Each row holds the toast expected on submit, the id of the field that fixes it, and the
        // value typed there. The phone 123 is still invalid, so the phone message is expected
        // twice.
        String[][] steps = {{"请输入银行卡号", "" + R.id.card_no_edit, ABC}, {"请输入CVN2号", "" + R.id.card_back_no_edit, "123"},
                {"请输入有效期", "" + R.id.yxq_ed, "1228"}, {"请输入正确的手机号", "" + R.id.phone_num_ed, "123"},
                {"请输入正确的手机号", "" + R.id.phone_num_ed, "13710000012"}, {"请输入验证码", "" + R.id.sms_edit, "000000"},
                {"请输入充值金额", "" + R.id.money_edit, "32.01"}};
        for (String[] step : steps) {
            click(screen, R.id.btn_charge);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            type(screen, Integer.parseInt(step[1]), step[2]);
        }

        // Moving the focus off the card field runs the bank lookup for the new number.
        screen.findViewById(R.id.card_no_edit).requestFocus();
        screen.findViewById(R.id.money_edit).requestFocus();
        waitUntil(() -> "中国农业银行".equals(text(screen, R.id.fa_ka_bank_ed)));

        click(screen, R.id.btn_charge);  // before any code was sent
        // No code has been sent yet, so the backend answers that the code has expired.
        waitForToast("验证码已失效，请重新获取");
        click(screen, R.id.send_sms_txt);
        waitForToast("成功获取验证码");
        // New-card top-ups use captcha type 6, sent to the phone typed on the form.
        type(screen, R.id.sms_edit, Backend.lastCaptcha("13710000012", "6"));
        click(screen, R.id.btn_charge);
        waitUntil(() -> "申请成功，请耐心等待到账".equals(dialogText(R.id.content)));

        JsonObject bill = bills(token, "10").get(0).getAsJsonObject();
        assertEquals(ABC, bill.get("bankCardNo").getAsString());
        // 32.01 typed becomes 32010 in the account.
        assertEquals(32010, user(token).get("cashAsset").getAsLong());
    }

    // ------------------------------------------------------------------ withdraw

    @Test
    public void withdrawPaysTheSettlementCardAndIsListedInTheRecord() {
        String phone = "13710000003";
        String token = certifiedUser(phone, ICBC);
        // 100000 funds a balance of 100.00.
        topUp(token, phone, ICBC, 100000);
        cache(token);
        GetCashApplyActivity screen = start(GetCashApplyActivity.class, new Intent());
        assertEquals("中国建设银行", text(screen, R.id.tv_bank_name));
        assertEquals("尾号(0011)", text(screen, R.id.last_number));
        // The header shows the balance and a fee of 2.00.
        assertEquals("账户余额￥ 100.00 元 手续费￥ 2.00 元", text(screen, R.id.last_money));
        click(screen, R.id.get_all_cash);
        assertEquals("100.00", text(screen, R.id.money_edit));

        // Withdrawing 2.01 takes 2010 plus the 2000 fee, leaving 100000 - 2010 - 2000 = 95990.
        // Withdraw codes use captcha type 5.
        type(screen, R.id.money_edit, "2.01");
        click(screen, R.id.send_sms_txt);
        waitForToast("成功获取验证码");
        type(screen, R.id.sms_edit, Backend.lastCaptcha(phone, "5"));
        click(screen, R.id.btn_charge);
        waitForToast("申请成功,请耐心等待到账");
        assertTrue(screen.isFinishing());
        assertEquals(100000 - 2010 - 2000, user(token).get("cashAsset").getAsLong());

        GetCashApplyActivity again = start(GetCashApplyActivity.class, new Intent());
        // The right-hand text of the top bar opens the withdraw record list.
        click(again, R.id.top_bar_right_text);  // 记录
        Activity record = next(again);
        assertEquals(PlanListActivity.class, record.getClass());
        View row = row(record.findViewById(R.id.plan_list_recycler), 0);
        assertEquals("已到账", ((TextView) row.findViewById(R.id.plan_message)).getText().toString());
        assertEquals("￥ 2.01", ((TextView) row.findViewById(R.id.plan_money)).getText().toString());
        // Record dates are shown as four-digit year, month and day.
        assertTrue(((TextView) row.findViewById(R.id.create_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void withdrawRefusesMissingValuesAWrongCodeAndMoreThanTheBalance() {
        String phone = "13710000004";
        String token = certifiedUser(phone, ICBC);
        topUp(token, phone, ICBC, 100000);
        // with no stored profile the whole-balance button leaves the amount empty
        GetCashApplyActivity uncached = start(GetCashApplyActivity.class, new Intent());
        click(uncached, R.id.get_all_cash);
        assertEquals("", text(uncached, R.id.money_edit));
        cache(token);
        GetCashApplyActivity screen = start(GetCashApplyActivity.class, new Intent());
        // Submitting checks the code before the amount.
        click(screen, R.id.btn_charge);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.sms_edit, "000000");
        click(screen, R.id.btn_charge);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.send_sms_txt);
        waitForToast("成功获取验证码");
        type(screen, R.id.money_edit, "10");
        // The leading x spoils a real code, so the mismatch is found by the backend.
        type(screen, R.id.sms_edit, "x" + Backend.lastCaptcha(phone, "5"));
        click(screen, R.id.btn_charge);
        waitForToast("验证码错误");

        click(screen, R.id.get_all_cash);  // the whole balance leaves nothing for the fee
        type(screen, R.id.sms_edit, Backend.lastCaptcha(phone, "5"));
        click(screen, R.id.btn_charge);
        // The whole balance of 100.00 plus the 2.00 fee makes 102.00, more than the 100.00 held,
        // so nothing is deducted and no bill of type 20 exists.
        waitForToast("账户余额不足（提现金额与手续费共102.00元）");
        assertFalse(screen.isFinishing());
        assertEquals(100000, user(token).get("cashAsset").getAsLong());
        assertEquals(0, bills(token, "20").size());
    }

    // ------------------------------------------------------------------ take cash

    @Test
    public void takeCashFromAChosenCreditCard() {
        String phone = "13710000005";
        String token = certifiedUser(phone, ICBC, CMB);
        // No cache is needed here, because this screen loads its own cards. It opens on the first
        // card and shows DEBIT as the settlement card.
        WannaTakeCashActivity screen = start(WannaTakeCashActivity.class, new Intent());
        waitUntil(() -> "中国工商银行(1111)".equals(text(screen, R.id.cash_card_name)));
        assertEquals("中国建设银行(0011)", text(screen, R.id.cash_card_name_store));
        // At this rate, 128.01 yields 128.01 - 128.01 × 0.006 - 1.00 = 126.242, which the bill's
        // result shows as 126.24.
        assertEquals("费率 0.60% + 1.00 元/笔", text(screen, R.id.show_feerate));
        click(screen, R.id.cash_card_layout);
        assertEquals(2, pickerRows());
        pickCard(1);
        assertEquals("招商银行(2222)", text(screen, R.id.cash_card_name));

        type(screen, R.id.money_edit, "128.01");
        click(screen, R.id.btn_next);
        // Moving on to checkout waits on a request, so the test peeks until the started intent is
        // there.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity checkout = next(screen);
        assertEquals(CheckoutActivity.class, checkout.getClass());
        assertEquals("￥ 128.01", text(checkout, R.id.checkout_money));
        // Order numbers start with QX.
        assertTrue(text(checkout, R.id.checkout_order_nu).startsWith("订单编号：QX"));
        assertTrue(text(checkout, R.id.checkout_order_name).startsWith("商品名称："));
        assertEquals("尾号(2222)", text(checkout, R.id.last_number));

        click(checkout, R.id.send_sms_txt);
        // The trade code goes to the chosen card's phone under the key trade. The test waits for
        // it because sending is asynchronous.
        waitUntil(() -> Backend.lastCaptcha(cardPhone(phone, CMB), "trade") != null);
        type(checkout, R.id.sms_edit, Backend.lastCaptcha(cardPhone(phone, CMB), "trade"));
        click(checkout, R.id.btn_commit);
        waitUntil(() -> "交易处理中".equals(dialogText(R.id.content)));
        // Confirming finishes both the checkout screen and the take-cash screen.
        dialogButton(R.id.done);
        assertTrue(checkout.isFinishing());
        assertTrue(screen.isFinishing());

        JsonObject bill = bills(token, "40").get(0).getAsJsonObject();
        assertEquals(CMB, bill.get("bankCardNo").getAsString());
        // The bill of type 40 records the card and a negative amount, -128010.
        assertEquals(-128010, bill.get("amount").getAsLong());
        assertEquals("取现成功，126.24元已转入尾号0011", bill.get("resultStr").getAsString());
    }

    @Test
    public void takeCashAsksForWhatIsMissingAndOffersARetryAfterAWrongCode() {
        // An uncertified user gets a certification dialog, and cancelling it closes the screen.
        signUp("13710000006", "abc123");
        WannaTakeCashActivity uncertified = start(WannaTakeCashActivity.class, new Intent());
        waitUntil(() -> "请先完成实名认证".equals(dialogText(R.id.content)));
        dialogButton(R.id.cancel);
        assertTrue(uncertified.isFinishing());

        String phone = "13710000007";
        // A certified user with no credit card is asked to add one, and cancelling closes the
        // screen.
        String token = certifiedUser(phone);
        WannaTakeCashActivity noCards = start(WannaTakeCashActivity.class, new Intent());
        waitUntil(() -> "请先去添加信用卡".equals(dialogText(R.id.content)));
        dialogButton(R.id.cancel);
        assertTrue(noCards.isFinishing());

        addCard(token, phone, ABC);
        WannaTakeCashActivity screen = start(WannaTakeCashActivity.class, new Intent());
        // After ABC is added, the screen opens on that card.
        waitUntil(() -> text(screen, R.id.cash_card_name).startsWith("中国农业银行"));
        type(screen, R.id.money_edit, "200");
        click(screen, R.id.btn_next);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity checkout = next(screen);
        // Committing without a code is refused with a toast.
        click(checkout, R.id.btn_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(checkout, R.id.send_sms_txt);
        waitUntil(() -> Backend.lastCaptcha(cardPhone(phone, ABC), "trade") != null);
        type(checkout, R.id.sms_edit, "x");
        click(checkout, R.id.btn_commit);
        // A wrong code shows a dialog whose cancel button reads 重试. Checkout stays open, and
        // commit stays enabled for another try.
        waitUntil(() -> "验证码错误".equals(dialogText(R.id.content)));
        assertEquals("重试", dialogText(R.id.cancel));
        assertFalse(checkout.isFinishing());
        assertTrue(checkout.findViewById(R.id.btn_commit).isEnabled());

        type(checkout, R.id.sms_edit, Backend.lastCaptcha(cardPhone(phone, ABC), "trade"));
        click(checkout, R.id.btn_commit);
        waitUntil(() -> "交易处理中".equals(dialogText(R.id.content)));
        // The retried order produced exactly one bill of type 40.
        assertEquals(1, bills(token, "40").size());
        // a refused code request is only told, not taken for a refused order
        click(checkout, R.id.send_sms_txt);
        // The code request for the order that is already paid is refused with a toast, and the
        // processing dialog stays showing.
        waitForToast("订单已支付");
        assertEquals("交易处理中", dialogText(R.id.content));
    }

    // ------------------------------------------------------------------ bill book

    @Test
    public void billBookListsEntriesAndOpensOne() {
        String phone = "13710000008";
        String token = certifiedUser(phone, ICBC);
        // 1500 is shown as +1.50, with the card tail in full-width brackets.
        topUp(token, phone, ICBC, 1500);
        BookActivity screen = start(BookActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recycler_book);
        View row = row(list, 0);
        assertEquals("尾号（1111）", ((TextView) row.findViewById(R.id.bank_num)).getText().toString());
        assertEquals("+1.50", ((TextView) row.findViewById(R.id.book_money)).getText().toString());
        assertEquals("充值成功", ((TextView) row.findViewById(R.id.book_msg)).getText().toString());

        // Tapping a row opens its details: the type, the result, the masked card number, a fee of
        // 0.00 and an order number starting with ZD.
        row.findViewById(R.id.book_item).performClick();
        Activity info = next(screen);
        assertEquals(BookInfoActivity.class, info.getClass());
        assertEquals("1.50", text(info, R.id.book_info_money));
        assertEquals("充值", text(info, R.id.deal_type_txt));
        assertEquals("交易成功", text(info, R.id.pay_result_txt));
        assertEquals("**** **** **** 1111", text(info, R.id.card_no_txt));
        assertEquals("0.00", text(info, R.id.fee_txt));
        assertTrue(text(info, R.id.order_no_txt).startsWith("ZD"));
    }

    @Test
    public void billBookPagesRefreshesAndFiltersByType() {
        String phone = "13710000009";
        String token = certifiedUser(phone, ICBC);
        // 21 top-ups of 1.00 up to 21.00, one more than the first page of 20 holds.
        for (int i = 1; i <= 21; i++) {
            topUp(token, phone, ICBC, i * 1000);
        }
        BookActivity screen = start(BookActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recycler_book);
        row(list, 0);
        assertEquals(20, list.getAdapter().getItemCount());
        // The base helper loadMoreFails is handed the screen's onLoadMore, and the list must still
        // reach 21 rows by scrolling afterwards.
        loadMoreFails(screen::onLoadMore, screen);
        // Scrolling to the last loaded row and letting two seconds pass loads the next page, which
        // adds the 21st entry.
        list.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> list.getAdapter().getItemCount() == 21);

        topUp(token, phone, ICBC, 99000);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A touch moving from y 100 to y 500 over 300 ms at the top of the list is a pull down. It
        // reloads the first page of 20, now led by the new 99.00 top-up.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 500, 0));
        waitUntil(() -> list.getAdapter().getItemCount() == 20
                && "+99.00".equals(((TextView) row(list, 0).findViewById(R.id.book_money)).getText().toString()));

        screen.findViewById(R.id.top_bar_right_text).performClick();  // 筛选
        // The filter popup holds six options. Position 3 picks a type with no bills yet, which
        // replaces the list with the empty view.
        ListView options = ((PopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())
                .getContentView().findViewById(R.id.popu_recyView);
        assertEquals(6, options.getAdapter().getCount());
        options.performItemClick(null, 3, 3);  // 快速还款: none yet
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
        assertTrue(screen.findViewById(R.id.emptyView).isShown());
        assertEquals("暂无订单信息", text(screen, R.id.empty_message));

        // Position 4 brings back 20 rows and the visible list.
        options.performItemClick(null, 4, 4);  // 充值
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** The phone a user's credit card was added with: 139, the user's and the card's last four digits. */
    private static String cardPhone(String owner, String cardNo) {
        // Example: owner 13710000001 and card 6225880000002222 give 139 + 0001 + 2222 =
        // 13900012222, shown masked as 139****2222. An owner shorter than 7 characters or a card
        // shorter than 12 makes substring throw.
        return "139" + owner.substring(7) + cardNo.substring(12);
    }

    /** A signed-up user certified with the debit card DEBIT, holding these credit cards. */
    private static String certifiedUser(String phone, String... creditCards) {
        // Every user made here has the password abc123. Certification uses captcha type 2 and the
        // card DEBIT.
        String token = signUp(phone, "abc123");
        call("POST", "/api/common/captcha", token, "phone", phone, "type", "2");
        call("POST", "/api/user/certification/post", token, "phone", phone, "realName", "张三",
                "idCardNo", "110101199001011234", "idCardAUri", "a", "idCardBUri", "b", "idCardHandheldUri", "c", "bankCardAUri", "d",
                "bankCardNo", DEBIT, "captcha", Backend.lastCaptcha(phone, "2"));
        // Cards are added in the given order, and the tests expect the screens to open on the
        // first one.
        for (String cardNo : creditCards) {
            addCard(token, phone, cardNo);
        }
        return token;
    }

    private static void addCard(String token, String phone, String cardNo) {
        // Each card gets its own phone, and captcha type 3 comes before the add.
        String cardPhone = cardPhone(phone, cardNo);
        call("POST", "/api/common/captcha", token, "phone", cardPhone, "type", "3");
        call("POST", "/api/account/crplan/card", token, "phone", cardPhone, "bankCardNo", cardNo, "cvn2", "123",
                "invalidDate", "1228", "biliDay", "5", "repayDay", "20", "captcha", Backend.lastCaptcha(cardPhone, "3"));
    }

    private static void topUp(String token, String phone, String cardNo, long amount) {
        // The last card whose number matches wins. With no match, cardId stays empty and is sent
        // empty.
        String cardId = "";
        for (CardListResponse.ListBean card : cards(token)) {
            cardId = card.getBankCardNo().equals(cardNo) ? "" + card.getCardId() : cardId;
        }
        call("POST", "/api/common/captcha", token, "phone", cardPhone(phone, cardNo), "type", "4");
        call("POST", "/api/account/wallet/recharge", token, "cardId", cardId, "amount", "" + amount,
                "captcha", Backend.lastCaptcha(cardPhone(phone, cardNo), "4"));
    }

    private static java.util.List<CardListResponse.ListBean> cards(String token) {
        // Only the first page of up to 20 cards is read.
        return new Gson().fromJson(call("GET", "/api/account/crplan/card/list", token, "page", "1", "size", "20")
                .get("data"), CardListResponse.class).getList();
    }

    /** Stores the user info and the card list as the mine and home screens do when they load. */
    private static void cache(String token) {
        // Screens started before this call see no stored profile, which the whole-balance check on
        // the uncached withdraw screen relies on.
        UserInfoResponse info = new Gson().fromJson(user(token), UserInfoResponse.class);
        SharePreferenceUtils.saveDeviceData(RuntimeEnvironment.getApplication(), "app_info", "user_info_obj", info);
        SharePreferenceUtils.saveDeviceData(RuntimeEnvironment.getApplication(), "app_info", "card_infos",
                new java.util.ArrayList<>(cards(token)));
    }

    private static JsonObject user(String token) {
        return call("GET", "/api/user/basic", token).getAsJsonObject("data");
    }

    private static JsonArray bills(String token, String type) {
        // Returns up to 50 bills of the given type from page 1.
        return call("GET", "/api/account/crplan/book/list", token, "type", type, "page", "1", "size", "50")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when it is dismissed, or when the view is missing,
        // so waitUntil can poll before the dialog appears.
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void dialogButton(int id) {
        // A dialog must exist, and the idle runs the work the button posted.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView picker() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails when no popup is showing, and the idle lets the list lay out before its view is
        // returned.
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        return popup.getContentView().findViewById(R.id.recyclerView);
    }

    private static int pickerRows() {
        return picker().getAdapter().getItemCount();
    }

    /** Taps a row of the card picker that is showing; the picker closes. */
    private static void pickCard(int position) {
        // The popup is taken before the tap so that its closing can be checked afterwards.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(picker(), position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    /** The view of a list row, once the list has it laid out. */
    private static View row(RecyclerView list, int position) {
        // Waits until the row's holder exists and then returns its view, so it waits on rows the
        // list has not laid out yet.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
