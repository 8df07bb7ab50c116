/*
 * Replacement of the app's backend server: the user's credit cards. Adding (with its text-message
 * code), reading, editing, deleting and listing them, with the fields of the app's card list
 * (bank, logo, numbers, days, fees and the state of the card's plans).
 */
package com.zendefen.yygj.backend;

import static com.zendefen.yygj.backend.Backend.fail;
import static com.zendefen.yygj.backend.Backend.map;

import com.zendefen.yygj.backend.Backend.Req;
import com.zendefen.yygj.backend.Backend.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Cards {

    /** Every card by id: the credit cards users add and the debit cards of certification. */
    static final Map<Integer, Card> cards = new LinkedHashMap<>();

    static final class Card {
        final int id;
        final String owner;
        final boolean credit;
        final String cardNo;
        final Account.Bank bank;
        final String phone;
        String cvn2 = "";
        String invalidDate = "";
        int billDay;
        int repayDay;
        /** Fee per transaction in ten-thousandths of the amount (60 = 0.60%), and a fixed fee. */
        long feeRate = 60;
        long feePerCount = 1000;

        Card(String owner, boolean credit, String cardNo, Account.Bank bank, String phone) {
            this.id = Backend.nextId();
            this.owner = owner;
            this.credit = credit;
            this.cardNo = cardNo.replace(" ", "");
            this.bank = bank;
            this.phone = phone;
            cards.put(id, this);
        }

        /** The fee of one transaction of this amount: the rate, rounded to the nearest thousandth. */
        long fee(long amount) {
            return (amount * feeRate + 5000) / 10000;
        }
    }

    private Cards() {
    }

    static void register() {
        Backend.route("POST", "/api/account/crplan/card", true, Cards::add);
        Backend.route("GET", "/api/account/crplan/card", true, r -> bean(own(r.user, r.integer("cardId"))));
        Backend.route("PATCH", "/api/account/crplan/card", true, Cards::edit);
        Backend.route("DELETE", "/api/account/crplan/card", true, Cards::delete);
        Backend.route("GET", "/api/account/crplan/card/list", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Card c : Backend.page(creditCards(r.user), r.page(), r.size())) {
                list.add(bean(c));
            }
            return map("page", r.page(), "size", r.size(), "list", list);
        });
    }

    static List<Card> creditCards(User u) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards.values()) {
            if (c.credit && c.owner.equals(u.phone)) {
                list.add(c);
            }
        }
        return list;
    }

    /** One of the user's credit cards. */
    static Card own(User u, int cardId) {
        Card c = cards.get(cardId);
        if (c == null || !c.credit || !c.owner.equals(u.phone)) {
            throw fail("卡片不存在");
        }
        return c;
    }

    private static Object add(Req r) {
        User u = r.user;
        if (!u.certified) {
            throw fail("请先完成实名认证");
        }
        String cardNo = r.str("bankCardNo").replace(" ", "");
        Account.Bank bank = Account.bank(cardNo);
        for (Card c : creditCards(u)) {
            if (c.cardNo.equals(cardNo)) {
                throw fail("该卡已添加");
            }
        }
        String phone = Account.phone(r.str("phone"));
        String cvn2 = cvn2(r.str("cvn2"));
        String invalidDate = r.str("invalidDate");
        int billDay = day(r.opt("biliDay"), "请选择账单日");
        int repayDay = day(r.opt("repayDay"), "请选择还款日");
        Account.useCaptcha(phone, Account.ADD_CARD, r.str("captcha"));
        Card c = new Card(u.phone, true, cardNo, bank, phone);
        c.cvn2 = cvn2;
        c.invalidDate = invalidDate;
        c.billDay = billDay;
        c.repayDay = repayDay;
        return null;
    }

    private static Object edit(Req r) {
        Card c = own(r.user, r.integer("cardId"));
        int billDay = day(r.opt("biliDay"), "请选择账单日");
        int repayDay = day(r.opt("repayDay"), "请选择还款日");
        String cvn2 = cvn2(r.str("cvn2"));
        c.invalidDate = r.str("invalidDate");
        c.cvn2 = cvn2;
        c.billDay = billDay;
        c.repayDay = repayDay;
        return null;
    }

    private static Object delete(Req r) {
        Card c = own(r.user, r.integer("cardId"));
        if (Plans.running(c)) {
            throw fail("该卡有执行中的计划，请先结束计划");
        }
        Plans.forget(c);
        cards.remove(c.id);
        return null;
    }

    private static int day(String value, String message) {
        String digits = value == null ? "" : value.replaceAll("\\D", "");
        int day = digits.isEmpty() || digits.length() > 2 ? 0 : Integer.parseInt(digits);
        if (day < 1 || day > 31) {
            throw fail(message);
        }
        return day;
    }

    private static String cvn2(String cvn2) {
        if (!cvn2.matches("\\d{3}")) {
            throw fail("CVN2应为卡背面的3位数字");
        }
        return cvn2;
    }

    /** The card as the app's card list shows it; the numbers are whole: the app masks them. */
    static Map<String, Object> bean(Card c) {
        User owner = Backend.user(c.owner);
        Map<String, Object> m = map("cardId", c.id, "bankName", c.bank.name, "bankLogo", c.bank.logo(),
                "cardBackGround", c.bank.background(), "bankCardNo", c.cardNo, "realName", owner.realName,
                "phone", c.phone, "cvn2", c.cvn2, "invalidDate", c.invalidDate, "billDay", c.billDay,
                "repayDay", c.repayDay, "feeRate", c.feeRate, "feePerCount", c.feePerCount);
        Plans.cardState(c, m);
        return m;
    }
}
