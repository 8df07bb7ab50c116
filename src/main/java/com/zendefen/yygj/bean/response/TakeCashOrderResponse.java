package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * A cash withdrawal order waiting for payment; handed to CheckoutActivity in a Bundle.
 */
public class TakeCashOrderResponse extends BaseBean {

    private int orderId;
    private String orderNo;
    private String commodityName;
    private long tradeAmount;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public long getTradeAmount() {
        return tradeAmount;
    }
}
