/*
 * Replacement of the app's backend server: repayment plans and spending (consumption) plans of a
 * card. A plan becomes dated entries that add up to the amount asked for, with fees from the
 * card's fee rate and per-transaction fee; once started, entries whose time has come are carried
 * out (pending 10 → done 5) and recorded in the bill book.
 *
 * A repayment order of amount A first spends A + fee + labour on the card in two spending orders
 * (20 and 40 minutes before it; the card must hold the largest such sum, cardNeedsAmount) and then
 * repays A to the card. A spending plan takes amount + fee + labour from the wallet when it starts,
 * keeps the amount frozen as deposit and releases each entry's share when that entry is spent.
 */
package com.zendefen.yygj.backend;

import static com.zendefen.yygj.backend.Backend.fail;
import static com.zendefen.yygj.backend.Backend.format;
import static com.zendefen.yygj.backend.Backend.map;

import com.zendefen.yygj.backend.Backend.Req;
import com.zendefen.yygj.backend.Backend.User;
import com.zendefen.yygj.backend.Cards.Card;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class Plans {

    static final int PENDING = 10, DONE = 5;
    /**
     * The days of the repayment day list: the next 30 days from today, as the day of the month
     * ("5"), which is what the app's grid shows and sends back ("5,12,20").
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    static final class Entry {
        final int id = Backend.nextId();
        final LocalDateTime time;
        final long amount;
        long fee;
        long labor;
        int status = PENDING;
        final List<Entry> spending = new ArrayList<>();

        Entry(LocalDateTime time, long amount) {
            this.time = time;
            this.amount = amount;
        }
    }

    static final class Plan {
        final String created = format(Backend.now());
        final List<Entry> entries = new ArrayList<>();
        String no;
        LocalDateTime started;
    }

    /** By card id: the card's repayment plan and spending plan, set up or started. */
    static final Map<Integer, Plan> repayments = new HashMap<>();
    static final Map<Integer, Plan> consumptions = new HashMap<>();

    private Plans() {
    }

    static void register() {
        Backend.route("POST", "/api/crplan/repayment", true, Plans::createRepayment);
        Backend.route("GET", "/api/crplan/repayment/preview", true, Plans::previewRepayment);
        Backend.route("GET", "/api/crplan/repayment/margin", true, Plans::repaymentMargin);
        Backend.route("POST", "/api/crplan/repayment/start", true, Plans::startRepayment);
        Backend.route("POST", "/api/crplan/repayment/stop", true, Plans::stopRepayment);
        Backend.route("POST", "/api/crplan/repayment/clean", true, Plans::cleanRepayment);
        Backend.route("GET", "/api/crplan/order/repayment/list", true, Plans::repaymentOrders);
        Backend.route("POST", "/api/plan/consumption", true, Plans::createConsumption);
        Backend.route("POST", "/api/plan/consumption/start", true, Plans::startConsumption);
        Backend.route("POST", "/api/plan/consumption/stop", true, Plans::stopConsumption);
        Backend.route("GET", "/api/order/consumption/list", true, Plans::consumptionList);
    }

    // ------------------------------------------------------------------ repayment plans

    /** Adds the entries to the card's repayment plan that is being set up. */
    private static Object createRepayment(Req r) {
        Card c = Cards.own(r.user, r.integer("cardId"));
        long amount = r.num("amount");
        int count = r.integer("repaymentCount");
        Plan p = repayments.get(c.id);
        if (p != null && p.started != null) {
            throw fail("该卡已有执行中的还款计划");
        }
        if (amount <= 0) {
            throw fail("请填写还款总额");
        }
        if (count < 1 || count > 99) {
            throw fail("还款笔数应为1到99笔");
        }
        if (amount < count * 1000L) {
            throw fail("每笔还款不能少于1元");
        }
        List<LocalDate> days = new ArrayList<>();
        for (String day : r.str("repaymentDays").split(",")) {
            days.add(windowDay(day.trim()));
        }
        List<LocalDateTime> times = spread(new ArrayList<>(new TreeSet<>(days)), count);
        long[] parts = split(amount, count);
        if (p == null) {
            p = new Plan();
            repayments.put(c.id, p);
        }
        for (int i = 0; i < count; i++) {
            Entry e = new Entry(times.get(i), parts[i]);
            e.fee = c.fee(e.amount);
            e.labor = c.feePerCount;
            long[] spend = split(e.amount + e.fee + e.labor, 2);
            e.spending.add(new Entry(e.time.minusMinutes(40), spend[0]));
            e.spending.add(new Entry(e.time.minusMinutes(20), spend[1]));
            p.entries.add(e);
        }
        p.entries.sort((a, b) -> a.time.compareTo(b.time));
        return null;
    }

    private static Object previewRepayment(Req r) {
        Plan p = repayments.get(Cards.own(r.user, r.integer("cardId")).id);
        return entryPage(p, r, "还款");
    }

    /** The fees of the plan being set up, before it starts. */
    private static Object repaymentMargin(Req r) {
        Card c = Cards.own(r.user, r.integer("cardId"));
        Plan p = repayments.get(c.id);
        if (p == null || p.entries.isEmpty()) {
            throw fail("请先设置还款计划");
        }
        return summary(r.user, c, p, "还款", true);
    }

    private static Object startRepayment(Req r) {
        Card c = Cards.own(r.user, r.integer("cardId"));
        Plan p = repayments.get(c.id);
        if (p == null || p.entries.isEmpty()) {
            throw fail("请先设置还款计划");
        }
        if (p.started != null) {
            throw fail("还款计划已在执行中");
        }
        p.started = Backend.now();
        p.no = Backend.orderNo("HK");
        return null;
    }

    /** Ends the card's repayment plan: what has not been carried out is dropped. */
    private static Object stopRepayment(Req r) {
        Card c = Cards.own(r.user, r.integer("cardId"));
        if (repayments.remove(c.id) == null) {
            throw fail("该卡没有还款计划");
        }
        return null;
    }

    /** Clears the plan being set up. */
    private static Object cleanRepayment(Req r) {
        Card c = Cards.own(r.user, r.integer("cardId"));
        Plan p = repayments.get(c.id);
        if (p != null && p.started != null) {
            throw fail("还款计划执行中，请先结束计划");
        }
        repayments.remove(c.id);
        return null;
    }

    /** The orders of the started plan, each with its spending orders; status 10 pending, 5 repaid. */
    private static Object repaymentOrders(Req r) {
        Plan p = repayments.get(Cards.own(r.user, r.integer("cardId")).id);
        String status = r.opt("status");
        List<Entry> entries = new ArrayList<>();
        if (p != null && p.started != null) {
            for (Entry e : p.entries) {
                if (status == null || status.isEmpty() || String.valueOf(e.status).equals(status)) {
                    entries.add(e);
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (Entry e : Backend.page(entries, r.page(), r.size())) {
            List<Object> spending = new ArrayList<>();
            for (Entry s : e.spending) {
                spending.add(map("startTime", format(s.time), "planAmount", s.amount,
                        "comment", s.status == DONE ? "消费已完成" : "待消费"));
            }
            list.add(map("repaymentOrder", map("startTime", format(e.time), "planAmount", e.amount,
                    "comment", e.status == DONE ? "已还款" : "待还款"), "consumptionOrdersList", spending));
        }
        return map("repaymentOrdersList", list);
    }

    // ------------------------------------------------------------------ spending plans

    /** Makes the card's spending plan (replacing one not yet started) and answers its preview. */
    private static Object createConsumption(Req r) {
        Card c = Cards.own(r.user, r.integer("cardId"));
        Plan old = consumptions.get(c.id);
        if (old != null && old.started != null) {
            throw fail("该卡已有执行中的消费计划");
        }
        LocalDate start = date(r.str("startDateStr"));
        LocalDate end = date(r.str("endDateStr"));
        if (start.isBefore(Backend.now().toLocalDate())) {
            throw fail("开始日期不能早于今天");
        }
        if (end.isBefore(start)) {
            throw fail("结束日期不能早于开始日期");
        }
        int type = r.integer("repetitionType");
        String days = r.str("repetitionDays");
        List<LocalDate> dates = new ArrayList<>();
        if (type == 1) {
            int every = Math.max(1, number(days));
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(every)) {
                dates.add(d);
            }
        } else if (type == 2 || type == 3) {
            Set<Integer> picked = new HashSet<>();
            for (String day : days.split(",")) {
                picked.add(number(day));
            }
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                if (picked.contains(type == 2 ? d.getDayOfWeek().getValue() : d.getDayOfMonth())) {
                    dates.add(d);
                }
            }
        } else {
            throw fail("请选择重复类型");
        }
        if (dates.isEmpty()) {
            throw fail("所选日期内没有消费日");
        }
        long amount = r.num("amount");
        if (amount < dates.size() * 1000L) {
            throw fail("每笔消费不能少于1元");
        }
        List<LocalDateTime> times = spread(dates, dates.size());
        long[] parts = split(amount, dates.size());
        Plan p = new Plan();
        for (int i = 0; i < parts.length; i++) {
            Entry e = new Entry(times.get(i), parts[i]);
            e.fee = c.fee(e.amount);
            e.labor = c.feePerCount;
            p.entries.add(e);
        }
        consumptions.put(c.id, p);
        return summary(r.user, c, p, "消费", false);
    }

    /** Pays amount + fee + labour from the wallet (the amount stays frozen) and starts the plan. */
    private static Object startConsumption(Req r) {
        Card c = Cards.own(r.user, r.integer("cardId"));
        Plan p = consumptions.get(c.id);
        if (p == null) {
            throw fail("请先创建消费计划");
        }
        if (p.started != null) {
            throw fail("消费计划已在执行中");
        }
        long amount = 0, total = 0;
        for (Entry e : p.entries) {
            amount += e.amount;
            total += e.amount + e.fee + e.labor;
        }
        if (r.user.cashAsset < total) {
            throw fail("账户余额不足，请先充值（需支付" + Wallet.yuan(total) + "元）");
        }
        r.user.cashAsset -= total;
        r.user.cashFreeze += amount;
        p.started = Backend.now();
        p.no = Backend.orderNo("XF");
        return null;
    }

    /** Ends the card's spending plan; what was not spent goes back to the wallet, with its fees. */
    private static Object stopConsumption(Req r) {
        Card c = Cards.own(r.user, r.integer("cardId"));
        Plan p = consumptions.remove(c.id);
        if (p == null) {
            throw fail("该卡没有消费计划");
        }
        if (p.started != null) {
            for (Entry e : p.entries) {
                if (e.status == PENDING) {
                    r.user.cashFreeze -= e.amount;
                    r.user.cashAsset += e.amount + e.fee + e.labor;
                }
            }
        }
        return null;
    }

    private static Object consumptionList(Req r) {
        return entryPage(consumptions.get(Cards.own(r.user, r.integer("cardId")).id), r, "消费");
    }

    // ------------------------------------------------------------------ carrying out

    /** Carries out every entry of a started plan whose time has come; runs before each call. */
    static void carryOutDue() {
        LocalDateTime now = Backend.now();
        for (Map.Entry<Integer, Plan> me : repayments.entrySet()) {
            Plan p = me.getValue();
            Card c = Cards.cards.get(me.getKey());
            if (p.started == null || c == null) {
                continue;
            }
            User u = Backend.user(c.owner);
            for (Entry e : p.entries) {
                for (Entry s : e.spending) {
                    if (s.status == PENDING && !s.time.isAfter(now)) {
                        s.status = DONE;
                        Wallet.record(u, Wallet.REPAYMENT_CONSUMPTION, c.cardNo, -s.amount, 0, 0, "还款消费成功", s.time);
                    }
                }
                if (e.status == PENDING && !e.time.isAfter(now)) {
                    e.status = DONE;
                    Wallet.record(u, Wallet.QUICK_REPAYMENT, c.cardNo, e.amount, e.fee, e.labor, "还款成功", e.time);
                }
            }
        }
        for (Map.Entry<Integer, Plan> me : consumptions.entrySet()) {
            Plan p = me.getValue();
            Card c = Cards.cards.get(me.getKey());
            if (p.started == null || c == null) {
                continue;
            }
            User u = Backend.user(c.owner);
            for (Entry e : p.entries) {
                if (e.status == PENDING && !e.time.isAfter(now)) {
                    e.status = DONE;
                    u.cashFreeze -= e.amount;
                    u.cashAsset += e.amount;
                    Wallet.record(u, Wallet.CONSUMPTION, c.cardNo, -e.amount, e.fee, e.labor, "消费成功", e.time);
                }
            }
        }
    }

    // ------------------------------------------------------------------ the card's plan state

    static boolean running(Card c) {
        Plan r = repayments.get(c.id), s = consumptions.get(c.id);
        return (r != null && r.started != null) || (s != null && s.started != null);
    }

    static void forget(Card c) {
        repayments.remove(c.id);
        consumptions.remove(c.id);
    }

    /** The plan fields of the app's card list. */
    static void cardState(Card c, Map<String, Object> m) {
        Plan r = repayments.get(c.id);
        boolean repaying = r != null && r.started != null;
        long repaid = 0, unpaid = 0, needs = 0;
        if (repaying) {
            for (Entry e : r.entries) {
                if (e.status == DONE) {
                    repaid += e.amount;
                } else {
                    unpaid += e.amount;
                }
                needs = Math.max(needs, e.amount + e.fee + e.labor);
            }
        }
        m.put("haveRepayment", repaying);
        m.put("repaymentStatus", repaying ? 1 : 0);
        m.put("repaymentPlanNo", repaying ? r.no : "");
        m.put("repaymentPlanStartTime", repaying ? format(r.started) : "");
        m.put("repaymentAmount", repaid);
        m.put("noRepaymentAmount", unpaid);
        m.put("cardNeedsAmount", needs);
        m.put("freezeAmount", unpaid > 0 ? needs : 0);
        m.put("description", !repaying ? "暂无还款计划" : unpaid > 0 ? "还款计划执行中" : "还款计划已完成");
        Plan s = consumptions.get(c.id);
        boolean spending = s != null && s.started != null;
        m.put("haveConsumption", spending);
        m.put("consumptionStatus", spending ? 1 : 0);
        m.put("consumptionPlanNo", spending ? s.no : "");
        m.put("consumptionPlanStartTime", spending ? format(s.started) : "");
    }

    // ------------------------------------------------------------------ helpers

    /** A page of a plan's entries in the app's plan list form (size echoed). */
    private static Object entryPage(Plan p, Req r, String what) {
        List<Object> list = new ArrayList<>();
        if (p != null) {
            List<Entry> page = Backend.page(p.entries, r.page(), r.size());
            for (Entry e : page) {
                int n = p.entries.indexOf(e) + 1;
                String state = e.status == DONE ? "已" + what : p.started == null ? "待提交" : "待" + what;
                list.add(map("id", e.id, "execTime", format(e.time), "createTime", p.created,
                        "description", "第" + n + "笔" + what + " " + state, "amount", e.amount));
            }
        }
        return map("size", r.size(), "list", list);
    }

    /** The fees of a plan, in the app's AddConsumptionResponse form. */
    private static Map<String, Object> summary(User u, Card c, Plan p, String what, boolean repayment) {
        long fee = 0, labor = 0, amount = 0, needs = 0;
        List<Object> list = new ArrayList<>();
        for (Entry e : p.entries) {
            fee += e.fee;
            labor += e.labor;
            amount += e.amount;
            needs = Math.max(needs, e.amount + e.fee + e.labor);
            list.add(map("execTime", format(e.time), "amount", e.amount,
                    "description", what + Wallet.yuan(e.amount) + "元，手续费" + Wallet.yuan(e.fee + e.labor) + "元"));
        }
        return map("list", list, "fee", fee, "labor", labor, "amount", amount, "walletsCashAsset", u.cashAsset,
                "consumptionFeeAmount", fee, "repaymentFeePerCount", c.feePerCount,
                "cardNeedsAmount", repayment ? needs : amount);
    }

    /** The 30 days of the day list. */
    static List<LocalDate> window() {
        List<LocalDate> days = new ArrayList<>();
        LocalDate today = Backend.now().toLocalDate();
        for (int i = 0; i < 30; i++) {
            days.add(today.plusDays(i));
        }
        return days;
    }

    /** The first day of the 30 with this day of the month. */
    private static LocalDate windowDay(String day) {
        for (LocalDate d : window()) {
            if (d.format(DAY).equals(day)) {
                return d;
            }
        }
        throw fail("还款日期须在今后30天内");
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw fail("请选择重复内容");
        }
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text, DATE);
        } catch (DateTimeParseException e) {
            throw fail("日期格式不正确");
        }
    }

    /**
     * Times for count entries over the days (in order): several on a day share 09:00–21:00, and
     * on today they start now, so that a plan for today starts at once.
     */
    private static List<LocalDateTime> spread(List<LocalDate> days, int count) {
        LocalDateTime now = Backend.now();
        int[] perDay = new int[days.size()];
        for (int i = 0; i < count; i++) {
            perDay[(int) ((long) i * days.size() / count)]++;
        }
        List<LocalDateTime> times = new ArrayList<>();
        for (int d = 0; d < days.size(); d++) {
            LocalDateTime from = days.get(d).atTime(9, 0);
            LocalDateTime to = days.get(d).atTime(21, 0);
            if (from.isBefore(now)) {
                from = now;
            }
            long slot = perDay[d] == 0 ? 0 : Math.max(0, Duration.between(from, to).getSeconds()) / perDay[d];
            for (int k = 0; k < perDay[d]; k++) {
                times.add(from.plusSeconds(slot * k));
            }
        }
        return times;
    }

    /** Splits a total into n parts that add up to it exactly. */
    private static long[] split(long total, int n) {
        long[] parts = new long[n];
        for (int i = 0; i < n; i++) {
            parts[i] = total / n + (i < total % n ? 1 : 0);
        }
        return parts;
    }
}
