/*
 * Replacement of the app's backend server: the wallet (balance cashAsset and frozen cashFreeze),
 * top-ups with a saved or a new card, withdrawals, and the bill book that records each money
 * movement. The bank side of a card payment cannot be had: a charge that passes the checks is
 * taken as paid.
 */
package com.zendefen.yygj.backend;

import static com.zendefen.yygj.backend.Backend.fail;
import static com.zendefen.yygj.backend.Backend.map;

import com.zendefen.yygj.backend.Backend.Req;
import com.zendefen.yygj.backend.Backend.User;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class Wallet {

    static final int RECHARGE = 10, WITHDRAW = 20, QUICK_REPAYMENT = 30, REPAYMENT_CONSUMPTION = 31, CONSUMPTION = 40;

    /** A bill-book entry, serialized with the field names of the app's bill list. */
    static final class Bill {
        String bankCardNo;
        long amount;            // positive into the wallet or card, negative out of it
        String resultStr;
        String updateTime;
        String statusStr = "交易成功";
        String typeStr;
        String orderNo;
        long fee;
        long labor;
        int status = 10;        // 10 success, 20 in progress, else failed
        transient int type;
    }

    private Wallet() {
    }

    static void register() {
        Backend.route("POST", "/api/account/wallet/recharge", true, Wallet::recharge);
        Backend.route("POST", "/api/account/wallet/rechargeWithNewCard", true, Wallet::rechargeWithNewCard);
        Backend.route("POST", "/api/account/wallet/withdraw", true, Wallet::withdraw);
        Backend.route("GET", "/api/account/wallet/withdraw/list", true, Wallet::withdrawList);
        Backend.route("GET", "/api/account/crplan/book/list", true, Wallet::bookList);
    }

    /** Records a money movement of the user in the bill book. */
    static Bill record(User u, int type, String cardNo, long amount, long fee, long labor, String result, LocalDateTime time) {
        Bill b = new Bill();
        b.type = type;
        b.typeStr = type == RECHARGE ? "充值" : type == WITHDRAW ? "提现" : type == QUICK_REPAYMENT ? "快速还款"
                : type == REPAYMENT_CONSUMPTION ? "还款消费" : "纯消费";
        b.bankCardNo = cardNo;
        b.amount = amount;
        b.fee = fee;
        b.labor = labor;
        b.resultStr = result;
        b.updateTime = Backend.format(time);
        b.orderNo = Backend.orderNo("ZD");
        u.bills.add(b);
        return b;
    }

    private static long amount(Req r) {
        long amount = r.num("amount");
        if (amount <= 0) {
            throw fail("请输入正确的金额");
        }
        return amount;
    }

    private static Object recharge(Req r) {
        Cards.Card card = Cards.own(r.user, r.integer("cardId"));
        long amount = amount(r);
        Account.useCaptcha(card.phone, Account.RECHARGE, r.str("captcha"));
        r.user.cashAsset += amount;
        record(r.user, RECHARGE, card.cardNo, amount, 0, 0, "充值成功", Backend.now());
        return null;
    }

    private static Object rechargeWithNewCard(Req r) {
        String phone = Account.phone(r.str("phone"));
        String cardNo = r.str("bankCardNo").replace(" ", "");
        Account.bank(cardNo);
        if (!r.str("cvn2").matches("\\d{3}")) {
            throw fail("CVN2应为卡背面的3位数字");
        }
        r.str("invalidDate");
        long amount = amount(r);
        Account.useCaptcha(phone, Account.NEW_CARD_RECHARGE, r.str("captcha"));
        r.user.cashAsset += amount;
        record(r.user, RECHARGE, cardNo, amount, 0, 0, "充值成功", Backend.now());
        return null;
    }

    /** Pays amount to the certified debit card; the balance drops by amount and the fee. */
    private static Object withdraw(Req r) {
        User u = r.user;
        if (!u.certified) {
            throw fail("请先完成实名认证");
        }
        long amount = amount(r);
        if (amount + u.withdrawFee > u.cashAsset) {
            throw fail("账户余额不足（提现金额与手续费共" + yuan(amount + u.withdrawFee) + "元）");
        }
        Account.useCaptcha(u.phone, Account.WITHDRAW, r.str("captcha"));
        u.cashAsset -= amount + u.withdrawFee;
        Bill b = record(u, WITHDRAW, u.debitCard.cardNo, -amount, u.withdrawFee, 0, "提现成功", Backend.now());
        b.statusStr = "已到账";
        return null;
    }

    private static Object withdrawList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Bill b : newestFirst(r.user, WITHDRAW)) {
            list.add(map("amount", -b.amount, "createTime", b.updateTime, "statusStr", b.statusStr));
        }
        return map("page", 1, "list", list);
    }

    private static Object bookList(Req r) {
        String type = r.opt("type");
        List<Bill> bills = newestFirst(r.user, type == null || type.isEmpty() ? 0 : r.integer("type"));
        return map("page", r.page(), "list", Backend.page(bills, r.page(), r.size()));
    }

    /** The user's bills of one type (0: all), newest first. */
    private static List<Bill> newestFirst(User u, int type) {
        List<Bill> list = new ArrayList<>();
        for (int i = u.bills.size() - 1; i >= 0; i--) {
            if (type == 0 || u.bills.get(i).type == type) {
                list.add(u.bills.get(i));
            }
        }
        list.sort((a, b) -> b.updateTime.compareTo(a.updateTime));
        return list;
    }

    static String yuan(long thousandths) {
        return String.format("%.2f", thousandths / 1000.0);
    }
}
