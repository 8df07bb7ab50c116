/*
 * Holds one page of cash withdrawals from the server: the page number and, for each withdrawal,
 * its amount, creation time and status text.
 */
package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

import java.util.List;

/**
 * One page of withdrawals.
 */
public class GetCashResponse extends BaseBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Rows hold only display values, with no id or numeric status to branch on.
     */
    public static class ListBean {

        private long amount;
        private String createTime;
        private String statusStr;

        public long getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatusStr() {
            return statusStr;
        }
    }
}
