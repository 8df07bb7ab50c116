/*
 * Replacement of the app's backend server: taking cash. A purchase charged to one of the user's
 * credit cards (the trade card) whose amount, less the fee of the receiving card, is paid to the
 * certified debit card (the proxy card). The order's text-message code goes to the credit card's
 * phone under the purpose "trade".
 */
package com.zendefen.yygj.backend;

import static com.zendefen.yygj.backend.Backend.fail;
import static com.zendefen.yygj.backend.Backend.map;

import com.zendefen.yygj.backend.Backend.Req;
import com.zendefen.yygj.backend.Cards.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TakeCash {

    static final String TRADE = "trade";
    private static final String[] GOODS = {"数码配件", "家居用品", "办公文具", "运动器材", "图书音像"};

    static final class Order {
        final int id = Backend.nextId();
        final String no = Backend.orderNo("QX");
        String owner;
        Card proxy;
        Card trade;
        long amount;
        boolean paid;
    }

    static final Map<Integer, Order> orders = new HashMap<>();

    private TakeCash() {
    }

    static void register() {
        Backend.route("GET", "/api/take-cash/cards-list", true, TakeCash::cards);
        Backend.route("POST", "/api/take-cash/order", true, TakeCash::createOrder);
        Backend.route("POST", "/api/take-cash/trade/verifyCode", true, r -> {
            Order o = order(r);
            Account.send(o.trade.phone, TRADE);
            return null;
        });
        Backend.route("POST", "/api/take-cash/trade", true, TakeCash::trade);
    }

    /** proxyCards: the certified debit card (none before certification); tradeCards: credit cards. */
    private static Object cards(Req r) {
        List<Object> proxy = new ArrayList<>();
        if (r.user.debitCard != null) {
            proxy.add(bean(r.user.debitCard));
        }
        List<Object> trade = new ArrayList<>();
        for (Card c : Cards.creditCards(r.user)) {
            trade.add(bean(c));
        }
        return map("proxyCards", proxy, "tradeCards", trade);
    }

    private static Map<String, Object> bean(Card c) {
        return map("cardId", c.id, "cardNo", c.cardNo, "bankName", c.bank.name, "bankLogoUrl", c.bank.logo(),
                "feeRate", c.feeRate, "feePerCount", c.feePerCount);
    }

    private static Object createOrder(Req r) {
        Card proxy = r.user.debitCard;
        if (proxy == null) {
            throw fail("请先完成实名认证");
        }
        if (proxy.id != r.integer("proxyCardId")) {
            throw fail("结算卡不存在");
        }
        Card trade = Cards.own(r.user, r.integer("tradeCardId"));
        long amount = r.num("tradeAmount");
        if (amount <= fee(proxy, amount)) {
            throw fail("取现金额须大于手续费" + Wallet.yuan(fee(proxy, amount)) + "元");
        }
        Order o = new Order();
        o.owner = r.user.phone;
        o.proxy = proxy;
        o.trade = trade;
        o.amount = amount;
        orders.put(o.id, o);
        return map("orderId", o.id, "orderNo", o.no, "commodityName", GOODS[o.id % GOODS.length], "tradeAmount", amount);
    }

    /** Charges the credit card with the code sent to its phone; the card data are checked if given. */
    private static Object trade(Req r) {
        Order o = order(r);
        String validDate = r.opt("tradeCardValidDate");
        String cvn2 = r.opt("tradeCardCvn2");
        if (validDate != null && !validDate.isEmpty() && !validDate.equals(o.trade.invalidDate)) {
            throw fail("信用卡有效期不正确");
        }
        if (cvn2 != null && !cvn2.isEmpty() && !cvn2.equals(o.trade.cvn2)) {
            throw fail("信用卡CVN2不正确");
        }
        Account.useCaptcha(o.trade.phone, TRADE, r.str("verifyCode"));
        o.paid = true;
        long fee = fee(o.proxy, o.amount);
        Wallet.record(r.user, Wallet.CONSUMPTION, o.trade.cardNo, -o.amount, fee - o.proxy.feePerCount, o.proxy.feePerCount,
                "取现成功，" + Wallet.yuan(o.amount - fee) + "元已转入尾号" + o.proxy.cardNo.substring(o.proxy.cardNo.length() - 4),
                Backend.now());
        return null;
    }

    private static Order order(Req r) {
        Order o = orders.get(r.integer("takeCashOrderId"));
        if (o == null || !o.owner.equals(r.user.phone)) {
            throw fail("订单不存在");
        }
        if (o.paid) {
            throw fail("订单已支付");
        }
        return o;
    }

    private static long fee(Card proxy, long amount) {
        return proxy.fee(amount) + proxy.feePerCount;
    }
}
