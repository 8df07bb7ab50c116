/*
 * Drives the repayment-plan and spending-plan screens end to end against the backend reached
 * through call(). Each test first registers a certified user with one bound card, then opens an
 * activity with that card in the "intent_object" extra and works its widgets under Robolectric. It
 * checks the views and then the backend's own records: preview entries, wallet balance and the
 * card's flags. The helpers share the token field set by userWithCard, so card(), preview() and
 * cashAsset() work only after it has run in the same test. Main-looper idling in row(), confirm()
 * and rightButton() lets clicks and list bindings settle before assertions read views.
 */
package com.zendefen.yygj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendefen.yygj.adapter.RePayMentAdapter;
import com.zendefen.yygj.adapter.VpMsgAdapter;
import com.zendefen.yygj.backend.Backend;
import com.zendefen.yygj.bean.response.AddConsumptionResponse;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.ui.activity.home.AddConsumePlanActivity;
import com.zendefen.yygj.ui.activity.home.CardInfoActivity;
import com.zendefen.yygj.ui.activity.home.PayPromiseMoneyActivity;
import com.zendefen.yygj.ui.activity.home.PlanListActivity;
import com.zendefen.yygj.ui.activity.home.RePayMentListActivity;
import com.zendefen.yygj.ui.activity.home.RepeatLogicActivity;
import com.zendefen.yygj.ui.activity.home.SetRepaymentPlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlanTest extends AppTestBase {

    /**
     * Parses the createTime and execTime strings of preview entries, which arrive in this pattern.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Session token of the user made by userWithCard; card(), preview() and cashAsset() send it,
     * so each test must call userWithCard before them.
     */
    private String token;

    /** A certified user with one credit card (fee rate 0.60%, 1 yuan per transaction); returns the card. */
    private CardListResponse.ListBean userWithCard(String phone) {
        token = signUp(phone, "abc12345");
        // Each captcha is requested just before the call that uses it: type 2 for certification
        // here, type 3 for binding the card below. Backend.lastCaptcha reads back the code issued
        // for that phone and type.
        call("POST", "/api/common/captcha", null, "phone", phone, "type", "2");
        call("POST", "/api/user/certification/post", token, "phone", phone, "realName", "张三",
                "idCardNo", "110101199001011234", "idCardAUri", "a", "idCardBUri", "b", "idCardHandheldUri", "c",
                "bankCardNo", "6222021234567890", "bankCardAUri", "d", "captcha", Backend.lastCaptcha(phone, "2"));
        call("POST", "/api/common/captcha", null, "phone", phone, "type", "3");
        call("POST", "/api/account/crplan/card", token, "phone", phone, "bankCardNo", "6225881234567890",
                "cvn2", "123", "invalidDate", "12/30", "biliDay", "5", "repayDay", "20",
                "captcha", Backend.lastCaptcha(phone, "3"));
        return card();
    }

    /**
     * Reads the card again from the server on every call, so flags such as isHaveRepayment reflect
     * the calls made since; element 0 is taken because userWithCard binds a single card.
     */
    private CardListResponse.ListBean card() {
        JsonArray list = call("GET", "/api/account/crplan/card/list", token).getAsJsonObject("data").getAsJsonArray("list");
        return new Gson().fromJson(list.get(0), CardListResponse.ListBean.class);
    }

    /**
     * Every screen under test reads the card from the "intent_object" extra.
     */
    private static Intent with(CardListResponse.ListBean card) {
        return new Intent().putExtra("intent_object", card);
    }

    /**
     * Scrolls first so a holder gets laid out, then advances the main looper 20 ms at a time until
     * the position has a holder, and returns its itemView for reading or clicking.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits for the toast among all shown: screens left from other tests may answer the refresh events with their own. */
    private static void toast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /**
     * Clicks the done button of the newest dialog and drains the main looper, so the confirmed
     * request and its callbacks run before the next assertion.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void rightButton(Activity screen) {
        screen.findViewById(R.id.top_bar_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestDialogContent() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }

    /**
     * Returns null while the tab's fragment has no view yet, which callers poll through waitUntil.
     */
    private static RecyclerView orders(ViewPager pages, int tab) {
        View page = ((VpMsgAdapter) pages.getAdapter()).getItem(tab).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.recycler_view);
    }

    /**
     * Up to 50 entries of the card's repayment plan in one page; amounts are in thousandths of a
     * yuan, so a 32.01 yuan total sums to 32010.
     */
    private JsonArray preview(int cardId) {
        return call("GET", "/api/crplan/repayment/preview", token, "cardId", "" + cardId, "page", "1", "size", "50")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    /**
     * Wallet balance in the same thousandth-yuan units, e.g. 77880 after the spending plan of the
     * fifth test starts.
     */
    private long cashAsset() {
        return call("GET", "/api/user/basic", token).getAsJsonObject("data").get("cashAsset").getAsLong();
    }

    /** Job 1: the day grid, the refusals, the total split into the count, then the plan list. */
    @Test
    public void setsRepaymentPlanFromTheDayGrid() {
        CardListResponse.ListBean card = userWithCard("13900000901");
        SetRepaymentPlanActivity screen = start(SetRepaymentPlanActivity.class, with(card));
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // The grid holds one cell per day for 30 days.
        waitUntil(() -> grid.getAdapter().getItemCount() == 30);
        // the server's next 30 days as days of the month, today first
        String[] days = new String[30];
        for (int i = 0; i < 30; i++) {
            days[i] = ((TextView) row(grid, i)).getText().toString();
        }
        assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), days[0]);
        assertEquals(String.valueOf(LocalDate.now().plusDays(29).getDayOfMonth()), days[29]);

        // An empty total is refused first, then a total with no day chosen.
        click(screen, R.id.btn_ok);
        assertEquals("请填写还款总额", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.repayment_all_money, "32.01");
        click(screen, R.id.btn_ok);
        assertEquals("请选择还款日期", ShadowToast.getTextOfLatestToast());

        // Chooses the second and fourth days; the two increases below bring the count to 3.
        row(grid, 1).performClick();
        row(grid, 3).performClick();
        screen.findViewById(R.id.amount_increase).performClick();
        screen.findViewById(R.id.amount_increase).performClick();
        assertEquals("3", text(screen, R.id.amount_value));
        click(screen, R.id.btn_ok);
        toast("添加成功");
        Activity list = next(screen);
        assertTrue(list instanceof PlanListActivity);
        RecyclerView rows = list.findViewById(R.id.plan_list_recycler);
        // Three plan entries plus the trailing add row make 4 rows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("+ 添加还款计划", text(row(rows, 3), R.id.add_repayment_tv));

        JsonArray entries = preview(card.getCardId());
        long sum = 0;
        for (int i = 0; i < entries.size(); i++) {
            JsonObject e = entries.get(i).getAsJsonObject();
            sum += e.get("amount").getAsLong();
            // Each entry must fall on one of the two chosen days, compared by day of month as the
            // grid shows it.
            String day = "" + LocalDateTime.parse(e.get("execTime").getAsString(), TIME).getDayOfMonth();
            assertTrue(day.equals(days[1]) || day.equals(days[3]));
        }
        assertEquals(3, entries.size());
        // Three entries over two days must sum to the typed 32.01 yuan, i.e. 32010 thousandths.
        assertEquals(32010, sum);
    }

    /** Job 2: paging with the add row, clearing, and starting through the fees screen. */
    @Test
    public void repaymentPlanListPagesClearsAndStarts() {
        CardListResponse.ListBean card = userWithCard("13900000902");
        String id = "" + card.getCardId();
        String tomorrow = "" + LocalDate.now().plusDays(1).getDayOfMonth();
        // 25000 split 25 ways gives 25 entries, more than one page.
        call("POST", "/api/crplan/repayment", token, "cardId", id, "amount", "25000", "repaymentCount", "25", "repaymentDays", tomorrow);
        PlanListActivity list = start(PlanListActivity.class, with(card));
        RecyclerView rows = list.findViewById(R.id.plan_list_recycler);
        // The first page shows 20 rows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 20);
        // loadMoreFails receives the list's onLoadMore before the direct call; only after the
        // direct call must all 25 entries plus the add row, 26 rows, appear, with the add row at
        // position 25.
        loadMoreFails(list::onLoadMore, list);
        list.onLoadMore();
        waitUntil(() -> rows.getAdapter().getItemCount() == 26);
        assertEquals("+ 添加还款计划", text(row(rows, 25), R.id.add_repayment_tv));

        // The right button clears the plan once its dialog is confirmed; the list then closes and
        // the server holds no entries.
        rightButton(list);
        assertEquals("确定清空计划列表吗？", latestDialogContent());
        confirm();
        toast("删除计划成功");
        assertTrue(list.isFinishing());
        assertEquals(0, preview(card.getCardId()).size());

        // A new 2-entry plan of 50.00 yuan each, used for the start flow.
        call("POST", "/api/crplan/repayment", token, "cardId", id, "amount", "100000", "repaymentCount", "2", "repaymentDays", tomorrow);
        // The info screen is built directly and kept open so its button text can be seen to change
        // once the plan starts; it is torn down at the end of the test.
        ActivityController<CardInfoActivity> infoScreen = Robolectric.buildActivity(CardInfoActivity.class,
                with(card).setClass(RuntimeEnvironment.getApplication(), CardInfoActivity.class)).setup();
        CardInfoActivity info = infoScreen.get();
        assertEquals("添加还款计划", text(info, R.id.btn_see_repayment));
        PlanListActivity again = start(PlanListActivity.class, with(card));
        // Two entries plus the add row.
        waitUntil(() -> ((RecyclerView) again.findViewById(R.id.plan_list_recycler)).getAdapter().getItemCount() == 3);
        click(again, R.id.btn_upload_plan);
        // Polls because the fees screen is started only after the reply to the upload arrives.
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        Activity fees = next(again);
        assertTrue(fees instanceof PayPromiseMoneyActivity);
        // 50000 each: fee 300 each, 1.00 per transaction, the card holds 50000 + 300 + 1000
        assertEquals("0.60", text(fees, R.id.transaction_money_tv));
        assertEquals("1.00", text(fees, R.id.splite_money_tv));
        assertEquals("51.30", text(fees, R.id.ok_min_money_tv));
        // On this path the pay_promise view stays hidden.
        assertEquals(View.GONE, fees.findViewById(R.id.pay_promise).getVisibility());
        click(fees, R.id.commit_plan_commit_btn);
        toast("还款计划已启动");
        assertTrue(fees.isFinishing());
        // Waits for the info screen opened earlier to change its button text once the plan is
        // running.
        waitUntil(() -> "查看还款计划".equals(text(info, R.id.btn_see_repayment)));
        assertTrue(card().isHaveRepayment());
        infoScreen.pause().stop().destroy();
    }

    /** Job 3: the pickers and RepeatLogicActivity, each missing value refused in order, preview and submit. */
    @Test
    public void createsSpendingPlanThroughThePickers() {
        CardListResponse.ListBean card = userWithCard("13900000903");
        AddConsumePlanActivity screen = start(AddConsumePlanActivity.class, with(card));
        // Starting two days ahead and ending 13 days later spans 14 days, in which each weekday
        // occurs twice, so Monday and Wednesday give the 4 preview entries checked below.
        LocalDate start = LocalDate.now().plusDays(2);
        LocalDate end = start.plusDays(13);

        // Missing fields are refused in this order by the right button or the preview button:
        // start date, end date, repetition type, repetition content, then amount.
        rightButton(screen);
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        pickDate(screen, R.id.start_date_layout, start);
        assertEquals(start.getYear() + "年" + String.format("%02d月%02d日", start.getMonthValue(), start.getDayOfMonth()),
                text(screen, R.id.start_time_tv));
        click(screen, R.id.review_consume_list);
        assertEquals("请选择结束日期", ShadowToast.getTextOfLatestToast());
        pickDate(screen, R.id.end_time_layout, end);
        rightButton(screen);
        assertEquals("请选择重复类型", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.replay_layout);
        // Picking list item 1 sets the weekly type, which the screen then passes to
        // RepeatLogicActivity as logic 2.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("每周", text(screen, R.id.replay_type_tv));
        rightButton(screen);
        assertEquals("请选择重复内容", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.replay_content_layout);
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, asked.getIntExtra("logic", -1));
        // Built from the very intent the screen asked to start; its result is handed back through
        // receiveResult, without a real activity round trip.
        RepeatLogicActivity days = Robolectric.buildActivity(RepeatLogicActivity.class, asked).setup().get();
        RecyclerView grid = days.findViewById(R.id.recycler_view);
        assertEquals("周三", ((TextView) row(grid, 2)).getText().toString());
        row(grid, 2).performClick();
        // Wednesday is clicked before Monday, yet the result lists them ascending as "1,3", each
        // being its grid position plus one.
        row(grid, 0).performClick();
        click(days, R.id.btn_ok);
        Intent picked = shadowOf(days).getResultIntent();
        assertEquals("1,3", picked.getStringExtra("return_date"));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, picked);
        assertEquals("周一,周三", text(screen, R.id.replay_content_tv));
        click(screen, R.id.review_consume_list);
        assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast());

        // deleting the first digit of an amount leaves the rest as it stands
        assertEquals(".25", deleteFirstDigit(screen, R.id.consume_money_ed, "5.25"));
        type(screen, R.id.consume_money_ed, "128.04");
        click(screen, R.id.review_consume_list);
        RecyclerView preview = screen.findViewById(R.id.consume_plan_list);
        waitUntil(() -> preview.getAdapter().getItemCount() == 4);
        // four entries of 32.01 yuan, each with a fee of 0.192
        assertEquals("￥ 32.01", text(row(preview, 3), R.id.review_plan_money));
        // Four fees of 0.192 make 0.768, shown as 0.76, cut rather than rounded.
        assertEquals("本次消费预计手续费为\n￥0.76", latestDialogContent());

        rightButton(screen);
        assertEquals("请确认计划是否正确，计划提交后不可更改", latestDialogContent());
        confirm();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity pay = next(screen);
        assertTrue(pay instanceof PayPromiseMoneyActivity);
        assertEquals("支付保证金", text(pay, R.id.top_bar_title));
        assertEquals("128.04", text(pay, R.id.promise_money_tv));
        // 132.80 is the 128.04 amount plus the 0.76 fee plus 4 × 1.00 per transaction.
        assertEquals("132.80", text(pay, R.id.pay_money));
    }

    /**
     * Opens the picker behind the given row, sets the date, and confirms with the positive button;
     * DatePickerDialog counts months from zero, hence the minus one.
     */
    private static void pickDate(Activity screen, int row, LocalDate date) {
        click(screen, row);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 4: the deposit screen, no channel, too small a balance, then paying from the wallet. */
    @Test
    public void paysDepositFromWalletAndStartsSpending() {
        CardListResponse.ListBean card = userWithCard("13900000904");
        String id = "" + card.getCardId();
        LocalDate start = LocalDate.now().plusDays(1);
        // Repetition type 1 with repetitionDays 1 over three days gives 3 entries of 10.00 yuan
        // each.
        JsonObject plan = call("POST", "/api/plan/consumption", token, "cardId", id, "startDateStr", start.toString(),
                "endDateStr", start.plusDays(2).toString(), "repetitionType", "1", "repetitionDays", "1", "amount", "30000")
                .getAsJsonObject("data");
        Intent intent = new Intent().putExtra("intent_object", new Gson().fromJson(plan, AddConsumptionResponse.class))
                .putExtra("card_id", card.getCardId()).putExtra("from", "AddConsumePlanActivity");
        PayPromiseMoneyActivity pay = start(PayPromiseMoneyActivity.class, intent);
        // 3 × 10 yuan: fee 3 × 0.06, labour 3 × 1.00
        assertEquals("0.18", text(pay, R.id.transaction_money_tv));
        assertEquals("3.00", text(pay, R.id.splite_money_tv));
        assertEquals("33.18", text(pay, R.id.pay_money));
        assertEquals("账户余额（0.00）", text(pay, R.id.balance_tv));

        // After one click on the balance row no channel is chosen; after the second the wallet is
        // used, so the order of these clicks matters.
        click(pay, R.id.balance_layout);
        click(pay, R.id.commit_pay_btn);
        assertEquals("请选择支付渠道", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.balance_layout);
        click(pay, R.id.commit_pay_btn);
        // The balance is still 0.00, so payment is refused and the screen stays open.
        toast("账户余额不足，请先充值（需支付33.18元）");
        assertFalse(pay.isFinishing());

        call("POST", "/api/common/captcha", null, "phone", "13900000904", "type", "4");
        // A 50.00 yuan recharge, needing the type-4 captcha requested just before it.
        call("POST", "/api/account/wallet/recharge", token, "cardId", id, "amount", "50000",
                "captcha", Backend.lastCaptcha("13900000904", "4"));
        click(pay, R.id.commit_pay_btn);
        toast("支付成功，消费计划已启动");
        assertTrue(pay.isFinishing());
        // 33.18 yuan is 33180 thousandths, leaving 16820.
        assertEquals(50000 - 33180, cashAsset());
        assertTrue(card().isHaveConsumption());
    }

    /** Job 5: the spending list of a started plan, and deleting it returns what was not spent. */
    @Test
    public void listsSpendingAndDeletesThePlan() {
        CardListResponse.ListBean card = userWithCard("13900000905");
        String id = "" + card.getCardId();
        call("POST", "/api/common/captcha", null, "phone", "13900000905", "type", "4");
        call("POST", "/api/account/wallet/recharge", token, "cardId", id, "amount", "100000",
                "captcha", Backend.lastCaptcha("13900000905", "4"));
        LocalDate start = LocalDate.now().plusDays(1);
        call("POST", "/api/plan/consumption", token, "cardId", id, "startDateStr", start.toString(),
                "endDateStr", start.plusDays(9).toString(), "repetitionType", "1", "repetitionDays", "5", "amount", "20000");
        call("POST", "/api/plan/consumption/start", token, "cardId", id);
        // Starting takes the 20.00 amount, 2 × 0.06 fee and 2 × 1.00 from the wallet, 22120 in
        // all, leaving 77880.
        assertEquals(100000 - 20000 - 2 * 60 - 2 * 1000, cashAsset());

        // The "from" extra set to consumption switches PlanListActivity to the spending list,
        // which hides the upload button.
        PlanListActivity list = start(PlanListActivity.class, with(card()).putExtra("from", "consumption"));
        assertEquals("消费列表", text(list, R.id.top_bar_title));
        assertEquals(View.GONE, list.findViewById(R.id.btn_upload_plan).getVisibility());
        RecyclerView rows = list.findViewById(R.id.plan_list_recycler);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        View second = row(rows, 1);
        assertEquals(start.plusDays(5).toString(), text(second, R.id.create_time));
        assertEquals("￥ 10.00", text(second, R.id.plan_message));

        rightButton(list);
        assertEquals("确定删除当前消费计划吗？", latestDialogContent());
        confirm();
        toast("删除计划成功");
        assertTrue(list.isFinishing());
        // Both entries lie in the future, so deleting refunds the whole 22120 and the balance is
        // back to 100000.
        assertEquals(100000, cashAsset());
        assertFalse(card().isHaveConsumption());
    }

    /** Job 6: the summary, the three tabs by status, a row's spending orders, the reserve, ending the plan. */
    @Test
    public void showsRepaymentDetailByTabAndEndsThePlan() {
        CardListResponse.ListBean card = userWithCard("13900000906");
        String id = "" + card.getCardId();
        LocalDate today = LocalDate.now();
        // Two entries of 10.00 yuan, on today and tomorrow by day of month.
        call("POST", "/api/crplan/repayment", token, "cardId", id, "amount", "20000", "repaymentCount", "2",
                "repaymentDays", today.getDayOfMonth() + "," + today.plusDays(1).getDayOfMonth());
        call("POST", "/api/crplan/repayment/start", token, "cardId", id);
        JsonObject first = preview(card.getCardId()).get(0).getAsJsonObject();
        long wait = Duration.between(LocalDateTime.parse(first.get("createTime").getAsString(), TIME),
                LocalDateTime.parse(first.get("execTime").getAsString(), TIME)).getSeconds();
        // Moves the backend clock past the first entry's execution time; a negative wait counts as
        // zero, and the extra second passes the exact instant.
        Backend.advanceClock(Math.max(0, wait) + 1);
        card = card();
        // After the clock moves, one entry has run and one is pending.
        assertEquals(10000, card.getRepaymentAmount());
        assertEquals(10000, card.getNoRepaymentAmount());

        RePayMentListActivity screen = start(RePayMentListActivity.class, with(card));
        assertEquals("交易编号:" + card.getRepaymentPlanNo(), text(screen, R.id.deal_no_tv));
        assertEquals("￥ 10.00", text(screen, R.id.yh_money));
        assertEquals("￥ 10.00", text(screen, R.id.wh_money));
        // The 11.06 reserve is 10.00 plus its 0.06 fee plus 1.00 per transaction.
        assertEquals("￥ 11.06", text(screen, R.id.dj_money));
        ViewPager pages = screen.findViewById(R.id.vp_msg);
        // Tab 0 lists both orders, whose statuses differ, so its first row's status is not
        // checked; tabs 1 and 2 hold one order each.
        String[] expected = {null, "已还款", "待还款"};
        int[] tabs = {R.id.txt_all, R.id.txt_already_do, R.id.txt_no_do};
        for (int i = 0; i < 3; i++) {
            // Copied because the lambda below needs an effectively final variable.
            int tab = i;
            click(screen, tabs[tab]);
            assertEquals(tab, pages.getCurrentItem());
            waitUntil(() -> orders(pages, tab) != null && orders(pages, tab).getAdapter().getItemCount() == (tab == 0 ? 2 : 1));
            if (expected[tab] != null) {
                assertEquals(expected[tab], text(row(orders(pages, tab), 0), R.id.repayment_msg));
            }
        }
        View order = row(orders(pages, 0), 0);
        assertEquals("还款10.00元", text(order, R.id.repayment_money));
        // Clicking the order fills son_layout with its two spending rows; 5.53 is half of the
        // 11.06 reserve.
        order.findViewById(R.id.repayment_item).performClick();
        ViewGroup sons = order.findViewById(R.id.son_layout);
        assertEquals(2, sons.getChildCount());
        assertEquals("消费5.53元", text(sons.getChildAt(0), R.id.son_money));
        assertEquals("消费已完成", text(sons.getChildAt(1), R.id.son_msg));
        // the expanded row's holder, bound to the other order, starts collapsed
        RecyclerView all = orders(pages, 0);
        ((RePayMentAdapter) all.getAdapter()).onBindViewHolder(
                (RePayMentAdapter.ViewHolder) all.findViewHolderForAdapterPosition(0), 1);
        assertEquals(0, sons.getChildCount());

        // The reserve row's dialog repeats the same 11.06 minimum shown in the summary.
        click(screen, R.id.yuliu_money_layout);
        assertTrue(latestDialogContent().endsWith("系统要求您卡上最低额度为￥11.06元。"));
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing first makes the end-plan dialog the latest one, which confirm() then clicks.
        rightButton(screen);
        confirm();
        toast("结束计划成功");
        assertTrue(screen.isFinishing());
        assertFalse(card().isHaveRepayment());
    }
}
