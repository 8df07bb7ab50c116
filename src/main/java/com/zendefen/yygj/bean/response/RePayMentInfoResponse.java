package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

import java.util.List;

/**
 * The repayment orders of a card, each with the consumption orders that fund it.
 */
public class RePayMentInfoResponse extends BaseBean {

    private List<RepaymentOrdersListBean> repaymentOrdersList;

    public List<RepaymentOrdersListBean> getRepaymentOrdersList() {
        return repaymentOrdersList;
    }

    public static class RepaymentOrdersListBean {

        private RepaymentOrderBean repaymentOrder;
        private List<ConsumptionOrdersListBean> consumptionOrdersList;

        public RepaymentOrderBean getRepaymentOrder() {
            return repaymentOrder;
        }

        public List<ConsumptionOrdersListBean> getConsumptionOrdersList() {
            return consumptionOrdersList;
        }

        public static class RepaymentOrderBean {

            private String startTime;
            private long planAmount;
            private String comment;

            public String getStartTime() {
                return startTime;
            }

            public long getPlanAmount() {
                return planAmount;
            }

            public String getComment() {
                return comment;
            }
        }

        /** A consumption order that funds the repayment: the same fields as the repayment order. */
        public static class ConsumptionOrdersListBean extends RepaymentOrderBean {
        }
    }
}
