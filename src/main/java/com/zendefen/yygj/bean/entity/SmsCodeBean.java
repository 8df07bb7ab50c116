/*
 * Holds a single string, mcode, behind one getter and setter.
 */
package com.zendefen.yygj.bean.entity;

public class SmsCodeBean {

    private String mcode;

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }
}
