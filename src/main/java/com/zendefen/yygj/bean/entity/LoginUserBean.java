/*
 * Declares an empty type with no fields, constructors or methods.
 */
package com.zendefen.yygj.bean.entity;

public class LoginUserBean {

}
