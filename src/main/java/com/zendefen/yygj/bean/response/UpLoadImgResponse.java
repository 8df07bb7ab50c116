package com.zendefen.yygj.bean.response;

import com.zendefen.yygj.bean.entity.BaseBean;

/**
 * The address of an uploaded head picture.
 */
public class UpLoadImgResponse extends BaseBean {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
