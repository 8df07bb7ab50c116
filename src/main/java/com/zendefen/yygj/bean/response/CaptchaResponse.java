package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * A text message code was sent. Carries no fields.
 */
public class CaptchaResponse extends BaseBean {

}
