/*
 * Models a paged card-list reply: page and size sit beside a list of ListBean rows, and each row
 * is a flat record of one card's details and plan state. No method computes anything; every
 * accessor returns or stores its field directly, with no validation. Unset numeric fields read as
 * 0, booleans as false, and strings and the list as null, so readers cannot tell an unset value
 * from a real zero.
 */
package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CardListResponse extends BaseBean {

    /**
     * Nothing here ties page and size to the list, so size need not equal the number of rows held.
     */
    private int page;
    private int size;
    /**
     * getList returns this exact reference, which is null until setList runs, so callers iterating
     * it must handle null, and any change they make to the list is seen through this object too.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being static nested, rows exist without an outer response instance. Implementing
     * Serializable lets rows go through Java serialization, and since every field is a primitive
     * or a String, a row serializes whole. The outer class does not itself declare Serializable
     * here.
     */
    public static class ListBean implements Serializable{

        /**
         * Status fields are plain ints, and no code here maps their values to meanings.
         */
        private int consumptionStatus;
        /**
         * Amount fields are int while feeRate and feePerCount are long; this class defines no
         * units for them, so any conversion happens at the point of use.
         */
        private int repaymentAmount;
        private String invalidDate;
        private int repaymentStatus;
        private int noRepaymentAmount;
        private long feeRate;
        private int cardId;
        private String bankName;
        /**
         * Card number, CVN2, phone and real name are stored exactly as given, with no masking or
         * formatting.
         */
        private String bankCardNo;
        private String description;
        /**
         * These boolean properties use isXxx getters, so bean tools see them as haveRepayment and
         * haveConsumption.
         */
        private boolean haveRepayment;
        private boolean haveConsumption;
        private String realName;
        private String phone;
        private String cvn2;
        private String bankLogo;
        /**
         * repayDay and billDay are ints with no range check, so 0 can mean unset.
         */
        private int repayDay;
        private String consumptionPlanStartTime;
        private String cardBackGround;
        private int billDay;
        private int freezeAmount;
        private int cardNeedsAmount;
        private long feePerCount;
        private String consumptionPlanNo;
        /**
         * Plan numbers and start times are strings, read and written without parsing.
         */
        private String repaymentPlanNo;
        private String repaymentPlanStartTime;


        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        /**
         * Each of the 26 fields has one getter and setter pair, in an order that differs from the
         * declarations.
         */
        public long getFeeRate() {
            return feeRate;
        }

        public void setFeeRate(long feeRate) {
            this.feeRate = feeRate;
        }

        public long getFeePerCount() {
            return feePerCount;
        }

        public void setFeePerCount(long feePerCount) {
            this.feePerCount = feePerCount;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getBillDay() {
            return billDay;
        }

        public void setBillDay(int billDay) {
            this.billDay = billDay;
        }

        public int getRepayDay() {
            return repayDay;
        }

        public void setRepayDay(int repayDay) {
            this.repayDay = repayDay;
        }

        public String getCvn2() {
            return cvn2;
        }

        public void setCvn2(String cvn2) {
            this.cvn2 = cvn2;
        }

        public String getInvalidDate() {
            return invalidDate;
        }

        public void setInvalidDate(String invalidDate) {
            this.invalidDate = invalidDate;
        }

        public int getRepaymentStatus() {
            return repaymentStatus;
        }

        public void setRepaymentStatus(int repaymentStatus) {
            this.repaymentStatus = repaymentStatus;
        }

        public int getConsumptionStatus() {
            return consumptionStatus;
        }

        public void setConsumptionStatus(int consumptionStatus) {
            this.consumptionStatus = consumptionStatus;
        }

        public int getRepaymentAmount() {
            return repaymentAmount;
        }

        public void setRepaymentAmount(int repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public int getNoRepaymentAmount() {
            return noRepaymentAmount;
        }

        public void setNoRepaymentAmount(int noRepaymentAmount) {
            this.noRepaymentAmount = noRepaymentAmount;
        }

        /**
         * The cardNeedsAmount pair sits between freezeAmount's getter and setter, but each
         * accessor still touches only its own field.
         */
        public int getFreezeAmount() {
            return freezeAmount;
        }

        public int getCardNeedsAmount() {
            return cardNeedsAmount;
        }

        public void setCardNeedsAmount(int cardNeedsAmount) {
            this.cardNeedsAmount = cardNeedsAmount;
        }

        public void setFreezeAmount(int freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public String getRepaymentPlanNo() {
            return repaymentPlanNo;
        }

        public void setRepaymentPlanNo(String repaymentPlanNo) {
            this.repaymentPlanNo = repaymentPlanNo;
        }

        public String getRepaymentPlanStartTime() {
            return repaymentPlanStartTime;
        }

        public void setRepaymentPlanStartTime(String repaymentPlanStartTime) {
            this.repaymentPlanStartTime = repaymentPlanStartTime;
        }

        public String getConsumptionPlanNo() {
            return consumptionPlanNo;
        }

        public void setConsumptionPlanNo(String consumptionPlanNo) {
            this.consumptionPlanNo = consumptionPlanNo;
        }

        public String getConsumptionPlanStartTime() {
            return consumptionPlanStartTime;
        }

        public void setConsumptionPlanStartTime(String consumptionPlanStartTime) {
            this.consumptionPlanStartTime = consumptionPlanStartTime;
        }

        public boolean isHaveRepayment() {
            return haveRepayment;
        }

        public void setHaveRepayment(boolean haveRepayment) {
            this.haveRepayment = haveRepayment;
        }

        public boolean isHaveConsumption() {
            return haveConsumption;
        }

        public void setHaveConsumption(boolean haveConsumption) {
            this.haveConsumption = haveConsumption;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        public String getCardBackGround() {
            return cardBackGround;
        }

        public void setCardBackGround(String cardBackGround) {
            this.cardBackGround = cardBackGround;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
