package com.zendefen.yygj.bean.response;

/**
 * The API address, not wrapped in BaseResponse: protocal followed by domain.
 */
public class BaseHttpUrl {

    private String protocal;
    private String domain;

    public String getProtocal() {
        return protocal;
    }

    public String getDomain() {
        return domain;
    }
}
