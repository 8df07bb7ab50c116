package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * Adds nothing to BaseBean, which carries no fields.
 */
public class CertificationResponse extends BaseBean {

}
