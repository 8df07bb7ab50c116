package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * The latest version: status 1 optional update, -1 forced update, anything else none.
 */
public class VersionResponse extends BaseBean {

    private int status;
    private String title;
    private String content;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
