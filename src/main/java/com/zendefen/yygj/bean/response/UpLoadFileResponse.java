package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * The address of an uploaded certification picture.
 */
public class UpLoadFileResponse extends BaseBean {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
