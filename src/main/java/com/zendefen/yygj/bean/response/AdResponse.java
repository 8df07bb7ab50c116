/*
 * Holds the current activity ad from a server answer. Every field has only a getter, so nothing in
 * the shown code sets these fields; they keep the values the answer carried.
 */
package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * The current activity ad.
 */
public class AdResponse extends BaseBean {

    private int id;
    private String name;
    private String imgUrl;
    private String url;
    private String protocal;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getProtocal() {
        return protocal;
    }
}
