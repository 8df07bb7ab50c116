package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * Adds nothing to BaseBean. Only the inherited fields carry data.
 */
public class SampleResponse extends BaseBean {

}
