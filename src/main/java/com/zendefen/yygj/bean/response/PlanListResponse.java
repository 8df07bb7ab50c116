/*
 * Holds one page of rows of a repayment or consumption plan. Rows normally come from the server,
 * but the setters let app code build a row itself, such as the closing row that has id -1.
 */
package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

import java.util.List;

/**
 * One page of a repayment or consumption plan; size is the page size asked for.
 */
public class PlanListResponse extends BaseBean {

    /**
     * This is the page size that was asked for, not the number of rows returned, so a last page
     * can hold fewer rows than size.
     */
    private int size;
    private List<ListBean> list;

    public int getSize() {
        return size;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * id -1 marks the closing row that PlanListActivity appends.
     */
    public static class ListBean {

        /**
         * Server rows carry their own ids, and only the value -1 tells the appended closing row
         * apart from them.
         */
        private int id;
        /**
         * execTime has no setter, so a row built in app code leaves it null, and display code has
         * to allow for that.
         */
        private String execTime;
        private String createTime;
        private String description;
        private long amount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExecTime() {
            return execTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }
    }
}
