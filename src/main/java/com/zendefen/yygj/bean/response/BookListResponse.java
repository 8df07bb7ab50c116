/*
 * Holds one page of the account book from the server. Each row is an order with its card, amount,
 * fee, labor and numeric status, and the server also sends the type, status and result as text
 * ready for display.
 */
package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the book. Money in thousandths of a yuan.
 */
public class BookListResponse extends BaseBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * status 10 success, 20 pending, anything else failed.
     */
    public static class ListBean implements Serializable {

        /**
         * Rows are Serializable like the outer bean, so a single row can be put into a Bundle on
         * its own.
         */
        private String bankCardNo;
        private long amount;
        private String resultStr;
        private String updateTime;
        private String statusStr;
        private String typeStr;
        private String orderNo;
        /**
         * Fee and labor are long thousandths like amount, so 1500 means 1.5 yuan.
         */
        private long fee;
        private long labor;
        /**
         * The numeric form of statusStr; branching on this code does not depend on the display
         * text.
         */
        private int status;

        public String getBankCardNo() {
            return bankCardNo;
        }

        public long getAmount() {
            return amount;
        }

        public String getResultStr() {
            return resultStr;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getFee() {
            return fee;
        }

        public long getLabor() {
            return labor;
        }

        public int getStatus() {
            return status;
        }
    }
}
