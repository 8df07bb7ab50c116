package com.zendefen.yygj.bean.entity;

import java.io.Serializable;

/**
 * Parent of the response beans, so that they can travel in a Bundle or be stored as objects.
 */
public class BaseBean implements Serializable {

}
