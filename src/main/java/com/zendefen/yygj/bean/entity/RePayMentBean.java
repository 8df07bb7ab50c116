package com.zendefen.yygj.bean.entity;

/**
 * A repayment row as handed to RePayMentAdapter.RePayMentItemListener.
 */
public class RePayMentBean {

}
