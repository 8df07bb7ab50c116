package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * The issuing bank of a card number.
 */
public class SystemBankResponse extends BaseBean {

    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
