package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * Sign-in, sign-up and password reset answer with the session token.
 */
public class LoginResponse extends BaseBean {

    private String token;

    public String getToken() {
        return token;
    }
}
