package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * The days available for a repayment plan, comma-separated.
 */
public class DayListResponse extends BaseBean {

    private String days;

    public String getDays() {
        return days;
    }
}
