package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

import java.util.List;

/**
 * The cards for a cash withdrawal: the certified debit card that receives it
 * (proxyCards) and the credit cards that pay it (tradeCards). feeRate in hundredths of a percent.
 */
public class GetCardTakeCashResponse extends BaseBean {

    private List<ProxyCardsBean> proxyCards;
    private List<TradeCardsBean> tradeCards;

    public List<ProxyCardsBean> getProxyCards() {
        return proxyCards;
    }

    public List<TradeCardsBean> getTradeCards() {
        return tradeCards;
    }

    public static class ProxyCardsBean {

        private int cardId;
        private String cardNo;
        private String bankName;
        private String bankLogoUrl;
        private long feeRate;
        private long feePerCount;

        public int getCardId() {
            return cardId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankLogoUrl() {
            return bankLogoUrl;
        }

        public long getFeeRate() {
            return feeRate;
        }

        public long getFeePerCount() {
            return feePerCount;
        }
    }

    /** A credit card that pays: the same fields as the receiving card. */
    public static class TradeCardsBean extends ProxyCardsBean {
    }
}
