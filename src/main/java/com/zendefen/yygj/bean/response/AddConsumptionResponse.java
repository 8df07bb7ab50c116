/*
 * Holds a consumption plan from a server answer. It also carries the wallet, fee and card figures
 * that a repayment plan needs. Fee, labor and amount are int, so at thousandths they top out at
 * 2147483647, about 2,147,483.647 yuan; the other money fields are long.
 */
package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A consumption plan (its rows and fees) or the margin of a repayment plan.
 * Money in thousandths of a yuan.
 */
public class AddConsumptionResponse extends BaseBean {

    /**
     * The plan rows; when the answer leaves them out, nothing here substitutes an empty list.
     */
    private List<ListBean> list;
    private int fee;
    private int labor;
    private int amount;
    private long walletsCashAsset;
    private long consumptionFeeAmount;
    private long repaymentFeePerCount;
    private long cardNeedsAmount;

    public List<ListBean> getList() {
        return list;
    }

    public int getFee() {
        return fee;
    }

    public int getLabor() {
        return labor;
    }

    public int getAmount() {
        return amount;
    }

    public long getWalletsCashAsset() {
        return walletsCashAsset;
    }

    public long getConsumptionFeeAmount() {
        return consumptionFeeAmount;
    }

    public long getRepaymentFeePerCount() {
        return repaymentFeePerCount;
    }

    public long getCardNeedsAmount() {
        return cardNeedsAmount;
    }

    /**
     * One planned consumption: when, how much, and its description.
     */
    public static class ListBean implements Serializable {

        /**
         * ListBean is Serializable on its own because it does not extend BaseBean; serializing the
         * outer bean needs every row in the list to be serializable too.
         */
        private String execTime;
        private long amount;
        private String description;

        public String getExecTime() {
            return execTime;
        }

        public long getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }
    }
}
