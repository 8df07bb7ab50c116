/*
 * Drives the credit-card screens under Robolectric against the backend reached through call and
 * Backend. Each test signs up a user with its own phone number, certifies it and adds cards by
 * direct requests. It then works the home stack, card detail, card manager or add screen and
 * checks the text they show, the toasts they raise and what the backend stores afterwards. The
 * helpers build state in a fixed order: certification before a card, and a card before a repayment
 * plan. Dialogs are driven through ShadowDialog and the main looper, and asynchronous answers are
 * awaited by polling.
 */
package com.zendefen.yygj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.zendefen.yygj.backend.Backend;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.ui.WenMainActivity;
import com.zendefen.yygj.ui.activity.home.AddCardActivity;
import com.zendefen.yygj.ui.activity.home.AddConsumePlanActivity;
import com.zendefen.yygj.ui.activity.home.CardInfoActivity;
import com.zendefen.yygj.ui.activity.home.CardManagerActivity;
import com.zendefen.yygj.ui.activity.home.RePayMentListActivity;
import com.zendefen.yygj.ui.activity.home.SetRepaymentPlanActivity;
import com.zendefen.yygj.ui.activity.mine.RealNameActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardTest extends AppTestBase {

    /**
     * Nineteen-digit number whose bank lookup the tests expect to give 中国工商银行. Its last four
     * digits, 0123, reappear in each masked form, for example "**** 0123" on the home stack and
     * "6222 **** **** 0123" in the manager.
     */
    private static final String ICBC = "6222021234567890123";

    /** A signed-up user who passed certification with the name 张三; returns the token. */
    private static String certifiedUser(String phone) {
        // Sign-up returns the token, which certify hands back unchanged, so the two calls chain.
        return certify(phone, signUp(phone, "abc12345"));
    }

    /**
     * Requests a type 2 captcha for the phone, then posts the certification form with the code the
     * backend last issued for that phone and type. The token is returned unchanged. Without this
     * step, the home screen's add button leads to the real-name prompt instead of the add screen.
     */
    private static String certify(String phone, String token) {
        call("POST", "/api/common/captcha", token, "phone", phone, "type", "2");
        call("POST", "/api/user/certification/post", token, "phone", phone, "realName", "张三",
                "idCardNo", "110101199003071234", "idCardAUri", "a.png", "idCardBUri", "b.png",
                "idCardHandheldUri", "h.png", "bankCardNo", "6228481234567890", "bankCardAUri", "c.png",
                "captcha", Backend.lastCaptcha(phone, "2"));
        return token;
    }

    /** Adds a credit card through the backend (bill day 5, repay day 25); returns its id. */
    private static int addCard(String token, String phone, String cardNo) {
        // Type 3 is the captcha kind read back just below for the add-card request, so the request
        // and the read-back must use the same type.
        call("POST", "/api/common/captcha", token, "phone", phone, "type", "3");
        call("POST", "/api/account/crplan/card", token, "phone", phone, "bankCardNo", cardNo, "cvn2", "123",
                "invalidDate", "1228", "biliDay", "5", "repayDay", "25", "captcha", Backend.lastCaptcha(phone, "3"));
        // Reads the cardId of the first listed card. Each test adds at most one card per user
        // before reading it, so that entry is the one just added.
        return cards(token).get(0).getAsJsonObject().get("cardId").getAsInt();
    }

    /** Sets up and starts a repayment plan of the card, in two orders three days ahead. */
    private static void startRepayment(String token, int cardId, String amount) {
        // The day list arrives as one comma-separated string. Index 3 takes its fourth entry, so
        // the list needs at least four days or this throws ArrayIndexOutOfBoundsException.
        String day = call("GET", "/api/system/date/day/list", null).getAsJsonObject("data").get("days").getAsString().split(",")[3];
        call("POST", "/api/crplan/repayment", token, "cardId", "" + cardId, "amount", amount,
                "repaymentCount", "2", "repaymentDays", day);
        // After this start request, the detail screen shows 查看还款计划 and deletion of the card is
        // refused, as the tests below check.
        call("POST", "/api/crplan/repayment/start", token, "cardId", "" + cardId);
    }

    private static JsonArray cards(String token) {
        // First page of at most 20 cards for the token's user.
        return call("GET", "/api/account/crplan/card/list", token, "page", "1", "size", "20")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    /** The main screen once it has stored the profile of the signed-in user. */
    private static Activity home() {
        Activity main = start(WenMainActivity.class, new Intent());
        // The profile under user_info_obj is written asynchronously after start, so its presence
        // marks the start-up load as done.
        waitUntil(() -> SharePreferenceUtils.getDeviceData(main, "app_info", "user_info_obj") != null);
        // Drains every queued started-activity intent, so later getNextStartedActivity and next
        // calls only see what the test itself triggers.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the start-up may have asked for are not part of these jobs
        }
        return main;
    }

    private static ViewGroup stack(Activity main) {
        // Card stack of the home screen; each card becomes one child view.
        return main.findViewById(R.id.ll_card_layout);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the number picker behind a row and picks the given day. */
    private static void pickDay(Activity screen, int row, int day) {
        click(screen, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Dialog items are zero-based, so day 8 clicks item 7.
        shadowOf(dialog).clickOnItem(day - 1);
        // Idling runs the click handler's posted work, so the row text is updated before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the right button (确定) of the library's confirmation dialog. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // done is the confirm button of the dialog layout; idling afterwards runs what the press
        // posts to the main looper.
        dialog.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and waits for the toast that the answer brings. */
    private static void submit(Activity screen, int id, String toast) {
        // Clears recorded toasts so a toast from an earlier step cannot be taken as the answer to
        // this click.
        ShadowToast.reset();
        click(screen, id);
        waitForToast(toast);
    }

    /** Taps the first card of the home stack: its detail screen. */
    private static Activity openFirstCard(Activity main) {
        // The click starts the detail screen, and next returns the activity started from main.
        stack(main).getChildAt(0).performClick();
        return next(main);
    }

    @Test
    public void addsCardFromHome() {
        String phone = "13800080001";
        String token = certifiedUser(phone);
        Activity main = home();
        click(main, R.id.add_card_tv);
        Activity add = next(main);
        assertEquals(AddCardActivity.class, add.getClass());
        assertEquals("张三", text(add, R.id.name_tv));
        // The 18-digit id number 110101199003071234 is masked to its first and last four digits
        // with ten stars between: 1101**********1234.
        assertEquals("1101**********1234", text(add, R.id.id_no_tv));

        type(add, R.id.card_number_ed, ICBC);
        // Focusing the number field and then the CVN field moves focus off the number, which
        // starts the bank lookup. The wait polls until its answer fills the bank name.
        add.findViewById(R.id.card_number_ed).requestFocus();
        add.findViewById(R.id.back_three_num_ed).requestFocus();
        waitUntil(() -> "中国工商银行".equals(text(add, R.id.fa_ka_bank_tv)));
        type(add, R.id.back_three_num_ed, "321");
        type(add, R.id.yxq_ed, "0929");
        pickDay(add, R.id.bill_day_layout, 8);
        pickDay(add, R.id.repayment_layout, 26);
        assertEquals("8", text(add, R.id.bill_day_tv));
        assertEquals("26", text(add, R.id.repayment_day_tv));
        type(add, R.id.phone_no_ed, phone);
        click(add, R.id.send_sms_txt);
        waitForToast("成功获取验证码");
        // The code typed is the one the backend issued for type 3 to this phone after send_sms_txt
        // asked for it.
        type(add, R.id.sms_edit, Backend.lastCaptcha(phone, "3"));
        click(add, R.id.btn_add_card);
        waitForToast("添加完成");
        // A successful add finishes the add screen.
        assertTrue(add.isFinishing());

        // The backend record holds what the form sent: days 8 and 26 and CVN2 321.
        JsonObject card = cards(token).get(0).getAsJsonObject();
        assertEquals(ICBC, card.get("bankCardNo").getAsString());
        assertEquals(8, card.get("billDay").getAsInt());
        assertEquals(26, card.get("repayDay").getAsInt());
        assertEquals("321", card.get("cvn2").getAsString());
        // The home stack reloads asynchronously, so the wait polls until the new card's view is
        // there.
        waitUntil(() -> stack(main).getChildCount() == 1);
        View shown = stack(main).getChildAt(0);
        // The stack row joins the masked last four digits and the holder name with no space
        // between.
        assertEquals("**** 0123张三", ((TextView) shown.findViewById(R.id.card_number)).getText().toString());
        assertEquals("中国工商银行", ((TextView) shown.findViewById(R.id.bank_name)).getText().toString());
    }

    @Test
    public void cardDetailShowsCardAndFollowsItsPlans() {
        String phone = "13800080002";
        String token = certifiedUser(phone);
        // Bill day 5 and repay day 25 come from addCard; the detail shows them as 5日 and 25日.
        int cardId = addCard(token, phone, "6225881234561234");
        Activity main = home();
        waitUntil(() -> stack(main).getChildCount() == 1);
        Activity info = openFirstCard(main);
        assertEquals(CardInfoActivity.class, info.getClass());
        assertEquals("招商银行", text(info, R.id.card_bank_name_tv));
        assertEquals("**** **** **** 1234", text(info, R.id.card_number));
        assertEquals("张三", text(info, R.id.card_user));
        assertEquals("5日", text(info, R.id.bill_day));
        assertEquals("25日", text(info, R.id.repayment_day));
        // With no plan yet, the unpaid amount is 0.00 and both buttons offer to add a plan.
        assertEquals("0.00", text(info, R.id.no_repayment));
        assertEquals("添加还款计划", text(info, R.id.btn_see_repayment));
        assertEquals("添加消费计划", text(info, R.id.btn_add_consume));
        click(info, R.id.btn_see_repayment);
        // Reading the next started intent checks the target class without running that screen.
        assertEquals(SetRepaymentPlanActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        click(info, R.id.btn_add_consume);
        assertEquals(AddConsumePlanActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // a repayment plan started elsewhere: the refresh event reloads the card from the backend
        startRepayment(token, cardId, "100000");
        // Posting this string on the default EventBus is the signal the detail screen reloads on.
        // The wait polls until the reload changes the button text.
        EventBus.getDefault().post("event_refresh_card_info_tag");
        waitUntil(() -> "查看还款计划".equals(text(info, R.id.btn_see_repayment)));
        // The plan amount 100000 sent to the backend shows here as 100.00.
        assertEquals("100.00", text(info, R.id.no_repayment));
        assertEquals("添加消费计划", text(info, R.id.btn_add_consume));
        click(info, R.id.btn_see_repayment);
        assertEquals(RePayMentListActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // The top bar's right text opens the card manager.
        click(info, R.id.top_bar_right_text);
        assertEquals(CardManagerActivity.class, next(info).getClass());
    }

    @Test
    public void editsCard() {
        String phone = "13800080003";
        String token = certifiedUser(phone);
        int cardId = addCard(token, phone, ICBC);
        Activity main = home();
        waitUntil(() -> stack(main).getChildCount() == 1);
        Activity info = openFirstCard(main);
        click(info, R.id.top_bar_right_text);
        Activity manager = next(info);
        // The manager masks in groups and keeps the first four digits too: 6222 **** **** 0123.
        assertEquals("6222 **** **** 0123", text(manager, R.id.card_number));
        assertEquals("5", text(manager, R.id.bill_day_tv));
        // CVN2 123 and validity 1228 are addCard's values.
        assertEquals("123", text(manager, R.id.card_back_no_edit));
        assertEquals("1228", text(manager, R.id.yxq_ed));

        pickDay(manager, R.id.bill_day_layout, 10);
        pickDay(manager, R.id.repayment_layout, 28);
        type(manager, R.id.card_back_no_edit, "456");
        type(manager, R.id.yxq_ed, "1130");
        // Keeps the current stack child, so the wait below can tell a rebuilt stack from the old
        // one.
        View before = stack(main).getChildAt(0);
        submit(manager, R.id.top_bar_right_text, "保存成功");
        assertTrue(manager.isFinishing());
        // Saving finishes both the manager and the detail screen that opened it.
        assertTrue(info.isFinishing());

        JsonObject card = call("GET", "/api/account/crplan/card", token, "cardId", "" + cardId).getAsJsonObject("data");
        assertEquals(10, card.get("billDay").getAsInt());
        assertEquals(28, card.get("repayDay").getAsInt());
        assertEquals("456", card.get("cvn2").getAsString());
        assertEquals("1130", card.get("invalidDate").getAsString());
        // the home stack is reloaded: its card opens the detail with the new days
        waitUntil(() -> stack(main).getChildCount() == 1 && stack(main).getChildAt(0) != before);
        Activity again = openFirstCard(main);
        assertEquals("10日", text(again, R.id.bill_day));
        assertEquals("28日", text(again, R.id.repayment_day));
    }

    @Test
    public void deletesCard() {
        String phone = "13800080004";
        String token = certifiedUser(phone);
        addCard(token, phone, ICBC);
        Activity main = home();
        waitUntil(() -> stack(main).getChildCount() == 1);
        Activity info = openFirstCard(main);
        click(info, R.id.top_bar_right_text);
        Activity manager = next(info);
        click(manager, R.id.btn_delete_card);
        // The delete button first asks for confirmation; nothing is removed until confirm presses
        // the dialog's done button.
        assertEquals("是否确定删除此行用卡", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        confirm();
        waitForToast("删除成功");
        assertTrue(manager.isFinishing());
        // The backend list is empty first, and the home stack follows it, polled until its last
        // child is gone.
        assertEquals(0, cards(token).size());
        waitUntil(() -> stack(main).getChildCount() == 0);
    }

    @Test
    public void addingRefusesMissingFieldsInOrderAndWrongCode() {
        String phone = "13800080005";
        // Signed up only, so not yet certified.
        String token = signUp(phone, "abc12345");
        // without certification the home screen leads to it instead
        Activity main = home();
        click(main, R.id.add_card_tv);
        assertEquals("请先完成实名认证", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        confirm();
        // Confirming the prompt starts RealNameActivity instead of the add screen.
        assertEquals(RealNameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Certification goes through the backend, and the add screen is started directly rather
        // than from home.
        certify(phone, token);
        Activity add = start(AddCardActivity.class, new Intent());
        // Each row pairs the toast expected from the add button with the field filled just before
        // that click, or null for none. Fields stay filled, so each click reports the first field
        // still missing: card number, CVN2, validity, bill day, repayment day, phone, then code.
        String[][] steps = {
                {"请填写银行卡号", null},
                {"请填写卡背CVN2数字", "card"},
                {"请填写有效日期", "cvn2"},
                {"请选择账单日", "valid"},
                {"请选择还款日", "bill"},
                {"请输入正确的手机号", "repay"},
                {"请输入验证码", "phone"},
        };
        for (String[] step : steps) {
            if ("card".equals(step[1])) {
                type(add, R.id.card_number_ed, "6229991234567890");
            } else if ("cvn2".equals(step[1])) {
                // A two-digit CVN2 passes this local presence check; its length is refused later
                // by the backend.
                type(add, R.id.back_three_num_ed, "12");
            } else if ("valid".equals(step[1])) {
                type(add, R.id.yxq_ed, "0929");
            } else if ("bill".equals(step[1])) {
                pickDay(add, R.id.bill_day_layout, 3);
            } else if ("repay".equals(step[1])) {
                pickDay(add, R.id.repayment_layout, 20);
            } else if ("phone".equals(step[1])) {
                type(add, R.id.phone_no_ed, phone);
            }
            click(add, R.id.btn_add_card);
            // The toast is read right after the click with no wait, so these refusals are raised
            // synchronously by the screen.
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
        }
        // an unknown bank: the lookup on leaving the field and the backend refuse it
        add.findViewById(R.id.card_number_ed).requestFocus();
        add.findViewById(R.id.back_three_num_ed).requestFocus();
        waitForToast("暂不支持该银行的卡片");
        // With the code filled, every local check passes, so the submit reaches the backend, which
        // answers with the same bank refusal.
        type(add, R.id.sms_edit, "000000");
        submit(add, R.id.btn_add_card, "暂不支持该银行的卡片");
        // a short CVN2, then a wrong code, are refused with the backend's message
        type(add, R.id.card_number_ed, ICBC);
        submit(add, R.id.btn_add_card, "CVN2应为卡背面的3位数字");
        type(add, R.id.back_three_num_ed, "123");
        // Ten digits, one short of the phone number used above, are refused locally before any
        // code is sent.
        type(add, R.id.phone_no_ed, "1380008000");
        click(add, R.id.send_sms_txt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone_no_ed, phone);
        submit(add, R.id.send_sms_txt, "成功获取验证码");
        String code = Backend.lastCaptcha(phone, "3");
        // Picks a code sure to differ from the issued one: 111111 when the issued code is 000000,
        // otherwise 000000.
        type(add, R.id.sms_edit, code.equals("000000") ? "111111" : "000000");
        submit(add, R.id.btn_add_card, "验证码错误");
        // A refused code adds no card.
        assertEquals(0, cards(token).size());
        // the wrong code did not spend the right one
        type(add, R.id.sms_edit, code);
        submit(add, R.id.btn_add_card, "添加完成");
        assertEquals(1, cards(token).size());
    }

    @Test
    public void editAndDeleteRefusals() {
        String phone = "13800080006";
        String token = certifiedUser(phone);
        int cardId = addCard(token, phone, ICBC);
        Intent intent = new Intent();
        // Turns the backend's card JSON into the ListBean the manager reads from intent_object,
        // the same extra key the home stack passes to the detail screen.
        JsonObject bean = call("GET", "/api/account/crplan/card", token, "cardId", "" + cardId).getAsJsonObject("data");
        intent.putExtra("intent_object", new Gson().fromJson(bean,
                CardListResponse.ListBean.class));
        Activity manager = start(CardManagerActivity.class, intent);
        // With both fields cleared, the validity date is reported first, and CVN2 only once a date
        // is given.
        type(manager, R.id.card_back_no_edit, "");
        type(manager, R.id.yxq_ed, "");
        click(manager, R.id.top_bar_right_text);
        assertEquals("请输入有效期", ShadowToast.getTextOfLatestToast());
        type(manager, R.id.yxq_ed, "0130");
        click(manager, R.id.top_bar_right_text);
        assertEquals("请输入CVN2码", ShadowToast.getTextOfLatestToast());
        type(manager, R.id.card_back_no_edit, "45");
        // The backend refuses the two-digit CVN2 and keeps none of the edit: validity stays 1228,
        // not the 0130 typed above.
        submit(manager, R.id.top_bar_right_text, "CVN2应为卡背面的3位数字");
        assertEquals("1228", call("GET", "/api/account/crplan/card", token, "cardId", "" + cardId)
                .getAsJsonObject("data").get("invalidDate").getAsString());

        // a card whose plan is running is not deleted
        startRepayment(token, cardId, "50000");
        click(manager, R.id.btn_delete_card);
        // Reset comes after the delete click and before confirming, so only the backend's refusal
        // can end the wait.
        ShadowToast.reset();
        confirm();
        waitForToast("该卡有执行中的计划，请先结束计划");
        assertEquals(1, cards(token).size());
    }
}
